/*
 * Binds one profile-setup step screen to FLPProfileSetupViewModel. The country label LiveData
 * feeds the title text, and the country items LiveData feeds the RecyclerView through
 * ViewBindingsKt.bindAdapterItems. setViewModel and changes to either LiveData set bits in
 * mDirtyFlags. executeBindings copies and clears those bits, re-registers the two LiveData sources
 * in slots 0 and 1, and writes only the views whose bits are set. The layout's other views are
 * found by mapBindings and handed to the superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.FLPProfileSetupViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class ProfileSetupStepBinding extends ProfileSetupHeaderBinding {

	/**
	 * Maps layout resource ids to slots 3 to 8 of the bindings array so mapBindings can place
	 * views that are needed by id.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(2131297283, 3);
		sViewsWithIds.put(2131297605, 4);
		sViewsWithIds.put(2131297504, 5);
		sViewsWithIds.put(2131297034, 6);
		sViewsWithIds.put(2131297409, 7);
		sViewsWithIds.put(2131296386, 8);
	}
	// views
	@NonNull
	public final RecyclerView recyclerView;

	// dirty flags: 0x1 viewModel.countryLabel, 0x2 viewModel.countryItems, 0x4 viewModel, 0x8 rebind all
	public long mDirtyFlags = -1L;

	public ProfileSetupStepBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// 9 slots: 0 is the root, 1 and 2 the title and list, and 3 to 8 come from sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
	}

	private ProfileSetupStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Two observable slots: 0 for the country label LiveData and 1 for the country items
		// LiveData.
		super(bindingComponent, root, 2, (ImageView) bindings[8], (MaterialCardView) bindings[6],
				(MaterialButton) bindings[3], (TextView) bindings[1], (ConstraintLayout) bindings[7],
				(TextView) bindings[5], (TextView) bindings[4]);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.recyclerView = (RecyclerView) bindings[2];
		this.recyclerView.setTag(null);
		this.title.setTag(null);
		setRootTag(root);
		synchronized (this) {
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object item) {
		// No variable is accepted here; the model is set only through setViewModel.
		return false;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			// Slot 0 is the label LiveData and slot 1 the items LiveData; in both, fieldId 0 is
			// the only change that marks anything dirty.
			case 0:
				LiveData viewModelCountry = (LiveData) object;
				return onChangeViewModelCountry(fieldId);
			case 1:
				LiveData viewModelCountries = (LiveData) object;
				if (fieldId == 0) {
					synchronized (this) {
						mDirtyFlags |= 0x2L;
					}
					return true;
				}
				return false;
		}
		return false;
	}

	public final boolean onChangeViewModelCountry(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x8L;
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
	public final void setViewModel(@Nullable FLPProfileSetupViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(113);
		super.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		LiveData viewModelCountry = null;
		LiveData viewModelCountries = null;
		String viewModelCountryGetValue = null;
		ArrayList viewModelCountriesGetValue = null;
		FLPProfileSetupViewModel viewModel = this.mViewModel;

		if ((dirtyFlags & 0xfL) != 0) {

			// 0xd is rebind all, viewModel and countryLabel, while 0xe swaps countryLabel for
			// countryItems. Example: a new countryItems value sets 0x2, which matches 0xe but not
			// 0xd, so only the list is rebound.
			if ((dirtyFlags & 0xdL) != 0) {

				if (viewModel != null) {
					// read viewModel.countryLabel
					viewModelCountry = viewModel.getCountryLabel();
				}
				// Runs even when the model is null, so slot 0 is cleared and the previous label
				// LiveData stops driving this binding.
				updateLiveDataRegistration(0, viewModelCountry);

				if (viewModelCountry != null) {
					// read viewModel.countryLabel.getValue()
					viewModelCountryGetValue = (String) viewModelCountry.getValue();
				}
			}
			if ((dirtyFlags & 0xeL) != 0) {

				if (viewModel != null) {
					// read viewModel.countryItems
					viewModelCountries = viewModel.getCountryItems();
				}
				updateLiveDataRegistration(1, viewModelCountries);

				if (viewModelCountries != null) {
					// read viewModel.countryItems.getValue()
					viewModelCountriesGetValue = (ArrayList) viewModelCountries.getValue();
				}
			}
		}
		if ((dirtyFlags & 0xeL) != 0) {
			// A null model or a null LiveData value passes null items to bindAdapterItems.
			ViewBindingsKt.bindAdapterItems(this.recyclerView, viewModelCountriesGetValue);
		}
		if ((dirtyFlags & 0xdL) != 0) {
			TextViewBindingAdapter.setText(this.title, viewModelCountryGetValue);
		}
	}
}
