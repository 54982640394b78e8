/*
 * Holds the one live lock session as a process-wide singleton that is saved under a single prefs
 * key and restored by loadFromUserPrefs. StartFlipOffSession replaces the singleton and stamps the
 * start time. UpdateTimer is then called repeatedly to recompute the remaining time from the wall
 * clock, switching between the 60-second freedom countdown and the main countdown, and it calls
 * Finish once the main time reaches zero. Finish turns the elapsed time into the record's final
 * totals, hands the record to FlipOffRecordManager, logs analytics and refreshes reminders and
 * notifications. The static queries read the singleton's finished and popup flags, and two methods
 * format the remaining or elapsed seconds for display.
 */
package com.evnelio.app.lock;

import android.content.Context;
import android.os.Handler;

import com.evnelio.app.UserSession;
import com.evnelio.app.backend.Analytics;
import com.evnelio.app.notifications.NotificationRefresher;
import com.evnelio.app.notifications.ReminderScheduler;

import storage.local.prefs.UserPrefs;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CurrentFlipOffSession {

    /**
     * Handed out by GetCountdownHandler; the no-argument Handler binds to the looper of the thread
     * that builds the session.
     */
    private transient Handler countdownHandler = new Handler();
    private static CurrentFlipOffSession instance;
    private static final String USER_PREFS_KEY = "CurrentFlipOffSession";

    public FlipOffRecord record;
    public boolean isBreakAllowed = true;
    public boolean isAttendanceTaken = false;

    /**
     * Seconds left in the main countdown, recomputed by UpdateTimer from timeStarted and
     * totalDuration, so it can drop to zero or below.
     */
    public int timeRemaining;
    public int totalDuration;
    public boolean hasShownPopup;
    private boolean isFinished;
    /**
     * Seconds left in the freedom window; it starts at 60 and is recomputed from freedomStartTime,
     * which is in seconds.
     */
    public int freedomTimeRemaining;

    /**
     * Milliseconds since the epoch, read by TimeSinceUserLeft.
     */
    public long timeUserLeft;
    public boolean wasFreedomUsed;
    public boolean userLeftThroughLock;

    public boolean isFreedomActive;
    public boolean isFreedomAllowed = false;
    public boolean countsUp = false; // the displayed time counts up from zero instead of down

    public long freedomStartTime;
    public long freedomEndTime;

    // break properties
    public boolean isInBreak;
    public long breakStart;

    public boolean wasOnStopCalled;
    /**
     * Seconds since the epoch, unlike the record's flipOffStartDate, which is in milliseconds.
     */
    public long timeStarted;

    public boolean isViewingPremium;

    private CurrentFlipOffSession(){
        // Exists only to defeat instantiation.
    }

    public static void loadFromUserPrefs(){
        // The cast assumes the value stored under this key is a CurrentFlipOffSession.
        instance = (CurrentFlipOffSession) UserPrefs.get(USER_PREFS_KEY);
    }

    public static CurrentFlipOffSession GetInstance() {
        // Lazily creates an empty, unfinished session when none was loaded or started.
        if(instance == null) {
            instance = new CurrentFlipOffSession();
        }

        return instance;
    }

    public static boolean IsUserInLock(){
        // An empty session from GetInstance also counts as in lock, because isFinished starts
        // false.
        return instance != null && !instance.isFinished;
    }

    public static boolean NeedToShowPopup(){
        return instance != null && instance.isFinished && !instance.hasShownPopup;
    }

    public static void markFinished(){
        // Dereferences instance, so a session must already exist; setting hasShownPopup makes
        // NeedToShowPopup return false from now on.
        instance.isFinished = true;
        instance.hasShownPopup = true;
        instance.SaveToUserPrefs();
    }

    public void Finish(Context ctx, boolean usingSubmit){
        // The early return makes a repeat call (UpdateTimer keeps calling Finish while time is at
        // or below zero) do nothing; usingSubmit is not read.
        if(isFinished) {
            return;
        }
        
        if(record != null) {
            long endTimeMillis = System.currentTimeMillis();
            long endTimeSec = endTimeMillis / 1000;
            // Example: 1500 seconds chosen with 300 remaining gives 1200 seconds off; a remaining
            // value of zero or less leaves the full 1500.
            record.totalTimeOff = record.totalTimeChosen;
            if (timeRemaining > 0){
                record.totalTimeOff -= timeRemaining;
            }

            // for the tutorial mode, we want a minimum of one minute to be off
            // only do this when breaks are active
            if (UserSession.getInstance().tutorialMode && UserSession.getInstance().breakActive && record.totalTimeOff < 60) {
                record.totalTimeOff = 60;

                record.flipOffEndDate = endTimeSec;

                record.flipOffStartDate = (endTimeSec - record.totalTimeOff) * 1000;

            }
            else {
                UserSession.getInstance().breakActive = false;

                // default end date is just start plus how long they chose
                long defaultEndDate = record.flipOffStartDate / 1000 + record.totalTimeOff;

                // Caps the time at what really passed. Example: start 400 s ago and 1200 s
                // computed gives a default end in the future, so totalTimeOff becomes 400.
                if (defaultEndDate > endTimeSec) {
                    // adjust based on how long they actually were in
                    long difference = endTimeSec - (record.flipOffStartDate / 1000);
                    if (record.totalTimeChosen > difference) {
                        record.totalTimeOff = (int)difference;
                    } else {
                        record.totalTimeOff = record.totalTimeChosen;
                    }
                    defaultEndDate = record.flipOffStartDate / 1000 + record.totalTimeOff;
                }

                record.flipOffEndDate = defaultEndDate;

                // check if break is inProcess
                if (isInBreak) {
                    record.addBreak(breakStart, record.EndTime());
                }

                long breakDuration = 0;
                for (BreakInterval B : record.breaks) {
                    long currentDuration = B.end - B.start;
                    if (currentDuration > 0) {
                        breakDuration += currentDuration;
                    }
                }
                // Break intervals are in milliseconds, so the sum becomes seconds; it is
                // subtracted only when the time off exceeds it.
                breakDuration /= 1000;
                if (record.totalTimeOff > breakDuration) {
                    record.totalTimeOff -= breakDuration;
                }
            }
        }

        // Set before saving, so the persisted session shows as finished.
        isFinished = true;
        if(record != null) {
            FlipOffRecordManager.AddFlipOffRecord(record, ctx);
            SaveToUserPrefs();

            if (!UserSession.getInstance().tutorialMode) {
                Analytics.Event flipOffEvent = new Analytics.Event("flip_off");
                flipOffEvent.add("time_selected", record.totalTimeChosen);
                flipOffEvent.add("category", record.getCategory().name);
                // Class sessions report "class"; otherwise Casual reports "light" and every other
                // lock type "full".
                flipOffEvent.add("type", (record.isForClass) ? "class" : record.lockType == FlipOffRecord.LockTypes.Casual ? "light" : "full");
                flipOffEvent.add("completed", record.totalTimeOff);
                flipOffEvent.add("method", record.method);
                flipOffEvent.add("used_60_seconds", wasFreedomUsed);

                Analytics.INSTANCE.track(flipOffEvent);
            }
        }
        // Reminders and notifications are refreshed even when there is no record.
        ReminderScheduler.schedule(ctx);
        NotificationRefresher.refresh(ctx);
        if (!UserSession.getInstance().tutorialMode) {
            UserPrefs.put("refreshStats", true);
        }
    }

    public Handler GetCountdownHandler(){
        return countdownHandler;
    }

    /**
     * Example: 3725 seconds gives ["01", "02", "05"]; freedom mode shows the freedom seconds and
     * countsUp shows elapsed time.
     */
    public List<String> GetTimesRemaining(){
        long totalRemaining = timeRemaining;

        if(isFreedomActive) {
            totalRemaining = freedomTimeRemaining;
        } else if(countsUp) {
            // Elapsed time is the chosen total minus what remains, so 1500 chosen with 1300 left
            // shows 200.
            totalRemaining = record.totalTimeChosen - timeRemaining;
        }

        int hours = (int) (totalRemaining / 3600);
        totalRemaining -= hours * 3600;

        int minutes = (int) totalRemaining / 60;
        totalRemaining -= minutes * 60;

        int seconds = (int) totalRemaining;

        List<String> values = Arrays.asList(String.format(Locale.CANADA, "%02d", hours), String.format(Locale.CANADA, "%02d", minutes), String.format(Locale.CANADA, "%02d", seconds));
        return values;
    }

    public void SaveToUserPrefs(){
        // Saves the static instance, not necessarily this object.
        UserPrefs.put(USER_PREFS_KEY, instance);
    }

    public void StartFlipOffSession(FlipOffRecord rec, Context ctx, boolean showsClock){
        // Replaces the singleton; the receiver's own fields are not changed unless it is that
        // instance.
        CurrentFlipOffSession.instance = new CurrentFlipOffSession();
        CurrentFlipOffSession.instance.record = rec;
        CurrentFlipOffSession.instance.timeRemaining = rec.totalTimeChosen;
        CurrentFlipOffSession.instance.totalDuration = rec.totalTimeChosen;
        CurrentFlipOffSession.instance.timeUserLeft = System.currentTimeMillis();
        CurrentFlipOffSession.instance.timeStarted = System.currentTimeMillis() / 1000;
        CurrentFlipOffSession.instance.freedomTimeRemaining = 60;
        CurrentFlipOffSession.instance.isFreedomActive = false;
        CurrentFlipOffSession.instance.wasFreedomUsed = false;
        CurrentFlipOffSession.instance.userLeftThroughLock = false;
        CurrentFlipOffSession.instance.isFinished = false;
        CurrentFlipOffSession.instance.freedomStartTime = 0;
        CurrentFlipOffSession.instance.freedomEndTime = 0;
        CurrentFlipOffSession.instance.isInBreak = false;
        CurrentFlipOffSession.instance.isViewingPremium = false;
        CurrentFlipOffSession.instance.countsUp = showsClock;

        SaveToUserPrefs();
    }

    public int TimeSinceUserLeft(){
        long dif = System.currentTimeMillis() - timeUserLeft;
        return (int)(dif / 1000);
    }

    public void UpdateTimer(Context ctx){
        long currentTime = System.currentTimeMillis() / 1000;
        // In UI terms you're in freedom until freedomTimeRemaining == 0
        if(isFreedomActive){

            // The current time minus when freedom started.
            int r = (int)(60 - (currentTime - (freedomStartTime)));
            freedomTimeRemaining = r;

            if((freedomTimeRemaining) <= 0){
                isFreedomActive = false;
                // The recursive call runs the main-countdown branch once, so the main timer
                // catches up in the same tick.
                UpdateTimer(ctx);
            }
        }
        else{
            // The current time minus when the timer started.
            long starttime = timeStarted;

            // Example: a 1500-second session started 200 s ago leaves 1300.
            timeRemaining = (int) (totalDuration - (currentTime - starttime));

            if((timeRemaining) <= 0){
                Finish(ctx, false);
            }
        }

        SaveToUserPrefs();
    }

    /**
     * Example: 3725 gives "1:02:05", 125 gives "2:05" and 45 gives "45"; minutes are padded only
     * when hours are shown.
     */
    public String getDisplayTime() {
        long totalRemaining = timeRemaining;

        if (isFreedomActive) {
            totalRemaining = freedomTimeRemaining;
        } else if(countsUp) {
            totalRemaining = record.totalTimeChosen - timeRemaining;
        }

        int hours = (int) (totalRemaining / 3600);
        totalRemaining -= hours * 3600;

        int minutes = (int) totalRemaining / 60;
        totalRemaining -= minutes * 60;

        int seconds = (int) totalRemaining;

        StringBuilder msg = new StringBuilder();

        if (hours > 0) {
            msg.append(String.format(Locale.CANADA, "%d", hours));
            msg.append(":");
        }

        if (minutes > 0 || hours > 0) {
            msg.append(String.format(Locale.CANADA, (hours > 0) ? "%02d" : "%d", minutes));
            msg.append(":");
        }

        // pad the seconds whenever the whole time is at least a minute
        msg.append(String.format(Locale.CANADA, (hours > 0 || minutes > 0) ? "%02d" : "%d", seconds));

        return msg.toString();
    }
}
