/*
 * Static helpers that act on the shared MyApplication.reminders list: scheduling or cancelling
 * each reminder's alarm, saving the list to Hawk under RemindersList, and loading it.
 * LoadReminders prefers the Hawk copy. Failing that, it parses a Gson JSON string from the default
 * shared preferences, or else starts empty. In both fallback cases it writes the result to Hawk,
 * so later loads take the first branch.
 */
package com.evnelio.app.classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evnelio.app.MyApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ReminderHelper {
    /**
     * Cancels every alarm while the reminder is still in the list, so its own alarm is cancelled
     * too, then reschedules the rest and saves.
     */
    public static void delete(Reminder r, Context c){
        descheduleAllAlarms(c);
        MyApplication.reminders.remove(r);
        scheduleAllAlarms(c);
        saveReminders(c);
    }

    public static void scheduleAllAlarms(Context c){
        // Schedule active alarms, deschedule inactive ones
        for(Reminder r : MyApplication.reminders){
            if (r.active) r.scheduleReminder(c);
            else r.descheduleReminder(c);
        }
    }

    public static void descheduleAllAlarms(Context c){
        // Deschedule all alarms
        for(Reminder r : MyApplication.reminders){
            r.descheduleReminder(c);
        }
    }

    public static void saveReminders(Context context){
        Hawk.put("RemindersList", MyApplication.reminders);
    }

    // Migrates reminders stored in shared preferences to Hawk
    public static void LoadReminders(Context context){
        if (Hawk.contains("RemindersList"))
            MyApplication.reminders = Hawk.get("RemindersList", new ArrayList<Reminder>());
        else{
            SharedPreferences sp =  PreferenceManager.getDefaultSharedPreferences(context);
            String remList = sp.getString("RemindersList", "");
            if (!remList.equals("")) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<Reminder>>(){}.getType();
                MyApplication.reminders = gson.fromJson(remList, type);
                saveReminders(context);
            }
            else {
                MyApplication.reminders = new ArrayList<>();
                saveReminders(context);
            }
        }
    }
}
