package com.evnelio.app.db.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.evnelio.app.db.converters.LongListConverter;

import java.util.ArrayList;

/**
 * A finished session: start and end time, its tag, whether it was a full lock, the time
 * selected, and the start and end times of its pauses.
 */
@Entity
@TypeConverters(LongListConverter.class)
public class EvnelioOffRecord {
    @PrimaryKey
    private final long startTime;
    @NonNull
    private final String tag;
    private long endTime;
    private final boolean isFullLock;
    private final long timeSelected;
    @NonNull
    private final ArrayList<Long> pauseStartTimes;
    @NonNull
    private final ArrayList<Long> pauseEndTimes;

    public EvnelioOffRecord(long startTime, @NonNull String tag, long endTime, boolean isFullLock, long timeSelected,
                            @NonNull ArrayList<Long> pauseStartTimes, @NonNull ArrayList<Long> pauseEndTimes) {
        this.startTime = startTime;
        this.tag = tag;
        this.endTime = endTime;
        this.isFullLock = isFullLock;
        this.timeSelected = timeSelected;
        this.pauseStartTimes = pauseStartTimes;
        this.pauseEndTimes = pauseEndTimes;
    }

    public long getStartTime() {
        return startTime;
    }

    @NonNull
    public String getTag() {
        return tag;
    }

    public long getEndTime() {
        return endTime;
    }

    /** The lock service moves the end forward while the session it keeps is still running. */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isFullLock() {
        return isFullLock;
    }

    public long getTimeSelected() {
        return timeSelected;
    }

    @NonNull
    public ArrayList<Long> getPauseStartTimes() {
        return pauseStartTimes;
    }

    @NonNull
    public ArrayList<Long> getPauseEndTimes() {
        return pauseEndTimes;
    }
}
