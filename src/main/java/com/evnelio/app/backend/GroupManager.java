package com.evnelio.app.backend;

import com.evnelio.app.UserSession;
import com.evnelio.app.network.Models;

import java.util.ArrayList;
import java.util.List;

import storage.local.prefs.UserPrefs;

/**
 * The user's groups (held in UserSession.groups) and their class sessions, saved in UserPrefs
 * under "Groups", with the sessions the user has checked in to under "CheckedInSessions".
 */
public class GroupManager {
    private static final String USER_PREFS_KEY = "Groups";
    private static final String CHECKED_IN_KEY = "CheckedInSessions";
    private static List<String> checkedInSessions = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static void loadFromUserPrefs() {
        UserSession.getInstance().groups = (List<Group>) UserPrefs.getOrDefault(USER_PREFS_KEY, new ArrayList<Group>());
        checkedInSessions = (List<String>) UserPrefs.getOrDefault(CHECKED_IN_KEY, new ArrayList<String>());
    }

    public static void saveToUserPrefs() {
        UserPrefs.put(USER_PREFS_KEY, UserSession.getInstance().groups);
        UserPrefs.put(CHECKED_IN_KEY, checkedInSessions);
    }

    private static String sessionKey(Session session) {
        return session.groupCode + ":" + session.index;
    }

    public static void checkedIn(Session session) {
        if (!hasCheckedIn(session)) {
            checkedInSessions.add(sessionKey(session));
            saveToUserPrefs();
        }
    }

    public static boolean hasCheckedIn(Session session) {
        return checkedInSessions.contains(sessionKey(session));
    }

    public static Group getGroupByCode(String groupCode) {
        for (Group g : UserSession.getInstance().groups) {
            if (g.groupCode != null && g.groupCode.equals(groupCode)) {
                return g;
            }
        }
        return null;
    }

    public static String getGroupSubscriptionTopic(String groupCode) {
        return "group_" + groupCode;
    }

    public static void removeFromGroup(Group group) {
        UserSession.getInstance().groups.remove(group);
    }

    /**
     * Builds the group from the server's copy and adds it to the user's groups.
     */
    public static Group joinGroup(Models.GroupResult result) {
        Group group = new Group();
        group.groupCode = result.GroupCode;
        group.name = result.Name;
        group.description = result.Description;
        group.owner = result.Owner;
        group.isOwner = result.IsOwner;
        group.isClassGroup = result.IsClassGroup;
        group.timezone = result.Timezone;
        group.reminderTime = result.ReminderTime;
        if (result.ClassTimes != null) {
            group.classTimes.addAll(result.ClassTimes);
        }
        if (result.Sessions != null) {
            for (Models.SessionResult s : result.Sessions) {
                group.sessions.add(new Session(result.GroupCode, s.Index, s.StartTime, s.EndTime, s.IsQuestionAvailable, s.DidUserAnswerYet));
            }
        }
        UserSession.getInstance().groups.add(group);
        saveToUserPrefs();
        return group;
    }

    /**
     * The earliest session of any of the user's groups that has not ended yet, or null.
     */
    public static Session getNextSession() {
        Session next = null;
        for (Group g : UserSession.getInstance().groups) {
            Session s = g.getNextSession();
            if (s != null && (next == null || s.startTime < next.startTime)) {
                next = s;
            }
        }
        return next;
    }

    /**
     * True from five minutes before the next session starts until it ends.
     */
    public static boolean isInClass() {
        Session next = getNextSession();
        return next != null && next.isActive();
    }

    public static Session getSession(String groupCode, int index) {
        Group group = getGroupByCode(groupCode);
        if (group != null) {
            for (Session s : group.sessions) {
                if (s.index == index) {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * Sessions whose question is open and not yet answered, of one group or, for a null code, of
     * all the user's groups.
     */
    public static List<Session> getUnansweredQuestions(String groupCode) {
        List<Session> unanswered = new ArrayList<>();
        for (Group g : UserSession.getInstance().groups) {
            if (groupCode != null && !groupCode.equals(g.groupCode)) continue;
            for (Session s : g.sessions) {
                if (s.isQuestionAvailable && !s.DidUserAnswerYet) {
                    unanswered.add(s);
                }
            }
        }
        return unanswered;
    }
}
