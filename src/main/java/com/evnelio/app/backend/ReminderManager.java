package com.evnelio.app.backend;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evnelio.app.R;
import com.evnelio.app.UserSession;
import com.evnelio.app.receivers.AlarmReceiver;
import com.google.common.collect.Iterables;
import com.orhanobut.hawk.Hawk;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds the static reminder list, stores it in Hawk under "Reminders" and schedules one
 * AlarmManager alarm per reminder. Each reminder's id serves as the PendingIntent request code and
 * as an intent extra, which lets cancelAlarms match and cancel the alarm for every reminder still
 * in the list. Changes go through a fixed order: edit the list, save it, then RescheduleReminders,
 * which cancels before setting new alarms. resetReminders rebuilds every class reminder from the
 * session's groups and keeps all other reminders.
 */
public class ReminderManager {
    /**
     * Assigned in RescheduleReminders before setExactAlarm uses it.
     */
    private static AlarmManager alarmMgr;
    public static final String ALARM_ID_INTENT = "alarmId";
    /**
     * Replaced as a whole by loadFromUserPrefs.
     */
    public static List<Reminder> reminders = new ArrayList<Reminder>();

    private static final String USER_PREFS_KEY = "Reminders";
    public static void AddReminder(Context context, Reminder reminder){
        reminders.add(reminder);
        saveToUserPrefs();
        RescheduleReminders(context);
    }
    public static void RescheduleReminders(Context context){
        // Cancels the alarms of the current list first, so a reminder with a changed time does not
        // keep its old alarm.
        cancelAlarms(context);
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for(Reminder reminder : reminders){
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.putExtra(ALARM_ID_INTENT, reminder.id);
            // The same context, intent and request code as in cancelAlarms, so each reminder maps
            // to one PendingIntent that both methods refer to.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, reminder.id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Today at the reminder's time; minutes out of range, such as -5, roll into the
            // previous hour.
            calendar.set(Calendar.HOUR_OF_DAY,reminder.hour);
            calendar.set(Calendar.MINUTE,reminder.minute);
            calendar.set(Calendar.SECOND,0);
            Calendar now = Calendar.getInstance();

            // A time already passed moves to tomorrow, e.g. 9:30 checked at 10:00 is set for 9:30
            // the next day; daysOfWeek is not read here.
            if(now.getTimeInMillis() >= calendar.getTimeInMillis()){
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            setExactAlarm(calendar.getTimeInMillis(),alarmIntent );
        }
    }
    @SuppressLint("NewApi")
    private static void setExactAlarm(long timeInMillis, PendingIntent alarmIntent) {
        // RTC_WAKEUP measures wall-clock time and wakes the device when the alarm fires.
        alarmMgr.set(AlarmManager.RTC_WAKEUP, timeInMillis, alarmIntent);
    }
    private static void cancelAlarms(Context context) {
        // Covers only the reminders in the list now, which is why callers cancel before they
        // remove entries.
        for(Reminder reminder : reminders){
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.putExtra(ALARM_ID_INTENT, reminder.id);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, reminder.id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (manager != null) {
                manager.cancel(pendingIntent);
            }
        }
    }
    public static String formatDay(Context context, int day){
        // 0 is Sunday through 6 Saturday; any other value returns an empty string.
        switch (day){
            case 0:
                return context.getString(R.string.sunday);
            case 1:
                return context.getString(R.string.monday);
            case 2:
                return context.getString(R.string.tuesday);
            case 3:
                return context.getString(R.string.wednesday);
            case 4:
                return context.getString(R.string.thursday);
            case 5:
                return context.getString(R.string.friday);
            case 6:
                return context.getString(R.string.saturday);
        }
        return "";
    }

    public static String formatDuration(Context context, int secs) {
        // Hours are not capped at 24, e.g. 5400 s gives 1 hour 30 minutes.
        return context.getString(R.string.time_score_durationFormat_hours_minutes, (secs/ 3600), (secs / 60) % 60);
    }
    public static String formatHourMinute(Context context, int hour, int minutes) {
        // Normalizes once, e.g. 9 and 75 become 10:15.
        if(minutes>=60){
            minutes %=60;
            hour++;
        }
        int displayHour = hour;
        // 0 shows as 12 AM, 12 as 12 PM and 13 as 1 PM.
        if(hour==0)displayHour=12;
        else if(hour>12) displayHour-=12;
        // Locale.CANADA keeps the zero-padded minutes in ASCII digits whatever the device locale
        // is.
        return displayHour + ":"+ String.format(Locale.CANADA,"%02d",minutes) + " "+ (hour<12? context.getString(R.string.reminder_am): context.getString(R.string.reminder_pm));
    }
    public static Reminder getById(int id){
        // Linear search by id; null when no reminder matches.
        for(Reminder r : reminders){
            if(r.id == id){
                return r;
            }
        }
        return null;
    }

    public static List<Reminder> getNonClassReminders() {
        List<Reminder> nonClassReminders = new ArrayList<>();
        for(Reminder r : reminders){
            // Excludes class and assessment reminders and any with no positive duration.
            if(!r.isClassReminder && r.duration > 0){
                nonClassReminders.add(r);
            }
        }
        return nonClassReminders;
    }

    public static void loadFromUserPrefs() {
        reminders = Hawk.get(USER_PREFS_KEY,new ArrayList<Reminder>());
    }
    public static void resetReminders(Context context) {
        // Runs before the removal so the class reminders that are about to go still get their
        // alarms cancelled.
        cancelAlarms(context);
        // Removes every class reminder in place, assessment ones included, since those also set
        // isClassReminder.
        Iterables.removeIf(reminders, new com.google.common.base.Predicate<Reminder>() {
            @Override
            public boolean apply(Reminder input) {
                return input.isClassReminder;
            }
        });
        for(Group g : UserSession.getInstance().groups){
            // A group without class times gets a daily reminder built from its reminderTime.
            if(g.classTimes.isEmpty()){
                DateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CANADA);
                try {
                    // Parse the reminder time in the group's timezone
                    sdf.setTimeZone(TimeZone.getTimeZone(g.timezone));

                    Calendar currentDate = Calendar.getInstance();
                    currentDate.setTime(new Date());

                    Date reminderTime = sdf.parse(g.reminderTime);
                    Calendar timeCal = Calendar.getInstance();
                    timeCal.setTime(reminderTime);
                    timeCal.set(Calendar.YEAR, currentDate.get(Calendar.YEAR));
                    timeCal.set(Calendar.MONTH, currentDate.get(Calendar.MONTH));
                    timeCal.set(Calendar.DAY_OF_MONTH, currentDate.get(Calendar.DAY_OF_MONTH));
                    ClassTime reminderMockClass = new ClassTime();
                    reminderMockClass.Day = new ArrayList<>();
                    reminderMockClass.Day.add(0);
                    reminderMockClass.Day.add(1);
                    reminderMockClass.Day.add(2);
                    reminderMockClass.Day.add(3);
                    reminderMockClass.Day.add(4);
                    reminderMockClass.Day.add(5);
                    reminderMockClass.Day.add(6);
                    reminderMockClass.StartHour = timeCal.get(Calendar.HOUR_OF_DAY);
                    reminderMockClass.StartMinute = timeCal.get(Calendar.MINUTE);
                    reminderMockClass.Duration = 60;
                    reminderMockClass.Frequency = 1;
                    reminderMockClass.Delay = 0;
                    reminders.add(new Reminder(context, reminderMockClass, g));
                }
                catch(ParseException e) {
                    e.printStackTrace();
                }
                catch(NullPointerException e){
                    Log.d("Reminders","No reminder time / no timezone");
                }
            }else{
                for(ClassTime classTime : g.classTimes){
                    // One reminder per class time; each repeats on that class's days.
                    reminders.add(new Reminder(context, classTime, g));
                }
                Session nextSession = g.getNextSession();
                // An assessment reminder is added only for a next session that has a question
                // available.
                if(nextSession != null && nextSession.isQuestionAvailable){
                    Calendar sessionCal = Calendar.getInstance();
                    // startTime is already in milliseconds, because Session multiplies the seconds
                    // it gets by 1000.
                    sessionCal.setTimeInMillis(nextSession.startTime);

                    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7, and it is passed on
                    // unchanged.
                    int dayOfWeek = sessionCal.get(Calendar.DAY_OF_WEEK);
                    int reminderHour = sessionCal.get(Calendar.HOUR_OF_DAY);
                    int reminderMinute = sessionCal.get(Calendar.MINUTE);
                    int sessionDuration = (int) (((nextSession.endTime - nextSession.startTime) / 1000) / 60);

                    // Set at the session's end, e.g. a 13:00 start with 90 minutes gives 14:30.
                    Reminder studyGroupReminder = new Reminder(context, dayOfWeek, reminderHour, reminderMinute, sessionDuration);

                    reminders.add(studyGroupReminder);
                }
            }
        }
        // Saved before rescheduling so the stored list matches the alarms that are set.
        saveToUserPrefs();
        RescheduleReminders(context);
    }
    public static void saveToUserPrefs() {
        Hawk.put(USER_PREFS_KEY, reminders);
    }
}
