/*
 * Gathers the timer, tag and upgrade views from one of several setup-screen bindings into one set
 * of nullable fields, then attaches behaviour to them. bindView is the entry point and must run
 * before the fields are read. It picks the views by binding type, may draw the time table and tags
 * at once, and sets click listeners. It then asks RevenueCat whether to show the upgrade panel and
 * subscribes eleven handler objects to the view model's LiveData. Every listener and handler is
 * constructed with this binder as its argument.
 */
package com.evnelio.app.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.databinding.AddTimeBinding
import app.databinding.BaseFocusSetupBinding
import app.databinding.ContentBinding
import app.databinding.FragmentPomodoroSetupBinding
import app.databinding.ManageShortcutBinding
import app.databinding.TimerSetupBindingBase
import com.evnelio.app.viewmodel.TimeTagBaseViewModel
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import kotlin.jvm.internal.FunctionAdapter

/**
 * context and viewModel are passed to listener.renderTimeTable. lifecycleOwner scopes every
 * LiveData subscription made in bindView.
 */
class TimeTagViewBinder(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val viewModel: TimeTagBaseViewModel,
    val listener: TimeTagRenderer,
) {

    /**
     * Like the fields below, this stays null until bindView assigns it. A field that a binding
     * type does not provide keeps whatever an earlier call assigned, or null.
     */
    var rootView: ConstraintLayout? = null
    /**
     * This is the area handed to listener.renderTimeTable. The pomodoro branch never sets it.
     */
    var timeTableLayout: FlexboxLayout? = null
    var tagsLayout: FlexboxLayout? = null
    /**
     * This holds the include's skip button. Its click goes to StopwatchModeClickListener.
     */
    var startButton: MaterialButton? = null

    /**
     * This holds the include's next button. Its click goes to StopwatchModeClickListener2.
     */
    var stopButton: MaterialButton? = null
    /**
     * This holds the duration button. bindView attaches no listener to it.
     */
    var resetButton: MaterialButton? = null
    var timerPanel: ConstraintLayout? = null
    var primaryLabel: TextView? = null
    var secondaryLabel: TextView? = null
    var statusLabel: TextView? = null
    var progressBar: ProgressBar? = null
    /**
     * This is the button inside the inner include. Its click goes to TagDialogClickListener.
     */
    var upgradeButton: MaterialButton? = null
    /**
     * PremiumVisibilityHandler sets this to GONE for premium users and VISIBLE otherwise.
     */
    var upgradePanel: ConstraintLayout? = null
    /**
     * A tap on the card goes to GoalLengthClickListener.
     */
    var upgradeCard: MaterialCardView? = null
    var upgradeText: TextView? = null
    /**
     * Every branch sets this to an overlay or container taken from the screen's header or toolbar
     * include.
     */
    var container: FrameLayout? = null

    fun bindView(binding: ViewBinding) {
        // A binding of any other type matches no branch and leaves the fields unchanged. The
        // rendering and wiring below still run for it.
        when (binding) {
            is AddTimeBinding -> {
                rootView = binding.contentLayout
                val section = binding.includedSection
                timeTableLayout = section.tagsLayout
                val inner = section.innerInclude
                tagsLayout = inner.layout
                startButton = section.skipButton
                stopButton = section.nextButton
                resetButton = section.durationButton
                timerPanel = section.footerLayout
                primaryLabel = section.hintText
                secondaryLabel = section.statusText
                statusLabel = section.titleText
                progressBar = inner.progressBar
                upgradeButton = inner.button
                val lock = section.toolbarInclude
                upgradePanel = lock.rootView
                upgradeCard = lock.card
                upgradeText = lock.label
                container = binding.includedToolbar.overlay
                // Only this branch and the BaseFocusSetupBinding branch hide the toggle group.
                section.toggleGroup.visibility = View.GONE
            }
            is BaseFocusSetupBinding -> {
                rootView = binding.parent
                val footer = binding.footerBinding
                timeTableLayout = footer.tagsLayout
                val inner = footer.innerInclude
                tagsLayout = inner.layout
                startButton = footer.skipButton
                stopButton = footer.nextButton
                resetButton = footer.durationButton
                timerPanel = footer.footerLayout
                primaryLabel = footer.hintText
                secondaryLabel = footer.statusText
                statusLabel = footer.titleText
                progressBar = inner.progressBar
                upgradeButton = inner.button
                val lock = footer.toolbarInclude
                upgradePanel = lock.rootView
                upgradeCard = lock.card
                upgradeText = lock.label
                container = binding.headerBinding.overlay
                footer.toggleGroup.visibility = View.GONE
            }
            is TimerSetupBindingBase -> {
                rootView = binding.rootLayout
                val footer = binding.timerFooterInclude
                timeTableLayout = footer.tagsLayout
                val inner = footer.innerInclude
                tagsLayout = inner.layout
                startButton = footer.skipButton
                stopButton = footer.nextButton
                resetButton = footer.durationButton
                timerPanel = footer.footerLayout
                primaryLabel = footer.hintText
                secondaryLabel = footer.statusText
                statusLabel = footer.titleText
                progressBar = inner.progressBar
                upgradeButton = inner.button
                val lock = footer.toolbarInclude
                upgradePanel = lock.rootView
                upgradeCard = lock.card
                upgradeText = lock.label
                // This branch takes the header include's container rather than an overlay.
                container = binding.timerHeaderInclude.container
            }
            is ManageShortcutBinding -> {
                rootView = binding.iconLayout
                val picker = binding.iconPicker
                timeTableLayout = picker.tagsLayout
                val inner = picker.innerInclude
                tagsLayout = inner.layout
                startButton = picker.skipButton
                stopButton = picker.nextButton
                resetButton = picker.durationButton
                timerPanel = picker.footerLayout
                primaryLabel = picker.hintText
                secondaryLabel = picker.statusText
                statusLabel = picker.titleText
                progressBar = inner.progressBar
                upgradeButton = inner.button
                val lock = picker.toolbarInclude
                upgradePanel = lock.rootView
                upgradeCard = lock.card
                upgradeText = lock.label
                container = binding.toolbar.overlay
            }
            is ContentBinding -> {
                rootView = binding.content
                val footer = binding.secondaryBinding
                timeTableLayout = footer.tagsLayout
                val inner = footer.innerInclude
                tagsLayout = inner.layout
                startButton = footer.skipButton
                stopButton = footer.nextButton
                resetButton = footer.durationButton
                timerPanel = footer.footerLayout
                primaryLabel = footer.hintText
                secondaryLabel = footer.statusText
                statusLabel = footer.titleText
                progressBar = inner.progressBar
                upgradeButton = inner.button
                val lock = footer.toolbarInclude
                upgradePanel = lock.rootView
                upgradeCard = lock.card
                upgradeText = lock.label
                container = binding.includedBinding.overlay
            }
            is FragmentPomodoroSetupBinding -> {
                // Pomodoro setup binds only the loading include and the overlay. The time table,
                // the start, stop and reset buttons, the labels and the upgrade panel are left as
                // they were.
                rootView = binding.layout
                val inner = binding.pomodoroOptions.loadingLayout
                tagsLayout = inner.layout
                progressBar = inner.progressBar
                upgradeButton = inner.button
                container = binding.frame.overlay
            }
        }

        // When deferTableRender is set, both the initial table render and initializeTags(true) are
        // skipped. When it is clear, the table is drawn first and then the tags are initialized.
        if (!viewModel.deferTableRender) {
            listener.renderTimeTable(context, viewModel, timeTableLayout)
            viewModel.initializeTags(true)
        }

        // Safe calls are needed because a button may never have been bound, as on the pomodoro
        // screen.
        startButton?.setOnClickListener(StopwatchModeClickListener(this))
        stopButton?.setOnClickListener(StopwatchModeClickListener2(this))
        upgradeButton?.setOnClickListener(TagDialogClickListener(this))
        // The label is rewritten on every bind, and only when an upgrade text view exists.
        upgradeText?.text = "Upgrade to track up to 24h"
        upgradeCard?.setOnClickListener(GoalLengthClickListener(this))

        // The panel's visibility is decided only when the customer-info call succeeds.
        Purchases.sharedInstance.getCustomerInfoWith(
            onSuccess = PremiumVisibilityHandler(this)
        )

        // All subscriptions use lifecycleOwner, so delivery stops when it is destroyed. A LiveData
        // that already holds a value delivers it once the owner becomes active. Each call creates
        // new handler instances.
        viewModel.stopwatchTimer.observe(
            lifecycleOwner,
            LiveDataObserver(TimerTypeToggleAction(this))
        )

        viewModel.selectedTime.observe(
            lifecycleOwner,
            LiveDataObserver(TimeSelectedHandler(this))
        )

        // The render events and the tag and time selections each get their own handler built on
        // this binder.
        viewModel.renderTimeEvent.observe(
            lifecycleOwner,
            LiveDataObserver(RenderTimeTableHandler(this))
        )

        viewModel.selectedTag.observe(
            lifecycleOwner,
            LiveDataObserver(TagSelectionHandler(this))
        )

        viewModel.renderTagEvent.observe(
            lifecycleOwner,
            LiveDataObserver(TagsInitializeHandler(this))
        )

        viewModel.userTags.observe(
            lifecycleOwner,
            LiveDataObserver(TagTableRenderHandler(this))
        )

        // The fetchTagsEvent, tagsAvailableEvent and fetchTagsError streams together drive the tag
        // loading views through VisibilityBinder and the two hide observers.
        viewModel.fetchTagsEvent.observe(
            lifecycleOwner,
            LiveDataObserver(VisibilityBinder(this))
        )

        viewModel.tagsAvailableEvent.observe(
            lifecycleOwner,
            LiveDataObserver(HideViewObserver(this))
        )

        // On a fetch error, the handler both hides a view and shows a snackbar.
        viewModel.fetchTagsError.observe(
            lifecycleOwner,
            LiveDataObserver(HideViewAndSnackbarObserver(this))
        )

        viewModel.addTagEvent.observe(
            lifecycleOwner,
            LiveDataObserver(TagDialogListener(this))
        )

        // Responses to tag creation go to TimeTagStateListener, while addTagEvent is handled by
        // TagDialogListener.
        viewModel.createTagResponse.observe(
            lifecycleOwner,
            LiveDataObserver(TimeTagStateListener(this))
        )
    }
}

// Wraps a function as a LiveData observer; equality follows the wrapped function.
private class LiveDataObserver<T>(
    private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {
    /**
     * This exposes the wrapped function so that another adapter's equals can compare against it.
     */
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Each emitted value is passed to the function unchanged.
     */
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Two observers are equal when both are FunctionAdapter observers that delegate to equal
     * functions. So two wrappers around the same function compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.getFunctionDelegate()
    }

    /**
     * The hash comes from the same function that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
