/*
 * Describes one recurring reminder: a time of day, a block length in minutes, per-day flags and,
 * for group reminders, a start date, a weekly frequency and a delay. The first constructor fills
 * in defaults, picks a random alarm request code and an id that no reminder in
 * MyApplication.reminders already has, then saves that list through ReminderHelper.
 * scheduleReminder registers a wake-up broadcast to Alarms.ShowReminder that carries the id.
 * descheduleReminder rebuilds the same intent and request code so AlarmManager can match and
 * cancel it. isScheduledThisWeek decides whether a group reminder falls in the current week.
 */
package com.evnelio.app.classes;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.evnelio.app.MyApplication;
import com.evnelio.app.R;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class Reminder implements Serializable {
    public String name;
    public int hour;
    public int minutes;
    /**
     * Keyed by the day ids in IntToDayIdStr; the constructor starts every day as true.
     */
    public Map<String, Boolean> days = new HashMap<>();
    /**
     * Block length in minutes, as BlockTimeToString splits it.
     */
    public int timeToBlock;
    public boolean active;
    public boolean fullLock;
    public boolean autoLock;
    /**
     * A non-null, non-empty code marks a group reminder; see isClassReminder.
     */
    public String groupReminderCode = "";
    /**
     * Used as a modulus on elapsed weeks in isScheduledThisWeek, so it must not be zero for group
     * reminders; 1 means every week.
     */
    public int frequency = 1;
    /**
     * Weeks of delay; when nonzero, week counting starts from a Sunday after startDate instead of
     * startDate itself.
     */
    public int delay = 0;
    public Date startDate = new Date();
    /**
     * Request code for the PendingIntent; scheduling and cancelling must use the same value.
     */
    public int alarmID;
    /**
     * Decimal string below 1000000, chosen to differ from every id in the list at construction
     * time; sent as the reminderId extra.
     */
    public String id = "";

    /**
     * Maps 0 to 6, Sunday first, to the keys used in days.
     */
    public static Map<Integer, String> IntToDayIdStr = new HashMap<>();

    static {
        IntToDayIdStr.put(0, "Sun");
        IntToDayIdStr.put(1, "Mon");
        IntToDayIdStr.put(2, "Tue");
        IntToDayIdStr.put(3, "Wed");
        IntToDayIdStr.put(4, "Thu");
        IntToDayIdStr.put(5, "Fri");
        IntToDayIdStr.put(6, "Sat");
    }

    public Reminder(Context ctx, int hour, int mins, int timeToBlock, boolean active){
        this.hour = hour;
        this.minutes = mins;
        this.timeToBlock = timeToBlock;
        this.active = active;
        this.fullLock = false;
        this.autoLock = false;

        Random rand = new Random();
        alarmID = rand.nextInt();
        name = ctx.getString(R.string.reminderDiagTitle);
        days.put("Sun",true);
        days.put("Mon",true);
        days.put("Tue",true);
        days.put("Wed",true);
        days.put("Thu",true);
        days.put("Fri",true);
        days.put("Sat",true);

        // Redraws until no reminder already in MyApplication.reminders has the same id.
        boolean notUnique = true;
        while(notUnique){
            String randStr = Integer.toString(new Random().nextInt(1000000));
            id = randStr;
            notUnique = false;
            for(Reminder r : MyApplication.reminders) if (randStr.equals(r.id)) notUnique = true;
        }
        ReminderHelper.saveReminders(ctx);
    }

    /**
     * Runs the basic constructor first (defaults, ids, save), then overrides the name and the
     * group scheduling fields.
     */
    public Reminder(Context ctx, int hour, int mins, int timeToBlock, boolean active, String grc, String name, int frequency, int delay, Date sd){
        this(ctx,hour,mins,timeToBlock, active);
        this.name = name; groupReminderCode = grc; this.frequency = frequency; this.delay = delay;
        startDate = sd;
    }

    /**
     * 12-hour display without AM or PM: hours 0 and 12 both show as 12, so 13:05 gives 1:05 and
     * 0:07 gives 12:07.
     */
    public String toString(Context ctx){
        String hourDisp = Integer.valueOf(hour % 12).toString();
        if (hourDisp.equals("0")) hourDisp = "12";
        return hourDisp + ":" + String.format(Locale.getDefault(), "%02d", minutes);
    }

    public String PMorAM(Context ctx){
        String time = ctx.getString(R.string.AM);
        if (hour >= 12) time = ctx.getString(R.string.PM);
        return time;
    }

    /**
     * Splits the minutes into hours and remainder, e.g. 135 gives 2 and 15, which fill {1} and {2}
     * in the localized template.
     */
    public String BlockTimeToString(Context ctx){
        int hoursToBlock = timeToBlock / 60;
        int minutesToBlock = timeToBlock - (hoursToBlock * 60);
        String s = "";
        s += ctx.getString(R.string.reminderTime).replace("{1}",String.valueOf(hoursToBlock)).replace("{2}",String.valueOf(minutesToBlock));

        return s;
    }

    /**
     * Index is 0 for Sunday through 6 for Saturday; any other value returns the Sunday string.
     */
    public static String IntToDayShort(Context ctx, int day){
        String s = "";
        switch (day){
            case 0: s = ctx.getString(R.string.Sun); break;
            case 1: s = ctx.getString(R.string.Mon); break;
            case 2: s = ctx.getString(R.string.Tue); break;
            case 3: s = ctx.getString(R.string.Wed); break;
            case 4: s = ctx.getString(R.string.Thu); break;
            case 5: s = ctx.getString(R.string.Fri); break;
            case 6: s = ctx.getString(R.string.Sat); break;
            default: s = ctx.getString(R.string.Sun); break;
        }
        return s;
    }

    /**
     * Non-group reminders always return true. For group ones, counts whole weeks from the anchor
     * date to now, truncating, and returns true only if the anchor has passed and that count is a
     * multiple of frequency. For example, frequency 2 with the anchor 15 days ago gives 2 weeks,
     * so true, but 8 days ago gives 1, so false.
     */
    public boolean isScheduledThisWeek(){
        if (groupReminderCode != null && !groupReminderCode.equals("")){
            DateTime sd = new DateTime(startDate);
            DateTime today = new DateTime();

            if (delay != 0) {
                // Steps past startDate first, so a Sunday start moves to the following Sunday;
                // Joda numbers Sunday as 7. Delay 1 lands on that Sunday, and delay 2 lands a week
                // later.
                sd = sd.plusDays(1);
                while (sd.getDayOfWeek() != 7) sd = sd.plusDays(1);
                sd = sd.plusDays((delay - 1) * 7);
            }

            int diffWeeks = Days.daysBetween(sd, new DateTime()).getDays() / 7;

            return sd.compareTo(today) < 0 && diffWeeks % frequency == 0;
        }
        else return true;
    }

    /**
     * Sets only the next occurrence at hour:minutes and does not consult days; an inactive
     * reminder is cancelled instead.
     */
    public void scheduleReminder(Context ctx){
        if (active) {
            AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
            Intent reminderIntent = new Intent(ctx, Alarms.ShowReminder.class);
            reminderIntent.putExtra("reminderId", id);
            PendingIntent piReminder = PendingIntent.getBroadcast(ctx, alarmID, reminderIntent, 2);

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minutes);
            calendar.set(Calendar.SECOND, 0);
            // Group reminders fire one minute before their stated time.
            if (isClassReminder()) calendar.add(Calendar.MINUTE, -1);
            // If that time has already passed today, use tomorrow; e.g. 8:00 when it is 9:00 moves
            // to 8:00 the next day.
            if (calendar.getTimeInMillis() < System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_MONTH, 1);

            // From KitKat, plain set may be deferred and batched, so setExact keeps the exact
            // time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), piReminder);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), piReminder);
            }
        }
        else descheduleReminder(ctx);
    }

    public boolean isClassReminder(){
        return groupReminderCode != null && !groupReminderCode.equals("");
    }

    /**
     * cancel matches by request code and Intent.filterEquals, which ignores extras, so alarmID and
     * the target class must match those used in scheduleReminder.
     */
    public void descheduleReminder(Context ctx){
        Intent reminderIntent = new Intent(ctx, Alarms.ShowReminder.class);
        reminderIntent.putExtra("reminderId", id);
        PendingIntent piReminder = PendingIntent.getBroadcast(ctx, alarmID, reminderIntent, 2);
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        am.cancel(piReminder);
    }
}
