/*
 * Keeps an activity list row in step with an ActivityItem: its title, count and message texts, two
 * resource images, an icon tint, a filled or outlined star, and four click targets. Changes arrive
 * through setVariable, onFieldChange and invalidateAll, which OR bits into mDirtyFlags under the
 * object's lock and request a rebind. executeBindings swaps the mask to zero and refreshes only
 * the views whose bits are set. Two extra bits, 0x400 and 0x800, are set inside executeBindings
 * itself to pick the star drawable. The four ClickHandler instances report a source id, and
 * onItemClick routes each id to one of the view model's callbacks.
 */
package app.databinding

import app.listeners.ClickHandler

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.evnelio.app.R
import com.evnelio.app.view.setImageFromResource
import com.evnelio.app.view.tintImageFromHex
import com.evnelio.app.viewmodel.ActivityItem
import com.evnelio.app.viewmodel.ListItem
import com.google.android.material.card.MaterialCardView

/**
 * Binds an [ActivityItem] to the views of its list item.
 */
open class ListItemUserActivityBinding private constructor(
    bindingComponent: DataBindingComponent?,
    rootView: View,
    bindings: Array<Any?>
) : BaseCardBinding(
    bindingComponent,
    rootView,
    1,
    bindings[11] as MaterialCardView?,
    bindings[12] as LinearLayout?,
    bindings[5] as TextView?,
    bindings[3] as ImageButton?,
    bindings[4] as TextView?
), ClickHandler.ClickListener {

    /**
     * Bits 0x1 to 0x100 are the whole view model and eight single fields, and 0x200 is a full
     * rebind. Bits 0x400 and 0x800 are never stored here; they exist only in the local copy in
     * executeBindings. Guarded by synchronized(this).
     */
    @JvmField
    public var mDirtyFlags: Long = -1L

    @JvmField
    public val root: ConstraintLayout
    @JvmField
    public val ivIcon: ImageView
    @JvmField
    public val titleText3: TextView
    @JvmField
    public val ivBadge: ImageView
    @JvmField
    public val layoutLeft: LinearLayout
    @JvmField
    public val ivImage: AppCompatImageView
    @JvmField
    public val subtitleText: TextView
    @JvmField
    public val layoutRight: LinearLayout

    /**
     * The four handlers carry source ids 3, 1, 4 and 2 in field order; the number in each field
     * name is not its id.
     */
    @JvmField
    public val mClickCallback22: ClickHandler
    @JvmField
    public val mClickCallback21: ClickHandler
    @JvmField
    public val mClickCallback23: ClickHandler
    @JvmField
    public val mClickCallback20: ClickHandler

    /**
     * Each view that mapBindings found has its tag cleared before the first rebind.
     */
    init {
        this.titleText.setTag(null)
        this.root = bindings[0] as ConstraintLayout
        this.root.setTag(null)
        this.ivIcon = bindings[1] as ImageView
        this.ivIcon.setTag(null)
        this.titleText3 = bindings[10] as TextView
        this.titleText3.setTag(null)
        this.ivBadge = bindings[2] as ImageView
        this.ivBadge.setTag(null)
        this.layoutLeft = bindings[6] as LinearLayout
        this.layoutLeft.setTag(null)
        this.ivImage = bindings[7] as AppCompatImageView
        this.ivImage.setTag(null)
        this.subtitleText = bindings[8] as TextView
        this.subtitleText.setTag(null)
        this.layoutRight = bindings[9] as LinearLayout
        this.layoutRight.setTag(null)
        this.deleteButton.setTag(null)
        this.detailText.setTag(null)
        setRootTag(rootView)
        this.mClickCallback22 = ClickHandler(this, 3)
        this.mClickCallback21 = ClickHandler(this, 1)
        this.mClickCallback23 = ClickHandler(this, 4)
        this.mClickCallback20 = ClickHandler(this, 2)
        synchronized(this) {
            // Only the full-rebind bit is set, and 0x200 is part of every mask, so the first pass
            // fills every view and attaches all listeners.
            this.mDirtyFlags = 512L
        }
        requestRebind()
    }

    /**
     * mapBindings fills 13 slots, and sViewsWithIds places two views looked up by resource id into
     * slots 11 and 12, which the base class constructor receives.
     */
    public constructor(bindingComponent: DataBindingComponent?, rootView: View) :
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 13, null, sViewsWithIds))

    final override fun executeBindings() {
        var footerTextVal: String?
        var likeCountVal: Int
        var pictureIconVal: Int = 0
        var timestampTextVal: String?
        var isPinnedVal: Boolean
        var starIconVal: Int = 0
        var backgroundVal: Drawable?
        var repliesTextVal: String?
        var replyIconVal: Int = 0
        var likesTextVal: String?
        var likesIconVal: Int = 0
        var messageTextVal: SpannableStringBuilder?
        var commentCountVal: Int
        var dirtyFlags: Long
        // Copies and clears the pending bits in one locked step; the local copy can then gain
        // 0x400 or 0x800 without touching the shared field.
        dirtyFlags = synchronized(this) {
            (this.mDirtyFlags).also { this.mDirtyFlags = 0 }
        }
        val viewModel = this.viewModel
        // 0x3FF covers every stored bit. Each inner mask is one field bit plus 0x1 and 0x200, so a
        // new view model or a full rebind re-reads everything, while a single field change
        // re-reads one value. For example, field 54 alone gives 0x80, which only 0x281 matches, so
        // just likeCount is read and subtitleText set.
        if ((dirtyFlags and 0x3FFL) != 0L) {
            if ((dirtyFlags and 0x205L) != 0L) {
                run {
                    // read viewModel footerText
                    footerTextVal = if (viewModel != null) viewModel.footerText else null
                }
            } else {
                footerTextVal = null
            }
            // With no view model the count is 0, so the text becomes "0" rather than being
            // cleared.
            if ((dirtyFlags and 0x281L) != 0L) {
                if (viewModel != null) {
                    // read viewModel likeCount
                    likeCountVal = viewModel.likeCount
                } else {
                    likeCountVal = 0
                }
                // read String.valueOf(viewModel.likeCount)
                likesTextVal = likeCountVal.toString()
            } else {
                likesTextVal = null
            }
            if ((dirtyFlags and 0x221L) != 0L) {
                run {
                    // read viewModel dateTime
                    timestampTextVal = if (viewModel != null) viewModel.dateTimeStr else null
                }
            } else {
                timestampTextVal = null
            }
            // isLiked picks the star: true sets 0x800 for the filled star and false sets 0x400 for
            // the outline, so exactly one of the two drawables is looked up below.
            if ((dirtyFlags and 0x241L) != 0L) {
                if (viewModel != null) {
                    // read viewModel isPinned
                    isPinnedVal = viewModel.isLiked
                } else {
                    isPinnedVal = false
                }
                if ((dirtyFlags and 0x241L) != 0L) {
                    if (isPinnedVal) {
                        dirtyFlags = dirtyFlags or 0x800L
                    } else {
                        dirtyFlags = dirtyFlags or 0x400L
                    }
                }
            } else {
                isPinnedVal = false
            }
            // replyIconVal and likesIconVal keep their default 0 when the view model is null, and
            // that 0 is still passed to setImageFromResource.
            if ((dirtyFlags and 0x209L) != 0L) {
                if (viewModel != null) {
                    // read viewModel replyCount
                    replyIconVal = viewModel.replyCount
                }
            }
            if ((dirtyFlags and 0x301L) != 0L) {
                if (viewModel != null) {
                    // read viewModel commentCount
                    commentCountVal = viewModel.commentCount
                } else {
                    commentCountVal = 0
                }
                // read String.valueOf(viewModel.commentCount)
                repliesTextVal = commentCountVal.toString()
            } else {
                repliesTextVal = null
            }
            if ((dirtyFlags and 0x203L) != 0L) {
                if (viewModel != null) {
                    // read viewModel reactionCount
                    likesIconVal = viewModel.reactionCount
                }
            }
            if ((dirtyFlags and 0x211L) != 0L) {
                run {
                    // read viewModel messageText
                    messageTextVal = if (viewModel != null) viewModel.message else null
                }
            } else {
                messageTextVal = null
            }
        } else {
            // With no stored bit set, every later mask also fails, so no view is touched in this
            // pass.
            messageTextVal = null
            footerTextVal = null
            timestampTextVal = null
            isPinnedVal = false
            repliesTextVal = null
            likesTextVal = null
        }
        if ((dirtyFlags and 0x400L) != 0L) {
            pictureIconVal = R.drawable.ic_star_border_24px
        }
        if ((dirtyFlags and 0x800L) != 0L) {
            starIconVal = R.drawable.ic_star_24px
        }
        // Example: isLiked true gives 0x800, so starIconVal becomes ic_star_24px while
        // pictureIconVal stays 0. That id is then resolved through the root's context into the
        // drawable for ivImage.
        if ((dirtyFlags and 0x241L) != 0L) {
            val pinIconVal = if (isPinnedVal) starIconVal else pictureIconVal
            backgroundVal = getRoot().getContext().getDrawable(pinIconVal)
        } else {
            backgroundVal = null
        }
        if ((dirtyFlags and 0x221L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, timestampTextVal)
        }
        // Listeners are attached only on a full rebind; onItemClick reads viewModel at click time,
        // so a new view model needs no reattachment.
        if ((dirtyFlags and 0x200L) != 0L) {
            this.root.setOnClickListener(this.mClickCallback21)
            this.layoutLeft.setOnClickListener(this.mClickCallback22)
            this.layoutRight.setOnClickListener(this.mClickCallback23)
            this.deleteButton.setOnClickListener(this.mClickCallback20)
        }
        // ivIcon is updated twice: its image from reactionCount under 0x203 and its tint from
        // footerText under 0x205. When both masks match, the image is set before the tint.
        if ((dirtyFlags and 0x203L) != 0L) {
            setImageFromResource(this.ivIcon, likesIconVal)
        }
        if ((dirtyFlags and 0x205L) != 0L) {
            tintImageFromHex(this.ivIcon, footerTextVal)
        }
        if ((dirtyFlags and 0x301L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText3, repliesTextVal)
        }
        if ((dirtyFlags and 0x209L) != 0L) {
            setImageFromResource(this.ivBadge, replyIconVal)
        }
        if ((dirtyFlags and 0x241L) != 0L) {
            this.ivImage.setImageDrawable(backgroundVal)
        }
        if ((dirtyFlags and 0x281L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, likesTextVal)
        }
        if ((dirtyFlags and 0x211L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, messageTextVal)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 512L
        }
        requestRebind()
    }

    final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Marks the bindings that depend on the changed view model field as dirty.
     */
    final override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> this.onChangeViewModel(`object` as ActivityItem?, fieldId)
            else -> false
        }
    }

    private fun onChangeViewModel(viewModelStaleness: ActivityItem?, viewModelFieldId: Int): Boolean {
        // Field ids and their bits: 0 is the whole model (0x1), 10 reactionCount (0x2), 8
        // footerText (0x4), 9 replyCount (0x8), 58 message (0x10), 32 dateTimeStr (0x20), 118
        // isLiked (0x40), 54 likeCount (0x80) and 26 commentCount (0x100). Any other id returns
        // false.
        when (viewModelFieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x1L
                }
                return true
            }
            8 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x4L
                }
                return true
            }
            9 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x8L
                }
                return true
            }
            10 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x2L
                }
                return true
            }
            26 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x100L
                }
                return true
            }
            32 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x20L
                }
                return true
            }
            54 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x80L
                }
                return true
            }
            58 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x10L
                }
                return true
            }
            118 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets the view model, which must be an [ActivityItem], and schedules a rebind.
     * @param viewModel the new value, can be null
     * @return always true
     */
    final override fun setVariable(variableId: Int, viewModel: Any?): Boolean {
        // variableId is not checked, and a non-null value of any other type throws
        // ClassCastException. Registration slot 0 routes later field changes to onFieldChange as
        // localFieldId 0, and bit 0x1 makes the next pass re-read every field.
        val activityItem = viewModel as ActivityItem?
        updateRegistration(0, activityItem)
        this.viewModel = activityItem
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x1L
        }
        this.notifyPropertyChanged(53)
        this.requestRebind()
        return true
    }

    /**
     * Listener for ClickHandler callbacks.
     * @param sourceId id of the click listener that was triggered
     * @param callbackArg the clicked view
     */
    final override fun onItemClick(sourceId: Int, callbackArg: View?) {
        // Ids match the ClickHandler instances from init: 1 is root, 3 is layoutLeft, 4 is
        // layoutRight and 2 is deleteButton. A click does nothing if the view model or its handler
        // is null.
        var viewModel: ActivityItem?
        when (sourceId) {
            // Ids 1 and 4 both call onProfileSelected, so clicks on root and on layoutRight have
            // the same effect.
            1 -> {
                viewModel = this.viewModel
                if (viewModel != null) {
                    viewModel.onProfileSelected?.invoke(viewModel)
                }
            }
            2 -> {
                viewModel = this.viewModel
                if (viewModel != null) {
                    viewModel.onAcceptClick?.invoke(viewModel)
                }
            }
            3 -> {
                viewModel = this.viewModel
                if (viewModel != null) {
                    viewModel.onDismissClick?.invoke(viewModel)
                }
            }
            4 -> {
                viewModel = this.viewModel
                if (viewModel != null) {
                    viewModel.onProfileSelected?.invoke(viewModel)
                }
            }
        }
    }

    /**
     * Maps two view resource ids to binding slots 11 and 12; it is read only by the mapBindings
     * call in the public constructor.
     */
    public companion object {
        @JvmField
        public val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131296422, 11)
            sViewsWithIds.put(2131296593, 12)
        }
    }
}
