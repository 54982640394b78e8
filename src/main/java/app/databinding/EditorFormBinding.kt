/*
 * Binds a TaskTagViewModel to a form of ten color cards, a label and a text input whose start icon
 * is tinted. The model's title and color are LiveData objects. executeBindings registers them in
 * observed slots 0 and 1, and each emission sets bit 0 or 1 in mDirtyFlags through onFieldChange,
 * which leads to a partial rebind. The model arrives only through setViewModel, because
 * setVariable accepts nothing. Each card's ClickHandler carries an id that onItemClick maps to one
 * select method of the model.
 */
package app.databinding

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.listeners.ClickHandler
import com.evnelio.app.viewmodel.ListItem
import com.evnelio.app.viewmodel.TaskTagViewModel
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The 2 passed to the base covers two observed slots: 0 for the title LiveData and 1 for the color
 * LiveData, both dispatched in onFieldChange().
 */
class EditorFormBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CardFormBindingBase(
    bindingComponent, root, 2,
    bindings[6] as MaterialCardView,
    bindings[3] as MaterialCardView,
    bindings[13] as ImageButton,
    bindings[11] as MaterialCardView,
    bindings[7] as MaterialCardView,
    bindings[10] as MaterialCardView,
    bindings[0] as ConstraintLayout,
    bindings[9] as MaterialCardView,
    bindings[5] as MaterialCardView,
    bindings[8] as MaterialCardView,
    bindings[14] as TextInputEditText,
    bindings[4] as MaterialCardView,
    bindings[2] as TextInputLayout,
    bindings[15] as FlexboxLayout,
    bindings[12] as MaterialCardView
),
    ClickHandler.ClickListener {

    companion object {
        @JvmField
        val VIEWS_WITH_IDS: SparseIntArray = SparseIntArray().apply {
            put(2131296527, 13)
            put(2131297514, 14)
            put(2131297578, 15)
        }
    }

    @JvmField
    var mDirtyFlags = -1L
    @JvmField
    val labelView: TextView
    @JvmField
    val cardTenClickCallback: ClickHandler
    @JvmField
    val cardFiveClickCallback: ClickHandler
    @JvmField
    val cardEightClickCallback: ClickHandler
    @JvmField
    val cardSevenClickCallback: ClickHandler
    @JvmField
    val cardTwoClickCallback: ClickHandler
    @JvmField
    val cardThreeClickCallback: ClickHandler
    @JvmField
    val cardSixClickCallback: ClickHandler
    @JvmField
    val cardFourClickCallback: ClickHandler
    @JvmField
    val cardOneClickCallback: ClickHandler
    @JvmField
    val cardNineClickCallback: ClickHandler

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 16, null, VIEWS_WITH_IDS)
    )

    init {
        this.cardOne.tag = null
        this.cardTwo.tag = null
        this.cardThree.tag = null
        labelView = bindings[1] as TextView
        labelView.tag = null
        this.cardFour.tag = null
        this.cardFive.tag = null
        this.container.tag = null
        this.cardSix.tag = null
        this.cardSeven.tag = null
        this.cardEight.tag = null
        this.cardNine.tag = null
        this.inputLayout.tag = null
        this.cardTen.tag = null
        setRootTag(root)
        // The ids do not follow card order. They are the sourceId values that onItemClick maps to
        // colors: cardOne carries 4 (selectBlue) and cardTwo carries 1 (selectBubblegum). To
        // change a card's color, edit its id here and the matching when branch together.
        cardTenClickCallback = ClickHandler(this, 10)
        cardFiveClickCallback = ClickHandler(this, 8)
        cardEightClickCallback = ClickHandler(this, 6)
        cardSevenClickCallback = ClickHandler(this, 3)
        cardTwoClickCallback = ClickHandler(this, 1)
        cardThreeClickCallback = ClickHandler(this, 9)
        cardSixClickCallback = ClickHandler(this, 7)
        cardFourClickCallback = ClickHandler(this, 5)
        cardOneClickCallback = ClickHandler(this, 4)
        cardNineClickCallback = ClickHandler(this, 2)
        synchronized(this) {
            mDirtyFlags = 8
        }
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewModelTitleText(fieldId)
            1 -> onChangeViewModelColorRes(fieldId)
            else -> false
        }
    }

    /**
     * fieldId 0 means the LiveData's value changed. Returning true schedules a rebind of the label
     * only.
     */
    fun onChangeViewModelTitleText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelColorRes(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 2 }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, item: Any?): Boolean {
        // This always returns false, so setting the variable generically never reaches this
        // binding and the model must come from setViewModel.
        return false
    }

    /**
     * Bit 2 makes executeBindings look up both LiveData objects again on the new model. Nothing is
     * registered here, because observation starts in executeBindings.
     */
    override fun setViewModel(vm: TaskTagViewModel?) {
        this.mViewModel = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4
        }
        notifyPropertyChanged(113)
        requestRebind()
    }

    override fun executeBindings() {
        var colorRes = 0
        var titleText: String? = null
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val vm: TaskTagViewModel? = this.mViewModel

        if (dirtyFlags and 0xfL != 0L) {
            // 0xd is bits 3, 2 and 0, and 0xe is bits 3, 2 and 1. A new model or a full pass
            // refreshes both views, while an emission refreshes only its own view. For example, a
            // color emission sets bit 1, 0x2 and 0xd gives 0, and the label stays as it is.
            if (dirtyFlags and 0xdL != 0L) {
                val titleData = vm?.titleText
                // This moves slot 0's observer to the current model's LiveData, or removes it when
                // the model or the LiveData is null. In that case the label gets null text.
                updateLiveDataRegistration(0, titleData)
                titleText = titleData?.value as String?
            }
            if (dirtyFlags and 0xeL != 0L) {
                val colorData = vm?.colorRes
                updateLiveDataRegistration(1, colorData)
                // safeUnbox turns a null value into 0. 0 is treated as no color and gives tint 0,
                // which is fully transparent. Any other value must be a color resource id that
                // getColor can resolve.
                val colorId = ViewDataBinding.safeUnbox(colorData?.value as Int?)
                colorRes = if (colorId != 0) root.context.getColor(colorId) else 0
            }
        }
        if (dirtyFlags and 0x8L != 0L) {
            this.cardOne.setOnClickListener(cardOneClickCallback)
            this.cardTwo.setOnClickListener(cardTwoClickCallback)
            this.cardThree.setOnClickListener(cardThreeClickCallback)
            this.cardFour.setOnClickListener(cardFourClickCallback)
            this.cardFive.setOnClickListener(cardFiveClickCallback)
            this.cardSix.setOnClickListener(cardSixClickCallback)
            this.cardSeven.setOnClickListener(cardSevenClickCallback)
            this.cardEight.setOnClickListener(cardEightClickCallback)
            this.cardNine.setOnClickListener(cardNineClickCallback)
            this.cardTen.setOnClickListener(cardTenClickCallback)
        }
        if (dirtyFlags and 0xdL != 0L) {
            TextViewBindingAdapter.setText(this.labelView, titleText)
        }
        if (dirtyFlags and 0xeL != 0L) {
            this.inputLayout.setStartIconTintList(ColorStateList.valueOf(colorRes))
        }
    }

    /**
     * A model must be set. Each id from 1 to 10 calls exactly one select method with the tapped
     * card, and any other id is ignored.
     */
    override fun onItemClick(sourceId: Int, callbackView: View) {
        val vm: TaskTagViewModel? = this.mViewModel
        if (vm != null) {
            when (sourceId) {
                1 -> vm.selectBubblegum(callbackView)
                2 -> vm.selectTeal(callbackView)
                3 -> vm.selectPurple(callbackView)
                4 -> vm.selectBlue(callbackView)
                5 -> vm.selectNavy(callbackView)
                6 -> vm.selectRed(callbackView)
                7 -> vm.selectPink(callbackView)
                8 -> vm.selectOrange(callbackView)
                9 -> vm.selectGreen(callbackView)
                10 -> vm.selectYellow(callbackView)
            }
        }
    }
}
