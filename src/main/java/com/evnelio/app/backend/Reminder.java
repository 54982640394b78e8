/*
 * Data for a repeating reminder at an hour and minute on given weekdays, with a random id. The
 * three constructors build a plain reminder, a class reminder five minutes before a ClassTime, and
 * an assessment reminder placed at the end of a time span.
 */
package com.evnelio.app.backend;

import android.content.Context;

import com.evnelio.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Reminder {
    public boolean enabled;
    public String title;
    public String message;
    public int id;//random
    /**
     * Filled by the constructors: each ClassTime day plus one, or the single day passed to the
     * assessment constructor.
     */
    public List <Integer> daysOfWeek = new ArrayList<>();
    public int hour;
    public int minute;

    //Special
    public boolean isClassReminder = false;
    public boolean isAssessmentReminder = false;
    public int duration;
    public boolean isFullLock;
    public String tag ="";
    public ArrayList<String> customWhitelist = new ArrayList<String>();

    // transient: only the constructor uses it, and it stays out of the reminders saved to Hawk.
    transient Random random = new Random();
    private static final int MINUTES_BEFORE_CLASS_TO_NOTIFY = 5;
    public static final String REMINDER_ID= "reminderId";

    public Reminder(Context context, int hour, int minute) {
        this.hour = hour ;
        // Only a minute of exactly 60 is normalized, e.g. 9 and 60 become 10:00; other values such
        // as -5 are kept and rolled later by the lenient Calendar.
        if(minute == 60){
            this.hour ++;
            this.minute = 0;
        }else{
            this.minute = minute;
        }
        this.title = context.getString(R.string.default_reminder_title);
        this.enabled = true;
        // Non-negative, below Integer.MAX_VALUE.
        this.id = random.nextInt(Integer.MAX_VALUE);
    }
    public Reminder(Context context, ClassTime code, Group group) {
        // Five minutes before the class start, e.g. a 9:30 class gives 9:25.
        this(context, code.StartHour, code.StartMinute - MINUTES_BEFORE_CLASS_TO_NOTIFY);
        this.isClassReminder = true;
        if(group.isClassGroup){
            this.title = context.getString(R.string.class_reminder_title, group.name);
            this.message = context.getString(R.string.class_reminder_message);
        }else {
            this.title = context.getString(R.string.study_group_reminder_title_general, group.name);
            this.message = context.getString(R.string.study_group_reminder_message_general);
        }

        for(int day : code.Day) daysOfWeek.add(day+1);
    }

    public Reminder(Context context, int day, int hour, int minute, int timespanMinutes) {
        // Places the reminder at the end of the span, e.g. 14:50 with 75 minutes gives hour 15 and
        // minute 65, which is kept as 65.
        this(context, hour + (timespanMinutes / 60), minute + (timespanMinutes % 60));
        this.isClassReminder = true;
        this.isAssessmentReminder = true;
        this.title = context.getString(R.string.reminder_assessment_title);
        this.message = context.getString(R.string.reminder_assessment_message);
        this.daysOfWeek.add(day);
    }
}
