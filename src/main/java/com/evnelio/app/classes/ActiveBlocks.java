/*
 * Keeps every timed block in one static list shared by all callers. The list is stored as Gson
 * JSON under the "BlockList" key of the default SharedPreferences, and totals are worked out from
 * it. LoadFromPrefrences replaces the list and offers each block to sendBlock again. AddBlock,
 * unblock and use60Seconds change the list and then call Update, which saves it. calcBlockTime,
 * getLatestTime and BlockPerDay each copy the blocks into Interval pairs and merge overlapping
 * neighbours in list order, so time covered by overlapping blocks is counted once. getCurrentBlock
 * and inBlock read each block's time left, which can deactivate expired blocks as a side effect.
 */
package com.evnelio.app.classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

public class ActiveBlocks {
    /**
     * The interval merges only compare list neighbours, so they depend on this order; AddBlock
     * appends in creation order, and each Block starts at its creation time.
     */
    static List<Block> blocks = new ArrayList<Block>();

    public static boolean in60Second = false;

    /**
     * Start and end in epoch milliseconds, copied from a block so that merging never alters the
     * stored blocks.
     */
    public static class Interval{
        public long start, end;
        public Interval(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * With no saved value the current list is kept; otherwise it is replaced wholesale. Every
     * block is then offered to sendBlock, which skips any already marked sent.
     */
    public static void LoadFromPrefrences(Context context) {
        String json = "";
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        json = sharedPref.getString("BlockList", "");
        if(!json.equals("")) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<Block>>() {}.getType();
            blocks = gson.fromJson(json, type);
        }
        sendBlocks();
    }

    public static void sendBlocks() {
        for(Block b : blocks) {
            b.sendBlock();
        }
    }

    public static void AddBlock(Context context, int _timeInMilliseconds, String _blockedBy) {
        AddBlock(context, _timeInMilliseconds, _blockedBy, false);
    }

    public static void AddBlock(Context context, int _timeInMilliseconds, String _blockedBy, boolean hide60Seconds) {
        Block b = new Block(_timeInMilliseconds, _blockedBy, hide60Seconds);
        blocks.add(b);
        b.sendBlock();
        Update(context);
    }

    /**
     * Returns whole seconds, truncated. Example: blocks [0,10000], [5000,20000] and [30000,40000]
     * ms merge to [0,20000] and [30000,40000], giving 30000 ms, so 30.
     */
    public static long calcBlockTime() {
        if(blocks.size() == 0) {
            return 0;
        } else {
            List<Interval> intervals = new ArrayList<Interval>();
            for(Block b : blocks) {
                intervals.add(new Interval(b.start, b.end));
            }
            // Merge overlapping neighbours; after a merge, recheck the same index
            for(int i = 0; i < intervals.size() - 1; ) {
                if(intervals.get(i).end >= intervals.get(i+1).start) {
                    long end = Math.max(intervals.get(i).end, intervals.get(i+1).end);
                    Interval i2 = new Interval(intervals.get(i).start, end);
                    // The merged interval is inserted after the pair, then index i is removed
                    // twice, which leaves the merged interval at i so it is compared with its next
                    // neighbour.
                    intervals.add(i+2, i2);
                    intervals.remove(i);
                    intervals.remove(i);
                } else {
                    i++;
                }
            }
            long blockTime = 0;
            for(Interval i : intervals) {
                blockTime += i.end - i.start;
            }
            return blockTime / 1000;
        }
    }

    /**
     * Picks the active block with the most time left; blocks with zero or negative time are never
     * chosen, so null means no block is running.
     */
    public static Block getCurrentBlock() {
        long timeLeft = 0;
        Block currentBlock = null;
        for(Block b : blocks) {
            if(b.active) {
                long tl = b.getTimeLeftInMillis();
                if(tl > timeLeft) {
                    currentBlock = b;
                    timeLeft = tl;
                }
            }
        }
        return currentBlock;
    }

    /**
     * Returns the length in seconds of the last merged interval, not its end time; it reads the
     * last element, so at least one block must exist.
     */
    public static long getLatestTime() {

        List<Interval> intervals = new ArrayList<Interval>();
        for(Block b : blocks) {
            intervals.add(new Interval(b.start, b.end));
        }
        for(int i = 0; i < intervals.size() - 1; ) {
            if(intervals.get(i).end >= intervals.get(i+1).start) {
                long end = Math.max(intervals.get(i).end, intervals.get(i+1).end);
                Interval i2 = new Interval(intervals.get(i).start, end);
                intervals.add(i+2, i2);
                intervals.remove(i);
                intervals.remove(i);
            } else {
                i++;
            }
        }
        Interval latest = intervals.get(intervals.size() - 1);
        return (latest.end - latest.start) / 1000;
    }

    /**
     * Matches on the blockedBy name, so every block from that user is ended, not only the current
     * one.
     */
    public static void unblock(Context context, String user) {
        for(Block b: blocks) {
            if(b.blockedBy.equals(user)) {
                b.active = false;
                // The block's end is cut to now if it lies later, so merged totals stop counting it here.
                b.end = Math.min(b.end, System.currentTimeMillis());
            }
        }
        Update(context);
    }

    public static String toJSON() {
        Gson gson = new Gson();
        return gson.toJson(blocks);
    }

    public static void SaveToPreferences(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();

        Gson gson = new Gson();
        String json = gson.toJson(blocks);

        editor.putString("BlockList", json);
        editor.apply();
    }

    public static boolean inBlock(){
        if(getCurrentBlock() == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * getCurrentBlock returns null when nothing is running, so callers need inBlock to be true
     * first.
     */
    public static void use60Seconds(Context c) {
        ActiveBlocks.getCurrentBlock().use60Sec();
        Update(c);
    }

    /**
     * Called after every change made through this class, so the stored list follows the one in
     * memory.
     */
    public static void Update(Context c) {
        calcBlockTime();
        SaveToPreferences(c);
    }

    /**
     * Groups merged intervals by the calendar day of their start in the default time zone, so an
     * interval crossing midnight counts wholly on its start day; the LinkedHashMap keeps days in
     * first-seen order.
     */
    public static LinkedHashMap<String, Integer> BlockPerDay() {
        LinkedHashMap<String, Integer> results = new LinkedHashMap<>();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy MMMM dd");

        List<Interval> intervals = new ArrayList<Interval>();
        for(Block b : blocks) {
            intervals.add(new Interval(b.start, b.end));
        }
        for(int i = 0; i < intervals.size() - 1; ) {
            if(intervals.get(i).end >= intervals.get(i+1).start) {
                long end = Math.max(intervals.get(i).end, intervals.get(i+1).end);
                Interval i2 = new Interval(intervals.get(i).start, end);
                intervals.add(i+2, i2);
                intervals.remove(i);
                intervals.remove(i);
            } else {
                i++;
            }
        }

        for(Interval i : intervals) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(i.start);
            String startS = formatter.format(cal.getTime());

            if(results.containsKey(startS)) {
                // Minutes are truncated per interval: a 90,000 ms interval adds 1, and two
                // intervals of 30 and 45 minutes on one day give 75.
                results.put(startS, results.get(startS) + (int)(i.end - i.start)/1000/60);
            } else {
                results.put(startS, (int)(i.end - i.start)/1000/60);
            }
        }

        return results;
    }

}
