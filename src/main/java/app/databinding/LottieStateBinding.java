/*
 * Abstract binding for a state panel built around a Lottie animation. Final fields hold the icon,
 * the LottieAnimationView, the retry and close buttons, a placeholder image, and the empty title
 * and message texts, each assigned once by the constructor. The public feedStateViewModel slot
 * holds a SoundContentItem and stays null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelio.app.viewmodel.SoundContentItem;

public abstract class LottieStateBinding extends ViewDataBinding {

  public final ImageView iconImage;

  public final LottieAnimationView animationView;

  public final ImageButton retryButton;

  public final ImageButton closeButton;

  public final ImageView placeholderImage;

  public final TextView emptyTitle;

  public final TextView emptyMessage;

  public SoundContentItem feedStateViewModel;

  /**
   * Views arrive in a fixed positional order, so a subclass must pass them exactly as declared
   * here.
   */
  public LottieStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImage, LottieAnimationView animationView,
      ImageButton retryButton, ImageButton closeButton,
      ImageView placeholderImage, LinearLayout containerLayout,
      TextView emptyTitle, TextView emptyMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.animationView = animationView;
    this.retryButton = retryButton;
    this.closeButton = closeButton;
    this.placeholderImage = placeholderImage;
    this.emptyTitle = emptyTitle;
    this.emptyMessage = emptyMessage;
  }
}
