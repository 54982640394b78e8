/*
 * Describes one lock session: the chosen and achieved seconds, the lock type, the start and end
 * times, any breaks, the category and, when taken near a class session, that class's code and
 * session index. Start time and breaks are kept in milliseconds, while both totals are in seconds.
 */
package com.evnelio.app.lock;

import com.evnelio.app.backend.Category;
import com.evnelio.app.backend.CategoryManager;
import com.evnelio.app.backend.GroupManager;
import com.evnelio.app.backend.Session;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FlipOffRecord {
    /**
     * Seconds actually off; together with flipOffStartDate it determines EndTime.
     */
    public int totalTimeOff;
    public int totalTimeChosen;
    public LockTypes lockType;
    /**
     * Milliseconds since the epoch.
     */
    public long flipOffStartDate;
    public long flipOffEndDate;
    public List<BreakInterval> breaks = new ArrayList<>();
    public boolean summaryFailed;
    public int sessionIndex;
    public boolean isForClass;
    public String classCode;
    public String method;

    public static final String FULL_LOCK = "full";
    public static final String CASUAL_LOCK = "casual";

    private Category category;
    public enum LockTypes{
        Casual,
        Full
    }

    /**
     * DF_Full output is the date key FlipOffRecordManager matches records against.
     */
    private static final DateFormat DF = new SimpleDateFormat("MMMM d", Locale.CANADA);
    private static final DateFormat DF_Full = new SimpleDateFormat("MMMM dd, yyyy", Locale.CANADA);

    /**
     * Starts the clock now and defaults the category to "self".
     */
    public FlipOffRecord(LockTypes lt, int totalTimeChosen, String method) {
        this.flipOffStartDate = System.currentTimeMillis();
        this.totalTimeOff = 0;
        this.totalTimeChosen = totalTimeChosen;
        this.lockType = lt;
        this.category = CategoryManager.getCategory("self", true);

        this.isForClass = GroupManager.isInClass();

        Session next = GroupManager.getNextSession();
        // 5 min before
        if (next != null && next.secondsUntilStarts() <= 60 * 5 && this.isForClass) {
            this.classCode = next.groupCode;
            this.sessionIndex = next.index;
        }

        this.method = method;
    }

    // Used for merging from server records
    public FlipOffRecord(long startTime, int totalTimeOff, int totalTimeChosen, LockTypes lockType, String category) {
        this.flipOffStartDate = startTime * 1000;
        this.totalTimeOff = totalTimeOff;
        this.totalTimeChosen = totalTimeChosen;
        this.lockType = lockType;
        this.category = CategoryManager.getCategory(category != null ? category : "self", true);
        this.isForClass = false;
        this.method = "sync";
    }

    public long EndTime(){
        // Example: a start of 1,000,000 ms and 1200 seconds off ends at 2,200,000 ms.
        return flipOffStartDate + (totalTimeOff * 1000);
    }

    public String GetDateString() {
        Date d = new Date(flipOffStartDate);
        return DF.format(d);
    }

    public String GetFullDateString() {
        Date d = new Date(flipOffStartDate);
        return DF_Full.format(d);
    }

    public void addBreak(long start, long end) {
        // only breaks longer than five seconds are kept
        if ((end - start) > (5000)) {
            breaks.add(new BreakInterval(start, end));
        }
    }

    public Category getCategory() {
        // Falls back to "self" when no category is set, then re-adds the category if the manager
        // no longer knows its name.
        if(category == null){
            category = CategoryManager.getCategory("self", true);
        }

        if(category.name == null || CategoryManager.getCategory(category.name) == null){
            // Re-add the category if the manager no longer knows it.
            category = CategoryManager.addCategory(this.category.name);
        }

        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public int getPercent() {
        // Example: 1200 off out of 1500 chosen gives 80.
        return (int) Math.round(((double) totalTimeOff / totalTimeChosen) * 100);
    }
}
