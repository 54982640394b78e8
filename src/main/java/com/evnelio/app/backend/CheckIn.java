package com.evnelio.app.backend;

/**
 * An attendance check-in; checkInTime is the moment it was made, in seconds.
 */
public class CheckIn {
    public String attendanceCode;
    public String groupCode;
    public long checkInTime;

    public CheckIn(String attendanceCode, String groupCode) {
        this.attendanceCode = attendanceCode;
        this.groupCode = groupCode;
        this.checkInTime = System.currentTimeMillis() / 1000;
    }
}
