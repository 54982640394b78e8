/*
 * Turns each calendar month selection into an asynchronous customer-info lookup and passes the
 * month to MonthScrollHandler on success, with no error handler given.
 */
package com.evnelio.app.view.ui.stats

import com.kizitonwose.calendarview.model.CalendarMonth
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

internal class CalendarMonthSelectListener(private val fragment: StatsFragment) :
    (CalendarMonth) -> Unit {
    override fun invoke(month: CalendarMonth) {
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = MonthScrollHandler(fragment, month))
    }
}
