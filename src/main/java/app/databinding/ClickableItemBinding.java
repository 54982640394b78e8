/*
 * Binds a group view model to a clickable row: the title text shows the group name, the label text
 * shows the group count, and clicks on the container invoke the view model's click handler.
 * setVariable, invalidateAll and onChangeViewModel record changes as bits in dirtyFlags.
 * executeBindings takes and clears those bits, then writes only the views whose bits are set. Bit
 * 0x8 stands for the first pass, set by the constructor and by invalidateAll, and it selects every
 * view.
 */
package app.databinding;

import android.view.View;

import app.listeners.ClickHandler;
import com.evnelio.app.viewmodel.GroupItem;
import com.evnelio.app.viewmodel.ListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ClickableItemBinding extends TitleBinding implements ClickHandler.ClickListener {

    /**
     * Starts at -1 (every bit set), but the constructor overwrites it with 0x8 before the first
     * rebind.
     */
    public long dirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.TextView titleView;
    public final ClickHandler clickHandler;

    public ClickableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array from the root: slot 0 is the container, slot 1 the
        // title and slot 2 the view passed to the superclass.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ClickableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        clickHandler = new ClickHandler(this, 1);
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change that arrives while views
            // are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String groupName = null;
        GroupItem viewModel = this.viewModel;
        String groupCount = null;
        if ((dirtyFlags & 0xfL) != 0) {

                // Mask 0xb is bits 0x8, 0x2 and 0x1: first pass, name change or a change of the
                // whole view model. A name-only change (0x2) skips the count, since 0x2 & 0xd is
                // 0.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (viewModel != null) {
                            groupName = viewModel.getGroupName();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            groupCount = viewModel.getGroupCount();
                        }
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Set only on the first pass; onItemClick reads this.viewModel when it runs, so a
            // later view model needs no new listener.
            this.container.setOnClickListener(this.clickHandler);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, groupName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, groupCount);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The cast throws ClassCastException for a non-GroupItem; null passes through. Slot 0
        // matches case 0 in onFieldChange().
        this.updateRegistration(0, (GroupItem) variable);
        this.viewModel = (GroupItem) variable;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        requestRebind();
        return true;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        GroupItem viewModel = this.viewModel;
        if (viewModel != null) {
            Function1<? super GroupItem, Unit> clickHandler = viewModel.getClickHandler();
            if (clickHandler != null) {
                clickHandler.invoke(viewModel);
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 marks the whole object as changed (0x1, which refreshes both texts), while 46 and
     * 45 each mark one text (0x2 for the title, 0x4 for the label). Any other id returns false and
     * leaves the flags alone.
     */
    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

}
