/*
 * Binds a survey screen to an FLPDeleteSurveyViewModel, covering six reason checkboxes on cards, a
 * free-text reason field and a confirm button. A tap on a checkbox goes through its own
 * ClickHandler id to onItemClick(), which writes the checked state into the matching LiveData and
 * calls updateSubmitEnabled() on the model. Changes to those LiveData values come back through
 * onFieldChange(), which only sets bits in mDirtyFlags. The view work happens later in
 * executeBindings(): it reads and re-registers each dirty LiveData, ticks the checkbox, colours
 * the card stroke and enables or fades the confirm button. Every read or write of mDirtyFlags is
 * guarded by synchronized(this).
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import app.listeners.ClickHandler
import com.evnelio.app.viewmodel.FLPDeleteSurveyViewModel
import com.evnelio.app.viewmodel.ListItem
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Six reason cards each pair a MaterialCardView with a CheckBox. Bits 0x1–0x80 track LiveData
 * slots 0–7, 0x100 tracks the view model and 0x200 marks the first bind. Bits from 0x400 up are
 * set only inside executeBindings(), to choose stroke colours.
 */
open class SurveyDeleteBinding : DeleteSurveyBindingBase, ClickHandler.ClickListener {
    /**
     * Pending-change bitmask that executeBindings() snapshots and clears. It starts with every bit
     * set, but the constructor replaces that with 0x200 before asking for the first rebind.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    /**
     * The stroke of this card follows notSureSelected, and checkFifth holds the same state.
     */
    @JvmField
    val cardFifth: MaterialCardView
    /**
     * The stroke of this card follows technicalIssueSelected, and checkFirst holds the same state.
     */
    @JvmField
    val cardFirst: MaterialCardView
    @JvmField
    val cardFourth: MaterialCardView
    @JvmField
    val cardSecond: MaterialCardView
    @JvmField
    val cardSixth: MaterialCardView
    @JvmField
    val cardThird: MaterialCardView
    @JvmField
    val checkFifth: CheckBox
    @JvmField
    val checkFirst: CheckBox
    @JvmField
    val checkFourth: CheckBox
    @JvmField
    val checkSecond: CheckBox
    @JvmField
    val checkSixth: CheckBox
    @JvmField
    val checkThird: CheckBox
    /**
     * Each ClickHandler forwards a click to onItemClick() with a fixed id from 1 to 6, and that id
     * picks the LiveData to update. These handlers are attached to the checkboxes only on passes
     * where 0x200 is set.
     */
    @JvmField
    val listenerFive: ClickHandler
    @JvmField
    val listenerFour: ClickHandler
    @JvmField
    val listenerOne: ClickHandler
    @JvmField
    val listenerSix: ClickHandler
    @JvmField
    val listenerThree: ClickHandler
    @JvmField
    val listenerTwo: ClickHandler

