/*
 * Binds a timer-summary layout to an FLPTimerSummaryViewModel through Android data binding,
 * writing eight of the view model's LiveData sources into text views, a button icon and a card's
 * visibility. The constructor finds views by slot number with mapBindings, then schedules a first
 * full bind. Later changes come through setViewModel, invalidateAll or onFieldChange, which only
 * OR bits into mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits
 * under the lock and updates only the views whose bits are set. Each LiveData is registered at a
 * fixed index 0 to 7, which must equal its case in onFieldChange and its dirty bit 1 << index.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelio.app.R;
import com.evnelio.app.viewmodel.FLPTimerSummaryViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.card.MaterialCardView;

public class TimerSummaryBinding2 extends TimerSummaryBinding {
  /**
   * Maps each layout view ID to the slot that mapBindings fills for that view in the bindings
   * array, so the constructor's casts such as bindings[13] depend on these numbers staying in
   * step.
   */
  public static final SparseIntArray viewIds;
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sparseIntArray.put(R.id.summaryScrollView, 9);
    sparseIntArray.put(R.id.summaryTimerLottie, 10);
    sparseIntArray.put(R.id.summarySessionAnimation, 11);
    sparseIntArray.put(R.id.summarySessionAnimationContainer, 12);
    sparseIntArray.put(R.id.btnCloseSessionAnimation, 13);
    sparseIntArray.put(R.id.defaultSummaryContent, 14);
    sparseIntArray.put(R.id.progressLayout, 15);
    sparseIntArray.put(R.id.summarySessionCard, 16);
    sparseIntArray.put(R.id.tagSelectionLayout, 17);
    sparseIntArray.put(R.id.summaryItem1Divider, 18);
    sparseIntArray.put(R.id.summaryItem2Divider, 19);
    sparseIntArray.put(R.id.previousButton, 20);
    sparseIntArray.put(R.id.summaryTagRecyclerView, 21);
    sparseIntArray.put(R.id.customTagNameText, 22);
    sparseIntArray.put(R.id.customTagIndicator, 23);
    sparseIntArray.put(R.id.nextButton, 24);
    sparseIntArray.put(R.id.summaryClose, 25);
    viewIds = sparseIntArray;
  }

  // One bit per observed LiveData (0x1..0x80), 0x100 for the view model, 0x200 for a full rebind
  public long mDirtyFlags = -1L;

  public final TextView timeLabel;
  public final MaterialCardView summaryCard;
  public final TextView detailText;
  /**
   * Lets mapBindings collect the layout's views into a 26-slot array, one slot for each index from
   * 0 to 25 used below, and hands the array to the private constructor.
   */
  public TimerSummaryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 26, null, viewIds));
  }
  private TimerSummaryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 8 passed to the superclass is the number of local observable fields, one for each
    // LiveData index 0 to 7 handled in onFieldChange.
    super(bindingComponent, root, 8
        , (android.widget.ImageButton) bindings[13]
        , (android.widget.ScrollView) bindings[14]
        , (android.widget.TextView) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (android.view.View) bindings[23]
        , (android.view.View) bindings[19]
        , (android.view.View) bindings[21]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[24]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (LottieAnimationView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (com.google.android.material.button.MaterialButton) bindings[25]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.LinearLayout) bindings[17]
        , bindings[9] != null ? HeaderBinding.bind((android.view.View) bindings[9]) : null
        );
    // Clears the tags that mapBindings used to find these views, so the tag slot of each bound
    // view is left empty.
    this.progressLayout.setTag(null);
    this.restartButton.setTag(null);
    this.messageText.setTag(null);
    this.timeLabel = (android.widget.TextView) bindings[2];
    this.timeLabel.setTag(null);
    this.summaryCard = (com.google.android.material.card.MaterialCardView) bindings[4];
    this.summaryCard.setTag(null);
    this.detailText = (android.widget.TextView) bindings[5];
    this.detailText.setTag(null);
    ((android.view.View) bindings[0]).setTag(null);
    this.subtitleText.setTag(null);
    this.saveButton.setTag(null);
    setRootTag(root);
    // Sets only the full-rebind bit, replacing the initial all-ones value, so the first
    // executeBindings call reads and registers every source.
    synchronized(this) {
      mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object listItem) {
    // Always returns false, so the view model can only be supplied through setViewModel.
    return false;
  }

  @Override
  public void invalidateAll() {
      // Assigns rather than ORs 0x200, which is enough because 0x200 alone matches every mask in
      // executeBindings and so forces every block to run.
      synchronized(this) {
          mDirtyFlags = 0x200L;
      }
      requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Any set bit, whether a LiveData bit, the view-model bit or the full-rebind bit, counts as
    // pending work.
    synchronized(this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void setViewModel(FLPTimerSummaryViewModel ViewModel) {
    this.summaryViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x100 is in every per-source mask, so swapping the view model re-reads and
      // re-registers all eight LiveData sources on the next bind.
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index given to updateLiveDataRegistration, so case n sets dirty bit 1 <<
    // n, for example case 4 sets 0x10.
    switch (localFieldId) {
      case 0 :
        return onChangeVisibilityFlag(fieldId);
      case 1 :
        return onChangeIconFlag(fieldId);
      case 2 :
        return onChangeTitleFlag(fieldId);
      case 3 :
        return onChangeSubtitleFlag(fieldId);
      case 4 :
        return onChangeDetailFlag(fieldId);
      case 5 :
        return onChangeValueFlag(fieldId);
      case 6 :
        return onChangeFooterFlag(fieldId);
      case 7 :
        // A fieldId of 0 means the whole observed value changed; any other fieldId leaves the
        // flags alone and returns false, so no rebind follows.
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x80L;
          }
          return true;
        }
        return false;
    }
    return false;
  }
  /**
   * Returns true only after marking bit 0x1, which tells the base class that a rebind is needed
   * for the visibility source.
   */
  public final boolean onChangeVisibilityFlag(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeIconFlag(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeTitleFlag(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeSubtitleFlag(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeDetailFlag(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeValueFlag(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeFooterFlag(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Copying and zeroing the flags under the same lock the change handlers use means a change
    // that arrives during this pass sets fresh bits and leads to a later pass instead of being
    // lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    FLPTimerSummaryViewModel viewModel = summaryViewModel;
    boolean iconHidden = false;
    int cardVisibility;
    String title;
    String subtitle;
    String detail;
    String value;
    String footer;
    String elapsed;

    // 0x3ff covers bits 0 through 9: the eight sources, the view model and the full rebind.
    if ((dirtyFlags & 0x3ffL) != 0L) {
        // Each mask combines one source bit with 0x100 and 0x200. For example, a title change
        // alone leaves dirty at 0x4, so only the 0x304 block runs and only timeLabel is updated.
        if ((dirtyFlags & 0x301L) != 0L) {
            androidx.lifecycle.LiveData visibilityFlag = null;
            if (viewModel != null) {
                visibilityFlag = viewModel.getLiveRoomVisible();
            }
            // The index passed here must match the case number in onFieldChange(), or changes to this source
            // would set the wrong dirty bit.
            updateLiveDataRegistration(0, visibilityFlag);
            // safeUnbox turns a missing LiveData or a null value into false, so with no view model
            // the card is set to GONE.
            boolean cardVisible = androidx.databinding.ViewDataBinding.safeUnbox(visibilityFlag != null ? (Boolean) visibilityFlag.getValue() : null);
            if ((dirtyFlags & 0x301L) != 0L) {
                if (cardVisible) {
                    // These higher bits record which branch was taken in this pass; bit 0x400
                    // decides below whether the chevron drawable is loaded.
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if (cardVisible) {
                cardVisibility = android.view.View.VISIBLE;
            }
            else {
                cardVisibility = android.view.View.GONE;
            }
        }
        else {
            // This default is never applied, because the visibility setter below is guarded by the
            // same 0x301 mask.
            cardVisibility = android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            androidx.lifecycle.LiveData iconFlag = null;
            if (viewModel != null) {
                iconFlag = viewModel.getIconHidden();
            }
            updateLiveDataRegistration(1, iconFlag);
            // A null source also unboxes to false, so the icon counts as shown unless the LiveData
            // holds true.
            iconHidden = androidx.databinding.ViewDataBinding.safeUnbox(iconFlag != null ? (Boolean) iconFlag.getValue() : null);
            if ((dirtyFlags & 0x302L) != 0L) {
                // Marks 0x800 when hidden and 0x400 when shown; the two are exclusive within one
                // pass.
                if (iconHidden) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            androidx.lifecycle.LiveData titleFlag = null;
            if (viewModel != null) {
                titleFlag = viewModel.getDateText();
            }
            updateLiveDataRegistration(2, titleFlag);
            title = titleFlag != null ? (String) titleFlag.getValue() : null;
        }
        else {
            // Blocks that are skipped leave their value null, but these nulls never reach a view
            // because each setter at the end checks the same mask.
            title = null;
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            androidx.lifecycle.LiveData subtitleFlag = null;
            if (viewModel != null) {
                subtitleFlag = viewModel.getLiveCountText();
            }
            updateLiveDataRegistration(3, subtitleFlag);
            subtitle = subtitleFlag != null ? (String) subtitleFlag.getValue() : null;
        }
        else {
            subtitle = null;
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            androidx.lifecycle.LiveData detailFlag = null;
            if (viewModel != null) {
                detailFlag = viewModel.getStartTimeText();
            }
            updateLiveDataRegistration(4, detailFlag);
            detail = detailFlag != null ? (String) detailFlag.getValue() : null;
        }
        else {
            detail = null;
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            androidx.lifecycle.LiveData valueFlag = null;
            if (viewModel != null) {
                valueFlag = viewModel.getTagName();
            }
            updateLiveDataRegistration(5, valueFlag);
            value = valueFlag != null ? (String) valueFlag.getValue() : null;
        }
        else {
            value = null;
        }
        if ((dirtyFlags & 0x340L) != 0L) {
            androidx.lifecycle.LiveData footerFlag = null;
            if (viewModel != null) {
                footerFlag = viewModel.getEndTimeText();
            }
            updateLiveDataRegistration(6, footerFlag);
            footer = footerFlag != null ? (String) footerFlag.getValue() : null;
        }
        else {
            footer = null;
        }
        if ((dirtyFlags & 0x380L) != 0L) {
            androidx.lifecycle.LiveData elapsedFlag = null;
            if (viewModel != null) {
                elapsedFlag = viewModel.getDurationText();
            }
            updateLiveDataRegistration(7, elapsedFlag);
            elapsed = elapsedFlag != null ? (String) elapsedFlag.getValue() : null;
        }
        else {
            elapsed = null;
        }
    }
    else {
        cardVisibility = android.view.View.VISIBLE;
        elapsed = null;
        title = null;
        subtitle = null;
        detail = null;
        value = null;
        footer = null;
    }

    // The chevron icon is only loaded when the icon is shown
    Drawable chevronIcon = (dirtyFlags & 0x400L) != 0L ? getRoot().getContext().getDrawable(R.drawable.ic_chevron_right_24) : null;
    // Trace: with dirty 0x100 and iconHidden false, bit 0x400 is set, so chevronIcon is loaded and
    // becomes the action icon; with iconHidden true the icon is null, which the setter below
    // applies to clear it.
    Drawable actionIcon = (dirtyFlags & 0x302L) != 0L ? (iconHidden ? null : chevronIcon) : null;

    // Each view is written only when its source, the view model or the full-rebind bit changed,
    // using the value read above: detail goes to progressLayout, footer to messageText, title to
    // timeLabel, subtitle to detailText, elapsed to subtitleText and value to saveButton.
    if ((dirtyFlags & 0x310L) != 0L) {
        TextViewBindingAdapter.setText(this.progressLayout, detail);
    }
    if ((dirtyFlags & 0x302L) != 0L) {
        this.restartButton.setIcon(actionIcon);
    }
    if ((dirtyFlags & 0x340L) != 0L) {
        TextViewBindingAdapter.setText(this.messageText, footer);
    }
    if ((dirtyFlags & 0x304L) != 0L) {
        TextViewBindingAdapter.setText(this.timeLabel, title);
    }
    if ((dirtyFlags & 0x301L) != 0L) {
        // Reached only when the 0x301 block ran, so cardVisibility here is always VISIBLE or GONE
        // as decided by the LiveData value.
        this.summaryCard.setVisibility(cardVisibility);
    }
    if ((dirtyFlags & 0x308L) != 0L) {
        TextViewBindingAdapter.setText(this.detailText, subtitle);
    }
    if ((dirtyFlags & 0x380L) != 0L) {
        TextViewBindingAdapter.setText(this.subtitleText, elapsed);
    }
    if ((dirtyFlags & 0x320L) != 0L) {
        TextViewBindingAdapter.setText(this.saveButton, value);
    }
  }
}
