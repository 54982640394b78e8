/*
 * A lock that can be cancelled early. A non-zero cancelledTime replaces end as the effective end
 * in getEndTime, timeFinished and the ActiveLocks totals.
 */
package com.evnelio.app.lock;

public class CasualLock extends Lock{
    public boolean finished = false;
    public boolean timeExpired = false;
    public long cancelledTime = 0;

    public CasualLock(int timeInMilliseconds, String blockedBy, boolean hide60Seconds) {
        super(timeInMilliseconds, blockedBy, hide60Seconds);
    }

    @Override
    public boolean isCasual(){return true;}

    @Override
    public long getTimeLeftInMillis() {
        // Measures to end, not cancelledTime, so a cancelled lock still reports time left until
        // its planned end.
        long timeLeft = this.end - System.currentTimeMillis();

        if (timeLeft < 0)
            this.active = false;

        return timeLeft;
    }

    /**
     * Returns the span actually run in ms, and sets finished true only when the lock ran to its
     * planned end.
     */
    public long timeFinished() {
        if (cancelledTime == 0) {
            this.finished = true;
            return this.end - this.start;
        } else {
            this.finished = false;
            return this.cancelledTime - this.start;
        }
    }

    public long getEndTime() {
        if (cancelledTime == 0) {
            return end;
        } else {
            return cancelledTime;
        }
    }
}
