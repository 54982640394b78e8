/*
 * A generic base for activities that pick a time and a tag. Subclasses supply a binding inflater
 * and create the view model, and this class sets the content view and hands both to a
 * TimeTagViewBinder. onCreate fixes the order: inflate the binding, set it as the content view,
 * run initializeViewModel, then build the binder, which needs viewModel to be assigned already. On
 * each resume it asks the purchases SDK for customer info and hides the binder's upgrade panel for
 * premium users. The TimeTagRenderer overrides only call the interface defaults, except
 * showTagDialog.
 */
package com.evnelio.app.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evnelio.app.util.Analytics
import com.evnelio.app.util.AppUtils
import com.evnelio.app.view.ui.dialogs.TagDialogFragment
import com.evnelio.app.viewmodel.TimeTagBaseViewModel
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import tagmodel.Tag

abstract class FLPTimeTagBaseActivity<VB : ViewBinding, VM : TimeTagBaseViewModel> : AppCompatBaseActivity(), TimeTagRenderer {

    private var _binding: VB? = null
    /**
     * Must be assigned inside initializeViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM
    /**
     * Created in onCreate and read with safe calls in onResume.
     */
    private var core: TimeTagViewBinder? = null

    /**
     * Unchecked cast of the backing field; only meaningful after onCreate has assigned _binding.
     */
    @Suppress("UNCHECKED_CAST")
    val binding: VB get() = _binding as VB

    /**
     * Called once per onCreate with the activity's layoutInflater.
     */
    abstract val bindingInflater: (LayoutInflater) -> VB
    abstract fun initializeViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView, because its root becomes the content view.
        _binding = bindingInflater(layoutInflater)
        setContentView(requireNotNull(_binding).root)

        // Must come before the binder is built on the next step, since the binder takes viewModel.
        initializeViewModel()

        // The activity fills three of the four arguments, as context, as the renderer and in one
        // more slot.
        core = TimeTagViewBinder(this, this, viewModel, this)
        core!!.bindView(binding)
    }

    override fun onResume() {
        super.onResume()
        // Only a success handler is passed, so if the lookup fails the panel keeps its current
        // visibility; the safe calls skip the update when there is no binder or panel.
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = {
            val isPremium = AppUtils.isPremium(it)
            core?.upgradePanel?.visibility = if (isPremium) View.GONE else View.VISIBLE
        })
    }

    /**
     * These pass-through overrides call the TimeTagRenderer default implementations unchanged.
     */
    override fun renderTagTable(context: Context, viewModel: TimeTagBaseViewModel, tagList: FlexboxLayout?, tags: ArrayList<Tag>) =
        super.renderTagTable(context, viewModel, tagList, tags)

    override fun renderTimeTable(context: Context, viewModel: TimeTagBaseViewModel, shortcuts: FlexboxLayout?) =
        super.renderTimeTable(context, viewModel, shortcuts)

    /**
     * Logs an add-tag analytics event with a label for each known setup screen; other subclasses
     * log nothing but still get the dialog.
     */
    override fun showTagDialog() {
        when (this) {
            is FLPTimerSetupActivity -> Analytics.trackTapAddTag("one-off timer")
            is FLPAddTimeActivity -> Analytics.trackTapAddTag("add manual session")
            is FLPFocusSetupActivity -> Analytics.trackTapAddTag("focus lock timer")
            is FLPManageShortcutActivity -> Analytics.trackTapAddTag("custom task timer")
        }

        // The dialog gets the shared view model, so tags edited there reach this screen's state.
        TagDialogFragment(viewModel).show(supportFragmentManager, "TagAddEditFragment")
    }

    override fun tagSelected(context: Context, viewModel: TimeTagBaseViewModel, tagList: FlexboxLayout?, selectedTagName: String?) =
        super.tagSelected(context, viewModel, tagList, selectedTagName)

    override fun timeSelected(context: Context, viewModel: TimeTagBaseViewModel, shortcuts: FlexboxLayout?, selectedShortcut: MaterialButton?, timeRemaining: TextView?, id: Int) =
        super.timeSelected(context, viewModel, shortcuts, selectedShortcut, timeRemaining, id)

    override fun toggleTimerType(context: Context, shortcutToggle: View?, timerLabel: TextView?, stopwatchLabel: TextView?, timerSwitch: MaterialButton?, stopwatchSwitch: MaterialButton?, isTimer: Boolean) =
        super.toggleTimerType(context, shortcutToggle, timerLabel, stopwatchLabel, timerSwitch, stopwatchSwitch, isTimer)
}
