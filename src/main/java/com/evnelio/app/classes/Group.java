/*
 * Models a group and its recurring class times. Each class time is turned into 12-hour display
 * strings at construction and into scheduled reminders on demand. CreateReminders adds reminders
 * to the shared MyApplication.reminders list and saves them, while clearReminders deschedules and
 * removes those whose groupReminderCode equals this group's code.
 */
package com.evnelio.app.classes;

import android.content.Context;
import android.util.Log;

import com.evnelio.app.MyApplication;
import com.evnelio.app.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Group {
	
	public String code = "";
	public String name = "";
	public String description = "";
	public boolean isOwner = false;
	public String owner = "";
	public String expiry = "";
	public List<ClassTime> classTimes = new ArrayList<>();
	public List<String> classTimesString = new ArrayList<>();
	public boolean isCommunity = false;
	public boolean isClassGroup = false;
	public boolean isIndividualGroup = false;
	public Date start;
	/**
	 * A recurring slot: a start hour read as 0-23, a start minute, a duration in minutes and the
	 * day indices it repeats on. Frequency and Delay are only passed through to Reminder.
	 */
	public class ClassTime{
		public int StartHour;
		public int StartMinute;
		public int Duration;
		public int Frequency;
		public int Delay;
		public int[] Day;
	}
	
	public Group(Context context, boolean isOwner, String code, String name, String description, String owner, String expiry, Date start, boolean isCommunity, boolean isClassGroup, List<ClassTime> classTimes){
		
		this.isOwner = isOwner;
		this.code = code;
		this.name = name;
		this.description = description;
		this.owner = owner;
		this.expiry = expiry;
		this.start = start;
		this.isCommunity = isCommunity;
		this.isClassGroup = isClassGroup;
		this.classTimes = classTimes;
		
		// Only a community group that is not a class group counts as individual.
		if(!isClassGroup && isCommunity) {isIndividualGroup = true;}
		
		for(ClassTime classTime : classTimes){

			try {
				String amOrPm = context.getString(R.string.AM);
				int hours = classTime.StartHour;
				if (hours >= 12) {
					amOrPm = context.getString(R.string.PM);
					if (hours != 12) {
						hours -= 12;
					}
				}

				// The end time carries overflowing minutes into hours and wraps hours past
				// midnight. For example, 13:45 with Duration 90 gives (45 + 90) % 60 = 15 and (13
				// + 135 / 60) % 24 = 15, shown as 1:45 PM - 3:15 PM.
				int minutesEnd = (classTime.StartMinute + classTime.Duration) % 60;
				int hoursEnd = (classTime.StartHour + ((classTime.StartMinute + classTime.Duration) / 60)) % 24;
				String amOrPmEnd = context.getString(R.string.AM);
				if (hoursEnd >= 12) {
					amOrPmEnd = context.getString(R.string.PM);
					if (hoursEnd != 12) {
						hoursEnd -= 12;
					}
				}

				// One display string is added per listed day.
				for (int day : classTime.Day) {
					classTimesString.add(Reminder.IntToDayShort(context, day) + " " + hours + ":" + String.format(Locale.getDefault(), "%02d", classTime.StartMinute) + " " + amOrPm + " - " + hoursEnd + ":" + String.format(Locale.getDefault(), "%02d", minutesEnd) + " " + amOrPmEnd);
				}

			}
			catch(Exception ex){

                // A failure is logged and the loop moves on to the next class time; strings
                // already added for the failing entry remain.
                Log.e(Constants.LOG, Log.getStackTraceString(ex));
            }

		}
	}
	
	public void CreateReminders(Context context) {
        for (ClassTime classTime : classTimes) {

            String reminderName = context.getString(R.string.reminderClass).replace("{1}", name);
            Reminder r = new Reminder(context, classTime.StartHour, classTime.StartMinute, classTime.Duration, true, code, reminderName, classTime.Frequency, classTime.Delay, start);

            //Initially assume off for every day
            r.days.put("Sun", false);
            // All seven days start false, so only the days listed in classTime.Day end up true.
            r.days.put("Mon", false);
            r.days.put("Tue", false);
            r.days.put("Wed", false);
            r.days.put("Thu", false);
            r.days.put("Fri", false);
            r.days.put("Sat", false);

            for (int dayIndex : classTime.Day) {

                String day = Reminder.IntToDayIdStr.get(dayIndex);
                r.days.put(day, true);
            }

            r.scheduleReminder(context);

            MyApplication.reminders.add(r);
            // The whole reminder list is saved after each class time is added.
            ReminderHelper.saveReminders(context);
        }
    }
	
	public void clearReminders(Context context) {
		
		// Matches are collected first and removed afterwards, because removing from a standard
		// Java list inside a for-each loop over it can throw ConcurrentModificationException.
		List<Reminder> toDelete = new ArrayList<>();
		
		for (Reminder r : MyApplication.reminders){
			if (r.groupReminderCode.equals(code)){
				toDelete.add(r);
			}		
		}
		
		for (Reminder r : toDelete){
			r.descheduleReminder(context);
			MyApplication.reminders.remove(r);
		}
	}

}
