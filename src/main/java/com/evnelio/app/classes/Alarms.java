/*
 * Broadcast receivers for lock, reminder and auto-response events. ShowReminder is the main path:
 * it reloads reminders, finds the one named by the intent and reschedules it. It then checks
 * today's weekday and either starts a lock at once or posts notification 500. That notification's
 * buttons reach FlipOffReceiver or DismissReceiver. The static fullLock and time fields carry the
 * last shown reminder's settings from ShowReminder to FlipOffReceiver. DisableAutoResReceiver and
 * ChangeAutoResReceiver are the button targets of the auto-response notification built in
 * DiagBuilder.
 */
package com.evnelio.app.classes;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import androidx.core.app.NotificationCompat;

import com.evnelio.app.MyApplication;
import com.evnelio.app.R;
import com.evnelio.app.activities.HomeActivity;
import com.evnelio.app.events.AutoResSwitchEvent;
import com.evnelio.app.lock.ActiveLocks;
import com.evnelio.app.lock.CasualLockActivity;
import com.evnelio.app.lock.Lock;
import com.evnelio.app.lock.LockService;
import com.evnelio.app.util.GoogleAnalyticsHelper;

import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class Alarms {

    /**
     * Written by ShowReminder and read later by FlipOffReceiver. In a fresh process they hold Java
     * defaults, false and 0.
     */
    private static boolean fullLock;
    /**
     * Length of the reminder's lock in minutes.
     */
    private static int time;

    /**
     * Set from outside this class. DisableAutoResReceiver sends it empty message 0 after toggling
     * auto-response. It stays null when nothing listens.
     */
    public static Handler updateAutoResHandlerLock = null;

    /**
     * Starts sending the pending locks through ActiveLocks.sendBlocks and cancels notification
     * 72349 right away, without waiting for the result. The result comes back later through the
     * handler.
     */
    public static class UploadDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent arg1) {
            // Local handler that keeps the receiver's context so handleMessage can broadcast or
            // notify with it.
            class notifHandler extends Handler {
                Context context;

                public notifHandler(Context context) {
                    this.context = context;
                }

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // The send result arrives as a String in msg.obj.
                    String sentMsg = (String) msg.obj;

                    boolean allLocksSent = true;
                    for (Lock lock : ActiveLocks.locks) {
                        if (!lock.sent) allLocksSent = false;
                    }

                    // Dialogs close only when the result is not "Failed" and every active lock has
                    // sent set. Otherwise the not-sent notification is posted. An empty lock list
                    // counts as all sent.
                    if (!sentMsg.equals("Failed") && allLocksSent)
                        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                    else
                        CasualLockActivity.createNotSentNotif(context);
                }
            }

            ActiveLocks.sendBlocks(context, new notifHandler(context));

            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(72349);
        }
    }

    /**
     * Acts only while CasualLockActivity is not on screen. It marks the current lock inactive and
     * expired, then notifies the user.
     */
    public static class LockCancelled extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent arg1) {
            if (!CasualLockActivity.onActivity) {
                CasualLockActivity.currentLock.active = false;
                CasualLockActivity.currentLock.timeExpired = true;
                CasualLockActivity.showCancelledNotif(context);
            }
        }
    }

    /**
     * onReceive runs on the main thread, so this Handler posts to the main looper. Loading from
     * preferences therefore runs after onReceive returns.
     */
    public static class SendBlocks extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ActiveLocks.LoadFromPreferences(context);
                }
            });
        }
    }

    public static class ShowReminder extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads reminders so MyApplication.reminders matches stored state before the lookup.
            ReminderHelper.LoadReminders(context);

            String id = intent.getStringExtra("reminderId");
            // A missing or empty reminderId does nothing.
            if(id != null && !id.equals("")){
                Reminder r = null;
                for(Reminder reminder : MyApplication.reminders){
                    // The loop has no break, so with duplicate ids the last match wins.
                    if(id.equals(reminder.id)){
                        r = reminder;
                    }
                }

                if(r != null){
                    // Reschedules before the weekday checks, so the next occurrence is set even
                    // when today is skipped.
                    r.scheduleReminder(context);

                    if(r.isScheduledThisWeek()){
                        Calendar calendar = Calendar.getInstance();
                        int day = calendar.get(Calendar.DAY_OF_WEEK);

                        // A reminder with no day map is treated as active every day.
                        if(r.days == null) {
                            r.days = new HashMap<>();
                            r.days.put("Sun", true);
                            r.days.put("Mon", true);
                            r.days.put("Tue", true);
                            r.days.put("Wed", true);
                            r.days.put("Thu", true);
                            r.days.put("Fri", true);
                            r.days.put("Sat", true);
                        }

                        // A weekday mapped to false returns here with neither a lock nor a
                        // notification.
                        switch(day){
                            case Calendar.SUNDAY:
                                if(!r.days.get("Sun")){
                                    return;
                                }
                                break;
                            case Calendar.MONDAY:
                                if(!r.days.get("Mon")){
                                    return;
                                }
                                break;
                            case Calendar.TUESDAY:
                                if(!r.days.get("Tue")){
                                    return;
                                }
                                break;
                            case Calendar.WEDNESDAY:
                                if(!r.days.get("Wed")){
                                    return;
                                }
                                break;
                            case Calendar.THURSDAY:
                                if(!r.days.get("Thu")){
                                    return;
                                }
                                break;
                            case Calendar.FRIDAY:
                                if(!r.days.get("Fri")){
                                    return;
                                }
                                break;
                            case Calendar.SATURDAY:
                                if(!r.days.get("Sat")){
                                    return;
                                }
                                break;
                        }

                        GoogleAnalyticsHelper.Action("Reminders", "Notification Shown", r.name);
                        // Class reminders get one extra minute, so a timeToBlock of 45 becomes 46.
                        time = r.timeToBlock;

                        if(r.isClassReminder()){
                            time++;
                        }

                        fullLock = r.fullLock;

                        if(r.autoLock){
                            // Splits minutes for the analytics label: 95 gives hours 1 and minutes
                            // 35, so "Full 1h 35m".
                            long hours = time / 60;
                            long minutes = time - (hours * 60);

                            // Converts minutes to milliseconds with int arithmetic, so 46 becomes
                            // 2,760,000.
                            ActiveLocks.AddBlock(context, time * 1000 * 60, fullLock, "Myself");
                            // Full locks go through LockService; casual locks open
                            // CasualLockActivity. NEW_TASK lets the activity start from a receiver
                            // context.
                            if(fullLock){
                                GoogleAnalyticsHelper.Action("Reminder - Flip Off Confirm", "Full " + hours + "h " + minutes + "m", MyApplication.username);

                                Intent i1 = new Intent(context, LockService.class);
                                i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startService(i1);
                            }else{
                                GoogleAnalyticsHelper.Action("Reminder - Flip Off Confirm", "Casual " + hours + "h " + minutes + "m", MyApplication.username);

                                Intent i1 = new Intent(context, CasualLockActivity.class);
                                i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(i1);
                            }
                        }else {

                            //Set up the notification
                            Intent flipOffIntent = new Intent(context, FlipOffReceiver.class);
                            // The same pending intent serves as both the tap action and the
                            // flip-off button.
                            PendingIntent piFlipOff = PendingIntent.getBroadcast(context, 5737, flipOffIntent, 2);

                            //Create a dismiss receiver and pending intent
                            Intent dismissIntent = new Intent(context, DismissReceiver.class);
                            PendingIntent piDismiss = PendingIntent.getBroadcast(context, 0, dismissIntent, 0);

                            //Set up the actual notification
                            NotificationCompat.Builder notiBld = new NotificationCompat.Builder(context);
                            notiBld.setSmallIcon(R.drawable.ic_launcher_white)
                                    .setContentTitle(r.name)
                                    .setContentText(context.getString(R.string.reminderDiagLabel).replace("{1}", String.valueOf(time)))
                                    .setDefaults(Notification.DEFAULT_ALL)
                                    .setColor(context.getResources().getColor(R.color.accent))
                                    .setContentIntent(piFlipOff)
                                    .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.reminderDiagLabel).replace("{1}", String.valueOf(time))))
                                    .addAction(0, context.getString(R.string.reminderDiagDismiss), piDismiss)
                                    .addAction(0, context.getString(R.string.mainFlipOffBtn), piFlipOff)
                                    .setAutoCancel(true);

                            Notification not = notiBld.build();

                            not.defaults |= Notification.DEFAULT_LIGHTS;
                            not.defaults |= Notification.DEFAULT_VIBRATE;
                            not.defaults |= Notification.DEFAULT_SOUND;

                            //create notification manager and post the notification
                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            // Id 500 is the id that FlipOffReceiver, DismissReceiver and
                            // ChangeAutoResReceiver cancel.
                            notificationManager.notify(500, not);
                        }
                    }
                }
            }
        }
    }

    //Reminders
    public static class FlipOffReceiver extends BroadcastReceiver {

        /**
         * Opens HomeActivity with the last shown reminder's lock type and a casualBlock extra of
         * time times 60. For example, 46 minutes gives 2760.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //Open activity
            Intent i = new Intent(context, HomeActivity.class);
            i.putExtra("fullBlock", fullLock);
            i.putExtra("casualBlock", time * 60);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

            //Dismiss notification and close dialogs
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(500);
            // Closes the notification shade after the tap.
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

            GoogleAnalyticsHelper.Action("Reminder Notification", "Flip Off Click", time + " minutes");
        }
    }

    public static class DismissReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(500);

            // The analytics label uses MyApplication.minutesToBlock, not the reminder's time
            // field.
            GoogleAnalyticsHelper.Action("Reminder Notification", "Dismiss", MyApplication.minutesToBlock + " minutes");
        }
    }

    public static class DisableAutoResReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Toggles the flag rather than only clearing it, so a second delivery turns
            // auto-response back on. The new value is saved under AUTORES_ENABLED.
            User.autoRespond = !User.autoRespond;

            String state = "Enabled";
            if (!User.autoRespond) state = "Disabled";

            GoogleAnalyticsHelper.Action("Auto Response", state + " from notification", User.responseMessage);

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(Constants.SharedPreferences.AUTORES_ENABLED, User.autoRespond);
            editor.apply();

            // Whichever way the flag moved, the ongoing notification is removed and an
            // AutoResSwitchEvent of false is posted.
            DiagBuilder.stopAutoResNotification(context);
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

            EventBus.getDefault().post(new AutoResSwitchEvent(false));

            // The static handler may belong to a component that is gone. Any exception is printed
            // and swallowed so the receiver still finishes.
            try {
                if (updateAutoResHandlerLock != null) updateAutoResHandlerLock.sendEmptyMessage(0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Opens HomeActivity on the "autores" screen. It cancels notification 500, the reminder id, so
     * ongoing notification 65827 stays.
     */
    public static class ChangeAutoResReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Open activity
            Intent i = new Intent(context, HomeActivity.class);
            i.putExtra("screen", "autores");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

            //Dismiss notification and close dialogs
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(500);
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }
}
