/*
 * Concrete InfoRowBinding whose layout has no bound values. mapBindings finds the button, the info
 * layout and the two labels through sViewsWithIds and hands them to the superclass. The only dirty
 * bit is rebind all, so executeBindings just clears the flags, and hasPendingBindings reports true
 * only until that first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.FLPProfileSetupViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;

public class SetupButtonsBinding extends InfoRowBinding {

	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(2131297283, 1);
		sViewsWithIds.put(2131297605, 2);
		sViewsWithIds.put(2131297504, 3);
		sViewsWithIds.put(2131297498, 4);
	}

	// dirty flags: 0x2 rebind all
	public long mDirtyFlags = -1L;

	public SetupButtonsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// 5 slots: index 0 is the root and 1 to 4 come from sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
	}

	private SetupButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Zero observable slots, matching onFieldChange, which ignores every change.
		super(bindingComponent, root, 0, (MaterialButton) bindings[1], (LinearLayout) bindings[4],
			(TextView) bindings[3], (TextView) bindings[2]);
		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(root);
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object item) {
		return false;
	}

	/**
	 * The layout reads nothing from the view model, so it is only stored.
	 */
	@Override
	public final void setViewModel(FLPProfileSetupViewModel viewModel) {
		this.mViewModel = viewModel;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x2L;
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
	public final void executeBindings() {
		// Nothing is written to the views; clearing the flags is what ends the pending state.
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
