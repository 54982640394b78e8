package com.evnelio.app.lock;

/**
 * A break taken during a session; start and end are in milliseconds.
 */
public class BreakInterval {
    public long start;
    public long end;

    public BreakInterval(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
