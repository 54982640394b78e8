/*
 * Binds one ProfileItem to a grid card: its name, avatar, two tinted icons, width, alpha,
 * background and stroke colours, and a click that hands the item to its selectProfileHandler.
 * setVariable stores the item and observes it as local field 0, and each property change it
 * reports sets one bit in mDirtyFlags through onFieldChange. executeBindings takes and clears
 * those bits under the lock and updates only the views whose mask contains a set bit. Bit 0x80 is
 * set by the constructor and invalidateAll and is part of every mask, so it forces a full pass
 * that also attaches the click listener.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.listeners.ClickHandler
import com.evnelio.app.view.loadImageInto
import com.evnelio.app.view.tintImage
import com.evnelio.app.viewmodel.ListItem
import com.evnelio.app.viewmodel.ProfileItem
import com.google.android.material.card.MaterialCardView

/**
 * Also acts as the ClickHandler callback target, so clicks on the root layout come back to
 * onItemClick.
 */
class GridItemLiveRoomBinding : CardBinding2, ClickHandler.ClickListener {

    /**
     * Pending-rebind bits, one per group of views to refresh; every read and write happens inside
     * synchronized(this), so a bit set by onFieldChange is not lost while executeBindings swaps
     * them out.
     */
    var mDirtyFlags = -1L
    val rootLayout: ConstraintLayout
    val leftIcon: ImageView
    val rightIcon: ImageView
    val cardView2: MaterialCardView
    val titleText: TextView
    val clickListener: ClickHandler

    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null))

    /**
     * Receives the six views mapBindings found, in slot order: slot 1 goes to the superclass as
     * the card, and slots 0 and 2 to 5 become this class's fields.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, 1, bindings[1] as MaterialCardView?) {
        // Each view's tag is cleared once it has been taken from the bindings array.
        cardView.setTag(null)
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        leftIcon = bindings[2] as ImageView
        leftIcon.setTag(null)
        rightIcon = bindings[3] as ImageView
        rightIcon.setTag(null)
        cardView2 = bindings[4] as MaterialCardView
        cardView2.setTag(null)
        titleText = bindings[5] as TextView
        titleText.setTag(null)
        setRootTag(root)
        // The id 1 is the first argument onItemClick receives; with only one listener here,
        // onItemClick never checks it.
        clickListener = ClickHandler(this, 1)
        // Starting with only 0x80 set makes the first executeBindings a full pass.
        synchronized(this) {
            mDirtyFlags = 0x80L
        }
        super.requestRebind()
    }

    /**
     * Accepts any variableId; the value must be a ProfileItem or null, or the cast throws.
     * Registering it as local field 0 replaces the previous item's observer, and bit 0x1, present
     * in every mask, rebinds every property of the new item on the next pass.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val ViewModel = variable as ProfileItem?
        updateRegistration(0, ViewModel)
        viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(53)
        super.requestRebind()
        return true
    }

    public override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        // Only local field 0, the ProfileItem, is observed; any other slot is reported as
        // unhandled.
        when (localFieldId) {
            0 -> return onChangeViewModel(`object` as ProfileItem?, fieldId)
        }
        return false
    }

    /**
     * Maps the changed property id to one dirty bit; id 0 means the whole item changed. Returning
     * true lets the base class schedule a rebind. For example, id 68 sets 0x4, which only mask
     * 0x85 holds, so the next pass refreshes just the alpha and background colour.
     */
    private fun onChangeViewModel(ViewModel: ProfileItem?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        } else if (fieldId == 22) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        } else if (fieldId == 68) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        } else if (fieldId == 10) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        } else if (fieldId == 8) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        } else if (fieldId == 9) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        } else if (fieldId == 35) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * With a null item, every read keeps its default of false, null or 0.
     */
    public override fun executeBindings() {
        var ViewModelSelected = false
        var ViewModelAvatarUrl: String? = null
        var ViewModelIsPremium = 0
        var isPremium = false
        var viewModelDisplayName: String? = null
        var ViewModelHasAchievement = 0
        var positionIntColorTransparentIntColorButtonNormalIntColorViewButto = 0
        var positionIntColorTransparentIntColorAccentPrimaryIntColorViewBord = 0
        var floatAlpha = 0f
        var ViewModelPosition = 0
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0x0L
        }
        val ViewModel: ProfileItem? = viewModel
        // 0xff covers every bit the other methods can set; higher bits are set only inside this
        // method.
        if ((dirtyFlags and 0xffL) != 0x0L) {
            // No single property id sets a bit in this mask, so selection is re-read only when the
            // whole item or everything is dirty.
            if ((dirtyFlags and 0x81L) != 0x0L) {
                if (ViewModel != null) {
                    ViewModelSelected = ViewModel.isSelected
                }
                if ((dirtyFlags and 0x81L) != 0x0L) {
                    // 0x2000 and 0x1000 live only in the local copy and pick which stroke-colour
                    // resource is used below. For example, a selected item sets 0x2000, so
                    // drawableSelected holds its id and drawableLeftIcon stays 0.
                    if (ViewModelSelected) {
                        dirtyFlags = dirtyFlags or 0x2000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x1000L
                    }
                }
            }
            if ((dirtyFlags and 0x91L) != 0x0L) {
                if (ViewModel != null) {
                    ViewModelAvatarUrl = ViewModel.avatarUrl
                }
            }
            if ((dirtyFlags and 0xa1L) != 0x0L) {
                if (ViewModel != null) {
                    ViewModelHasAchievement = ViewModel.iconValue
                }
            }
            if ((dirtyFlags and 0x89L) != 0x0L) {
                if (ViewModel != null) {
                    ViewModelPosition = ViewModel.colorValue
                }
            }
            // The item's position is read here and later written as the root layout's width.
            if ((dirtyFlags and 0x83L) != 0x0L) {
                if (ViewModel != null) {
                    ViewModelIsPremium = ViewModel.position
                }
            }
            if ((dirtyFlags and 0x85L) != 0x0L) {
                if (ViewModel != null) {
                    isPremium = ViewModel.isPremium
                }
                if ((dirtyFlags and 0x85L) != 0x0L) {
                    // A premium item sets 0x800, so premiumColorRes is resolved; otherwise 0x400
                    // selects defaultColorRes. Premium cards get alpha 0.5, others 1.0.
                    if (isPremium) {
                        dirtyFlags = dirtyFlags or 2560L
                    } else {
                        dirtyFlags = dirtyFlags or 1280L
                    }
                }
                floatAlpha = if (isPremium) 0.5f else 1.0f
            }
            if ((dirtyFlags and 0xc1L) != 0x0L) {
                if (ViewModel != null) {
                    viewModelDisplayName = ViewModel.displayName
                }
            }
        }
        // Each resource id is non-zero only when its local bit was set above, so only the branch
        // actually taken holds a real id.
        val drawableLeftIcon = if ((dirtyFlags and 0x1000L) != 0x0L) 2131035176 else 0
        val drawableSelected = if ((dirtyFlags and 0x2000L) != 0x0L) 2131034391 else 0
        val premiumColorRes = if ((dirtyFlags and 0x800L) != 0x0L) 2131035058 else 0
        val defaultColorRes = if ((dirtyFlags and 0x400L) != 0x0L) 2131034189 else 0
        if ((dirtyFlags and 0x85L) != 0x0L) {
            val drawableRightIcon = if (isPremium) premiumColorRes else defaultColorRes
            positionIntColorTransparentIntColorButtonNormalIntColorViewButto =
                root.context.getColor(drawableRightIcon)
        }
        if ((dirtyFlags and 0x81L) != 0x0L) {
            val drawableRightIcon = if (ViewModelSelected) drawableSelected else drawableLeftIcon
            positionIntColorTransparentIntColorAccentPrimaryIntColorViewBord =
                root.context.getColor(drawableRightIcon)
        }
        if ((dirtyFlags and 0x85L) != 0x0L) {
            // Alpha is applied only on SDK 11 and above.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                cardView.setAlpha(floatAlpha)
            }
            cardView2.setCardBackgroundColor(positionIntColorTransparentIntColorButtonNormalIntColorViewButto)
        }
        if ((dirtyFlags and 0x81L) != 0x0L) {
            cardView.setStrokeColor(positionIntColorTransparentIntColorAccentPrimaryIntColorViewBord)
        }
        if ((dirtyFlags and 0x83L) != 0x0L) {
            val view: View = rootLayout
            val layoutParams = view.layoutParams
            // Reassigning layoutParams afterwards is what makes the view lay out again with the
            // new width.
            layoutParams.width = ViewModelIsPremium.toFloat().toInt()
            view.layoutParams = layoutParams
        }
        // Attached once on the first pass. The listener reads viewModel on each click, so it
        // never needs rebinding.
        if ((dirtyFlags and 0x80L) != 0x0L) {
            rootLayout.setOnClickListener(clickListener)
        }
        if ((dirtyFlags and 0x89L) != 0x0L) {
            // leftIcon is tinted first and the avatar is loaded into the same view afterwards.
            leftIcon.tintImage(ViewModelPosition)
        }
        if ((dirtyFlags and 0x91L) != 0x0L) {
            loadImageInto(leftIcon, ViewModelAvatarUrl)
        }
        if ((dirtyFlags and 0xa1L) != 0x0L) {
            rightIcon.tintImage(ViewModelHasAchievement)
        }
        if ((dirtyFlags and 0xc1L) != 0x0L) {
            TextViewBindingAdapter.setText(titleText, viewModelDisplayName)
        }
    }

    /**
     * Reads viewModel at click time and passes the item to its own selectProfileHandler; a click
     * while no item is bound does nothing.
     */
    override fun onItemClick(
        callbackArg_0: Int,
        callbackArg_1: View?
    ) {
        val viewModel = viewModel
        if (viewModel != null) {
            viewModel.selectProfileHandler.invoke(viewModel)
        }
    }

    /**
     * Setting only 0x80 is enough for a full rebind, since every mask in executeBindings includes
     * it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L
        }
        requestRebind()
    }

    /**
     * True from a change until the executeBindings that consumes it.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0x0L) {
                true
            } else false
        }
    }

}
