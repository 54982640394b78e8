/*
 * Abstract base for a profile setup layout binding. It keeps a list and two icons, takes a
 * FLPProfileSetupViewModel through setViewModel(), and offers a static inflate() helper.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.app.R;
import com.evnelio.app.viewmodel.FLPProfileSetupViewModel;

public abstract class ProfileSetupBinding extends androidx.databinding.ViewDataBinding {



    public static final int NO_FLAGS = 0;
    public final RecyclerView recyclerView;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public FLPProfileSetupViewModel viewModel;

    /**
     * titleText and subTitleText are accepted but not stored, so only the list and the two icons
     * are reachable from this class.
     */
    public ProfileSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, ImageView leftIcon, ImageView rightIcon, TextView titleText,
        TextView subTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    public abstract void setViewModel(FLPProfileSetupViewModel viewModel);

    public static ProfileSetupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With a null binding component, this inflates the fixed layout resource. attachToRoot has
        // the same meaning as in LayoutInflater.inflate().
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_avatar_color, root, attachToRoot, null);
    }

}
