/*
 * Carries the partner to the dialog as JSON in the fragment arguments: show serializes it with
 * Gson and onCreateDialog parses it back. This way the partner is rebuilt from the arguments
 * whenever the dialog is recreated.
 */
package com.evnelio.app.activities.revamp.lock.casuallock.partner

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evnelio.app.base.retrofit.models.PartnerInfo
import com.evnelio.app.util.AppUtils
import com.google.gson.Gson

/** About the partner who made a wellness track: its name and description, and a link to its website. */
class PartnerInfoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val partner = Gson().fromJson(requireArguments().getString(ARG_PARTNER), PartnerInfo::class.java)
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(partner.name)
            .setMessage(partner.longDescription)
        val website = partner.websiteURL
        // Without a website there is no button. With one, the button's text is the address itself,
        // and tapping it opens that address.
        if (website != null) {
            builder.setPositiveButton(website) { _, _ -> AppUtils.openUrl(requireContext(), website, null) }
        }
        return builder.create()
    }

    companion object {
        private const val ARG_PARTNER = "partner"
        /**
         * The tag under which the dialog is added to the fragment manager.
         */
        private const val TAG = "PartnerInfoDialog"

        fun show(fragmentManager: FragmentManager, partnerInfo: PartnerInfo) {
            PartnerInfoDialog().apply {
                arguments = Bundle().apply { putString(ARG_PARTNER, Gson().toJson(partnerInfo)) }
            }.show(fragmentManager, TAG)
        }
    }
}
