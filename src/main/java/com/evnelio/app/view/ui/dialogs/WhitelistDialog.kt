/*
 * Shows a Material alert dialog listing external apps, titled for adding items in edit mode or for
 * selecting one item otherwise. onCreateDialog inflates the data-bound layout, then fetches
 * customer info from the purchases SDK. On success, the view model builds the app list from the
 * given apps, the mode and premium status. onCreateView returns the binding root created there.
 * When the view model emits a package name on its dismiss event, that app is launched if it has a
 * launch intent, and the dialog closes.
 */
package com.evnelio.app.view.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.BaseWhitelistDialogBinding
import com.evnelio.app.R
import com.evnelio.app.model.ExternalApplicationInfo
import com.evnelio.app.util.AppUtils
import com.evnelio.app.viewmodel.FLPWhitelistDialogViewModel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import dagger.hilt.android.AndroidEntryPoint

/**
 * Presents a dialog to modify the app whitelist
 */
@AndroidEntryPoint
class WhitelistDialog @JvmOverloads constructor(
    val apps: ArrayList<ExternalApplicationInfo>,
    val editMode: Boolean
) : HiltFragmentAlt() {

    /**
     * Binding configured with dialog layout
     */
    var binding: BaseWhitelistDialogBinding? = null

    /**
     * View model
     */
    val viewModel: FLPWhitelistDialogViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity, falls back to the superclass dialog and skips binding and
        // list setup.
        return activity?.let {

            // Create binding
            val inflater = requireActivity().layoutInflater
            binding = DataBindingUtil.inflate(inflater, R.layout.dialog_whitelist_edit, null, false, null)
            binding!!.lifecycleOwner = this
            binding!!.viewModel = viewModel

            // Fetch purchase state and build the app list
            Purchases.sharedInstance.getCustomerInfoWith(
                onSuccess = {
                    viewModel.buildAppList(
                        apps, editMode, AppUtils.isPremium(it)
                    )
                }
            )

            // Set up dialog
            val builder = com.google.android.material.dialog.MaterialAlertDialogBuilder(it)
            builder.setView(binding!!.root)
            builder.setTitle(
                if (editMode) R.string.fragment_whitelist_title_add_items
                else R.string.fragment_whitelist_title_select_item
            )
            // The only button set is a positive one labelled cancel, handled by
            // CancelDialogListener.
            builder.setPositiveButton(R.string.cancel, CancelDialogListener())

            // Create dialog
            builder.create()

        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding!!.root // (Self configured with data bindings)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so events stop once the view is destroyed.
        viewModel.dismissEvent.observe(viewLifecycleOwner) { packageName ->

            activity
                ?.packageManager
                ?.getLaunchIntentForPackage(packageName)
                ?.also {
                    // getLaunchIntentForPackage returns null for packages with no launcher entry,
                    // in which case nothing is started.
                    startActivity(it)
                }

            // Runs whether or not an app was launched.
            dismiss()

        }
    }

}
