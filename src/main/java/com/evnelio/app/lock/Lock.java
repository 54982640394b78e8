/*
 * Base record for a lock. The constructor stamps start with the current time and end with start
 * plus the duration. Gson writes and reads the public fields when locks are saved. Subclasses
 * decide the time left and whether the lock is casual. The string helpers format times for
 * display.
 */
package com.evnelio.app.lock;

import android.content.Context;

import com.evnelio.app.R;

public abstract class Lock {
    public boolean active = true;
    public boolean used60Seconds = false;
    public String blockedBy = "";

    public int timeInMilliseconds;
    public long start;
    public long end;
    public boolean sent = false;

    public Lock(int timeInMilliseconds, String blockedBy, boolean hide60Seconds) {
        this.timeInMilliseconds = timeInMilliseconds;
        this.start = System.currentTimeMillis();
        // The clock is read twice, so end - start can exceed timeInMilliseconds by a few
        // milliseconds.
        this.end = System.currentTimeMillis() + timeInMilliseconds;
        this.blockedBy = blockedBy;
        // A true hide60Seconds marks the 60-second option as already used.
        this.used60Seconds = hide60Seconds;
    }

    public abstract boolean isCasual();

    public abstract long getTimeLeftInMillis();

    public long getTimeLeftInSeconds() {
        return getTimeLeftInMillis()/1000;
    }

    /**
     * Example: 3725 seconds left gives 01:02:05, and 125 gives 02:05. A negative time left gives
     * negative fields.
     */
    public String getTimeLeftStr() {
        long totalSecondsLeft = getTimeLeftInSeconds();

        int hours = (int) (totalSecondsLeft/3600);
        int minutes = (int) ((totalSecondsLeft - (hours * 3600)) / 60);
        int seconds = (int) (totalSecondsLeft - (hours * 3600) - minutes * 60);

        String timeLeft;

        if (hours != 0) {
            timeLeft = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            timeLeft = String.format("%02d:%02d", minutes, seconds);
        }

        return timeLeft;
    }

    public String getBlockedBy() {return blockedBy;}

    /**
     * Leaves used60Seconds true on both paths.
     */
    public void use60Sec() {
        if (used60Seconds) used60Seconds = false;
        used60Seconds = true;
    }

    public static String formatTime(Context context, long timeInSeconds) {
        return formatTime(context, timeInSeconds, false);
    }

    /**
     * Splits seconds into whole hours and leftover minutes, dropping the remaining seconds; for
     * example, 5400 gives 1 and 30. longTerms picks the singular or plural resource for each part.
     */
    public static String formatTime(Context context, long timeInSeconds, boolean longTerms) {
        long hours = timeInSeconds/3600;
        long minutes = (timeInSeconds - (hours * 3600)) / 60;

        String result = "";

        if (longTerms) {
            if (hours == 1) {
                result += context.getString(R.string.hoursFull).replace("{1}", String.valueOf(hours));
            } else {
                result += context.getString(R.string.hoursPlural).replace("{1}", String.valueOf(hours));
            }

            result += " ";

            if (minutes == 1) {
                result += context.getString(R.string.minutesFull).replace("{1}", String.valueOf(minutes));
            } else {
                result += context.getString(R.string.minutesPlural).replace("{1}", String.valueOf(minutes));
            }
        } else {
            result = context.getString(R.string.reminderTime).replace("{1}", String.valueOf(hours)).replace("{2}", String.valueOf(minutes));
        }

        return result;
    }

    /**
     * This overloads Object.equals rather than overriding it, so List.contains and List.remove do
     * not use it. ActiveLocks calls it directly to drop duplicates.
     */
    public boolean equals(Lock l) {
        return (this.start == l.start && this.end == l.end && this.timeInMilliseconds == l.timeInMilliseconds && this.blockedBy.equals(l.blockedBy));
    }
}
