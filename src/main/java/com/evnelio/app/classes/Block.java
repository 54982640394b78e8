/*
 * Represents one timed block that runs from its creation until its start plus the requested
 * milliseconds, and reports how much time is left. It reports itself to the server by running
 * SendBlock on a new thread. getTimeLeftInMillis also checks the block, and if its times are
 * implausible it closes the block and sends it again.
 */
package com.evnelio.app.classes;

import android.util.Log;

import com.evnelio.app.MyApplication;
import com.evnelio.app.Network.SendBlock;

public class Block {
    public boolean active = true;
    public boolean used60Seconds = false;
    public int timeInMilliseconds;
    public long start, end;
    String blockedBy;
    public boolean sent = false;

    /**
     * end is start plus the duration, but each reads the clock separately, so the two may differ
     * by a millisecond or so.
     */
    public Block(int _timeInMilliseconds, String _blockedBy, boolean _hide60Seconds) {
        timeInMilliseconds = _timeInMilliseconds;
        start = System.currentTimeMillis();
        end = System.currentTimeMillis() + _timeInMilliseconds;
        blockedBy = _blockedBy;
        used60Seconds = _hide60Seconds;
    }

    public long getTimeLeftInMillis() {
        long timeLeft = end - System.currentTimeMillis();
        // A block that expired within the last 1.5 s is closed normally and keeps its times.
        if (timeLeft < 0 && timeLeft >= -1500) {
            Log.i("Block", "Finished - " + timeLeft);
            active = false;
        }

        // A block starting in the future, longer than 12 hours, or long overdue is treated as invalid
        if(active && ((System.currentTimeMillis() < start) || timeLeft > 1000*60*60*12 || timeLeft < -1500)) {
            Log.i("Block", "Invalid");
            active = false;
            // An invalid block is cut off at the current time, marked with duration -1 and sent
            // again. For example, a block still active ten minutes past its end returns 0 instead
            // of -600000.
            end = System.currentTimeMillis();
            timeInMilliseconds = -1;
            sent = false;
            sendBlock();
            timeLeft = 0;
        }

        return timeLeft;
    }

    public long getTimeLeftInSeconds() {
        return getTimeLeftInMillis()/1000;
    }

    public String getTimeLeftStr() {
        long timeLeft = getTimeLeftInSeconds();
        // Example: 3725 s gives 1 h, 2 min and 5 s, shown as "01:02:05"; 125 s gives "02:05".
        int hours = (int) (timeLeft/3600);
        int min = (int) ((timeLeft - (hours*3600))/60);
        int sec = (int) (timeLeft - (hours*3600) - (min*60));
        if(hours != 0)
            return String.format("%02d:%02d:%02d", hours, min, sec);
        else
            return String.format("%02d:%02d", min, sec);
    }

    public String getBlockedBy() {
        return blockedBy;
    }

    /**
     * Whatever its previous value, the flag ends up true.
     */
    public void use60Sec() {
        if(used60Seconds == true) {
            used60Seconds = false;
        }
        used60Seconds = true;
    }

    public void sendBlock() {
        // Only unsent blocks are posted; this method does not set sent itself.
        if(sent == false)
        new Thread(new SendBlock(this,
                MyApplication.username,
                MyApplication.password,
                String.valueOf(start),
                String.valueOf(end),
                String.valueOf(timeInMilliseconds)
        )).start();
    }
}
