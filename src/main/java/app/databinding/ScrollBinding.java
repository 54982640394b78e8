/*
 * Concrete binding for the content layout that binds no variables. The constructor resolves the
 * views, wraps the included frame and footer layouts in their own bindings and requests one
 * rebind; executeBindings only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.evnelio.app.viewmodel.ListItem;

public class ScrollBinding extends ContentBinding {

    /**
     * Maps three layout view ids to slots 2, 3 and 4 of the five-slot array; slot 0 is the content
     * layout and slot 1 a ScrollView.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex.put(2131297519, 2);
        viewIdToIndex.put(2131297029, 3);
        viewIdToIndex.put(2131297605, 4);
    }

    public ScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }

    /**
     * Included layouts are wrapped only when present, since FrameBinding.bind throws
     * NullPointerException on a null view.
     */
    private ScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields, so onFieldChange() has nothing to dispatch and returns false.
        super(bindingComponent, root, 0
                , bindings[3] != null ? FrameBinding.bind((View) bindings[3]) : null
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , bindings[2] != null ? FooterBinding.bind((View) bindings[2]) : null
                , (android.widget.TextView) bindings[4]
                );
        ((ScrollView) bindings[1]).setTag(null);
        this.content.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Only the first-pass bit is set; executeBindings() just clears it, having no values to write.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so the pass only empties the flags, and hasPendingBindings then
        // reports false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 alone makes hasPendingBindings return true until the next executeBindings.
            dirtyFlags = 2L;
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
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
