/*
 * Schedules weekly repeating wake-up alarms for shortcuts with reminders enabled and both a
 * weekday mask and a time set. Each set weekday bit gets its own alarm, built from
 * EvnelioApplication.scheduleAlarm. Its id is recorded in UserInfo.reminderAlarmIDs.
 * ensureInitialized runs before any alarm is built.
 */
package com.evnelio.app.view.ui.home

import android.app.AlarmManager
import android.content.Context
import com.evnelio.app.EvnelioApplication
import com.evnelio.app.model.storage.UserInfo
import shortcutmodel.Shortcut
import java.util.BitSet
import java.util.Calendar

internal class ShortcutReminderScheduler(
    private val fragment: HomeFragment,
) : (ArrayList<Shortcut>) -> Unit {
    override fun invoke(shortcuts: ArrayList<Shortcut>) {
        // With no context, no reminder is scheduled.
        val ctx = fragment.context ?: return
        EvnelioApplication.ensureInitialized(ctx)
        val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

        for (shortcut in shortcuts) {
            val id = shortcut.shortcutID
            if (shortcut.reminderEnabled == true && shortcut.reminderDaysOfWeek != null && shortcut.reminderTimeOfDay != null) {
                // Each set bit is a weekday on which the reminder repeats; the time is stored as "HH:mm".
                val repeatCodes = java.util.BitSet.valueOf(longArrayOf(shortcut.reminderDaysOfWeek!!.toLong()))
                val parts = shortcut.reminderTimeOfDay!!.split(":")
                // A time without a colon or a mask of 0 is skipped. A non-numeric hour or minute
                // makes toInt throw.
                if (parts.size > 1 && repeatCodes.length() > 0) {
                    val hour = parts[0].toInt()
                    val minute = parts[1].toInt()
                    val length = repeatCodes.length()
                    for (i in 0 until length) {
                        if (!repeatCodes.get(i)) continue
                        // Bit 0 is Saturday (7) and bits 1–6 match Calendar SUNDAY..FRIDAY, e.g.
                        // reminderDaysOfWeek 3 gives Saturday and Sunday.
                        val dayofweek = if (i == 0) Calendar.SATURDAY else i
                        val calendar = Calendar.getInstance()
                        calendar.set(Calendar.DAY_OF_WEEK, dayofweek)
                        calendar.set(Calendar.HOUR_OF_DAY, hour)
                        calendar.set(Calendar.MINUTE, minute)
                        calendar.set(Calendar.SECOND, 0)
                        // Setting DAY_OF_WEEK stays in the current week and may land in the past.
                        // Such a slot moves one week ahead.
                        if (calendar.timeInMillis <= System.currentTimeMillis()) calendar.add(Calendar.WEEK_OF_YEAR, 1)
                        // Adding the bit index gives each weekday of one shortcut its own id. For
                        // example, bit 1 gives id.hashCode() + 1.
                        val reminderId = id.hashCode() + i
                        val pendingIntent = EvnelioApplication.scheduleAlarm(ctx, reminderId, shortcut)
                        if (pendingIntent != null) {
                            // 604800000 ms is 7 × 24 × 3600 × 1000, one week, so the alarm repeats
                            // on the same weekday and time.
                            alarmManager?.setRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, 604800000L, pendingIntent)
                            UserInfo.reminderAlarmIDs.add((reminderId).toString())
                        }
                    }
                }
            }
        }
    }
}
