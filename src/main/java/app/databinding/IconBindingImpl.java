/*
 * Binds a layout that has an image view but no variables or observed fields. setVariable rejects
 * every id, onFieldChange ignores all changes, and executeBindings only clears the pending flag,
 * so the binding's work is finding its views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.viewmodel.ListItem;

public class IconBindingImpl extends IconBinding {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // The view with this id lands in slot 1, which the constructor passes to IconBinding as
        // the image view.
        viewIdMap.put(2131296867, 1);
    }

    public IconBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 2, null, viewIdMap));
    }

    @Override
    public final boolean setVariable(int variableId, Object viewModel) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    private IconBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which has no slot to handle; the root's
        // tag is cleared after it is matched.
        super(component, root, 0, (ImageView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        synchronized(this) {
            // Leaves one pending pass, so i() reports work until the first executeBindings().
            dirtyFlags = 2L;
        }
        requestRebind();
    }
    public long dirtyFlags = -1L;
}
