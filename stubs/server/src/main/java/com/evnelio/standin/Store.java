/*
 * Users are keyed by key(email), the trimmed lower-case address, and every other record names a
 * user by that same string in its owner, from, to or member fields, so follow, blocked, recordsOf
 * and deleteUser match only keyed emails, while user() also accepts a profile username matched
 * without regard to case. deleteUser removes the account with its follows, blocks, tags,
 * shortcuts, records, likes, comments, lives, notifications and owned groups. dayStart and
 * localDay take whole-hour UTC offsets, and ZoneOffset.ofHours throws for any outside -18 to +18.
 */
package com.evnelio.standin;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in backend's in-memory state: users and their tokens, relationships, tags, shortcuts,
 * session records (which are also the feed's activities), groups, live sessions, notifications and
 * promo codes. Times are epoch seconds. Access is serialised by the server (one lock).
 */
final class Store {

    /** The relationship id the app reads as "no relationship / yourself". */
    static final String NO_RELATIONSHIP = "00000000-0000-0000-0000-000000000000";

    static final class User {
        int id;
        String email;
        final Set<String> tokens = new HashSet<>();
        String firstName = "";
        String lastName;
        String userType = "productivity";
        Integer goalTime;
        String profileUsername;
        String avatarId;
        String avatarColor;
        String countryCode;
        String bio;
        String academicLevel;
        List<String> areasOfStudy = new ArrayList<>();
        boolean showDailyProgress = true;
        Boolean incomplete = true;
        int utcOffset;
        long premiumUntil;
        boolean premium;
        /** The push token the middle generation's dashboard sent (POST /api/Users/PushToken), null if it had none. */
        String pushToken;
        final Set<String> redeemedPromos = new HashSet<>();
        /** The oldest generation's light locks this user sent (POST /api/Blocks), as "start/end". */
        final Set<String> blocks = new LinkedHashSet<>();
        /** The challenges this user accepted (POST /api/Users/AcceptChallenge): challenger's email to block type. */
        final Map<String, String> acceptedChallenges = new LinkedHashMap<>();

        String displayName() {
            return lastName == null || lastName.isEmpty() ? firstName : firstName + " " + lastName;
        }

        boolean isPremium() {
            return premium || premiumUntil > now();
        }
    }

    /** A follow of {@code from} to {@code to}; a friend is a follow both ways. */
    static final class Follow {
        String id = uuid();
        String from;
        String to;
        long createdAt = now();
    }

    static final class Block {
        String id = uuid();
        String from;
        String to;
    }

    static final class Report {
        String id = uuid();
        String from;
        String to;
        int reason;
        String commentId;
    }

    static final class Tag {
        String id = uuid();
        String owner;
        String tag;
        String colorID;
    }

    static final class Shortcut {
        String id = uuid();
        String owner;
        String tag;
        int goal;
        boolean stopwatch;
        String themeName;
        int position;
        boolean hidden;
        String reminderId = uuid();
        boolean reminderEnabled;
        int timeOfDay;
        int daysOfWeek;
    }

    static final class Pause {
        long start;
        long end;
        boolean pomodoro;
    }

    /** One uploaded session record; it is also the activity shown in the feeds. */
    static final class Record {
        String id = uuid();
        String owner;
        long start;
        long end;
        boolean fullLock;
        int goal;
        String tag;
        int productive;
        int breakTime;
        int multitask;
        int liveCount;
        boolean pomodoro;
        String groupCode;
        boolean manual;
        long createdAt = now();
        boolean isPrivate;
        String note;
        final List<Pause> pauses = new ArrayList<>();
        final Set<String> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        String id = uuid();
        String activityId;
        String author;
        String text;
        long createdAt = now();
    }

    static final class Group {
        String code;
        String owner;
        String name;
        String description;
        String link;
        String groupType;
        String targetUserType;
        List<String> academicKeywords = new ArrayList<>();
        int groupGoal;
        int roomGoal;
        boolean roomIsStopwatch;
        String roomTag;
        String timezone;
        /** The older apps' group reminder time (PUT /api/Groups/<code>), "HH:mm:ss". */
        String reminderTime;
        long createdAt = now();
        final Set<String> members = new LinkedHashSet<>();
        final Set<String> leaderboard = new LinkedHashSet<>();
    }

    static final class Live {
        String id = uuid();
        String owner;
        String tag;
        String groupCode;
        boolean onBreak;
        long start = now();
    }

    /** A group live session set for a time (the middle generation's group events): members attend it. */
    static final class ScheduledLive {
        String id = uuid();
        String owner;
        String groupCode;
        String tag;
        long duration;
        long startTime;
        List<Integer> days = new ArrayList<>();
        final Set<String> attending = new LinkedHashSet<>();
    }

    static final class Notification {
        String to;
        String from;
        String type;
        String message;
        String activityId;
        String relationshipId;
        long eventTime = now();
    }

    int nextUserId = 1;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> loginCodes = new LinkedHashMap<>();
    final Map<String, String> loginLinks = new LinkedHashMap<>();
    final List<Follow> follows = new ArrayList<>();
    final List<Block> blocks = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    final List<Tag> tags = new ArrayList<>();
    final List<Shortcut> shortcuts = new ArrayList<>();
    final Map<String, Record> records = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Live> lives = new LinkedHashMap<>();
    final Map<String, ScheduledLive> scheduledLives = new LinkedHashMap<>();
    final List<Notification> notifications = new ArrayList<>();
    final Set<String> promoCodes = new HashSet<>();

    static long now() {
        return Instant.now().getEpochSecond();
    }

    static String uuid() {
        return UUID.randomUUID().toString();
    }

    static String key(String email) {
        return email == null ? null : email.trim().toLowerCase();
    }

    User user(String emailOrHandle) {
        if (emailOrHandle == null) return null;
        User u = users.get(key(emailOrHandle));
        if (u != null) return u;
        for (User o : users.values()) {
            if (o.profileUsername != null && o.profileUsername.equalsIgnoreCase(emailOrHandle.trim())) return o;
        }
        return null;
    }

    User createUser(String email) {
        User u = new User();
        u.id = nextUserId++;
        u.email = key(email);
        users.put(u.email, u);
        return u;
    }

    void deleteUser(String email) {
        users.remove(email);
        loginCodes.remove(email);
        loginLinks.remove(email);
        follows.removeIf(f -> f.from.equals(email) || f.to.equals(email));
        blocks.removeIf(b -> b.from.equals(email) || b.to.equals(email));
        tags.removeIf(t -> t.owner.equals(email));
        shortcuts.removeIf(s -> s.owner.equals(email));
        records.values().removeIf(r -> r.owner.equals(email));
        for (Record r : records.values()) {
            r.likes.remove(email);
            r.comments.removeIf(c -> c.author.equals(email));
        }
        lives.values().removeIf(l -> l.owner.equals(email));
        notifications.removeIf(n -> n.to.equals(email) || n.from.equals(email));
        groups.values().removeIf(g -> g.owner.equals(email));
        for (Group g : groups.values()) {
            g.members.remove(email);
            g.leaderboard.remove(email);
        }
    }

    Follow follow(String from, String to) {
        for (Follow f : follows) if (f.from.equals(from) && f.to.equals(to)) return f;
        return null;
    }

    boolean blocked(String a, String b) {
        for (Block x : blocks) {
            if ((x.from.equals(a) && x.to.equals(b)) || (x.from.equals(b) && x.to.equals(a))) return true;
        }
        return false;
    }

    Tag tagByName(String owner, String name) {
        if (name == null) return null;
        for (Tag t : tags) if (t.owner.equals(owner) && t.tag.equalsIgnoreCase(name)) return t;
        return null;
    }

    List<Record> recordsOf(String owner) {
        List<Record> out = new ArrayList<>();
        for (Record r : records.values()) if (r.owner.equals(owner)) out.add(r);
        out.sort((a, b) -> Long.compare(a.start, b.start));
        return out;
    }

    /** Seconds recorded by {@code owner} in sessions starting within [from, to). */
    int timeBetween(String owner, long from, long to) {
        int sum = 0;
        for (Record r : records.values()) {
            if (r.owner.equals(owner) && r.start >= from && r.start < to) sum += r.productive;
        }
        return sum;
    }

    /** Start of a local day (given as a whole-hour UTC offset) in epoch seconds. */
    static long dayStart(LocalDate day, int utcOffset) {
        return day.atStartOfDay().toEpochSecond(ZoneOffset.ofHours(utcOffset));
    }

    static LocalDate localDay(long epochSeconds, int utcOffset) {
        return Instant.ofEpochSecond(epochSeconds).atOffset(ZoneOffset.ofHours(utcOffset)).toLocalDate();
    }

    void notify(String to, String from, String type, String message, String activityId, String relationshipId) {
        if (to.equals(from)) return;
        Notification n = new Notification();
        n.to = to;
        n.from = from;
        n.type = type;
        n.message = message;
        n.activityId = activityId;
        n.relationshipId = relationshipId;
        notifications.add(n);
    }
}
