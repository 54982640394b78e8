/*
 * Keeps every finished lock record in memory, plus a queue of records still to upload, and
 * persists both lists together after each change. AddFlipOffRecord appends a record, queues it,
 * saves, and posts the whole queue to the server. On success it fetches the class summary, clears
 * the queue and saves again; on failure the queue stays saved and a later
 * SendQueuedRecordsToServer call sends it. The statistics methods build time intervals from the
 * records, merge overlapping neighbours, and derive per-day minutes, daily totals, day streaks and
 * seconds per category. syncFlipOffRecords replaces both local lists with records from the server.
 */
package com.evnelio.app.lock;

import android.content.Context;

import com.evnelio.app.R;
import com.evnelio.app.UserSession;
import com.evnelio.app.backend.Category;
import com.evnelio.app.backend.CategoryManager;
import com.evnelio.app.network.Models;
import com.evnelio.app.network.ServerCallback;
import com.evnelio.app.network.ServerController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import storage.local.prefs.UserPrefs;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FlipOffRecordManager {
    private static final String USER_PREFS_KEY = "FlipOffRecords";
    private static final String USER_PREFS_QUEUED_KEY = "QueuedFlipOffRecords";
    /**
     * Every finished record in the order it was added; GetMergedIntervals depends on this order.
     */
    private static List<FlipOffRecord> flipOffRecords = new ArrayList<>();
    /**
     * Records not yet accepted by the server; the same objects also sit in flipOffRecords.
     */
    private static List<FlipOffRecord> queuedRecords = new ArrayList<>();

    public static void AddFlipOffRecord(FlipOffRecord f, Context ctx) {
        flipOffRecords.add(f);
        QueueFlipOffRecord(f, ctx);
    }

    /**
     * A time span in milliseconds since the epoch.
     */
    public static class Interval {
        public Interval(long s, long e) {
            start = s;
            end = e;
        }

        public long start;
        public long end;
    }

    public static String FormatFromSeconds(Context ctx, long ts) {
        // Example: 3725 seconds passes 1, 2 and 5 to the time_remaining string.
        long hours = ts / 3600;
        long minutes = (ts - (hours * 3600)) / 60;
        long seconds = ts % 60;
        return ctx.getString(R.string.time_remaining, hours, minutes, seconds);
    }

    /**
     * Groups merged intervals by the day they start on ("yyyy MMMM dd"), so a span that crosses
     * midnight counts fully toward its start day. Each interval's minutes are truncated before
     * adding, so 90 seconds counts as 1; days keep the order of first appearance.
     */
    public static LinkedHashMap<String, Integer> BlockPerDay() {
        LinkedHashMap<String, Integer> blocksPerDay = new LinkedHashMap<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy MMMM dd", Locale.CANADA);

        List<Interval> intervals = GetMergedIntervals();
        for (Interval i : intervals) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis((long) i.start);
            String day = sdf.format(cal.getTime());
            if (blocksPerDay.containsKey(day)) {
                blocksPerDay.put(day, blocksPerDay.get(day) + (int) ((i.end - i.start) / 1000 / 60));
            } else {
                blocksPerDay.put(day, (int) ((i.end - i.start) / 1000 / 60));
            }
        }
        return blocksPerDay;
    }

    private static List<FlipOffRecord> GetAllRecords() {
        return flipOffRecords;
    }

    public static FlipOffRecord GetFlipOffRecord(int index){
        return flipOffRecords.get(index);
    }

    public static FlipOffRecord GetFlipOffRecord(int index, String date){
        // Only records whose full date string equals date are counted, so date must use the "MMMM
        // dd, yyyy" format.
        List<FlipOffRecord> dateRecords = new ArrayList<>();
        for (FlipOffRecord record : flipOffRecords) {
            String targetDate = record.GetFullDateString();
            if (targetDate.equals(date)) {
                dateRecords.add(record);
            }
        }
        // Throws if index is outside that day's records.
        return dateRecords.get(index);
    }

    public static int GetFlipOffRecordCount() {
        return flipOffRecords.size();
    }

    public static int GetFlipOffRecordCount(String date) {
        List<FlipOffRecord> dateRecords = new ArrayList<>();
        for (FlipOffRecord record : flipOffRecords) {
            String targetDate = record.GetFullDateString();
            if (targetDate.equals(date)) {
                dateRecords.add(record);
            }
        }
        return dateRecords.size();
    }

    /**
     * Only neighbours in list order are compared, so overlaps are found only between adjacent
     * intervals.
     */
    private static List<Interval> GetMergedIntervals() {
        List<Interval> intervals = new ArrayList<>();
        for (FlipOffRecord record : flipOffRecords) {
            intervals.add(new Interval(record.flipOffStartDate, record.EndTime()));
        }

        // Loop until the list has been fully compressed.
        for(int index = 0; index < intervals.size() - 1; index++){
            // if current end time is later than the next start time, we've got overlap
            if(intervals.get(index).end >= intervals.get(index + 1).start) {
                // merged interval takes the start of the first and the later end time
                long en = Math.max(intervals.get(index).end, intervals.get(index + 1).end);

                // replace the 2 merged items with a singular time
                intervals.add(index + 2, new Interval(intervals.get(index).start, en));
                // remove the 2
                intervals.remove(index);
                // Removing twice at the same index drops both originals, because the list shifts
                // left after the first removal.
                intervals.remove(index);

                // Stay on the same index so the merged interval is compared with the next one.
                index--;
            }
        }

        return intervals;
    }

    public static int GetTotalTimeEvnelioOff() {
        long amt = 0;
        for (FlipOffRecord flipOffRecord : flipOffRecords) {
            amt += flipOffRecord.totalTimeOff;
        }
        return (int) amt;
    }

    /**
     * Counts from today's midnight moved by day days (a negative value looks back) and sums merged
     * intervals that start strictly after that moment, in seconds.
     */
    public static int GetTotalTimeEvnelioOffDaysAgo(int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.add(Calendar.DAY_OF_YEAR, day);
        long s = cal.getTimeInMillis();

        long amt = 0;
        List<Interval> intervals = GetMergedIntervals();
        for (Interval i : intervals) {
            if (i.start > s) {
                amt += i.end - i.start;
            }
        }
        return (int) (amt / 1000);
    }

    /**
     * Same as GetTotalTimeEvnelioOffDaysAgo(0): merged time starting after midnight today,
     * converted from milliseconds to seconds.
     */
    public static int GetTotalTimeEvnelioOffToday() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        long s = cal.getTimeInMillis();

        long amt = 0;
        List<Interval> intervals = GetMergedIntervals();
        for (Interval i : intervals) {
            if (i.start > s) {
                amt += i.end - i.start;
            }
        }
        return (int) (amt / 1000);
    }

    private static void QueueFlipOffRecord(FlipOffRecord f, Context ctx) {
        // Saving before the network call keeps the queue on disk if the upload fails.
        queuedRecords.add(f);
        SaveToUserPrefs();
        SendQueuedRecordsToServer(ctx, f.classCode, f.sessionIndex);
    }

    public static void SaveToUserPrefs() {
        UserPrefs.put(USER_PREFS_KEY, flipOffRecords);
        UserPrefs.put(USER_PREFS_QUEUED_KEY, queuedRecords);
    }

    /**
     * Sends the queue with no class code, so getClassSummary returns without a request.
     */
    public static void SendQueuedRecordsToServer(Context ctx) {
        SendQueuedRecordsToServer(ctx, null, 0);
    }

    private static void getClassSummary(Context ctx, String classCode, int index) {
        // Skips the request when there is no class code or the index is negative.
        if (classCode == null || classCode.isEmpty() || index < 0) return;
        ServerController.getClassResult(ctx, new ServerCallback(){
            @Override
            public void Success(String jsonResponse, Context ctx) {
                Gson gson = new Gson();
                Type summaryType = new TypeToken<Models.ClassSummaryResult>(){}.getType();
                Models.ClassSummaryResult summary = gson.fromJson(jsonResponse, summaryType);
                // Stores the parsed summary, then posts true on the EventBus; both failure paths
                // post false.
                UserPrefs.put("classSummaryResults", summary);

                EventBus bus = EventBus.getDefault();
                bus.post(new UserSession.BoolResult(true));
            }

            @Override
            public void Failure(int statusCode, String errorMessage, Context ctx) {
                EventBus bus = EventBus.getDefault();
                bus.post(new UserSession.BoolResult(false));
            }

            @Override
            public void NetworkError(Context ctx) {
                EventBus bus = EventBus.getDefault();
                bus.post(new UserSession.BoolResult(false));
            }
        }, classCode, index);
    }

    public static void SendQueuedRecordsToServer(Context ctx, final String classCode, final int index) {
        // An empty queue means nothing to send, which ends the recursion from the success path.
        if (queuedRecords.size() == 0) {
            return;
        }

        ServerController.postFlipOffRecords(ctx, new ServerCallback(){
            @Override
            public void Success(String jsonResponse, Context ctx) {
                // The class summary is requested with the class code and index of the record that
                // triggered the upload.
                getClassSummary(ctx, classCode, index);

                queuedRecords.clear();
                SaveToUserPrefs();
                // The queue was just cleared, so this call returns at once.
                SendQueuedRecordsToServer(ctx);
            }

            @Override
            public void Failure(int statusCode, String errorMessage, Context ctx) {
                super.Failure(statusCode, errorMessage, ctx);

                EventBus bus = EventBus.getDefault();
                // The queue is kept, so a later call sends the same records again.
                bus.post(new UserSession.BoolResult(false));
            }

            @Override
            public void NetworkError(Context ctx) {
                super.NetworkError(ctx);
            }
        }, queuedRecords);
    }

    public static void loadFromUserPrefs() {
        // Missing keys fall back to empty lists.
        flipOffRecords = (List<FlipOffRecord>) UserPrefs.getOrDefault(USER_PREFS_KEY, new ArrayList<FlipOffRecord>());
        queuedRecords = (List<FlipOffRecord>) UserPrefs.getOrDefault(USER_PREFS_QUEUED_KEY, new ArrayList<FlipOffRecord>());
    }

    /**
     * Walks day by day from the first day in BlockPerDay to today and records each run of
     * consecutive days that have an entry. Example: days 1–3, a gap, then days 5–6 with day 6 as
     * today gives runs [3, 2], so best is 3 and current is 2.
     */
    public static HashMap<String, Integer> getDayStreak() {
        LinkedHashMap<String, Integer> blocksPerDay = FlipOffRecordManager.BlockPerDay();
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 23);
        now.set(Calendar.MINUTE, 59);
        now.set(Calendar.SECOND, 59);
        Date nowD = now.getTime();
        Date lastMonth;
        try {
            // With no records the key array is empty, indexing it throws, and the walk starts 60
            // days back instead.
            lastMonth = new SimpleDateFormat("yyyy MMMM dd", Locale.CANADA).parse(blocksPerDay.keySet().toArray()[0].toString());
        } catch (Exception e) {
            GregorianCalendar lastMonthCal = new GregorianCalendar();
            lastMonthCal.add(Calendar.DAY_OF_MONTH, -60);
            lastMonth = lastMonthCal.getTime();
        }

        List<Integer> streaks = new ArrayList<>();
        boolean inStreak = false;
        int currentStreak = 0;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy MMMM dd", Locale.CANADA);
        // The upper bound is 23:59:59 today, so today is always checked.
        while (lastMonth.getTime() < nowD.getTime()) {
            if (blocksPerDay.containsKey(sdf.format(lastMonth))) {
                if (inStreak) {
                    streaks.set(currentStreak, streaks.get(currentStreak) + 1);
                } else {
                    streaks.add(1);
                    inStreak = true;
                }
            } else {
                if (inStreak) {
                    // A gap closes the run, so the next day with an entry starts a new slot in
                    // streaks.
                    ++currentStreak;
                    inStreak = false;
                }
            }

            Calendar thisMonth = Calendar.getInstance();
            thisMonth.setTime(lastMonth);
            thisMonth.add(Calendar.DATE, 1);
            lastMonth = thisMonth.getTime();
        }

        int localBest = 0;
        int localCurrent = 0;
        if (streaks.size() == 0) {
            localBest = 0;
        } else {
            for (int s : streaks) {
                if (s > localBest) {
                    localBest = s;
                }
            }

            GregorianCalendar today = new GregorianCalendar();
            String todayS = sdf.format(today.getTime());
            today.add(Calendar.DAY_OF_MONTH, -1);
            String yesterdayS = sdf.format(today.getTime());
            // The last run counts as current only if today or yesterday has an entry.
            if (blocksPerDay.containsKey(todayS) || blocksPerDay.containsKey(yesterdayS)) {
                localCurrent = streaks.get(streaks.size() - 1);
            }
        }

        HashMap<String, Integer> response = new HashMap<String, Integer>();
        response.put("current", localCurrent);
        response.put("best", localBest);
        return response;
    }

    /**
     * Sums totalTimeOff in seconds per Category key in the order first seen; getCategory may
     * replace an unknown category first.
     */
    public static Map<Category, Integer> getSecondsPerCategory() {
        Map<Category, Integer> secondsPerCategory = new LinkedHashMap<>();
        for (FlipOffRecord rec : flipOffRecords) {
            Category cat = rec.getCategory();
            if (secondsPerCategory.containsKey(cat)) {
                secondsPerCategory.put(
                        cat,
                        secondsPerCategory.get(cat) + rec.totalTimeOff
                );
            } else {
                secondsPerCategory.put(cat, rec.totalTimeOff);
            }
        }

        return secondsPerCategory;
    }

    public static void syncFlipOffRecords(List<Models.FlipOffRecord> serverRecords) {
        loadFromUserPrefs();
        // Both lists are discarded, so local records that were still queued are dropped in favour
        // of the server's list.
        flipOffRecords = new ArrayList<FlipOffRecord>();
        queuedRecords = new ArrayList<FlipOffRecord>();
        // Deleting and reloading categories lets the server records rebuild them through the
        // FlipOffRecord constructor.
        UserPrefs.delete("categories");
        CategoryManager.loadFromUserPrefs();

        for (Models.FlipOffRecord serverRecord : serverRecords) {
            FlipOffRecord backendRecord = new FlipOffRecord(
                serverRecord.StartTime,
                (int) (serverRecord.EndTime - serverRecord.StartTime),
                serverRecord.TimeSelected,
                serverRecord.IsFullLock ? FlipOffRecord.LockTypes.Full : FlipOffRecord.LockTypes.Casual,
                serverRecord.Category
            );

            flipOffRecords.add(backendRecord);
        }

        SaveToUserPrefs();
    }
}
