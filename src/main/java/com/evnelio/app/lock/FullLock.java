/*
 * A lock that has no cancel time. getTimeLeftInMillis measures to end and clears active once that
 * moment has passed.
 */
package com.evnelio.app.lock;

public class FullLock extends Lock{
    public FullLock(int timeInMilliseconds, String blockedBy, boolean hide60Seconds) {
        super(timeInMilliseconds, blockedBy, hide60Seconds);
    }

    @Override
    public boolean isCasual(){return false;}

    @Override
    public long getTimeLeftInMillis() {
        long timeLeft = this.end - System.currentTimeMillis();

        if (timeLeft < 0)
            this.active = false;

        return timeLeft;
    }
}
