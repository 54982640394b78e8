/*
 * Keeps announcement ids grouped by group code and a set of seen announcement ids that is stored
 * with Hawk under "Seens" and reported to the server. Counting and removal read and trim
 * announcementIdsByGroup; a null group code means every group of the current UserSession. Seen ids
 * are written to Hawk before each request and cleared only after the server answers with success,
 * so unsent ids survive a failure or restart. seenIds is assigned only by loadSeens, which
 * sendSeenAnnouncements calls, so markAnnouncementSeen relies on that call having happened first.
 */
package com.evnelio.app.backend;

import android.content.Context;

import com.evnelio.app.UserSession;
import com.evnelio.app.network.ServerCallback;
import com.evnelio.app.network.ServerController;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class AnnouncementSeens {
    /**
     * Group code to the announcement ids of that group; a group with no entry counts as having
     * none.
     */
    public static HashMap<String, ArrayList<Integer>> announcementIdsByGroup = new HashMap<>();

    /**
     * Ids waiting to be reported; null until loadSeens runs.
     */
    private static Set<Integer> seenIds;

    static void persistSeens() {
        saveSeens();
    }

    /**
     * With a null code the sizes of all the session's groups are summed, e.g. group A with [1, 2]
     * and group B absent from the map gives 2.
     */
    public static int countAnnouncements(String groupCode) {
        int res = 0;
        if (groupCode == null) {
            for (Group g : UserSession.getInstance().groups) {
                if (announcementIdsByGroup.get(g.groupCode) != null) {
                    res += announcementIdsByGroup.get(g.groupCode).size();
                }
            }
        } else {
            if (announcementIdsByGroup.get(groupCode) != null) {
                res += announcementIdsByGroup.get(groupCode).size();
            }
        }
        return res;
    }

    private static void loadSeens() {
        seenIds = Hawk.get("Seens", new HashSet<Integer>());
    }

    public static void removeAnnouncement(String groupCode, int id) {
        if (groupCode == null) {
            for (Group g : UserSession.getInstance().groups) {
                if (announcementIdsByGroup.get(g.groupCode) != null) {
                    // Integer.valueOf makes this List.remove(Object), removing the id value rather
                    // than the element at index id.
                    announcementIdsByGroup.get(g.groupCode).remove(Integer.valueOf(id));
                }
            }
        } else {
            if (announcementIdsByGroup.get(groupCode) != null) {
                announcementIdsByGroup.get(groupCode).remove(Integer.valueOf(id));
            }
        }
    }

    private static void saveSeens() {
        Hawk.put("Seens", seenIds);
    }

    public static void sendSeenAnnouncements(Context context) {
        // Reloads from Hawk so ids left over from an earlier failed send are included.
        loadSeens();
        ServerController.seeAnnouncement(context, new ServerCallback() {
            @Override
            public void Success(String response, Context c) {
                // Cleared and saved only on success; on any other outcome the stored ids stay for
                // the next send.
                seenIds.clear();
                persistSeens();
            }

            @Override
            public void DisplayStandardError(Context c) {
            }
        }, seenIds);
    }

    public static void markAnnouncementSeen(Context context, int groupId) {
        // Saved before the request so the id is kept if the request fails.
        seenIds.add(groupId);
        saveSeens();

        ServerController.seeAnnouncement(context, new ServerCallback() {
            @Override
            public void Failure(int status, String json, Context c) {
                super.Failure(status, json, c);
            }

            @Override
            public void Success(String response, Context c) {
                seenIds.clear();
                persistSeens();
            }

            @Override
            public void NetworkError(Context c) {
            }
        }, seenIds);
    }
}
