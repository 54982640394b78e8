/*
 * Checks the one radio option that matches the view model's academic-level LiveData and unchecks
 * the rest, and gives all six options their start padding on a full rebind. setViewModel and
 * LiveData changes set dirty bits and request a rebind; executeBindings takes the bits, compares
 * the current AcademicLevel with six values and writes a checked state to each option. Padding
 * depends only on bit 2, so a level change or a new view model does not re-apply it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.view.ui.components.CustomRadioButton;
import com.evnelio.app.viewmodel.AcademicLevel;
import com.evnelio.app.viewmodel.FLPProfileSetupViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;

public class FragmentProfileSetupBindingImpl extends FragmentProfileSetupBinding {
    /**
     * Maps layout view ids to slots 7 to 10 of the mapBindings array: the save button, the two
     * header texts and the radio group.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(2131297283, 7);
        viewIdMap.put(2131297605, 8);
        viewIdMap.put(2131297504, 9);
        viewIdMap.put(2131296282, 10);
    }
    // bit 0: academic level changed, bit 1: view model set, bit 2: full rebind
    public long mDirtyFlags = -1L;

    public FragmentProfileSetupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        return false;
    }

    /**
     * Bit 1 is inside the 0x7 mask but not 0x4, so a new view model refreshes the checked states
     * without running the padding block.
     */
    @Override
    public final void setViewModel(FLPProfileSetupViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FLPProfileSetupViewModel viewModel = mViewModel;
        long rebindFlags = 0x7L & dirtyFlags;
        boolean highSchool = false;
        boolean preUniversity;
        boolean university;
        boolean graduate;
        boolean notStudent;
        boolean preHighSchool;
        // Any of bits 0 to 2 re-reads the level. With no view model or no value, every comparison
        // is false, and all six options end up unchecked.
        if (rebindFlags != 0L) {
            AcademicLevel viewModelAcademicLevelValue = null;
            LiveData viewModelAcademicLevel;
            if (viewModel != null) {
                viewModelAcademicLevel = viewModel.academicLevel;
            } else {
                viewModelAcademicLevel = null;
            }
            // Moves local field 0 to the current view model's academicLevel LiveData, so later
            // changes arrive in onFieldChange as bit 0.
            updateLiveDataRegistration(0, viewModelAcademicLevel);
            if (viewModelAcademicLevel != null) {
                viewModelAcademicLevelValue = (AcademicLevel) viewModelAcademicLevel.getValue();
            }
            // For example, a value of AcademicLevel.Graduate makes only graduate true, so option3
            // is checked and the other five are set unchecked.
            preUniversity = viewModelAcademicLevelValue == AcademicLevel.PreUniversity;
            highSchool = viewModelAcademicLevelValue == AcademicLevel.HighSchool;
            graduate = viewModelAcademicLevelValue == AcademicLevel.Graduate;
            notStudent = viewModelAcademicLevelValue == AcademicLevel.NotStudent;
            preHighSchool = viewModelAcademicLevelValue == AcademicLevel.PreHighSchool;
            university = viewModelAcademicLevelValue == AcademicLevel.University;
        } else {
            preUniversity = false;
            university = false;
            graduate = false;
            notStudent = false;
            preHighSchool = false;
        }
        // Only bit 2, set by the constructor and by invalidateAll, applies the padding; a pass
        // with only bit 0 or bit 1 skips it.
        if ((dirtyFlags & 0x4L) != 0L) {
            ViewBindingsKt.setRadioStartPadding(this.option1);
            ViewBindingsKt.setRadioStartPadding(this.option2);
            ViewBindingsKt.setRadioStartPadding(this.option3);
            ViewBindingsKt.setRadioStartPadding(this.option4);
            ViewBindingsKt.setRadioStartPadding(this.option5);
            ViewBindingsKt.setRadioStartPadding(this.option6);
        }
        // The options do not follow enum order: option1 shows HighSchool, option2 NotStudent,
        // option3 Graduate, option4 PreHighSchool, option5 PreUniversity and option6 University.
        if (rebindFlags != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.option1, highSchool);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.option2, notStudent);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.option3, graduate);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.option4, preHighSchool);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.option5, preUniversity);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.option6, university);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone both reapplies the padding and rechecks the options on the next pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only local field 0, the academic level, is observed; a change with fieldId 0 sets bit 0 and
     * returns true.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Slots 1 to 6 hold the options but are passed up in a different order; for example, slot 2
     * becomes option1 and slot 4 becomes option6.
     */
    private FragmentProfileSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RadioGroup) bindings[10]
            , (CustomRadioButton) bindings[2]
            , (CustomRadioButton) bindings[6]
            , (CustomRadioButton) bindings[5]
            , (CustomRadioButton) bindings[1]
            , (CustomRadioButton) bindings[3]
            , (MaterialButton) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (CustomRadioButton) bindings[4]
        );
        this.option1.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.option2.setTag(null);
        this.option3.setTag(null);
        this.option4.setTag(null);
        this.option5.setTag(null);
        this.option6.setTag(null);
        setRootTag(root);
        // Bit 2 alone triggers both the padding block and the checked states on the first executeBindings().
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
