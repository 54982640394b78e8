/*
 * Binds a ShortcutItem to a list row: texts, several visibility ints, card and stroke colours, an
 * icon drawable, and four click targets that call back into the item. Two objects are observed:
 * the item as local field 1 and its progress ObservableInt as local field 0, which executeBindings
 * re-registers each time it reads it. Changes from either set bits in mDirtyFlags, and
 * executeBindings swaps them out under the lock, reads the item properties whose masks match and
 * writes only those views. Bit 0x2000, set by the constructor and invalidateAll, is in every mask
 * and forces a full pass that also attaches the click listeners.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.listeners.ClickHandler
import com.evnelio.app.view.setCardColorRes
import com.evnelio.app.view.setStrokeColorRes
import com.evnelio.app.viewmodel.ActionViewModel
import com.evnelio.app.viewmodel.ListItem
import com.evnelio.app.viewmodel.ShortcutItem
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * Acts as the ClickHandler callback target, so all four listeners funnel into onItemClick and are
 * told apart by their id.
 */
class ListItemShortcutBinding : TableBinding, ClickHandler.ClickListener {

    /**
     * Bit 0x1 marks progress, 0x2 the whole item, 0x4 to 0x1000 single item properties and 0x2000
     * a full rebind; every access is inside synchronized(this).
     */
    var mDirtyFlags = -1L
    val containerLayout: LinearLayout
    val cardView: MaterialCardView
    val iconView: ImageView
    val leftIconClickListener: ClickHandler
    val saveClickListener: ClickHandler
    val cardClickListener: ClickHandler
    val secondaryClickListener: ClickHandler

