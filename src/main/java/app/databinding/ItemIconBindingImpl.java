/*
 * Shows four LiveData values of a ModalStateViewModel: a message as titleText's text and three
 * Integer values as image resources for statusIcon, leftIcon and loadingIcon. Each LiveData is
 * observed in its own local slot, 0 to 3, and a change in slot n sets bit 1<<n through
 * onFieldChange(); bit 0x10 marks a new view model and 0x20 a full pass. executeBindings()
 * re-reads and re-registers only the LiveData whose mask matches, then writes just the matching
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnelio.app.viewmodel.ListItem;
import com.evnelio.app.viewmodel.ModalStateViewModel;

public class ItemIconBindingImpl extends ItemIconBinding {

    // views
    public final ImageView statusIcon;
    public final ImageView leftIcon;
    public final ImageView loadingIcon;
    public final TextView titleText;

    public ItemIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings() gets no id map, so all five slots come from binding tags: 0 the root
        // ConstraintLayout, 1 to 4 the three icons and titleText.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }
    private ItemIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four local fields, numbered 0 to 3, match the holder slots passed to L in executeBindings() and
        // the cases in onFieldChange().
        super(bindingComponent, root, 4);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[1];
        this.statusIcon.setTag(null);
        this.leftIcon = (android.widget.ImageView) bindings[2];
        this.leftIcon.setTag(null);
        this.loadingIcon = (android.widget.ImageView) bindings[3];
        this.loadingIcon.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        setRootTag(root);
        // 0x20 requests the first full binding pass
        synchronized(this) {
            // Replaces the all-ones initializer, which has already run. Every mask in executeBindings() includes
            // 0x20, so the first pass reads all four holders.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        // This binding accepts no variable by id; setViewModel() is the entry point.
        return false;
    }

    @Override
    public final void setViewModel(ModalStateViewModel ViewModel) {
        this.mviewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in all four read masks, so a new view model re-reads all four LiveData
            // and moves each registration to the new objects.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(113);
        requestRebind();
    }

    /**
     * Called from onFieldChange() for slot 1; fieldId 0 is the value-changed signal from the
     * LiveData observer, and any other id is ignored.
     */
    public final boolean onChangeResultState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 handler; same rule, setting bit 0x4.
     */
    public final boolean onChangeLoadingState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 handler; sets bit 0x1, which only the 0x31 mask for titleText reads.
     */
    public final boolean onChangeStatusMessage(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so changes posted during the pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ModalStateViewModel viewModel = mviewModel;
        String statusMessageValue = null;
        int resultStateValue = 0;
        int loadingStateValue = 0;
        int errorStateValue = 0;

        // 0x3f covers all six bits this class sets.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.LiveData statusMessage = null;
                if (viewModel != null) {
                    // read viewModel.statusMessage
                    statusMessage = viewModel.statusMessage;
                }
                // Re-registering on each read keeps the slot observing the current model's
                // LiveData; a null model passes null and drops the slot's observer. Observation
                // only delivers once the binding has a lifecycle owner.
                updateLiveDataRegistration(0, statusMessage);

                // The cast makes a LiveData holding a non-String value throw ClassCastException
                // here.
                if (statusMessage != null) {
                    // read viewModel.statusMessage.getValue()
                    statusMessageValue = (String) statusMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.lifecycle.LiveData resultState = null;
                if (viewModel != null) {
                    // read viewModel.resultState
                    resultState = viewModel.resultState;
                }
                updateLiveDataRegistration(1, resultState);
                // safeUnbox turns a null model, null LiveData or null value into 0, so leftIcon
                // then gets setImageResource(0).
                resultStateValue = androidx.databinding.ViewDataBinding.safeUnbox(resultState != null ? (Integer) resultState.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.lifecycle.LiveData loadingState = null;
                if (viewModel != null) {
                    // read viewModel.loadingState
                    loadingState = viewModel.loadingState;
                }
                updateLiveDataRegistration(2, loadingState);
                loadingStateValue = androidx.databinding.ViewDataBinding.safeUnbox(loadingState != null ? (Integer) loadingState.getValue() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                androidx.lifecycle.LiveData errorState = null;
                if (viewModel != null) {
                    // read viewModel.errorState
                    errorState = viewModel.errorState;
                }
                updateLiveDataRegistration(3, errorState);
                errorStateValue = androidx.databinding.ViewDataBinding.safeUnbox(errorState != null ? (Integer) errorState.getValue() : null);
            }
        }
        // Worked trace: loadingState posts a value, slot 2 reports fieldId 0 and bit 0x4 is set;
        // in the next pass only the 0x34 masks match, so only loadingIcon is reset while the other
        // views keep their images and text.
        if ((dirtyFlags & 0x38L) != 0) {
            this.statusIcon.setImageResource(errorStateValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.leftIcon.setImageResource(resultStateValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.loadingIcon.setImageResource(loadingStateValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, statusMessageValue);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with the full-pass bit, which every mask contains.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateLiveDataRegistration(); the object is the
        // LiveData itself and is not read beyond the cast.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.LiveData statusMessage = (androidx.lifecycle.LiveData) object;
                return onChangeStatusMessage(fieldId);
            }
            case 1: {
                androidx.lifecycle.LiveData resultState = (androidx.lifecycle.LiveData) object;
                return onChangeResultState(fieldId);
            }
            case 2: {
                androidx.lifecycle.LiveData loadingState = (androidx.lifecycle.LiveData) object;
                return onChangeLoadingState(fieldId);
            }
            // Slot 3, errorState, is handled inline but follows the same rule with bit 0x8.
            case 3: {
                androidx.lifecycle.LiveData errorState = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
