/*
 * Abstract base for a scrolling form binding. It keeps references to a close button, two material
 * buttons, the root layout and an included LayoutLoadingBinding, and leaves setting the
 * FLPTagPickerDialogViewModel to the subclass's setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.viewmodel.FLPTagPickerDialogViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ScrollFormBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;


    public ScrollFormBinding(Object component, View root, int localFieldCount, ImageButton closeButton, MaterialButton primaryButton, View tabLine, TextView tabsEntry, MaterialButton secondaryButton, ConstraintLayout rootLayout, ScrollView scrollView, LayoutLoadingBinding scrollBinding) {
        super(component, root, localFieldCount);
        this.closeButton = closeButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
        this.scrollBinding = scrollBinding;
    }
    public final ImageButton closeButton;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ConstraintLayout rootLayout;
    public final LayoutLoadingBinding scrollBinding;

    /**
     * Protected, so subclasses can read and replace the model.
     */
    protected FLPTagPickerDialogViewModel mViewModel;

    public abstract void setViewModel(FLPTagPickerDialogViewModel viewModel);
}
