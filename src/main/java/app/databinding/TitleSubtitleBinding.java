/*
 * Shows two LiveData strings from an InfoDialogViewModel: getTitle() goes to thirdText and
 * getMessage() to firstText, while secondText is held but not written here. setViewModel() stores
 * the model and sets bit 0x4. Title and subtitle LiveData changes arrive through onFieldChange()
 * in slots 0 and 1 and set 0x1 and 0x2. Bit 0x8 is the full pass from the constructor and
 * invalidateAll(). executeBindings() re-reads, re-registers and writes the title when a bit of 0xd
 * is set, and the subtitle for 0xe.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.evnelio.app.viewmodel.InfoDialogViewModel;
import com.evnelio.app.viewmodel.ListItem;

public class TitleSubtitleBinding extends StatusTextBinding {

    // View ids without bound values, mapped to their index in the bindings array
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        // Maps one view id straight to index 3, the view passed on as secondText.
        sViewIdMap.put(2131296673, 3);
    }
    public long mDirtyFlags = -1L;

    public TitleSubtitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIdMap));
    }
    private TitleSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 gives slot 0 to the title LiveData and slot 1 to the subtitle
        // LiveData, matching the registrations in executeBindings().
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.firstText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit 0x8 lies in both masks 0xd and 0xe, so the first pass reads and registers both
            // LiveData objects.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) { return true;}
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        // Always false, whatever the variableId, so the model is set only through setViewModel().
        return false;
    }

    @Override
    public final void setViewModel(InfoDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new model re-reads and re-registers both LiveData
            // objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        requestRebind();
    }

    public final boolean onChangeTitle(int fieldId) {
        // Only fieldId 0 marks work. It sets 0x1, which only the title mask 0xd contains.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: the subtitle LiveData changes and onFieldChange(1, liveData, 0) sets 0x2. The
        // next pass matches 0xe but not 0xd, so only firstText is rewritten.
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                // Only slots 0 and 1 exist, so any higher localFieldId reports no change.
                return false;
            }
            LiveData changedSubtitle = (LiveData) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        LiveData changedTitle = (LiveData) object;
        return onChangeTitle(fieldId);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and zeroes the flags in one locked step, so a LiveData change during this
            // pass sets fresh bits for the next one.
            mDirtyFlags = 0;
        }
        InfoDialogViewModel viewModel = this.mViewModel;

        String viewModelSubtitleGetValue = null;
        LiveData viewModelSubtitle = null;
        String viewModelTitleGetValue = null;
        LiveData viewModelTitle = null;
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            viewModelTitle = viewModel.getTitle();
                        }
                        // Registering on each title pass makes slot 0 follow whatever LiveData
                        // getTitle() returns now, including a new one after setViewModel().
                        updateLiveDataRegistration(0, viewModelTitle);

                        if (viewModelTitle != null) {
                            // getValue() is cast to String, so the LiveData must hold a String or
                            // null. A null model, LiveData or value leaves the text null.
                            viewModelTitleGetValue = (String) viewModelTitle.getValue();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            viewModelSubtitle = viewModel.getMessage();
                        }
                        updateLiveDataRegistration(1, viewModelSubtitle);

                        if (viewModelSubtitle != null) {
                            viewModelSubtitleGetValue = (String) viewModelSubtitle.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The subtitle goes to firstText at bindings index 2, and the title below goes to
            // thirdText at index 1.
            TextViewBindingAdapter.setText(this.firstText, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.thirdText, viewModelTitleGetValue);
        }
    }
}