    /**
     * mapBindings walks the inflated view tree into a 26-slot array. Tagged views fill slots 0 to
     * 14, and the ids listed in sViewsWithIds fill slots 15 to 25.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 26, null, sViewsWithIds)
    )

    /**
     * The 8 passed to the superclass reserves local observable slots 0 to 7, which
     * executeBindings() fills with LiveData. Each bindings[i] cast assumes the layout placed that
     * view type at that slot. Slot 15 is an included layout, and it is wrapped by FrameBinding
     * only when that slot is non-null.
     */
    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(
        bindingComponent,
        view,
        8,
        bindings[21] as MaterialButton?,
        bindings[16] as ImageButton?,
        bindings[14] as MaterialButton?,
        bindings[13] as TextInputEditText?,
        bindings[19] as TextInputLayout?,
        bindings[20] as ConstraintLayout?,
        if (bindings[15] != null) FrameBinding.bind(bindings[15] as View) else null,
        bindings[18] as TextView?,
        bindings[23] as ImageView?,
        bindings[25] as TextView?,
        bindings[24] as TextView?,
        bindings[22] as ConstraintLayout?,
        bindings[17] as TextView?
    ) {
        // The tags were needed only so mapBindings could find these views. They are cleared once
        // the references are stored.
        confirmButton.setTag(null)
        reasonInput.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        cardFirst = bindings[1] as MaterialCardView
        cardFirst.setTag(null)
        checkFifth = bindings[10] as CheckBox
        checkFifth.setTag(null)
        cardSixth = bindings[11] as MaterialCardView
        cardSixth.setTag(null)
        checkSixth = bindings[12] as CheckBox
        checkSixth.setTag(null)
        checkFirst = bindings[2] as CheckBox
        checkFirst.setTag(null)
        cardSecond = bindings[3] as MaterialCardView
        cardSecond.setTag(null)
        checkSecond = bindings[4] as CheckBox
        checkSecond.setTag(null)
        cardThird = bindings[5] as MaterialCardView
        cardThird.setTag(null)
        checkThird = bindings[6] as CheckBox
        checkThird.setTag(null)
        cardFourth = bindings[7] as MaterialCardView
        cardFourth.setTag(null)
        checkFourth = bindings[8] as CheckBox
        checkFourth.setTag(null)
        cardFifth = bindings[9] as MaterialCardView
        cardFifth.setTag(null)
        // Stores this binding on the root view, so it can be looked up again from that view.
        setRootTag(view)
        // Ids map to LiveData in onItemClick(): 1 technicalIssue (checkFirst), 2 tooExpensive
        // (checkSecond), 3 missingFeatures (checkThird), 4 switchingProduct (checkFourth), 5
        // notSure (checkFifth) and 6 noLongerNeeded (checkSixth).
        listenerThree = ClickHandler(this, 3)
        listenerTwo = ClickHandler(this, 2)
        listenerFour = ClickHandler(this, 4)
        listenerFive = ClickHandler(this, 5)
        listenerSix = ClickHandler(this, 6)
        listenerOne = ClickHandler(this, 1)
        // 0x200 (512) alone marks the first bind. The first executeBindings() then sets the reason input type
        // and attaches all six checkbox listeners exactly once.
        synchronized(this) { mDirtyFlags = 512L }
        // Schedules the first executeBindings() instead of running it inline inside the
        // constructor.
        requestRebind()
    }

    /**
     * Always returns false, so no layout variable is accepted through the generic path. The view
     * model arrives only through setViewModel().
     */
    final override fun setVariable(variableId: Int, listItem: Any?): Boolean {
        return false
    }

