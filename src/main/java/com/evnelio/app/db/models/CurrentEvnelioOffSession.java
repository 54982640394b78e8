/*
 * Room entity for one in-progress session row, keyed by its end time. LongListSerializer turns the
 * list column to and from JSON text when Room reads or writes the row.
 */
package com.evnelio.app.db.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.evnelio.app.db.converters.LongListSerializer;

import java.util.ArrayList;

/**
 * The session in progress: when it ends, the last countdown values, the break time and its tag.
 */
@Entity
@TypeConverters(LongListSerializer.class)
public class CurrentEvnelioOffSession {
    /**
     * The end time is the primary key, so two sessions with the same end time would share one row.
     */
    @PrimaryKey
    private long endTime;
    /**
     * Starts as an empty list rather than null, so the NonNull column always has a value even
     * before a setter runs.
     */
    @NonNull
    private ArrayList<Long> lastCountDownInfo = new ArrayList<>();
    private long breakTime;
    /**
     * Defaults to an empty string so the NonNull column never receives null.
     */
    @NonNull
    private String tag = "";

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @NonNull
    public ArrayList<Long> getLastCountDownInfo() {
        return lastCountDownInfo;
    }

    public void setLastCountDownInfo(@NonNull ArrayList<Long> lastCountDownInfo) {
        this.lastCountDownInfo = lastCountDownInfo;
    }

    public long getBreakTime() {
        return breakTime;
    }

    public void setBreakTime(long breakTime) {
        this.breakTime = breakTime;
    }

    @NonNull
    public String getTag() {
        return tag;
    }

    public void setTag(@NonNull String tag) {
        this.tag = tag;
    }
}