    /**
     * mapBindings fills 18 slots: tagged views by their tag index and the four untagged views
     * listed in sViewsWithIds at slots 14 to 17.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds))

    /**
     * Fourteen slots go to the superclass; slots 2, 5 and 11 become this class's fields, and slot
     * 0, the root layout, only has its tag cleared.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent, root, 2,
        bindings[17] as ImageView?,
        bindings[9] as TableLayout?,
        bindings[1] as ImageButton?,
        bindings[3] as ImageButton?,
        bindings[13] as MaterialButton?,
        bindings[12] as MaterialButton?,
        bindings[14] as LinearLayout?,
        bindings[10] as TextView?,
        bindings[8] as TextView?,
        bindings[7] as TextView?,
        bindings[6] as TextView?,
        bindings[4] as MaterialCardView?,
        bindings[16] as ImageView?,
        bindings[15] as TableLayout?
    ) {
        tableLayout.setTag(null)
        leftIcon.setTag(null)
        rightIcon.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        containerLayout = bindings[11] as LinearLayout
        containerLayout.setTag(null)
        cardView = bindings[2] as MaterialCardView
        cardView.setTag(null)
        iconView = bindings[5] as ImageView
        iconView.setTag(null)
        btnSave.setTag(null)
        btnSecondary.setTag(null)
        subtitleView.setTag(null)
        valueView.setTag(null)
        detailView.setTag(null)
        titleView.setTag(null)
        cardView3.setTag(null)
        setRootTag(root)
        // Ids pick the onItemClick branch: 1 is leftIcon and calls onLongClick, 2 is cardView and
        // calls onClick, 3 is btnSecondary and calls moveUpHandler, 4 is btnSave and calls
        // moveDownHandler.
        leftIconClickListener = ClickHandler(this, 1)
        saveClickListener = ClickHandler(this, 4)
        cardClickListener = ClickHandler(this, 2)
        secondaryClickListener = ClickHandler(this, 3)
        // Only the full-rebind bit is set, so the first pass binds everything.
        synchronized(this) {
            mDirtyFlags = 0x2000L
        }
        super.requestRebind()
    }

    /**
     * Accepts any variableId; the value must be a ShortcutItem or null, or the cast throws. It is
     * observed as local field 1, and bit 0x2, present in every property mask, rebinds all of its
     * properties on the next pass.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val ViewModel = variable as ShortcutItem?
        updateRegistration(1, ViewModel)
        viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(53)
        super.requestRebind()
        return true
    }

    /**
     * Handles changes from the progress ObservableInt, whose set reports property id 0. That marks
     * 0x1, which only mask 0x2003 holds, so only the main card's colour is refreshed; any other id
     * returns false and causes no rebind.
     */
    fun onChangeProgress(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    /**
     * Maps each item property id to one bit. For example, id 91 sets 0x8, which only mask 0x200a
     * holds, so the next pass re-reads progressMinutes and resets just the card's stroke colour.
     */
    private fun onChangeViewModel(ViewModel: ShortcutItem?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        } else if (fieldId == 3) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        } else if (fieldId == 91) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        } else if (fieldId == 34) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        } else if (fieldId == 1) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        } else if (fieldId == 110) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        } else if (fieldId == 89) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        } else if (fieldId == 37) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        } else if (fieldId == 88) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        } else if (fieldId == 87) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        } else if (fieldId == 63) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
            }
            return true
        } else if (fieldId == 62) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
            }
            return true
        }
        return false
    }

    /**
     * All locals start at 0 or null, so a null item binds zeros and nulls wherever its mask is
     * dirty.
     */
    public override fun executeBindings() {
        var ProgressMinutes = 0
        var showRepeat2 = 0
        var ProgressInt = 0
        var ProgressGet = 0
        var ViewModelProgressMinutes = 0
        var ViewModelProgress: ObservableInt? = null
        var ViewModelEndTime = 0
        var detailsStr: String? = null
        var ViewModelConstantToggleState: Drawable? = null
        var subtitle: String? = null
        var ViewModelTitle: String? = null
        var ProgressInt2 = 0
        var showRepeat = 0
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0x0L
        }
        val ViewModel: ShortcutItem? = viewModel
        // 0x3fff covers every bit this class sets.
        if ((dirtyFlags and 0x3fffL) != 0x0L) {
            if ((dirtyFlags and 0x2012L) != 0x0L) {
                if (ViewModel != null) {
                    ProgressMinutes = ViewModel.endMinute
                }
            }
            // Progress is re-registered on every pass that reads it. When the item is replaced,
            // the old ObservableInt stops being observed; a null progress removes the registration
            // and leaves the value at 0.
            if ((dirtyFlags and 0x2003L) != 0x0L) {
                if (ViewModel != null) {
                    ViewModelProgress = ViewModel.progress
                }
                updateRegistration(0, ViewModelProgress)
                if (ViewModelProgress != null) {
                    ProgressInt2 = ViewModelProgress.get()
                }
            }
            if ((dirtyFlags and 0x200aL) != 0x0L) {
                if (ViewModel != null) {
                    showRepeat = ViewModel.progressMinutes
                }
            }
            if ((dirtyFlags and 0x3002L) != 0x0L) {
                if (ViewModel != null) {
                    showRepeat2 = ViewModel.downVisibility
                }
            }
            if ((dirtyFlags and 0x2006L) != 0x0L) {
                if (ViewModel != null) {
                    ProgressInt = ViewModel.startMinute
                }
            }
            if ((dirtyFlags and 0x2802L) != 0x0L) {
                if (ViewModel != null) {
                    ProgressGet = ViewModel.upVisibility
                }
            }
            if ((dirtyFlags and 0x2402L) != 0x0L) {
                if (ViewModel != null) {
                    detailsStr = ViewModel.shortcutDetails
                }
            }
            if ((dirtyFlags and 0x2202L) != 0x0L) {
                if (ViewModel != null) {
                    subtitle = ViewModel.shortcutDuration
                }
            }
            if ((dirtyFlags and 0x2042L) != 0x0L) {
                var iconRes = 0
                if (ViewModel != null) {
                    iconRes = ViewModel.sessionCount
                }
                // iconTint must be a drawable resource id. getDrawable cannot resolve 0, so the
                // drawable stays null without a real id.
                if (iconRes != 0) ViewModelConstantToggleState = root.context.getDrawable(iconRes)
            }
            if ((dirtyFlags and 0x2082L) != 0x0L) {
                if (ViewModel != null) {
                    ViewModelTitle = ViewModel.shortcutName
                }
            }
            if ((dirtyFlags and 0x2102L) != 0x0L) {
                if (ViewModel != null) {
                    ViewModelProgressMinutes = ViewModel.goalMinutes
                }
            }
            if ((dirtyFlags and 0x2022L) != 0x0L) {
                if (ViewModel != null) {
                    ViewModelEndTime = ViewModel.streakDays
                }
            }
        }
        // endMinute drives the visibility of two views, so it must be View.VISIBLE, View.INVISIBLE
        // or View.GONE. The same holds for every int given to setVisibility below.
        if ((dirtyFlags and 0x2012L) != 0x0L) {
            tableLayout.setVisibility(ProgressMinutes)
            cardView3.setVisibility(ProgressMinutes)
        }
        // Attached only on the first pass. onClick reads viewModel at click time.
        if ((dirtyFlags and 0x2000L) != 0x0L) {
            leftIcon.setOnClickListener(leftIconClickListener)
            cardView.setOnClickListener(cardClickListener)
            btnSave.setOnClickListener(saveClickListener)
            btnSecondary.setOnClickListener(secondaryClickListener)
        }
        // startMinute sets three views' visibility at once; a change to it alone, bit 0x4, touches
        // only these.
        if ((dirtyFlags and 0x2006L) != 0x0L) {
            leftIcon.setVisibility(ProgressInt)
            rightIcon.setVisibility(ProgressInt)
            containerLayout.setVisibility(ProgressInt)
        }
        if ((dirtyFlags and 0x200aL) != 0x0L) {
            setStrokeColorRes(showRepeat, cardView)
        }
        // The value comes from the ObservableInt read above, so a progress.set alone reaches this
        // call through bit 0x1.
        if ((dirtyFlags and 0x2003L) != 0x0L) {
            setCardColorRes(ProgressInt2, cardView)
        }
        if ((dirtyFlags and 0x2042L) != 0x0L) {
            iconView.setImageDrawable(ViewModelConstantToggleState)
        }
        // downVisibility and upVisibility control the two buttons independently, under bits 0x1000
        // and 0x800.
        if ((dirtyFlags and 0x3002L) != 0x0L) {
            btnSave.setVisibility(showRepeat2)
        }
        if ((dirtyFlags and 0x2802L) != 0x0L) {
            btnSecondary.setVisibility(ProgressGet)
        }
        if ((dirtyFlags and 0x2402L) != 0x0L) {
            TextViewBindingAdapter.setText(subtitleView, detailsStr)
        }
        if ((dirtyFlags and 0x2202L) != 0x0L) {
            TextViewBindingAdapter.setText(valueView, subtitle)
        }
        // goalMinutes sets the visibility of valueView and detailView, while valueView's text
        // comes separately from shortcutDuration under bit 0x200.
        if ((dirtyFlags and 0x2102L) != 0x0L) {
            valueView.setVisibility(ViewModelProgressMinutes)
            detailView.setVisibility(ViewModelProgressMinutes)
        }
        if ((dirtyFlags and 0x2082L) != 0x0L) {
            TextViewBindingAdapter.setText(titleView, ViewModelTitle)
        }
        if ((dirtyFlags and 0x2022L) != 0x0L) {
            setCardColorRes(ViewModelEndTime, cardView3)
        }
    }

    /**
     * callbackArg_0 is the id given to the ClickHandler; ids outside 1 to 4 match no branch and do
     * nothing.
     */
    override fun onItemClick(callbackArg_0: Int, callbackArg_1: View?) {
        // Each branch reads viewModel at click time and does nothing when it, or its callback, is
        // null.
        when (callbackArg_0) {
            1 -> {
                val ViewModel: ShortcutItem? = viewModel
                if (ViewModel != null) {
                    ViewModel.onLongClick?.invoke()
                }
            }

            2 -> {
                val ViewModel: ShortcutItem? = viewModel
                if (ViewModel != null) {
                    ViewModel.onClick?.invoke()
                }
            }

            3 -> {
                val viewModel: ActionViewModel? = viewModel
                if (viewModel != null) {
                    viewModel.moveUpHandler?.invoke(viewModel)
                }
            }

            4 -> {
                val viewModel: ActionViewModel? = viewModel
                if (viewModel != null) {
                    viewModel.moveDownHandler?.invoke(viewModel)
                }
            }
        }
    }

    /**
     * 0x2000 is in every mask, so this alone makes the next pass rebind all views and reattach the
     * listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2000L
        }
        requestRebind()
    }

    /**
     * True while any bit still awaits executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0x0L) return true
        }
        return false
    }

    /**
     * Routes by registration slot: 0 is the progress ObservableInt and 1 the ShortcutItem; other
     * slots return false.
     */
    public override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as ObservableInt?
                return onChangeProgress(fieldId)
            }
            1 -> return onChangeViewModel(`object` as ShortcutItem?, fieldId)
        }
        return false
    }

    companion object {
        /**
         * Lets mapBindings place views that have no binding tag, found by view id, into the slots
         * given here, which the constructor passes on to the superclass.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // R.id.star_container
            sViewsWithIds.put(2131297352, 14)
            // R.id.title_container
            sViewsWithIds.put(2131297620, 15)
            // R.id.star_divider
            sViewsWithIds.put(2131297515, 16)
            // R.id.icon_view
            sViewsWithIds.put(2131296442, 17)
        }
    }


}
