/*
 * Declares the views a duration picker binds to and leaves setViewModel() to the subclass below,
 * which stores the model, marks it dirty and schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evnelio.app.viewmodel.FLPDurationPickerViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class DurationPickerBinding extends androidx.databinding.ViewDataBinding
{
    public static final int defaultValue = 0;
    /**
     * Read by the subclass's executeBindings(); replace it through setViewModel() so the dirty bit
     * is set.
     */
    public FLPDurationPickerViewModel viewModel;
    public final ImageButton closeButton;
    public final MaterialButton saveButton;
    public final TextView titleView;
    public final TextView labelView;
    public final NumberPicker hoursPicker;
    public final TextView unitView;
    public final NumberPicker minutePicker;
    public final CheckBox enabledCheckBox;
    
    /**
     * Fields are filled by parameter position, not by name: titleView gets the labelView argument,
     * labelView gets unitView and unitView gets titleView, so a caller must pass views in the
     * order the subclass uses.
     */
    public DurationPickerBinding(final Object o, final View view, final int n, final ImageButton closeButton, final MaterialButton saveButton, final View divider, final TextView labelView, final TextView unitView, final NumberPicker hoursPicker, final TextView titleView, final NumberPicker minutePicker, final CheckBox enabledCheckBox) {
        super(o, view, n);
        this.closeButton = closeButton;
        this.saveButton = saveButton;
        this.titleView = labelView;
        this.labelView = unitView;
        this.hoursPicker = hoursPicker;
        this.unitView = titleView;
        this.minutePicker = minutePicker;
        this.enabledCheckBox = enabledCheckBox;
    }
    
    public abstract void setViewModel(final FLPDurationPickerViewModel p0);
}