    /**
     * Shared click handler for the six checkboxes. It reads isChecked after the click, so a tap
     * that ticks a box writes true. Nothing happens when no view model is set, when the clicked
     * view is not a CheckBox, or when the id is outside 1 to 6.
     */
    final override fun onItemClick(id: Int, view: View?) {
        var button: CompoundButton? = null
        when (id) {
            1 -> {
                val model: FLPDeleteSurveyViewModel? = mViewModel
                if (model != null) {
                    if (view is CheckBox) {
                        button = view
                    }
                    if (button != null) {
                        // Setting value notifies the observer registered in executeBindings(),
                        // which marks slot 5 dirty so the card stroke is recoloured on the next
                        // pass. updateSubmitEnabled() is called only after the new value is in
                        // place.
                        model.technicalIssueSelected.value = button.isChecked
                        model.updateSubmitEnabled()
                    }
                }
            }
            2 -> {
                val model: FLPDeleteSurveyViewModel? = mViewModel
                if (model != null) {
                    if (view is CheckBox) {
                        button = view
                    }
                    if (button != null) {
                        // Same round trip as id 1, through slot 2 and bit 0x4, recolouring
                        // cardSecond.
                        model.tooExpensiveSelected.value = button.isChecked
                        model.updateSubmitEnabled()
                    }
                }
            }
            3 -> {
                val model: FLPDeleteSurveyViewModel? = mViewModel
                if (model != null) {
                    if (view is CheckBox) {
                        button = view
                    }
                    if (button != null) {
                        // Same round trip through slot 4 and bit 0x10, recolouring cardThird.
                        model.missingFeaturesSelected.value = button.isChecked
                        model.updateSubmitEnabled()
                    }
                }
            }
            4 -> {
                val model: FLPDeleteSurveyViewModel? = mViewModel
                if (model != null) {
                    if (view is CheckBox) {
                        button = view
                    }
                    if (button != null) {
                        // Same round trip through slot 7 and bit 0x80, recolouring cardFourth.
                        model.switchingProductSelected.value = button.isChecked
                        model.updateSubmitEnabled()
                    }
                }
            }
            5 -> {
                val model: FLPDeleteSurveyViewModel? = mViewModel
                if (model != null) {
                    if (view is CheckBox) {
                        button = view
                    }
                    if (button != null) {
                        // Same round trip through slot 0 and bit 0x1, recolouring cardFifth.
                        model.notSureSelected.value = button.isChecked
                        model.updateSubmitEnabled()
                    }
                }
            }
            6 -> {
                val model: FLPDeleteSurveyViewModel? = mViewModel
                if (model != null) {
                    if (view is CheckBox) {
                        button = view
                    }
                    if (button != null) {
                        // Same round trip through slot 1 and bit 0x2, recolouring cardSixth.
                        model.noLongerNeededSelected.value = button.isChecked
                        model.updateSubmitEnabled()
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Bit 0x100 is part of every slot mask, from 0x301 to 0x380. So the next pass re-reads and
     * re-registers all eight LiveData from the new model. With null, every registration is
     * dropped, checkboxes read false, the reason text is cleared and the confirm button is
     * disabled.
     */
    final override fun setViewModel(fLPDeleteSurveyViewModel: FLPDeleteSurveyViewModel?) {
        mViewModel = fLPDeleteSurveyViewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100L }
        notifyPropertyChanged(113)
        requestRebind()
    }

    /**
     * Local ids 0–7 are the updateLiveDataRegistration(...) slots in executeBindings(): 0 notSure, 1 noLongerNeeded, 2 tooExpensive, 3
     * submitEnabled, 4 missingFeatures, 5 technicalIssue, 6 customReason, 7 switchingProduct. Only
     * fieldId 0 counts as a change.
     */
    final override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        var changed = false
        when (localFieldId) {
            0 -> return onChangeViewModelField0(fieldId)
            1 -> return onChangeViewModelField1(fieldId)
            2 -> return onChangeViewModelField2(fieldId)
            3 -> return onChangeViewModelField3(fieldId)
            4 -> return onChangeViewModelField4(fieldId)
            5 -> return onChangeViewModelField5(fieldId)
            6 -> return onChangeViewModelField6(fieldId)
            // Slot 7 is switchingProductSelected. It sets 0x80, which the mask 0x380 in
            // executeBindings() picks up for checkFourth and cardFourth.
            7 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x80L
                        changed = true
                    }
                }
                return changed
            }
            else -> return false
        }
    }

    /**
     * Slot 3 is submitEnabled. Bit 0x8 falls inside mask 0x308, which drives the enabled state and
     * alpha of the confirm button.
     */
    fun onChangeViewModelField3(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
        return true
    }

    /**
     * Slot 5 is technicalIssueSelected. Bit 0x20 falls inside mask 0x320 for checkFirst and
     * cardFirst.
     */
    fun onChangeViewModelField5(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
        return true
    }

