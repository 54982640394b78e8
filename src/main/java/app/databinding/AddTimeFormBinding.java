/*
 * Concrete binding for the add-time form that keeps the title text and the submit button's enabled
 * state in step with two LiveData values on FLPAddTimeViewModel. Setting the view model, or a
 * change in either LiveData, sets a bit in dirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits, re-reads and re-registers only the affected LiveData, and pushes
 * each value to its view. The bits are 0x1 for submitEnabled, 0x2 for summaryState, 0x4 for a new
 * view model and 0x8 for a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnelio.app.BR;
import com.evnelio.app.R;
import com.evnelio.app.viewmodel.ListItem;

public class AddTimeFormBinding extends AddTimeBinding  {

    /**
     * Maps layout ids to slots in the bindings array that mapBindings fills. The slot numbers must
     * agree with the indices read in the private constructor.
     */
    public static final SparseIntArray VIEW_IDS;
    
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.submitButton, 4);
        VIEW_IDS.put(R.id.toolbarLayout, 5);
        VIEW_IDS.put(R.id.cancelButton, 6);
        VIEW_IDS.put(R.id.backButton, 7);
        VIEW_IDS.put(R.id.sectionLayout, 8);
        VIEW_IDS.put(R.id.sectionTitle, 9);
        VIEW_IDS.put(R.id.inputLayout, 10);
    }
    
    /**
     * Field initialisers run after the super constructor, so this -1 is set first. The constructor
     * body then replaces it with 0x8, so the first pass rebinds everything.
     */
    public long dirtyFlags = -1L;
    
    public AddTimeFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }
    
    private AddTimeFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type and wraps the included toolbar and footer with their
        // own bind calls, giving null when the slot is empty. The 2 is the number of observed
        // fields and matches the two LiveData slots used in executeBindings.
        super(bindingComponent, root, 2, (android.widget.ImageButton) bindings[7],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
            (android.widget.TextView) bindings[1],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[10],
            (app.databinding.FrameBinding) (bindings[5] != null ? app.databinding.FrameBinding.bind((android.view.View) bindings[5]) : null),
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
            (com.google.android.material.button.MaterialButton) bindings[3],
            (app.databinding.FooterBinding) (bindings[4] != null ? app.databinding.FooterBinding.bind((android.view.View) bindings[4]) : null),
            (android.widget.TextView) bindings[9], (android.widget.LinearLayout) bindings[8]);
        this.title.setTag(null);
        ((ScrollView) bindings[2]).setTag(null);
        this.contentLayout.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    /**
     * Always returns false, so the generic variable path accepts nothing; the view model can be
     * supplied only through setViewModel.
     */
    @Override
    public final boolean setVariable(int variableId, Object item) {
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setViewModel(com.evnelio.app.viewmodel.FLPAddTimeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 matches both masks used in executeBindings (0xd and 0xe), so a new view
            // model refreshes the button and the title and re-registers both LiveData.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubmitEnabled(fieldId);
            case 1 :
                return onChangeViewModelSummaryState((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelSubmitEnabled(int fieldId) {
        // Only the catch-all field id marks the submit button stale; any other id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummaryState(androidx.lifecycle.LiveData ViewModelSummaryState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives while this pass runs
        // therefore sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelSummaryStateGetValue = null;
        com.evnelio.app.viewmodel.FLPAddTimeViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelSubmitEnabledGetValue = null;
        androidx.lifecycle.LiveData viewModelSummaryState = null;
        androidx.lifecycle.LiveData viewModelSubmitEnabled = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd combines 0x1, 0x4 and 0x8. A summaryState-only change (0x2) gives 0x2 & 0xd = 0,
            // so this branch is skipped and the button is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitEnabled
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                }
                // Registers the current LiveData in slot 0, or none when the view model is null.
                // This is what routes its later changes to onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, viewModelSubmitEnabled);


                if (viewModelSubmitEnabled != null) {
                    // read viewModel.submitEnabled.getValue()
                    viewModelSubmitEnabledGetValue = (java.lang.Boolean) viewModelSubmitEnabled.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.summaryState
                    viewModelSummaryState = viewModel.getSummaryState();
                }
                updateLiveDataRegistration(1, viewModelSummaryState);


                if (viewModelSummaryState != null) {
                    // read viewModel.summaryState.getValue()
                    viewModelSummaryStateGetValue = (java.lang.String) viewModelSummaryState.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelSummaryStateGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // safeUnbox turns a null Boolean into false, so the button stays disabled until the
            // view model exists and submitEnabled holds a value.
            this.submitButton.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubmitEnabledGetValue));
        }
    }
}
