/*
 * Holds three TextViews and an InfoDialogViewModel slot for its subclass. TitleSubtitleBinding
 * fills firstText and thirdText from the model's LiveData and sets mViewModel only through
 * setViewModel().
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.InfoDialogViewModel;

/** Abstract base class for TitleSubtitleBinding. */
public abstract class StatusTextBinding extends ViewDataBinding {

    public static final int UNUSED_ID = 0;

    public InfoDialogViewModel mViewModel;

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public StatusTextBinding(Object bindingComponent, View root,
                                int localFieldCount, TextView firstText, TextView secondText,
                                TextView thirdText) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Implementations store the model and request a rebind. TitleSubtitleBinding's setVariable()
     * returns false, so this setter is the only way a model gets in.
     */
    public abstract void setViewModel(InfoDialogViewModel viewModelArg);

}
