/*
 * Abstract base for a card layout binding. It holds an icon, an animation view and a badge view,
 * and a public item field that subclasses bind from.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelio.app.viewmodel.SoundContentItem2;

public abstract class AnimatedCardBinding extends androidx.databinding.ViewDataBinding {



    public final ImageView iconView;
    public final LottieAnimationView animationView;
    public final ImageView badgeView;
    public SoundContentItem2 viewModel;

    public AnimatedCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView, LottieAnimationView animationView, ImageView badgeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.animationView = animationView;
        this.badgeView = badgeView;
    }

}
