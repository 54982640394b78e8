/*
 * Decides, after an asynchronous call for the purchaser's info, whether tapping edit opens the
 * premium screen or the schedule editor. Nothing opens if that call fails, because only onSuccess
 * is given.
 */
package com.evnelio.app.backend

import android.content.Context
import android.content.Intent
import com.evnelio.app.R
import com.evnelio.app.activities.EditScheduleActivity
import com.evnelio.app.view.FLPPremiumActivity
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getPurchaserInfoWith

class PremiumHelper {
    companion object {
        /**
         * title reaches only the schedule editor. The premium screen receives a layout value and
         * the list of premium card layouts to show.
         */
        fun showEditOrPremium(context: Context, title: String = "") {
            Purchases.sharedInstance.getPurchaserInfoWith(onSuccess = { purchaserInfo ->
                // without an active entitlement, a user who already has a reminder sees the premium screen
                if (purchaserInfo.entitlements.active.isEmpty() && ReminderManager.getNonClassReminders().size >= 1) {

                    val intent = Intent(context, FLPPremiumActivity::class.java)
                    intent.putExtra(context.getString(R.string.int_key_premium_layout), 2)
                    // The cards are passed as an int array in this order, for the premium screen
                    // to read under the key premiumCards.
                    intent.putExtra("premiumCards", intArrayOf(
                        R.layout.card_premium_alarms_lt,
                        R.layout.card_premium_sound_templates_lt,
                        R.layout.card_premium_task_folders_lt,
                        R.layout.card_premium_reminders_lt,
                        R.layout.card_premium_timers_lt))
                    context.startActivity(intent )
                }
                else{
                    val intent = Intent(context, EditScheduleActivity::class.java)
                    intent.putExtra("intent_key_reminder_title", title)
                    context.startActivity(intent )
                }
            })
        }
    }
}
