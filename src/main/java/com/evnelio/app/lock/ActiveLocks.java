/*
 * Keeps the process-wide list of full and casual locks in static state and saves it to the default
 * SharedPreferences as two JSON lists plus a running total. Unsent casual locks are uploaded to
 * the server. LoadFromPreferences rebuilds the list by merging the two stored lists by start time,
 * then calls sendBlocks. AddBlock, unblock and use60Seconds change the list and end in Update,
 * which saves it. SaveToPreferences prunes old locks and moves their time into deletedBlockTime,
 * so the calcBlockTime total does not shrink. Interval merging in calcBlockTime and BlockPerDay
 * compares only neighbours, so it depends on the list being ordered by start.
 */
package com.evnelio.app.lock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.evnelio.app.network.BlockData;
import com.evnelio.app.network.BlockResult;
import com.evnelio.app.network.ResponseAction;
import com.evnelio.app.network.ServerController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ActiveLocks {
    /**
     * Ordered by start: loading merges the two lists by start time, and AddBlock appends a lock
     * that starts now.
     */
    public static List<Lock> locks = new ArrayList<>();
    /**
     * AddBlock clears this flag once more than 60000 ms have passed since setIn60Second(true)
     * recorded time60SecondsStarted.
     */
    private static boolean in60Second = false;
    public static long time60SecondsStarted = 0;
    /**
     * Seconds of lock time from locks that SaveToPreferences has pruned. It is added to every
     * calcBlockTime result.
     */
    public static long deletedBlockTime = 0;

    /**
     * A span in epoch milliseconds, used when merging overlapping locks.
     */
    public static class Interval {
        public long start;
        public long end;

        public Interval(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

    public Lock failedLock = null;

    public static boolean isIn60Second() {
        return in60Second;
    }

    public static void setIn60Second(boolean in60Second) {
        ActiveLocks.in60Second = in60Second;
        if (in60Second) {
            time60SecondsStarted = System.currentTimeMillis();
        } else {
            time60SecondsStarted = 0;
        }
    }

    /**
     * Replaces the in-memory list. Duplicates within each stored list are dropped using
     * Lock.equals(Lock), which compares start, end, duration and blockedBy.
     */
    public static void LoadFromPreferences(Context context) {
        SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();

        locks = new ArrayList<>();
        String json = prefs.getString("BlockList", "");
        List<FullLock> fullLocks = new ArrayList<>();

        if (!json.equals("")) {
            Type listType = new TypeToken<ArrayList<FullLock>>(){}.getType();
            List<FullLock> jsonFullLocks = gson.fromJson(json, listType);

            for (FullLock l : jsonFullLocks){
                boolean found = false;
                for (FullLock other : fullLocks) {
                    if (l.equals(other)) found = true;
                }
                if (!found) fullLocks.add(l);
            }
        }

        json = prefs.getString("BlockListLight", "");
        List<CasualLock> casualLocks = new ArrayList<>();

        if (!json.equals("")) {
            Type listType = new TypeToken<ArrayList<CasualLock>>(){}.getType();
            List<CasualLock> jsoncasualLocks = gson.fromJson(json, listType);

            for (CasualLock l : jsoncasualLocks){
                boolean found = false;
                for (CasualLock other : casualLocks) {
                    if (l.equals(other)) found = true;
                }
                if (!found) casualLocks.add(l);
            }
        }

        json = prefs.getString("BlockTimeDeleted", "");

        if (!json.equals("")) {
            // SaveToPreferences writes this value with Long.toString, and Gson reads that back as
            // a JSON number.
            Type listType = new TypeToken<Long>(){}.getType();
            long result = gson.fromJson(json, listType);

            deletedBlockTime = result;
        }

        // Two-way merge by start time. For example, full starts 10 and 30 with casual start 20
        // give the order 10, 20, 30. On equal starts the casual lock goes first.
        while (fullLocks.size() > 0 || casualLocks.size() > 0) {
            if (fullLocks.size() == 0) {
                locks.add(casualLocks.get(0));
                casualLocks.remove(0);
                continue;
            }
            if (casualLocks.size() == 0) {
                locks.add(fullLocks.get(0));
                fullLocks.remove(0);
                continue;
            }
            if (fullLocks.get(0).start < casualLocks.get(0).start) {
                locks.add(fullLocks.get(0));
                fullLocks.remove(0);
                continue;
            } else {
                locks.add(casualLocks.get(0));
                casualLocks.remove(0);
            }
        }

        for (FullLock f : fullLocks) {
            locks.add(f);
        }
        for (CasualLock c : casualLocks) {
            locks.add(c);
        }

        // Uploads casual locks not yet marked sent as soon as the list is loaded.
        sendBlocks(context);
    }

    public static void sendBlocks(Context context) {
        // new Handler() binds to the calling thread's looper, so this overload must be called on a
        // thread that has one.
        final Handler handler = new Handler();

        sendBlocks(context, handler);
    }

    public static void sendBlocks(Context context, final Handler handler) {

        List<BlockData> blocks = new ArrayList<>();

        // Only casual locks with sent false are uploaded, with times in UTC ISO-8601.
        // handleSendBlocksResult matches the server results against this same order.
        for (Lock b : locks) {
            if (b.isCasual() && !b.sent) {
                BlockData blockData = new BlockData();
                blockData.startTime = timeToISO(b.start);
                blockData.endTime = timeToISO(b.end);
                blocks.add(blockData);
            }
        }

        if (!blocks.isEmpty()) {
            ResponseAction responseAction = new ResponseAction(){
                @Override
                public void Success(String result, Context context) {
                    handleSendBlocksResult(context, result);

                        // The handler receives "Success" even when some records were rejected.
                        Message message = handler.obtainMessage();
                        message.obj = "Success";

                        handler.sendMessage(message);

                }

            };

            ServerController.UploadFlipOffRecords(context, responseAction, blocks);
        } else {
            // With nothing to upload, the handler gets "Success" at once, so callers always wait
            // for a single message.
            Message message = Message.obtain();
            message.obj = "Success";

            handler.sendMessage(message);
        }
    }

    /**
     * Matches results to locks by position: the n-th result belongs to the n-th unsent casual
     * lock. A lock is marked sent on success or on the errors "Already Exists" and "Invalid Time",
     * so those are not retried. Other failures stay unsent and are retried on the next upload.
     */
    public static void handleSendBlocksResult(Context context, String msg) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<BlockResult>>(){}.getType();
        List<BlockResult> results = gson.fromJson(msg, type);

        int counter = 0;

        for (Lock b : locks) {
            // The counter bound stops matching if the server returns fewer results than the number
            // of records sent.
            if (counter < results.size() && b.isCasual() && !b.sent) {
                if (results.get(counter).success || results.get(counter).error.equals("Already Exists") || results.get(counter).error.equals("Invalid Time")) {
                    b.sent = true;
                }
                counter++;
            }
        }

        SaveToPreferences(context);
    }

    private static String timeToISO(Long time) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US); // Quoted "Z" to indicate UTC, no timezone offset
        df.setTimeZone(tz);

        return df.format(new Date(time));
    }

    public static void AddBlock(Context context, int timeInMilliseconds, boolean fullLock, String blockedBy) {
        AddBlock(context, timeInMilliseconds, fullLock, blockedBy, false);
    }

    /**
     * The lock starts now and ends timeInMilliseconds later. Because the duration is an int, it is
     * capped at about 24.8 days. hide60Seconds presets used60Seconds on the new lock.
     */
    public static void AddBlock(Context context, int timeInMilliseconds, boolean fullLock, String blockedBy, boolean hide60Seconds) {
        Lock b;

        if (fullLock)
            b = new FullLock(timeInMilliseconds, blockedBy, hide60Seconds);
        else
            b = new CasualLock(timeInMilliseconds, blockedBy, hide60Seconds);

        // The 60-second flag only expires here, when a new lock is added.
        if (time60SecondsStarted != 0 && System.currentTimeMillis() - time60SecondsStarted > 60000) {
            in60Second = false;
        }
        locks.add(b);

        Update(context);
    }

    /**
     * Returns total locked seconds as the union of all lock spans, plus deletedBlockTime.
     * Cancelled casual locks end at cancelledTime, and overlapping locks are counted once. With no
     * locks it returns only deletedBlockTime.
     */
    public static long calcBlockTime() {
        long blockTime;

        if (locks.size() == 0){
            return deletedBlockTime;
        }

        List<Interval> intervals = new ArrayList<>();

        for (Lock b : locks) {
            if (b.isCasual()) {
                if (((CasualLock) b).cancelledTime == 0) {
                    intervals.add(new Interval(b.start, b.end));
                } else {
                    intervals.add(new Interval(b.start, ((CasualLock) b).cancelledTime));
                }
            } else {
                intervals.add(new Interval(b.start, b.end));
            }
        }

        // Merge overlapping neighbours; the merged interval is checked again at the same index
        int i = 0;
        while (i < intervals.size() - 1) {
            // Example: [0,100] and [50,200] become [0,200], which is then compared with the next
            // interval. [0,100] and [150,200] stay separate.
            if (intervals.get(i).end >= intervals.get(i + 1).start) {
                long end = Math.max(intervals.get(i).end, intervals.get(i + 1).end);
                Interval n = new Interval(intervals.get(i).start, end);
                // Inserting at i+2 and then removing index i twice leaves the merged interval at
                // index i.
                intervals.add(i + 2, n);
                intervals.remove(i);
                intervals.remove(i);
                continue;
            }
            i++;
        }

        long sum = 0;

        for (Interval b : intervals) {
            sum += b.end - b.start;
        }

        // Integer division truncates to whole seconds; for example, 90500 ms gives 90.
        blockTime = sum / 1000;

        return blockTime + deletedBlockTime;
    }

    /**
     * Returns the active full lock with the most time left, or null when none has time left. The
     * getTimeLeftInMillis calls also clear active on locks that have expired.
     */
    public static Lock getCurrentBlock() {
        long timeLeft;
        long max = 0;
        Lock maxBlock = null;

        for (Lock b : locks) {
           if (b.active && !b.isCasual()) {
               timeLeft = b.getTimeLeftInMillis();
               if (timeLeft > max) {
                   max = timeLeft;
                   maxBlock = b;
               }
           }
        }

        return maxBlock;
    }

    /**
     * The same selection as getCurrentBlock, applied to casual locks.
     */
    public static CasualLock getCurrentCasualBlock() {
        long timeLeft;
        long max = 0;
        CasualLock maxBlock = null;

        for (Lock b : locks) {
            if (b.active && b.isCasual()) {
                timeLeft = b.getTimeLeftInMillis();
                if (timeLeft > max) {
                    max = timeLeft;
                    maxBlock = (CasualLock) b;
                }
            }
        }

        return maxBlock;
    }

    /**
     * Returns the planned length in seconds of the last lock in the list, ignoring cancellation.
     * With an empty list, get(-1) throws IndexOutOfBoundsException.
     */
    public static long getLatestTime() {
        List<Interval> intervals = new ArrayList<>();

        for (Lock b : locks) {
            intervals.add(new Interval(b.start, b.end));
        }

        Interval last = intervals.get(intervals.size() - 1);

        return (last.end - last.start) / 1000;
    }

    /**
     * Ends every lock from this user at the current time unless it already ended, then persists.
     */
    public static void unblock(Context context, String user) {
        for (Lock b : locks) {
            if (b.blockedBy.equals(user)) {
                b.active = false;
                // Math.min keeps an end that is already in the past, so the span of a lock that
                // has finished is not stretched to now.
                b.end = Math.min(b.end, System.currentTimeMillis());
            }
        }

        Update(context);
    }

    public static String toJSON() {
        Gson gson = new Gson();
        return gson.toJson(locks);
    }

    /**
     * Splits the locks into the two stored lists and drops duplicates by Lock.equals. Locks that
     * ended at least 180 days ago are pruned, except casual locks not yet sent, which stay until
     * they are uploaded.
     */
    public static void SaveToPreferences(Context context) {
        SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();

        List<Lock> fullLocks = new ArrayList<>();
        List<Lock> casualLocks = new ArrayList<>();
        List<Lock> toRemove = new ArrayList<>();

        for (Lock l : locks) {
            long timeBeforeDeletion = 15552000000L; // 180 days

            if (System.currentTimeMillis() - l.end >= timeBeforeDeletion && (l.sent || !l.isCasual())) {
                toRemove.add(l);
                continue;
            }
            boolean found = false;
            if (l.isCasual()) {
                for (Lock other : casualLocks) {
                    if (l.equals(other)) found = true;
                }
                if (!found) casualLocks.add(l);
            } else {
                for (Lock other : fullLocks) {
                    if (l.equals(other)) found = true;
                }
                if (!found) fullLocks.add(l);
            }
        }


        // Keep the block time of removed locks in deletedBlockTime
        long blockTime = calcBlockTime();

        for (Lock l : toRemove) {
            locks.remove(l);
        }

        long newBlockTime = calcBlockTime();

        // Example: a total of 5000 s before pruning and 3800 s after adds 1200 s to
        // deletedBlockTime. The old deletedBlockTime is in both totals, so it cancels out.
        deletedBlockTime += blockTime - newBlockTime;


        Gson gson = new Gson();
        String json = gson.toJson(fullLocks);
        editor.putString("BlockList", json);

        json = gson.toJson(casualLocks);
        editor.putString("BlockListLight", json);

        editor.putString("BlockTimeDeleted", Long.toString(deletedBlockTime));

        // apply writes to disk in the background; the in-memory list is already up to date.
        editor.apply();
    }

    public static boolean inBlock() {
        return getCurrentBlock() != null;
    }

    public static boolean inCasualBlock() { return getCurrentCasualBlock() != null; }

    /**
     * Needs an active full lock. If getCurrentBlock returns null, the next line throws
     * NullPointerException.
     */
    public static void use60Seconds(Context context) {
        Lock block = getCurrentBlock();

        block.use60Sec();

        Update(context);
    }

    /**
     * AddBlock, unblock and use60Seconds all finish here, so each change is saved straight away.
     */
    public static void Update(Context context) {
        calcBlockTime();
        SaveToPreferences(context);
    }

    /**
     * Returns minutes locked per calendar day in the default time zone, in the order days first
     * appear. Each merged interval counts wholly toward the day it starts, so a span that crosses
     * midnight is added to the earlier day.
     */
    public static LinkedHashMap<String, Integer> BlockPerDay() {
        LinkedHashMap<String, Integer> results = new LinkedHashMap<>();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy MMMM dd");

        List<Interval> intervals = new ArrayList<>();

        for (Lock b : locks) {
            if (b.isCasual()) {
                if (((CasualLock) b).cancelledTime == 0) {
                    intervals.add(new Interval(b.start, b.end));
                } else {
                    intervals.add(new Interval(b.start, ((CasualLock) b).cancelledTime));
                }
            } else {
                intervals.add(new Interval(b.start, b.end));
            }
        }

        int i = 0;
        while (i < intervals.size() - 1) {
            if (intervals.get(i).end >= intervals.get(i + 1).start) {
                long end = Math.max(intervals.get(i).end, intervals.get(i + 1).end);
                Interval n = new Interval(intervals.get(i).start, end);
                intervals.add(i + 2, n);
                intervals.remove(i);
                intervals.remove(i);
                continue;
            }
            i++;
        }

        for (Interval b : intervals) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(b.start);
            String day = formatter.format(calendar.getTime());

            if (results.containsKey(day)) {
                // The int cast applies before the divisions, and partial minutes are truncated;
                // for example, 150000 ms gives 2.
                results.put(day, results.get(day) + (int)(b.end - b.start) / 1000 / 60);
            } else {
                results.put(day, (int)(b.end - b.start) / 1000 / 60);
            }
        }

        return results;
    }
}
