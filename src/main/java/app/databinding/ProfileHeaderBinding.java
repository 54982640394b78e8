/*
 * Binds a section-title item to a layout with a title and a subtitle TextView, setting each text
 * and visibility from a SectionTitleItemViewModel. setVariable or a property change on the model
 * sets bits in mDirtyFlags and asks for a rebind. executeBindings then copies and clears the bits
 * under the lock and updates only the views whose bits are set. The constructor and invalidateAll
 * set the rebind-all bit, which matches every mask, so those passes update all four values.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.evnelio.app.viewmodel.ListItem;
import com.evnelio.app.viewmodel.SectionTitleItemViewModel;

public class ProfileHeaderBinding extends ViewModelBaseBinding {

	// views
	@NonNull
	public final TextView subtitleView;

	@NonNull
	public final TextView titleView;

	// dirty flags: 0x1 sectionTitle, 0x2 title, 0x4 titleVisibility, 0x8 subtitle,
	// 0x10 subtitleVisibility, 0x20 rebind all
	public long mDirtyFlags = -1L;

	public ProfileHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings collects 3 views: index 0 the root ConstraintLayout, 1 the title and 2 the
		// subtitle.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
	}

	private ProfileHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One observable slot is reserved; slot 0 holds the view model.
		super(bindingComponent, root, 1);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.subtitleView = (TextView) bindings[2];
		this.subtitleView.setTag(null);
		this.titleView = (TextView) bindings[1];
		this.titleView.setTag(null);
		setRootTag(root);
		synchronized (this) {
			mDirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object item) {
		// The cast throws ClassCastException for any other type; updateRegistration puts the model
		// in slot 0 so its property changes reach onFieldChange.
		SectionTitleItemViewModel sectionTitle = (SectionTitleItemViewModel) item;
		updateRegistration(0, sectionTitle);
		this.mViewModel = sectionTitle;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(53);
		super.requestRebind();
		return true;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only slot 0 is ever registered, so other slots are ignored; fieldId 0 marks the whole
		// model changed and each of the four other ids maps to one flag.
		if (localFieldId != 0) {
			return false;
		}
		SectionTitleItemViewModel changedTitle = (SectionTitleItemViewModel) object;
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == 105) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		else if (fieldId == 106) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		else if (fieldId == 92) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		else if (fieldId == 93) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x20L;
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
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// A null model leaves both texts null and both visibilities 0, which is View.VISIBLE, so
		// the views show empty rather than hidden.
		SectionTitleItemViewModel viewModel = this.mViewModel;
		int viewModelTitleVisibility = 0;
		int viewModelSubtitleVisibility = 0;
		String viewModelSubtitle = null;
		String viewModelTitle = null;

		// Example: a property change with fieldId 105 sets only 0x2, which matches 0x23 but none
		// of the other masks, so only the title text is read and reset.
		if ((dirtyFlags & 0x3fL) != 0) {
			// 0x25 combines rebind all, sectionTitle and titleVisibility; each mask below pairs
			// those first two bits with the one property it serves.
			if ((dirtyFlags & 0x25L) != 0) {

				if (viewModel != null) {
					// read viewModel.titleVisibility
					viewModelTitleVisibility = viewModel.getTitleValue();
				}
			}
			if ((dirtyFlags & 0x23L) != 0) {

				if (viewModel != null) {
					// read viewModel.title
					viewModelTitle = viewModel.getTitle();
				}
			}
			if ((dirtyFlags & 0x31L) != 0) {

				if (viewModel != null) {
					// read viewModel.subtitleVisibility
					viewModelSubtitleVisibility = viewModel.getSubTitleValue();
				}
			}
			if ((dirtyFlags & 0x29L) != 0) {

				if (viewModel != null) {
					// read viewModel.subtitle
					viewModelSubtitle = viewModel.getSubTitle();
				}
			}
		}
		if ((dirtyFlags & 0x23L) != 0) {
			TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
		}
		if ((dirtyFlags & 0x25L) != 0) {
			this.titleView.setVisibility(viewModelTitleVisibility);
		}
		if ((dirtyFlags & 0x29L) != 0) {
			TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitle);
		}
		if ((dirtyFlags & 0x31L) != 0) {
			this.subtitleView.setVisibility(viewModelSubtitleVisibility);
		}
	}
}