    /**
     * Slot 6 is customReason. Bit 0x40 falls inside mask 0x340, which rewrites the reasonInput
     * text.
     */
    fun onChangeViewModelField6(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40L }
        return true
    }

    /**
     * Slot 2 is tooExpensiveSelected. Bit 0x4 falls inside mask 0x304 for checkSecond and
     * cardSecond.
     */
    fun onChangeViewModelField2(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
        return true
    }

    /**
     * Slot 1 is noLongerNeededSelected. Bit 0x2 falls inside mask 0x302 for checkSixth and
     * cardSixth.
     */
    fun onChangeViewModelField1(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        return true
    }

    /**
     * Slot 4 is missingFeaturesSelected. Bit 0x10 falls inside mask 0x310 for checkThird and
     * cardThird.
     */
    fun onChangeViewModelField4(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
        return true
    }

    /**
     * Slot 0 is notSureSelected. Bit 0x1 falls inside mask 0x301 for checkFifth and cardFifth.
     */
    fun onChangeViewModelField0(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        return true
    }

    /**
     * Works in three steps. It reads each dirty LiveData and adds a checked or unchecked bit, then
     * picks colour resource ids from those added bits, then writes to the views. Each write is
     * guarded by the same mask that read its value. The flags are snapshotted and zeroed under the
     * lock first, so a change that arrives during the pass sets fresh bits for a later pass.
     */
    final override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val model: FLPDeleteSurveyViewModel? = mViewModel
        var alpha = 0.0f
        val notSureChecked: Boolean
        val noLongerNeededChecked: Boolean
        val submitEnabled: Boolean
        val technicalIssueChecked: Boolean
        val customReason: String?
        val switchingProductChecked: Boolean
        val missingFeaturesChecked: Boolean
        val tooExpensiveChecked: Boolean
        // 0x3ff covers slots 0 to 7 plus 0x100 and 0x200. When none of these is set, the values
        // keep their defaults and no view below is touched, because no colour or view guard can
        // match.
        if (dirtyFlags and 0x3ffL != 0L) {
            // Each checkbox state also sets a bit that picks its card's stroke colour below
            val notSureFlags = dirtyFlags and 0x301L
            if (notSureFlags != 0L) {
                val liveData = model?.notSureSelected
                // Registering on every read moves the observer to the current model's LiveData, or
                // drops it when the model is null. safeUnbox turns a null or unset value into
                // false.
                updateLiveDataRegistration(0, liveData)
                notSureChecked = ViewDataBinding.safeUnbox(liveData?.value as Boolean?)
                if (notSureFlags != 0L) {
                    // Example: if notSure is true, 0x200000 (2097152) is added. That bit is inside
                    // 0xa2a800 below, so cardFifth is given the selected colour.
                    dirtyFlags = dirtyFlags or (if (notSureChecked) 2097152L else 1048576L)
                }
            } else {
                notSureChecked = false
            }
            val noLongerNeededFlags = dirtyFlags and 0x302L
            if (noLongerNeededFlags != 0L) {
                val liveData = model?.noLongerNeededSelected
                updateLiveDataRegistration(1, liveData)
                noLongerNeededChecked = ViewDataBinding.safeUnbox(liveData?.value as Boolean?)
                if (noLongerNeededFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (noLongerNeededChecked) 8388608L else 4194304L)
                }
            } else {
                noLongerNeededChecked = false
            }
            val tooExpensiveFlags = dirtyFlags and 0x304L
            if (tooExpensiveFlags != 0L) {
                val liveData = model?.tooExpensiveSelected
                updateLiveDataRegistration(2, liveData)
                tooExpensiveChecked = ViewDataBinding.safeUnbox(liveData?.value as Boolean?)
                if (tooExpensiveFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (tooExpensiveChecked) 131072L else 65536L)
                }
            } else {
                tooExpensiveChecked = false
            }
            val submitEnabledFlags = dirtyFlags and 0x308L
            if (submitEnabledFlags != 0L) {
                val liveData = model?.submitEnabled
                updateLiveDataRegistration(3, liveData)
                // Unlike the card slots, the bit added here is not in either colour mask. Only
                // submitEnabled and alpha are used.
                submitEnabled = ViewDataBinding.safeUnbox(liveData?.value as Boolean?)
                if (submitEnabledFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (submitEnabled) 524288L else 262144L)
                }
                // A disabled confirm button is drawn at half opacity. alpha stays 0.0 only when
                // this block is skipped, and in that case the button is not touched.
                alpha = if (submitEnabled) 1.0f else 0.5f
            } else {
                submitEnabled = false
            }
            val missingFeaturesFlags = dirtyFlags and 0x310L
            if (missingFeaturesFlags != 0L) {
                val liveData = model?.missingFeaturesSelected
                updateLiveDataRegistration(4, liveData)
                missingFeaturesChecked = ViewDataBinding.safeUnbox(liveData?.value as Boolean?)
                if (missingFeaturesFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (missingFeaturesChecked) 2048L else 1024L)
                }
            } else {
                missingFeaturesChecked = false
            }
            val technicalIssueFlags = dirtyFlags and 0x320L
            if (technicalIssueFlags != 0L) {
                val liveData = model?.technicalIssueSelected
                updateLiveDataRegistration(5, liveData)
                technicalIssueChecked = ViewDataBinding.safeUnbox(liveData?.value as Boolean?)
                if (technicalIssueFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (technicalIssueChecked) 32768L else 16384L)
                }
            } else {
                technicalIssueChecked = false
            }
            if (dirtyFlags and 0x340L != 0L) {
                val liveData = model?.customReason
                updateLiveDataRegistration(6, liveData)
                // customReason is taken as is, with no unboxing, so null stays null and clears the
                // field.
                customReason = liveData?.value as String?
            } else {
                customReason = null
            }
            val switchingProductFlags = dirtyFlags and 0x380L
            if (switchingProductFlags != 0L) {
                val liveData = model?.switchingProductSelected
                updateLiveDataRegistration(7, liveData)
                switchingProductChecked = ViewDataBinding.safeUnbox(liveData?.value as Boolean?)
                if (switchingProductFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (switchingProductChecked) 8192L else 4096L)
                }
            } else {
                switchingProductChecked = false
            }
        } else {
            alpha = 0.0f
            switchingProductChecked = false
            customReason = null
            tooExpensiveChecked = false
            submitEnabled = false
            notSureChecked = false
            noLongerNeededChecked = false
            missingFeaturesChecked = false
            technicalIssueChecked = false
        }
        // Each resource id is non-zero only when some card in this pass needs it. 0x515400 gathers
        // the six unchecked bits, and 0xa2a800 gathers the six checked bits. A card computes its
        // colour only when its flags matched, and that same condition added its own bit above, so
        // the id passed to getColor is always one of the two non-zero ids.
        val unselectedColorRes = if (dirtyFlags and 0x515400L != 0L) 2131035121 else 0
        val selectedColorRes = if (dirtyFlags and 0xa2a800L != 0L) 2131034391 else 0
        // These checks reuse the slot masks from the reads above. A card is recoloured only when
        // its own LiveData, the model or the first-bind bit changed.
        val missingFeaturesFlags = dirtyFlags and 0x310L
        val missingFeaturesColor = if (missingFeaturesFlags != 0L) {
            root.context.getColor(if (missingFeaturesChecked) selectedColorRes else unselectedColorRes)
        } else {
            0
        }
        val switchingProductFlags = dirtyFlags and 0x380L
        val switchingProductColor = if (switchingProductFlags != 0L) {
            root.context.getColor(if (switchingProductChecked) selectedColorRes else unselectedColorRes)
        } else {
            0
        }
        val technicalIssueFlags = dirtyFlags and 0x320L
        val technicalIssueColor = if (technicalIssueFlags != 0L) {
            root.context.getColor(if (technicalIssueChecked) selectedColorRes else unselectedColorRes)
        } else {
            0
        }
        val tooExpensiveFlags = dirtyFlags and 0x304L
        val tooExpensiveColor = if (tooExpensiveFlags != 0L) {
            root.context.getColor(if (tooExpensiveChecked) selectedColorRes else unselectedColorRes)
        } else {
            0
        }
        val notSureFlags = dirtyFlags and 0x301L
        val notSureColor = if (notSureFlags != 0L) {
            root.context.getColor(if (notSureChecked) selectedColorRes else unselectedColorRes)
        } else {
            0
        }
        val noLongerNeededFlags = dirtyFlags and 0x302L
        val noLongerNeededColor = if (noLongerNeededFlags != 0L) {
            root.context.getColor(if (noLongerNeededChecked) selectedColorRes else unselectedColorRes)
        } else {
            0
        }
        // setAlpha is skipped on builds below API 11, where only the enabled state changes.
        if (dirtyFlags and 0x308L != 0L) {
            confirmButton.setEnabled(submitEnabled)
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                confirmButton.setAlpha(alpha)
            }
        }
        // 0x200 is set only by the constructor and invalidateAll(), so setViewModel() does not
        // re-attach the listeners or reset the input type.
        if (dirtyFlags and 0x200L != 0L) {
            reasonInput.setRawInputType(1)
            checkFifth.setOnClickListener(listenerFive)
            checkSixth.setOnClickListener(listenerSix)
            checkFirst.setOnClickListener(listenerOne)
            checkSecond.setOnClickListener(listenerTwo)
            checkThird.setOnClickListener(listenerThree)
            checkFourth.setOnClickListener(listenerFour)
        }
        // customReason flows one way into reasonInput. No code shown here writes edits back to the
        // model.
        if (dirtyFlags and 0x340L != 0L) {
            TextViewBindingAdapter.setText(reasonInput, customReason)
        }
        // Each card stroke and its checkbox are written in the same guarded block, from the same
        // value read in this pass.
        if (technicalIssueFlags != 0L) {
            cardFirst.setStrokeColor(technicalIssueColor)
            CompoundButtonBindingAdapter.setChecked(checkFirst, technicalIssueChecked)
        }
        if (notSureFlags != 0L) {
            CompoundButtonBindingAdapter.setChecked(checkFifth, notSureChecked)
            cardFifth.setStrokeColor(notSureColor)
        }
        if (noLongerNeededFlags != 0L) {
            cardSixth.setStrokeColor(noLongerNeededColor)
            CompoundButtonBindingAdapter.setChecked(checkSixth, noLongerNeededChecked)
        }
        if (tooExpensiveFlags != 0L) {
            cardSecond.setStrokeColor(tooExpensiveColor)
            CompoundButtonBindingAdapter.setChecked(checkSecond, tooExpensiveChecked)
        }
        if (missingFeaturesFlags != 0L) {
            cardThird.setStrokeColor(missingFeaturesColor)
            CompoundButtonBindingAdapter.setChecked(checkThird, missingFeaturesChecked)
        }
        if (switchingProductFlags != 0L) {
            cardFourth.setStrokeColor(switchingProductColor)
            CompoundButtonBindingAdapter.setChecked(checkFourth, switchingProductChecked)
        }
    }

    /**
     * Overwrites pending bits with 0x200 instead of adding to them. Every slot mask includes
     * 0x200, so the next pass still refreshes every view, and it also re-attaches the checkbox
     * listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 512L
        }
        requestRebind()
    }

    /**
     * True while any bit is set, including bits set after the last executeBindings() cleared the
     * flags.
     */
    final override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags == 0L) return false }
        return true
    }

    /**
     * Maps layout view ids that carry no binding tag to slots 15 to 25 of the bindings array. It
     * is shared by every instance and filled once when the class is initialised.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131297029, 15)
            sViewsWithIds.put(2131296527, 16)
            sViewsWithIds.put(2131297605, 17)
            sViewsWithIds.put(2131297500, 18)
            sViewsWithIds.put(2131296754, 19)
            sViewsWithIds.put(2131296784, 20)
            sViewsWithIds.put(2131296488, 21)
            sViewsWithIds.put(2131297577, 22)
            sViewsWithIds.put(2131297574, 23)
            sViewsWithIds.put(2131297576, 24)
            sViewsWithIds.put(2131297575, 25)
        }
    }
}
