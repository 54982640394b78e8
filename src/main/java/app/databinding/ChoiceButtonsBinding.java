/*
 * Binds an EditButtonItem to a layout with two buttons and a content frame. The left button's
 * enabled state follows visible, the right button shows editButtonText, and its selected state
 * follows enabled. Taps on the three views call the item's onEdit, onDelete or onCancel function.
 * setVariable registers the item as an observable under local field id 0, so its property changes
 * return through onFieldChange, which maps each field id to a dirty bit. executeBindings then
 * refreshes only the views whose mask holds a dirty bit, and it attaches click listeners only on a
 * pass that carries the 0x10 bit from construction or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ChoiceButtonsBinding extends ChoiceButtonsBindingBase implements app.listeners.ClickHandler.ClickListener {

    /**
     * Places two views found by id into slots 4 and 5 of the bindings array. Slot 4 is an included
     * layout wrapped by CardLabelBinding.bind.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Each handler gets this binding and a distinct number matching a case of onItemClick: 1 is
     * set on the left button, 2 on the right button and 3 on the content frame.
     */
    public final app.listeners.ClickHandler mCallback3;
    public final app.listeners.ClickHandler mCallback1;
    public final app.listeners.ClickHandler mCallback2;
    // variables
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(2131297260, 4);
        viewIds.put(2131296343, 5);
    }

    public ChoiceButtonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                6, null,
                viewIds));
    }

    private ChoiceButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only the EditButtonItem is observed. Slot 5 goes to
        // the base's root LinearLayout parameter, and slot 4 becomes null when the included layout
        // is absent.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[5]
                , (com.google.android.material.button.MaterialButton) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , bindings[4] != null ? CardLabelBinding.bind((View) bindings[4]) : null
                , (android.widget.FrameLayout) bindings[3]
        );
        // Clears the binding tags of slots 0 to 3 now that mapBindings has located those views.
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.contentFrame.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new app.listeners.ClickHandler(this, 3);
        mCallback1 = new app.listeners.ClickHandler(this, 1);
        mCallback2 = new app.listeners.ClickHandler(this, 2);
        synchronized (this) {
            // 0x10 is the only bit that attaches click listeners, and it is also in every value
            // mask, so the first pass wires the listeners and sets all three button states.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resetting to 0x10 reattaches the listeners and refreshes every value on the next
            // pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object Item) {
        // variableId is not checked: any Item is cast to EditButtonItem, so an object of another
        // type throws ClassCastException. Registering it under id 0 makes its later property
        // changes call onFieldChange.
        updateRegistration(0, (com.evnelio.app.viewmodel.EditButtonItem) Item);
        this.mViewModel = (com.evnelio.app.viewmodel.EditButtonItem) Item;
        synchronized (this) {
            // Bit 0x1 is in masks 0x13, 0x15 and 0x19, so a new item refreshes all three button
            // states but not the listeners, which read mViewModel at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the EditButtonItem, is observed; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.evnelio.app.viewmodel.EditButtonItem) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a property change into a dirty bit. Field id 0 (every property) gives 0x1, and ids 14,
     * 38 and 39 give 0x2, 0x4 and 0x8, which the flag mapping ties to getVisible,
     * getEditButtonText and getEnabled. Any other field id returns false and schedules nothing.
     */
    private boolean onChangeViewModel(com.evnelio.app.viewmodel.EditButtonItem ViewModel, int fieldId) {
        // field id 0 means that any property changed
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the flags out under the lock lets a change that arrives during this pass
            // set a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEditButtonText = null;
        boolean viewModelVisible = false;
        boolean viewModelEnabled = false;
        com.evnelio.app.viewmodel.EditButtonItem viewModel = this.mViewModel;

        // With a null view model every value keeps its default: the left button is disabled, and
        // the right button gets null text and is not selected.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 combines the viewModel bit, the visible bit and the initial bit. For example, a
            // change to visible alone (0x2) runs only this read and the leftButton.setEnabled
            // call.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getEnabled();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editButtonText
                        viewModelEditButtonText = viewModel.getEditButtonText();
                    }
            }
        }
        // Listeners are set only on a full invalidation. They hold no model value, so they stay
        // valid when the item changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.leftButton.setOnClickListener(mCallback1);
            this.rightButton.setOnClickListener(mCallback2);
            this.contentFrame.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.leftButton.setEnabled(viewModelVisible);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightButton, viewModelEditButtonText);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.rightButton.setSelected(viewModelEnabled);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getVisible()
        flag 2 (0x4L): viewModel.getEditButtonText()
        flag 3 (0x8L): viewModel.getEnabled()
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each case reads mViewModel when the click happens and does nothing if the item or its
        // function is null. sourceId values other than 1, 2 and 3 are ignored.
        switch(sourceId) {
        case 1: {
            // viewModel::onEdit
            com.evnelio.app.viewmodel.EditButtonItem viewModel_onEdit = mViewModel;
            if (viewModel_onEdit != null) {
                Function0<Unit> viewModelOnEdit = viewModel_onEdit.getOnEdit();
                if (viewModelOnEdit != null) {
                    viewModelOnEdit.invoke();
                }
            }
            break;
        }
        case 2: {
            // viewModel::onDelete
            com.evnelio.app.viewmodel.EditButtonItem viewModel_onDelete = mViewModel;
            if (viewModel_onDelete != null) {
                Function0<Unit> viewModelOnDelete = viewModel_onDelete.getOnDelete();
                if (viewModelOnDelete != null) {
                    viewModelOnDelete.invoke();
                }
            }
            break;
        }
        case 3: {
            // viewModel::onCancel
            com.evnelio.app.viewmodel.EditButtonItem viewModel_onCancel = mViewModel;
            if (viewModel_onCancel != null) {
                Function0<Unit> viewModelOnCancel = viewModel_onCancel.getOnCancel();
                if (viewModelOnCancel != null) {
                    viewModelOnCancel.invoke();
                }
            }
            break;
        }
    }
    }
}
