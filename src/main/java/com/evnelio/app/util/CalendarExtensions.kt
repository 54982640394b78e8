package com.evnelio.app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// Date helpers of the middle generation's live session screens.

/**
 * A date as JavaScript writes it in JSON (UTC, "2024-01-05T09:00:00Z", with or without
 * milliseconds); null if the text is no such date.
 */
fun String.parseUtcJsDate(): Date? {
    for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss")) {
        val format = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        try {
            return format.parse(this)
        } catch (e: ParseException) {
            // try the next form
        }
    }
    return null
}

fun Date.toCalendar(): Calendar = Calendar.getInstance().also { it.time = this }

/** The calendar's time in the given SimpleDateFormat pattern, in the default time zone. */
fun Calendar.formatCalendar(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(time)

fun Calendar.isCalendarToday(): Boolean {
    val today = Calendar.getInstance()
    return get(Calendar.YEAR) == today.get(Calendar.YEAR) && get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
}
