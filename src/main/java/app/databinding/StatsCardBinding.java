/*
 * Binds one LeaderboardEntryViewModel to a card showing an optional icon and name, value and
 * detail texts, with background, stroke and text colours taken from the entry. setVariable and
 * property changes of the entry set bits in mDirtyFlags. executeBindings copies and clears those
 * bits, reads only the entry values whose bits are set and writes only the matching views. Colour
 * resource ids are resolved through the root's Context, with 0 meaning no colour, and the icon
 * drawable is loaded only when the entry supplies an id.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.evnelio.app.R;
import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.LeaderboardEntryViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.card.MaterialCardView;

public class StatsCardBinding extends StatsTableBinding {

	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Places the statsTable view at slot 6 of the bindings array.
		sViewsWithIds.put(R.id.statsTable, 6);
	}
	// views
	@NonNull
	public final MaterialCardView cardView;

	// dirty flags: 0x1 entry, 0x2-0x80 entry properties, 0x100 rebind all,
	// 0x400 entry has an icon, 0x200 entry has none
	public long mDirtyFlags = -1L;

	public StatsCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// 7 slots: 0 root, 1 card, 2 value, 3 name, 4 icon, 5 detail and 6 table.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
	}

	private StatsCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1, (ImageView) bindings[4],
			(TableLayout) bindings[6],
			(TextView) bindings[3],
			(TextView) bindings[2],
			(TextView) bindings[5]);
		this.iconView.setTag(null);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.cardView = (MaterialCardView) bindings[1];
		this.cardView.setTag(null);
		this.nameView.setTag(null);
		this.valueView.setTag(null);
		this.detailView.setTag(null);
		setRootTag(root);
		synchronized (this) {
			mDirtyFlags = 0x100L;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object item) {
		// The cast throws ClassCastException for a non-entry item; registering the entry in slot 0
		// sends its property changes to onFieldChange.
		LeaderboardEntryViewModel entry = (LeaderboardEntryViewModel) item;
		updateRegistration(0, entry);
		this.mEntry = entry;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(53);
		super.requestRebind();
		return true;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		if (localFieldId != 0) {
			return false;
		}
		LeaderboardEntryViewModel changedEntry = (LeaderboardEntryViewModel) object;
		// fieldId 0 marks the whole entry dirty; each other known id sets one bit from 0x2 to
		// 0x80, and unknown ids are ignored.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == 91) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		else if (fieldId == 40) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		else if (fieldId == 79) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		else if (fieldId == 100) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		else if (fieldId == 111) {
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		else if (fieldId == 30) {
			synchronized (this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		else if (fieldId == 36) {
			synchronized (this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x100L;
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
		LeaderboardEntryViewModel entry = this.mEntry;
		Drawable entryIconDrawable = null;
		Integer entryIconId = null;
		boolean entryHasIcon = false;
		int entryIconVisibility = 0;
		int entryLayoutColor = 0;
		int entryStatusColor = 0;
		String entryDetail = null;
		String entryName = null;
		String entryRankIconId = null;
		int entryRank = 0;

		if ((dirtyFlags & 0x1ffL) != 0) {
			// 0x141 is rebind all, entry and the icon property; each later mask pairs those first
			// two bits with one property bit.
			if ((dirtyFlags & 0x141L) != 0) {
				if (entry != null) {
					// read entry.optionalValue
					entryIconId = entry.getOptionalValue();
				}
				entryHasIcon = entryIconId != null;
				if (entryHasIcon) {
					// These bits live only in the local copy, so they steer the drawable load
					// below without ever reaching mDirtyFlags.
					dirtyFlags |= 0x1400L;
				} else {
					dirtyFlags |= 0xa00L;
				}
				// 8 is View.GONE and 0 is View.VISIBLE, so an entry without an icon id hides the
				// view.
				entryIconVisibility = entryHasIcon ? 0 : 8;
			}
			if ((dirtyFlags & 0x105L) != 0) {
				// read entry.colorResId (the card's background colour)
				int entryLayoutId = entry != null ? entry.getColorResId() : 0;
				// A null entry passes 0.
				entryLayoutColor = entryLayoutId != 0 ? getRoot().getContext().getColor(entryLayoutId) : 0;
			}
			if ((dirtyFlags & 0x111L) != 0) {
				// read entry.rankIconId (the text colour)
				int entryStatusColorRes = entry != null ? entry.getRankIconId() : 0;
				// Example: a resource id of 0, or a null entry, yields colour 0, which is fully
				// transparent, and getColor is not called.
				entryStatusColor = entryStatusColorRes != 0 ? getRoot().getContext().getColor(entryStatusColorRes) : 0;
			}
			if ((dirtyFlags & 0x181L) != 0) {

				if (entry != null) {
					// read entry.duration
					entryDetail = entry.getDuration();
				}
			}
			if ((dirtyFlags & 0x121L) != 0) {

				if (entry != null) {
					// read entry.username
					entryName = entry.getUsername();
				}
			}
			if ((dirtyFlags & 0x103L) != 0) {

				if (entry != null) {
					// read entry.entryValue (the rank colour, the card's stroke)
					entryRank = entry.getEntryValue();
				}
			}
			if ((dirtyFlags & 0x109L) != 0) {

				if (entry != null) {
					// read entry.rank (the value text)
					entryRankIconId = entry.getRank();
				}
			}
		}

		// 0x400 is set only when the id is non-null, so safeUnbox here never sees null and only
		// entries with an icon trigger a drawable load.
		if ((dirtyFlags & 0x400L) != 0) {
			entryIconDrawable = getRoot().getContext().getDrawable(ViewDataBinding.safeUnbox(entryIconId));
		}
		if ((dirtyFlags & 0x141L) != 0) {
			this.iconView.setImageDrawable(entryHasIcon ? entryIconDrawable : null);
			this.iconView.setVisibility(entryIconVisibility);
		}
		// Receives the raw entryValue; turning it into a colour is left to setStrokeColorRes.
		if ((dirtyFlags & 0x103L) != 0) {
			ViewBindingsKt.setStrokeColorRes(entryRank, this.cardView);
		}
		if ((dirtyFlags & 0x105L) != 0) {
			this.cardView.setCardBackgroundColor(entryLayoutColor);
		}
		if ((dirtyFlags & 0x121L) != 0) {
			TextViewBindingAdapter.setText(this.nameView, entryName);
		}
		// One colour is applied to all three texts, so they always change together.
		if ((dirtyFlags & 0x111L) != 0) {
			this.nameView.setTextColor(entryStatusColor);
			this.valueView.setTextColor(entryStatusColor);
			this.detailView.setTextColor(entryStatusColor);
		}
		if ((dirtyFlags & 0x109L) != 0) {
			TextViewBindingAdapter.setText(this.valueView, entryRankIconId);
		}
		if ((dirtyFlags & 0x181L) != 0) {
			TextViewBindingAdapter.setText(this.detailView, entryDetail);
		}
	}
}
