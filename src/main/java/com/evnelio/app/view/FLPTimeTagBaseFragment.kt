/*
 * The fragment version of the time-and-tag base: subclasses supply a binding inflater and set the
 * view model, and this class runs the lifecycle. onCreateView inflates the binding and runs
 * initializeViewModel. onViewCreated then builds a TimeTagViewBinder over that binding, onResume
 * fetches purchase info and lets TimeTagFragmentListener toggle the upgrade panel, and
 * onDestroyView drops the binding. The lifecycle and renderer methods are final, so subclasses
 * change behavior only through the two abstract members.
 */
package com.evnelio.app.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.evnelio.app.view.ui.community.GroupTimerSetupFragment
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.ui.dialogs.TagDialogFragment
import com.evnelio.app.viewmodel.TimeTagBaseViewModel
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import tagmodel.Tag

abstract class FLPTimeTagBaseFragment<VB : ViewBinding, VM : TimeTagBaseViewModel> : Fragment(), TimeTagRenderer {

    /**
     * Typed as the base view model rather than VM; initializeViewModel must set it before
     * onViewCreated reads it.
     */
    lateinit var viewModel: TimeTagBaseViewModel
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: VB? = null
    /**
     * Set in onViewCreated; TimeTagFragmentListener reads it with a safe call.
     */
    var presenter: TimeTagViewBinder? = null

    abstract val bindingInflater: (LayoutInflater) -> VB
    abstract fun initializeViewModel()

    /**
     * Unchecked cast of binding; only meaningful while the view exists.
     */
    @Suppress("UNCHECKED_CAST")
    private val viewBinding: VB get() = binding as VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own layoutInflater, not the inflater argument, and attaches nothing
        // to container.
        binding = bindingInflater(layoutInflater)
        // Runs before onViewCreated, which builds the binder that needs the view model.
        initializeViewModel()
        return viewBinding.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be released while the fragment instance
        // stays alive.
        this.binding = null
    }

    final override fun onResume() {
        super.onResume()
        // The listener reads presenter when the callback fires, not when it is registered;
        // failures have no handler.
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = TimeTagFragmentListener(this))
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built from requireContext(), which throws if the fragment is not attached.
        presenter = TimeTagViewBinder(requireContext(), this, viewModel, this).also { it.bindView(viewBinding) }
    }

    /**
     * These pass-through overrides call the TimeTagRenderer default implementations unchanged.
     */
    final override fun renderTagTable(context: Context, viewModel: TimeTagBaseViewModel, tagList: FlexboxLayout?, tags: ArrayList<Tag>) =
        super.renderTagTable(context, viewModel, tagList, tags)

    final override fun renderTimeTable(context: Context, viewModel: TimeTagBaseViewModel, shortcuts: FlexboxLayout?) =
        super.renderTimeTable(context, viewModel, shortcuts)

    final override fun showTagDialog() {
        // Only GroupTimerSetupFragment logs an add-tag event; every subclass still gets the
        // dialog.
        if (this is GroupTimerSetupFragment)
            Analytics.trackTapAddTag("create group")

        // Shown through parentFragmentManager, the manager that holds this fragment.
        TagDialogFragment(viewModel).show(parentFragmentManager, "TagAddEditFragment")
    }

    final override fun tagSelected(context: Context, viewModel: TimeTagBaseViewModel, tagList: FlexboxLayout?, selectedTagName: String?) =
        super.tagSelected(context, viewModel, tagList, selectedTagName)

    final override fun timeSelected(context: Context, viewModel: TimeTagBaseViewModel, shortcuts: FlexboxLayout?, selectedShortcut: MaterialButton?, timeRemaining: TextView?, id: Int) =
        super.timeSelected(context, viewModel, shortcuts, selectedShortcut, timeRemaining, id)

    final override fun toggleTimerType(context: Context, shortcutToggle: View?, timerLabel: TextView?, stopwatchLabel: TextView?, timerSwitch: MaterialButton?, stopwatchSwitch: MaterialButton?, isTimer: Boolean) =
        super.toggleTimerType(context, shortcutToggle, timerLabel, stopwatchLabel, timerSwitch, stopwatchSwitch, isTimer)
}
