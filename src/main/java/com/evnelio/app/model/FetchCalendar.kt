/*
 * Suspending repository extension that forwards date and monthsToLoad unvalidated to
 * remoteDataSource and returns its calendar-day list Response.
 */
package com.evnelio.app.model

import java.util.ArrayList
import retrofit2.Response

suspend fun EvnelioRepository.fetchCalendar(
    date: String,
    monthsToLoad: Int
): Response<ArrayList<CalendarDayResult>> {
    return remoteDataSource.getCalendar(date, monthsToLoad)
}
