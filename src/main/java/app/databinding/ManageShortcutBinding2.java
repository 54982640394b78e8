/*
 * Extends ManageShortcutBinding with the id lookup of 33 views and two LiveData bindings. The
 * constructor maps 34 slots, hands each one to its place in the base constructor, tags the root
 * and marks the first bind. setViewModel and LiveData changes set dirty bits and request a rebind.
 * executeBindings re-registers canSave in local slot 0 and durationText in slot 1, then updates
 * only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnelio.app.BR;
import com.evnelio.app.R;
import com.evnelio.app.viewmodel.FLPManageShortcutViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binds activity_manage_shortcut. Every view is looked up by id; the Save button's enabled state
 * follows the view model's canSave and the value text its durationText, the activity fills and
 * wires the other views itself. Views the base class does not keep are passed as null.
 */
public class ManageShortcutBinding2 extends ManageShortcutBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        // The numbers here are indexes into the bindings array that the constructor unpacks by
        // position, so changing an entry means changing the matching cast and argument there too.
        sViewsWithIds.put(R.id.add_button, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.cancel_button, 3);
        sViewsWithIds.put(R.id.bottom_layout, 4);
        sViewsWithIds.put(R.id.delete_button, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.extra_layout, 7);
        sViewsWithIds.put(R.id.edit_button, 8);
        sViewsWithIds.put(R.id.content_layout, 9);
        sViewsWithIds.put(R.id.move_down_button, 10);
        sViewsWithIds.put(R.id.move_up_button, 11);
        sViewsWithIds.put(R.id.count_text, 12);
        sViewsWithIds.put(R.id.detail_layout, 13);
        sViewsWithIds.put(R.id.footer_layout, 14);
        sViewsWithIds.put(R.id.reset_button, 15);
        sViewsWithIds.put(R.id.save_button, 16);
        sViewsWithIds.put(R.id.icon_image, 17);
        sViewsWithIds.put(R.id.enabled_switch, 18);
        sViewsWithIds.put(R.id.description_text, 19);
        sViewsWithIds.put(R.id.detail_text, 20);
        sViewsWithIds.put(R.id.hint_text, 21);
        sViewsWithIds.put(R.id.label_text, 22);
        sViewsWithIds.put(R.id.action_card, 23);
        sViewsWithIds.put(R.id.info_layout, 24);
        sViewsWithIds.put(R.id.info_card, 25);
        sViewsWithIds.put(R.id.profile_content, 26);
        sViewsWithIds.put(R.id.options_layout, 27);
        sViewsWithIds.put(R.id.test_button, 28);
        sViewsWithIds.put(R.id.time_text, 29);
        sViewsWithIds.put(R.id.value_text, 30);
        sViewsWithIds.put(R.id.preview_layout, 31);
        sViewsWithIds.put(R.id.shortcut_list, 32);
        sViewsWithIds.put(R.id.done_button, 33);
    }

    // Bit 0x1 is canSave, 0x2 durationText, 0x4 the view model; 0x8 marks the first bind.
    private long mDirtyFlags = -1L;

    public ManageShortcutBinding2(DataBindingComponent bindingComponent, View root) {
        // 34 slots: the root at 0, and the 33 ids at 1 through 33.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, null, sViewsWithIds));
    }

    private ManageShortcutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves slots 0 and 1 for the LiveData read in
        // executeBindings. Arguments follow the base constructor's order, not slot order. The
        // toolbar and profile_content includes get a FrameBinding and a FooterBinding only when
        // their view was found; otherwise null is passed.
        super(bindingComponent, root, 2, null, (MaterialButton) bindings[1],
                (ImageButton) bindings[2], (MaterialButton) bindings[3], null,
                (LinearLayout) bindings[4], (MaterialButton) bindings[5],
                bindings[6] != null ? FrameBinding.bind((View) bindings[6]) : null,
                (LinearLayout) bindings[7], (MaterialButton) bindings[8],
                (ConstraintLayout) bindings[9], (MaterialButton) bindings[10],
                (MaterialButton) bindings[11], (TextView) bindings[12], null, null,
                (ConstraintLayout) bindings[13], (LinearLayout) bindings[14],
                (MaterialButton) bindings[15], (MaterialButton) bindings[16],
                (ImageView) bindings[17], (SwitchMaterial) bindings[18], (TextView) bindings[19],
                (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22],
                (MaterialCardView) bindings[23], (LinearLayout) bindings[24],
                (MaterialCardView) bindings[25], null,
                bindings[26] != null ? FooterBinding.bind((View) bindings[26]) : null, null, null,
                (LinearLayout) bindings[27], (MaterialButton) bindings[28], null,
                (TextView) bindings[29], (TextView) bindings[30], (LinearLayout) bindings[31],
                (LinearLayout) bindings[32], (MaterialButton) bindings[33]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone marks a full rebind, and both masks in executeBindings (0xd and 0xe)
            // contain it, so the first bind refreshes the Save button and the value text.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((FLPManageShortcutViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FLPManageShortcutViewModel flpManageShortcutViewModel) {
        this.viewModel = flpManageShortcutViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model refreshes both the Save button and the
            // value text on the next bind.
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is canSave and slot 1 durationText, as registered in executeBindings().
        if (fieldId != 0) return false;
        // Reached only for fieldId 0, the whole-value change. Slot 0 then sets 0x1, and any other
        // slot sets 0x2; for example, localFieldId 1 sets 0x2.
        synchronized(this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so both blocks below work from the same view model.
        FLPManageShortcutViewModel viewModel = this.viewModel;
        // 0xd is 0x1 | 0x4 | 0x8: a canSave change, a new view model or the first bind. For
        // example, a durationText change alone (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.lifecycle.LiveData<Boolean> canSave = viewModel != null ? viewModel.getCanSave() : null;
            updateLiveDataRegistration(0, canSave);
            // safeUnbox turns a null view model, LiveData or value into false, so Save stays
            // disabled until canSave holds true.
            saveButton.setEnabled(ViewDataBinding.safeUnbox(canSave != null ? canSave.getValue() : null));
        }
        // 0xe is 0x2 | 0x4 | 0x8: a durationText change, a new view model or the first bind. A
        // canSave change alone (0x1) skips this block.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.lifecycle.LiveData<String> durationText = viewModel != null ? viewModel.getDurationText() : null;
            updateLiveDataRegistration(1, durationText);
            // With no view model or no durationText LiveData, null goes to the text adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(valueText, durationText != null ? durationText.getValue() : null);
        }
    }
}
