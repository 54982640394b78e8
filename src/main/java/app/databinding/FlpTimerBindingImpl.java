/*
 * Binds an FLPTimerViewModel to a timer screen's title, back button, label and value views. Four
 * LiveData values, quoteAuthor, liveRoomVisibility, startingText and quoteText, are observed in
 * registration slots 0 to 3, and a change in slot n sets bit 1 << n in mDirtyFlags. setViewModel,
 * invalidateAll and onFieldChange only set bits and request a rebind. executeBindings then takes
 * and clears the bits under the object lock, re-reads just the matching LiveData and writes just
 * the views they feed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evnelio.app.viewmodel.FLPTimerViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;

public class FlpTimerBindingImpl extends FlpTimerBindingBase {
  /**
   * Keys are view ids handed to mapBindings; values are the bindings-array indices 6 to 14 for
   * views found by id, while indices 0 to 5 hold the tagged views.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296810, 6);
    sViewsWithIds.put(2131296862, 7);
    sViewsWithIds.put(2131296863, 8);
    sViewsWithIds.put(2131297599, 9);
    sViewsWithIds.put(2131297598, 10);
    sViewsWithIds.put(2131297684, 11);
    sViewsWithIds.put(2131297303, 12);
    sViewsWithIds.put(2131296864, 13);
    sViewsWithIds.put(2131296489, 14);
  }

  // 0x1 quoteAuthor, 0x2 liveRoomVisibility, 0x4 startingText, 0x8 quoteText, 0x10 viewModel, 0x20 initial bind
  public long mDirtyFlags = -1L;

  public FlpTimerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private FlpTimerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 gives registration slots 0 to 3, the same numbers onFieldChange switches on.
    super(bindingComponent, root, 4
      , (MaterialButton) bindings[14]
      , (FrameLayout) bindings[6]
      , (ImageView) bindings[7]
      , (ImageView) bindings[8]
      , (ImageView) bindings[13]
      , (ImageButton) bindings[2]
      , (ConstraintLayout) bindings[0]
      , (ConstraintLayout) bindings[12]
      , (TextView) bindings[5]
      , (TextView) bindings[3]
      , (TextView) bindings[4]
      , (ImageButton) bindings[1]
      , (ConstraintLayout) bindings[10]
      , (ViewPager2) bindings[9]
      , (ImageButton) bindings[11]
      );
    this.backButton.setTag(null);
    this.headerLayout.setTag(null);
    this.labelView.setTag(null);
    this.valueView.setTag(null);
    this.titleView.setTag(null);
    this.toggleButton.setTag(null);
    setRootTag(root);
    synchronized(this) {
      // Replaces the all-ones initial value with the initial-bind bit alone; 0x20 is in every mask
      // executeBindings tests, so the first pass reads all four LiveData and writes every bound
      // view.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object item) {
    // False for every id, so the model can only arrive through setViewModel.
    return false;
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Assigns rather than ORs, yet still rebinds everything because 0x20 matches every mask,
          // including the toggleButton selection.
          mDirtyFlags = 0x20L;
      }
      requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setViewModel(FLPTimerViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x10 is in all four read masks, so the next pass re-reads and re-registers every LiveData
      // from the new model.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(113);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only fieldId 0 marks a bit; any other field id or slot number returns false and marks
    // nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeTimerText(fieldId);
      case 1 :
        return onChangeSecondaryText(fieldId);
      case 2 :
        return onChangeStatus(fieldId);
      case 3 :
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x8L;
          }
          return true;
        }
        return false;
    }
    return false;
  }
  /**
   * Sets 0x1, the bit of slot 0, which executeBindings fills with quoteAuthor; of the write masks
   * only 0x31 matches it, so only titleView is rewritten.
   */
  public final boolean onChangeTimerText(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x2 for slot 1, liveRoomVisibility, so only backButton's visibility is rewritten.
   */
  public final boolean onChangeSecondaryText(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x4 for slot 2, startingText, which feeds labelView.
   */
  public final boolean onChangeStatus(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the bits in one locked step means a change that lands while views are
      // written sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelWGetValue = null;
    String viewModelXGetValue = null;
    FLPTimerViewModel viewModel = this.viewModel;
    int viewModelYGetValue = 0;
    String viewModelVGetValue = null;
    androidx.lifecycle.LiveData viewModelW = null;
    androidx.lifecycle.LiveData viewModelX = null;
    androidx.lifecycle.LiveData viewModelY = null;
    androidx.lifecycle.LiveData viewModelV = null;

    if ((dirtyFlags & 0x3fL) != 0) {
        // 0x31 = quoteAuthor 0x1 | viewModel 0x10 | initial 0x20. The title is re-read when its LiveData,
        // the model or the first bind changes.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.quoteAuthor
                    viewModelW = viewModel.getQuoteAuthor();
                }
                // Passing null, as when the model is null, drops the observer slot 0 held, so a
                // previous model's LiveData stops causing rebinds.
                updateLiveDataRegistration(0, viewModelW);

                if (viewModelW != null) {
                    // read viewModel.quoteAuthor.getValue()
                    viewModelWGetValue = (String) viewModelW.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.liveRoomVisibility
                    viewModelY = viewModel.getLiveRoomVisibility();
                }
                updateLiveDataRegistration(1, viewModelY);

                // safeUnbox turns a null model, LiveData or value into 0, which as a visibility is
                // View.VISIBLE.
                viewModelYGetValue = ViewDataBinding.safeUnbox(viewModelY != null ? (Integer) viewModelY.getValue() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.startingText
                    viewModelX = viewModel.getStartingText();
                }
                updateLiveDataRegistration(2, viewModelX);

                if (viewModelX != null) {
                    // read viewModel.startingText.getValue()
                    viewModelXGetValue = (String) viewModelX.getValue();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.quoteText
                    viewModelV = viewModel.getQuoteText();
                }
                updateLiveDataRegistration(3, viewModelV);

                if (viewModelV != null) {
                    // read viewModel.quoteText.getValue()
                    viewModelVGetValue = (String) viewModelV.getValue();
                }
        }
    }
    if ((dirtyFlags & 0x32L) != 0) {
        this.backButton.setVisibility(viewModelYGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, viewModelXGetValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, viewModelVGetValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelWGetValue);
    }
    if ((dirtyFlags & 0x20L) != 0) {
        // Runs only on the first pass or after invalidateAll; nothing else in this class changes
        // toggleButton's selected state.
        this.toggleButton.setSelected(true);
    }
  }
}
