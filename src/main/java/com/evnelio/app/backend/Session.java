/*
 * A group's session, with start and end stored in milliseconds, a 12-hour time-range label and
 * checks against the current clock. The field constructor takes seconds and converts them to
 * milliseconds.
 */
package com.evnelio.app.backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Session {
    /**
     * One formatter shared by all sessions, producing text such as "9:05 AM".
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("h:mm a", Locale.CANADA);

    public String groupCode;
    public int index;
    public long startTime;
    public long endTime;
    public boolean isQuestionAvailable;
    public boolean DidUserAnswerYet;
    public Session(){

    }
    public Session(String groupCode, int index, long startTime, long endTime, boolean isQuestionAvailable, boolean DidUserAnswerYet){
        this.groupCode = groupCode;
        this.index = index;
        // Seconds become milliseconds, e.g. 1700000000 becomes 1700000000000.
        this.startTime = startTime * 1000;
        this.endTime = endTime * 1000;
        this.isQuestionAvailable = isQuestionAvailable;
        this.DidUserAnswerYet = DidUserAnswerYet;
    }

    public String getDateString() {
        return DATE_FORMAT.format(new Date(startTime)) + " - " + DATE_FORMAT.format(new Date(endTime));
    }

    public boolean isActive() {
        int secondsUntilEnds = secondsUntilEnds();
        int secondsUntilStarts = secondsUntilStarts();

        // Active from 300 s before the start until the end, e.g. a session starting in 200 s is
        // active already.
        return secondsUntilEnds > 0 && secondsUntilStarts < 300;
    }

    public int secondsUntilEnds() {
        // Whole seconds, truncated toward zero; negative once the time has passed.
        return (int)((endTime - System.currentTimeMillis()) / 1000);
    }

    public int secondsUntilStarts() {
        return (int)((startTime - System.currentTimeMillis()) / 1000);
    }
}
