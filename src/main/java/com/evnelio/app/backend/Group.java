package com.evnelio.app.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * A group the user belongs to, as GroupManager keeps it.
 */
public class Group {
    public String groupCode;
    public String name;
    public String description;
    public String owner;
    public boolean isOwner;
    public boolean isClassGroup;
    public String timezone;
    public String reminderTime;
    public List<ClassTime> classTimes = new ArrayList<>();
    public List<Session> sessions = new ArrayList<>();

    public boolean isClassGroup() {
        return isClassGroup;
    }

    public boolean isOwner() {
        return isOwner;
    }

    /**
     * The earliest session that has not ended yet, or null.
     */
    public Session getNextSession() {
        Session next = null;
        for (Session s : sessions) {
            if (s.secondsUntilEnds() > 0 && (next == null || s.startTime < next.startTime)) {
                next = s;
            }
        }
        return next;
    }
}
