package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.databinding.o_2;

import app.databinding.TextAdapter;
import callback.ClickListener;
import com.evnelio.app.viewmodel.ButtonItem;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;
import functions.Action;

/**
 * Binds a ButtonItem to one MaterialButton. The bits are 0x1 for a replaced item, 0x2 for a
 * fieldId 13 change and 0x4 for the first bind.
 */
public class ActionButtonBinding extends ContentBinding2 implements ClickListener.ClickCallback {

    public long mDirtyFlags = -1L;
    // views
    public final com.google.android.material.button.MaterialButton button;
    // listeners
    public final ClickListener clickListener;

    public ActionButtonBinding(f_2 bindingComponent, View root) {
        // The size 2 holds the root at index 0 and the button at index 1.
        this(bindingComponent, root, o_2.n(bindingComponent, root, 2, null));
    }
    private ActionButtonBinding(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.button = (com.google.android.material.button.MaterialButton) bindings[1];
        this.button.setTag(null);
        I(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        synchronized (this) {
            // Bit 0x4 makes g() attach the listener once. It also falls inside the title mask 0x7.
            mDirtyFlags = 4L;
        }
        u();
    }

    @Override
    public final boolean i() {
        synchronized(this) {
            if (mDirtyFlags != 0) { return true;}
        }
        return false;
    }

    @Override
    public final boolean K(ListItem item) {
        // Any other ListItem type throws ClassCastException. A null passes the cast, and g() then
        // sets null text.
        ButtonItem ViewModel = (ButtonItem) item;
        M(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        f(53);
        u();
        return true;
    }

    @Override
    public final boolean o(int localFieldId, int fieldId, Object object) {
        // Only slot 0 is handled, the view model given to M in K.
        if (localFieldId != 0) {
            return false;
        }
        ButtonItem changedViewModel = (ButtonItem) object;
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void g() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonItem viewModel = this.viewModel;
        // Mask 0x7 refreshes the title on the first bind, a new item or a fieldId 13 change.
        long titleDirtyFlags = dirtyFlags & 0x7L;
        String viewModelTitle = titleDirtyFlags != 0 && viewModel != null ? viewModel.title : null;
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }
        if (titleDirtyFlags != 0) {
            TextAdapter.setText(this.button, viewModelTitle);
        }
    }

    @Override
    public final void handleClick(int callbackArg_0, android.view.View callbackArg_1) {
        // With a single listener, callbackArg_0 is not checked. A null item or a null onClick
        // drops the click.
        boolean viewModelOnClickJavaLangObjectNull = false;
        Action viewModelOnClick = null;
        boolean viewModelJavaLangObjectNull = false;
        ButtonItem viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelOnClick = viewModel.onClick;

            viewModelOnClickJavaLangObjectNull = (viewModelOnClick) != (null);
            if (viewModelOnClickJavaLangObjectNull) {
                viewModelOnClick.invoke();
            }
        }
    }
}
