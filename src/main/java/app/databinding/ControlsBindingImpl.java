/*
 * Concrete binding for a layout that has no variables to bind. The public constructor collects
 * eleven views through mapBindings with VIEW_ID_INDEX. The private constructor casts each slot and
 * hands the views to ControlsBinding in the order it expects, then sets one dirty bit and requests
 * a rebind. executeBindings only clears that bit, so no view is changed after mapping.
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

import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;

public class ControlsBindingImpl extends ControlsBinding  {

    /**
     * Slot 0 is the root, which is not listed, so the ids fill slots 1 to 10 and the mapped array
     * needs 11 entries.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public long dirtyFlags = -1L;

    // View IDs and their index in the mapped views array.
    static {
        VIEW_ID_INDEX.put(2131297029, 1);
        VIEW_ID_INDEX.put(2131297035, 2);
        VIEW_ID_INDEX.put(2131297642, 3);
        VIEW_ID_INDEX.put(2131296479, 4);
        VIEW_ID_INDEX.put(2131296472, 5);
        VIEW_ID_INDEX.put(2131296470, 6);
        VIEW_ID_INDEX.put(2131297643, 7);
        VIEW_ID_INDEX.put(2131296476, 8);
        VIEW_ID_INDEX.put(2131296475, 9);
        VIEW_ID_INDEX.put(2131296425, 10);
    }

    public ControlsBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, VIEW_ID_INDEX));
    }

    private ControlsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Each slot's role is fixed by VIEW_ID_INDEX. For example, id 2131296425 goes to slot 10,
        // which is cast to ImageButton and becomes backButton. The frame binding is created only
        // when slot 1 holds a view; otherwise toolbar is null.
        super(bindingComponent, view, 0,
                (ImageButton) objects[10],
                (MaterialButton) objects[6],
                (MaterialButton) objects[5],
                (MaterialButton) objects[9],
                (MaterialButton) objects[8],
                (LinearLayout) objects[4],
                (objects[1] != null) ? FrameBinding.bind((View) objects[1]) : null,
                (ImageView) objects[2],
                (ConstraintLayout) objects[0],
                (TextView) objects[3],
                (TextView) objects[7]);
        // mapBindings has already read the view tags, so the root's tag can be cleared here.
        this.rootLayout.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        synchronized (this) {
            // 0x2 is the only pending bit. This layout binds no variables, so executeBindings() only clears it.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings zeroes the
            // flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
