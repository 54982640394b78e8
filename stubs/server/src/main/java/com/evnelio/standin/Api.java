/*
 * Answers each API call from the shared in-memory Store. route sends /test/ paths to test; it then
 * matches routes open without a signed-in user, then requires one (401 otherwise) and matches the
 * rest. Paths that carry an id at their end come last, and anything left gets 404. Handlers read
 * query values and JSON body fields through the helpers at the end, change the Store's maps and
 * lists in place, and return maps, lists, strings, numbers or null, or throw Fail with an HTTP
 * status. Blocks hide two users from each other in profiles, searches, feeds, comments, live lists
 * and notifications.
 */
package com.evnelio.standin;

import com.evnelio.standin.StandInServer.Call;
import com.evnelio.standin.StandInServer.Fail;
import com.evnelio.standin.Store.Block;
import com.evnelio.standin.Store.Comment;
import com.evnelio.standin.Store.Follow;
import com.evnelio.standin.Store.Group;
import com.evnelio.standin.Store.Live;
import com.evnelio.standin.Store.Notification;
import com.evnelio.standin.Store.Pause;
import com.evnelio.standin.Store.Record;
import com.evnelio.standin.Store.Report;
import com.evnelio.standin.Store.Shortcut;
import com.evnelio.standin.Store.Tag;
import com.evnelio.standin.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * The routes of EvnelioAPI.kt (plus the test-only routes under /test/), answered from the {@link Store}.
 * Bodies and answers use the @SerializedName keys of the app's model classes.
 *
 * <p>Test-only routes (no auth): POST /test/premium?email=E[&amp;value=false] makes E premium (or not);
 * POST /test/promo?code=C makes the server hold promo code C; GET /test/loginCode?email=E answers the last
 * login code sent to E as a JSON string; GET /test/challenges?email=E answers the challenges E accepted
 * (challenger to block type).
 */
final class Api {

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final DateTimeFormatter CALENDAR_DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00:00");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store st;
    private final BiConsumer<String, String> codeSink;

    Api(Store store, BiConsumer<String, String> codeSink) {
        this.st = store;
        this.codeSink = codeSink;
    }

    Object route(Call c) {
        String p = c.path;
        String mp = c.method + " " + p;
        if (p.startsWith("/test/")) return test(c, mp);
        switch (mp) {
            case "GET /api/Users/CheckUsernameUnique": return usernameUnique(c.user, q(c, "username"));
            case "GET /api/Users": return st.users.containsKey(Store.key(q(c, "username")));
            case "GET /api/Users/GetAutoUsername": return m("username", autoUsername(c.user));
            case "POST /api/Account/SendProductivityLoginEmail": return sendLoginEmail(c);
            case "POST /api/Account/ProductivityEmailLogin": return emailLogin(c);
            case "POST /api/Account/ProductivitySocialLogin": return socialLogin(c);
            case "GET /api/Users/GetProfileKeywords": return areasOfStudy();
            default: break;
        }
        User me = c.user;
        if (me == null) throw new Fail(401, "Unauthorized");
        switch (mp) {
            // account
            case "DELETE /api/Users/DeleteAccount": st.deleteUser(me.email); return null;
            case "PUT /api/Users": return editAccount(c, me);
            case "GET /api/Users/RevenueCat": return String.valueOf(me.id);
            case "POST /api/Users/PushToken": me.pushToken = str(c.body, "pushToken"); return null; // none where the device has none
            case "GET /api/Premium/GetPremiumOffer": return premiumOffer(c, me);
            case "GET /api/GetPremiumBanner": return premiumBanner(me);
            case "POST /api/Premium/RedeemPromo": return redeemPromo(c, me);
            // the premium check of the middle generation (Models.PremiumCheckResult); a trial is for who never had premium
            case "GET /api/Premium/IsPremium": return "true".equals(c.query.get("asString")) ? String.valueOf(me.isPremium()) : m("IsPremium", me.isPremium(), "isTrialEligible", !me.premium && me.premiumUntil == 0);
            // profile
            case "GET /api/Users/GetMyProfile": return myProfile(me);
            case "POST /api/Users/UploadProfileData": return uploadProfile(c, me);
            case "POST /api/Users/EditMyProfile": return editProfile(c, me);
            case "GET /api/Users/GetUserProfile": return otherProfile(me, other(me, q(c, "username")));
            case "GET /api/Users/GetMiniProfile": return miniProfile(other(me, q(c, "username")));
            case "GET /api/Users/UserSearch": return searchProfiles(me, q(c, "userQuery"));
            // records and stats
            case "POST /api/EvnelioOffRecords": return uploadRecords(c, me);
            case "GET /api/Stats/GetStatsForDay": return statsForDay(c, me);
            case "GET /api/Stats/GetCalendarStatsNew": return calendar(c, me);
            case "GET /api/Stats/Productivity": return productivity(me);
            case "POST /api/Blocks": return blocks(c, me);
            case "GET /api/Users/ActivitySession": return details(visible(me, q(c, "activityID")));
            case "PUT /api/Users/ActivitySession": return retagActivity(c, me);
            case "PUT /api/Users/UpdateActivityPrivacy": own(me, q(c, "activityID")).isPrivate = qb(c, "makePrivate"); return null;
            case "DELETE /api/Users/ActivitySession": st.records.remove(own(me, q(c, "activityID")).id); return null;
            case "GET /api/ScreenFormat/HomescreenV2": return homeFeed(c, me);
            // tags
            case "POST /api/Stats/CreateTag": return createTag(c, me);
            case "GET /api/Stats/GetAllTags": return allTags(me);
            case "PUT /api/Stats/EditTag": return editTag(c, me);
            case "DELETE /api/Stats/DeleteTag": st.tags.remove(ownTag(me, q(c, "tagID"))); return null;
            // shortcuts
            case "POST /api/CreateShortcut": return createShortcut(c, me);
            case "PUT /api/EditShortcut": return editShortcut(c, me);
            case "POST /api/MigrateMoments": return null; // this store holds no moments to migrate
            case "POST /api/RearrangeShortcuts": return rearrangeShortcuts(c, me);
            // groups and leaderboards
            case "GET /api/CommunityGroups/GetMyGroups": return myGroups(me);
            case "POST /api/CommunityGroups/JoinCommunity": return joinGroup(c, me);
            case "GET /api/CommunityGroups/GetCommunityDetails": return fullGroup(group(q(c, "groupCode")), me);
            case "POST /api/CommunityGroups/CreateCommunity": return createGroup(c, me);
            case "PUT /api/CommunityGroups/EditCommunityDetails": return editGroup(c, me);
            case "POST /api/CommunityGroups/LeaveCommunity": return leaveGroup(c, me);
            case "GET /api/Groups": return searchGroups(c, me);
            case "GET /api/Groups/Mine": return "true".equals(c.query.get("ownedAndJoined")) ? ownedAndJoined(me) : userGroups(me);
            case "POST /api/Groups/Join": return groupResult(joinByCode(need(c.body, "GroupCode"), me), me);
            case "GET /api/CommunityGroups/GetLeaderboard": return leaderboard(c, me);
            case "PUT /api/CommunityGroups/JoinLeaderboard": memberOf(me, str(c.body, "groupCode")).leaderboard.add(me.email); return null;
            case "PUT /api/CommunityGroups/LeaveLeaderboard": memberOf(me, str(c.body, "groupCode")).leaderboard.remove(me.email); return null;
            // live sessions
            case "POST /api/Users/LiveSession": return startLive(c, me);
            case "PUT /api/Users/UpdateLiveBreak": return liveBreak(c, me);
            case "DELETE /api/Users/LiveSession": return endLive(c, me);
            case "GET /api/CommunityGroups/GetGroupLiveCount": return liveCount(group(q(c, "groupCode")).code);
            case "GET /api/Users/LiveSession/Basic": return liveCount(null);
            case "GET /api/Users/LiveSession": return scheduledDetails(scheduled(q(c, "sessionId")), me);
            case "POST /api/CommunityGroups/LiveSession": return createScheduled(c, me);
            case "PUT /api/CommunityGroups/LiveSession": return editScheduled(c, me);
            case "POST /api/CommunityGroups/LiveSession/Join": return attendScheduled(c, me, true);
            case "POST /api/CommunityGroups/LiveSession/Leave": return attendScheduled(c, me, false);
            case "GET /api/Users/LiveGroupRoom": return liveUsers(c, me, group(q(c, "groupCode")).code);
            case "GET /api/Users/LiveLibrary": return liveUsers(c, me, null);
            // friends, follows, blocks and feed
            case "POST /api/Users/AddFriend": return follow(c, me, true);
            case "POST /api/Users/AcceptChallenge": return acceptChallenge(c, me);
            case "POST /api/Users/Follow": return follow(c, me, false);
            case "GET /api/Users/Followers": return followList(me, true);
            case "GET /api/Users/Following": return followList(me, false);
            case "POST /api/Users/Block": return block(c, me);
            case "GET /api/Users/Blocked": return blockedList(me);
            case "POST /api/Users/Report": return report(c, me);
            case "GET /api/Users/MyActivity": return feed(me, true);
            case "GET /api/Users/AllUserActivity": return feed(me, false);
            case "GET /api/Users/FriendActivity": return friendActivity(me);
            case "GET /api/Users/ViewActivityThread": return thread(me, visible(me, q(c, "activityID")));
            case "POST /api/Users/AddActivityComment": return comment(c, me);
            case "DELETE /api/Users/RemoveComment": return removeComment(c, me);
            case "POST /api/Users/ActivityReaction": return like(c, me, true);
            case "DELETE /api/Users/RemoveReaction": return like(c, me, false);
            // notifications
            case "GET /api/Users/ActivityFeedNotifications": return notifications(me);
            case "GET /api/Users/ActivityFeedNotificationCounts": return notificationCounts(c, me);
            // wellness hub
            case "GET /api/ScreenFormat/LockScreenContent": return wellnessHub(c);
            case "GET /api/Sounds": return sounds(c);
            // this store holds no group announcements, so none is unseen
            case "GET /api/Announcements/UnseenCount": return m("count", 0);
            default: break;
        }
        if (c.method.equals("DELETE")) {
            if (p.startsWith("/api/DeleteShortcut/")) {
                st.shortcuts.remove(ownShortcut(me, tail(p, "/api/DeleteShortcut/")));
                return null;
            }
            if (p.startsWith("/api/CommunityGroups/DeleteGroup/groupCode=")) return deleteGroup(me, tail(p, "/api/CommunityGroups/DeleteGroup/groupCode="));
            if (p.startsWith("/api/Users/Unfollow/")) return unfollow(me, tail(p, "/api/Users/Unfollow/"), false);
            if (p.startsWith("/api/Users/RemoveFollower/")) return unfollow(me, tail(p, "/api/Users/RemoveFollower/"), true);
            if (p.startsWith("/api/Users/Unblock/")) return unblock(me, tail(p, "/api/Users/Unblock/"));
            if (p.startsWith("/api/Groups/")) return deleteGroup(me, tail(p, "/api/Groups/"));
        }
        if (c.method.equals("GET") && p.startsWith("/api/Groups/")) return groupResult(group(tail(p, "/api/Groups/")), me);
        if (c.method.equals("PUT") && p.startsWith("/api/Groups/")) return editOldGroup(c, me, group(tail(p, "/api/Groups/")));
        if (c.method.equals("POST") && p.startsWith("/api/Groups/") && p.endsWith("/RemoveUsers")) {
            return removeUsers(c, me, p.substring("/api/Groups/".length(), p.length() - "/RemoveUsers".length()));
        }
        throw new Fail(404, "No route " + mp);
    }

    // ---- test-only routes ----

    private Object test(Call c, String mp) {
        switch (mp) {
            case "POST /test/premium": {
                User u = st.user(q(c, "email"));
                if (u == null) throw new Fail(404, "No such user");
                u.premium = !"false".equalsIgnoreCase(c.query.get("value"));
                return u.premium;
            }
            case "POST /test/promo": st.promoCodes.add(q(c, "code")); return true;
            case "GET /test/challenges": {
                User u = st.user(q(c, "email"));
                if (u == null) throw new Fail(404, "No such user");
                return u.acceptedChallenges;
            }
            case "GET /test/loginCode": {
                String code = st.loginCodes.get(Store.key(q(c, "email")));
                if (code == null) throw new Fail(404, "No code sent");
                return code;
            }
            default: throw new Fail(404, "No route " + mp);
        }
    }

    // ---- login and account ----

    private Object sendLoginEmail(Call c) {
        String email = Store.key(need(c.body, "Email"));
        if (email.isEmpty()) throw new Fail(400, "Email missing");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        st.loginCodes.put(email, code);
        codeSink.accept(email, code);
        // the older screens sign in by a link instead (EmailSignInActivity checks its email, device ID and hash)
        String link = c.baseUrl + "/app/email/login/" + email + "/" + str(c.body, "EpochTime") + "/" + str(c.body, "ID") + "/"
                + sha256Hex(email + "EMAIL_LINK_SECRET_PLACEHOLDER");
        st.loginLinks.put(email, link);
        codeSink.accept(email, link);
        return null;
    }

    private static String sha256Hex(String text) {
        try {
            return java.util.HexFormat.of().formatHex(java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object emailLogin(Call c) {
        String email = Store.key(need(c.body, "Username"));
        String code = st.loginCodes.get(email);
        boolean byLink = !has(c.body, "LoginCode") && st.loginLinks.containsKey(email);
        if (!byLink && (code == null || !code.equals(str(c.body, "LoginCode")))) throw new Fail(401, "Wrong login code");
        st.loginCodes.remove(email);
        st.loginLinks.remove(email);
        return login(email, str(c.body, "FirstName"), str(c.body, "LastName"), num(c.body, "goal", 0));
    }

    /**
     * Any non-empty token is accepted. The app's body carries no email, so the email comes from an
     * "Email" field if one is sent, else from the token: a JWT's "email" claim (unsigned, not checked), a
     * token that is itself an email, or else the token names the account "token@google.invalid".
     */
    private Object socialLogin(Call c) {
        String token = str(c.body, "Token");
        if (token == null || token.isBlank()) throw new Fail(401, "Empty token");
        String email = str(c.body, "Email");
        String name = null;
        String[] parts = token.split("\\.");
        if (email == null && parts.length == 3) {
            try {
                JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
                email = str(claims, "email");
                name = str(claims, "given_name") != null ? str(claims, "given_name") : str(claims, "name");
            } catch (RuntimeException e) {
                email = null;
            }
        }
        if (email == null) email = token.contains("@") ? token : token + "@google.invalid";
        return login(Store.key(email), name, null, 0);
    }

    private Object login(String email, String firstName, String lastName, int goal) {
        User u = st.users.get(email);
        boolean isNew = u == null;
        if (isNew) {
            u = st.createUser(email);
            if (firstName != null) u.firstName = firstName;
            u.lastName = lastName;
            if (goal > 0) u.goalTime = goal;
        }
        String token = Store.uuid();
        u.tokens.add(token);
        return m("token", token, "username", u.email, "firstName", u.firstName, "lastName", u.lastName,
                "userType", u.userType, "goalTime", u.goalTime, "isNewUser", isNew);
    }

    private boolean usernameUnique(User me, String username) {
        for (User u : st.users.values()) {
            if (u != me && u.profileUsername != null && u.profileUsername.equalsIgnoreCase(username.trim())) return false;
        }
        return true;
    }

    private String autoUsername(User me) {
        String base = me == null ? "user" : (me.firstName.isEmpty() ? me.email.split("@")[0] : me.firstName);
        base = base.toLowerCase().replaceAll("[^a-z0-9]", "");
        if (base.isEmpty()) base = "user";
        String name = base;
        for (int n = 1; !usernameUnique(me, name); n++) name = base + n;
        return name;
    }

    private Object editAccount(Call c, User me) {
        String name = str(c.body, "Name");
        if (name != null) {
            me.firstName = name.trim();
            me.lastName = null;
        }
        return null;
    }

    private Object premiumOffer(Call c, User me) {
        boolean intro = qb(c, "newUser") && qb(c, "showPromotion") && !me.isPremium();
        return m("offerID", intro ? "intro" : "standard", "backupOfferID", "standard", "highlightIndex", intro ? 1 : 0);
    }

    private Object premiumBanner(User me) {
        return m("bannerText", "Go Premium", "bannerTextUS", "Go Premium", "miniBannerText", "Premium",
                "miniBannerTextUS", "Premium", "bannerStartColor", "#6A5AE0", "bannerEndColor", "#9A8CF0",
                "bannerTextColor", "#FFFFFF", "bannerType", "premium", "showBanner", !me.isPremium());
    }

    private Object redeemPromo(Call c, User me) {
        String code = str(c.body, "owner");
        if (code == null || !st.promoCodes.contains(code)) throw new Fail(404, "Unknown promo code");
        if (!me.redeemedPromos.add(code)) throw new Fail(409, "Promo code already redeemed");
        me.premiumUntil = Math.max(Store.now(), me.premiumUntil) + num(c.body, "duration", 0) * 86400L;
        return null;
    }

    // ---- profiles ----

    private Object myProfile(User me) {
        return m("name", me.displayName(), "profileUsername", me.profileUsername, "avatarId", me.avatarId,
                "avatarColor", me.avatarColor, "countryCode", me.countryCode, "bio", me.bio,
                "academicLevel", me.academicLevel, "areasOfStudy", me.areasOfStudy,
                "showDailyProgress", me.showDailyProgress, "incomplete", me.incomplete);
    }

    private void setProfileUsername(User me, String name) {
        if (name == null) return;
        if (!usernameUnique(me, name)) throw new Fail(409, "Username taken");
        me.profileUsername = name.trim();
    }

    private Object uploadProfile(Call c, User me) {
        JsonElement b = c.body;
        setProfileUsername(me, str(b, "username"));
        if (str(b, "countryCode") != null) me.countryCode = str(b, "countryCode");
        if (str(b, "avatarName") != null) me.avatarId = str(b, "avatarName");
        if (str(b, "avatarColor") != null) me.avatarColor = str(b, "avatarColor");
        if (str(b, "academicLevel") != null) me.academicLevel = str(b, "academicLevel");
        if (strs(b, "areasOfStudy") != null) me.areasOfStudy = strs(b, "areasOfStudy");
        if (has(b, "incomplete")) me.incomplete = b.getAsJsonObject().get("incomplete").getAsBoolean();
        return null;
    }

    private Object editProfile(Call c, User me) {
        JsonElement b = c.body;
        setProfileUsername(me, str(b, "profileUsername"));
        if (str(b, "countryCode") != null) me.countryCode = str(b, "countryCode");
        if (str(b, "avatarId") != null) me.avatarId = str(b, "avatarId");
        if (str(b, "avatarColor") != null) me.avatarColor = str(b, "avatarColor");
        if (str(b, "bio") != null) me.bio = str(b, "bio");
        if (str(b, "academicLevel") != null) me.academicLevel = str(b, "academicLevel");
        if (strs(b, "areasOfStudy") != null) me.areasOfStudy = strs(b, "areasOfStudy");
        if (has(b, "showDailyProgress")) me.showDailyProgress = b.getAsJsonObject().get("showDailyProgress").getAsBoolean();
        return null;
    }

    /** Another user by email or profile username, hidden when either has blocked the other. */
    private User other(User me, String name) {
        User u = st.user(name);
        if (u == null || st.blocked(me.email, u.email)) throw new Fail(404, "No such user");
        return u;
    }

    private int progressToday(User u) {
        long start = Store.dayStart(Store.localDay(Store.now(), u.utcOffset), u.utcOffset);
        return st.timeBetween(u.email, start, start + 86400) / 60;
    }

    private Object otherProfile(User me, User u) {
        Follow following = st.follow(me.email, u.email);
        Follow follower = st.follow(u.email, me.email);
        return m("name", u.displayName(), "username", u.email, "profileUsername", u.profileUsername,
                "avatarId", u.avatarId, "avatarColor", u.avatarColor, "countryCode", u.countryCode, "bio", u.bio,
                "academicLevel", u.academicLevel, "areasOfStudy", u.areasOfStudy,
                "showDailyProgress", u.showDailyProgress, "dailyGoal", u.goalTime == null ? 0 : u.goalTime,
                "progressToday", u.showDailyProgress ? progressToday(u) : 0,
                "followingUser", following != null, "followsYou", follower != null,
                "followingID", following == null ? null : following.id, "followerID", follower == null ? null : follower.id);
    }

    private Object miniProfile(User u) {
        return m("academicLevel", u.academicLevel, "academicKeywords", u.areasOfStudy, "name", u.displayName(),
                "username", u.email, "profileUsername", u.profileUsername, "dailyGoal", u.goalTime == null ? 0 : u.goalTime,
                "progressToday", u.showDailyProgress ? progressToday(u) : 0, "showDailyProgress", u.showDailyProgress,
                "countryCode", u.countryCode, "avatar", u.avatarId, "avatarColor", u.avatarColor, "incomplete", u.incomplete);
    }

    private Object searchProfiles(User me, String query) {
        String needle = query.trim().toLowerCase();
        List<Object> out = new ArrayList<>();
        if (needle.isEmpty()) return out;
        for (User u : st.users.values()) {
            if (u == me || st.blocked(me.email, u.email)) continue;
            boolean hit = u.email.contains(needle) || u.displayName().toLowerCase().contains(needle)
                    || (u.profileUsername != null && u.profileUsername.toLowerCase().contains(needle));
            if (!hit) continue;
            Follow f = st.follow(me.email, u.email);
            Follow r = st.follow(u.email, me.email);
            out.add(m("username", u.email, "name", u.displayName(), "profileUsername", u.profileUsername,
                    "avatar", u.avatarId, "avatarColor", u.avatarColor,
                    "relationshipId", f == null ? null : f.id, "reverseRelationshipId", r == null ? null : r.id));
        }
        return out;
    }

    private static Object areasOfStudy() {
        List<Object> areas = List.of(
                m("identifier", "cs", "name", "Computer Science", "category", "stem"),
                m("identifier", "math", "name", "Mathematics", "category", "stem"),
                m("identifier", "history", "name", "History", "category", "humanities"),
                m("identifier", "literature", "name", "Literature", "category", "humanities"));
        List<Object> categories = List.of(m("identifier", "stem", "name", "STEM"),
                m("identifier", "humanities", "name", "Humanities"));
        return m("areasOfStudy", areas, "studyCategories", categories);
    }

    // ---- session records, activities and stats ----

    private Object uploadRecords(Call c, User me) {
        JsonObject b = c.body.getAsJsonObject();
        int utcOffset = num(b, "utcOffset", 0);
        boolean manual = has(b, "manualEntry") && b.get("manualEntry").getAsBoolean();
        me.utcOffset = utcOffset;
        List<Pause> pauses = new ArrayList<>();
        if (has(b, "pauses")) {
            for (JsonElement e : b.getAsJsonArray("pauses")) {
                Pause pause = new Pause();
                pause.start = e.getAsJsonObject().get("StartTime").getAsLong();
                pause.end = e.getAsJsonObject().get("EndTime").getAsLong();
                pause.pomodoro = has(e, "Pomodoro") && e.getAsJsonObject().get("Pomodoro").getAsBoolean();
                pauses.add(pause);
            }
        }
        String last = "";
        if (has(b, "blocks")) {
            for (JsonElement e : b.getAsJsonArray("blocks")) {
                long start = e.getAsJsonObject().get("StartTime").getAsLong();
                long end = e.getAsJsonObject().get("EndTime").getAsLong();
                String tag = str(e, "Category") == null ? "focus" : str(e, "Category");
                Record r = null;
                for (Record o : st.records.values()) if (o.owner.equals(me.email) && o.start == start && o.end == end && tag.equals(o.tag)) r = o;
                if (r == null) { // a record uploaded again (the app's offline queue) is stored once
                    r = new Record();
                    r.owner = me.email;
                    r.start = start;
                    r.end = end;
                    r.fullLock = has(e, "IsFullLock") && e.getAsJsonObject().get("IsFullLock").getAsBoolean();
                    r.goal = num(e, "TimeSelected", 0);
                    r.tag = tag;
                    r.productive = num(e, "ProductiveTime", 0);
                    r.breakTime = num(e, "BreakTime", 0);
                    r.multitask = num(e, "MultitaskTime", 0);
                    r.liveCount = num(e, "LiveCount", 0);
                    r.pomodoro = has(e, "Pomodoro") && e.getAsJsonObject().get("Pomodoro").getAsBoolean();
                    r.groupCode = str(e, "GroupCode");
                    r.manual = manual;
                    for (Pause pause : pauses) if (pause.start >= r.start && pause.start <= r.end) r.pauses.add(pause);
                    st.records.put(r.id, r);
                }
                last = r.id;
            }
        }
        return last;
    }

    private Object statsForDay(Call c, User me) {
        int offset = qi(c, "utcOffset", me.utcOffset);
        long from = Store.dayStart(LocalDate.parse(q(c, "day"), DAY), offset);
        List<Object> out = new ArrayList<>();
        for (Record r : st.recordsOf(me.email)) {
            if (r.start < from || r.start >= from + 86400) continue;
            Tag tag = st.tagByName(me.email, r.tag);
            out.add(m("startDate", (int) r.start, "endDate", (int) r.end, "duration", r.productive, "activityID", r.id,
                    "tag", r.tag, "colorID", tag == null ? null : tag.colorID, "manualRecord", r.manual));
        }
        return out;
    }

    /**
     * Session summary of the older (revamp) app: average productive and break minutes per session, sessions
     * started in the last 7 days, and the three latest sessions as "<minutes> min\n#<tag>".
     */
    /**
     * The oldest generation's finished light locks, a list of {startTime, endTime} (UTC ISO strings): one
     * BlockResult per block, in order. A block sent before answers "Already Exists", one ending before it
     * starts "Invalid Time".
     */
    private Object blocks(Call c, User me) {
        List<Object> results = new ArrayList<>();
        for (JsonElement e : c.body.getAsJsonArray()) {
            String start = str(e, "startTime");
            String end = str(e, "endTime");
            if (start == null || end == null || end.compareTo(start) < 0) results.add(m("success", false, "error", "Invalid Time"));
            else if (!me.blocks.add(start + "/" + end)) results.add(m("success", false, "error", "Already Exists"));
            else results.add(m("success", true, "error", ""));
        }
        return results;
    }

    private Object productivity(User me) {
        List<Record> records = new ArrayList<>(st.recordsOf(me.email));
        records.sort((a, b) -> Long.compare(b.start, a.start));
        int productive = 0, breaks = 0, weekly = 0;
        for (Record r : records) {
            productive += r.productive;
            breaks += r.breakTime;
            if (r.start >= Store.now() - 7 * 86400) weekly++;
        }
        int n = Math.max(records.size(), 1);
        List<Object> last = new ArrayList<>();
        for (Record r : records.subList(0, Math.min(3, records.size()))) {
            last.add(m("mostRecentActivity", (r.productive / 60) + " min\n#" + r.tag, "lastActivityTime", r.end));
        }
        return m("avgProductivityTime", (productive / n / 60) + " min", "avgBreakTime", (breaks / n / 60) + " min",
                "weeklySessions", weekly, "lastThreeSessions", last);
    }

    /** Every day from the first of the month monthsBehind months back to the end of the selected month. */
    private Object calendar(Call c, User me) {
        int offset = qi(c, "utcOffset", me.utcOffset);
        LocalDate selected = LocalDate.parse(q(c, "selectedDate"), DAY);
        LocalDate day = selected.withDayOfMonth(1).minusMonths(qi(c, "monthsBehind", 0));
        LocalDate end = selected.with(TemporalAdjusters.lastDayOfMonth());
        int goal = me.goalTime == null ? 0 : me.goalTime * 60;
        List<Object> out = new ArrayList<>();
        for (; !day.isAfter(end); day = day.plusDays(1)) {
            long from = Store.dayStart(day, offset);
            int time = st.timeBetween(me.email, from, from + 86400);
            out.add(m("date", CALENDAR_DAY.format(day), "timeEvnelioOff", time, "active", time > 0,
                    "goalProgress", goal > 0 ? (float) time / goal : 0f));
        }
        return out;
    }

    private Record visible(User me, String id) {
        Record r = st.records.get(id);
        if (r == null || !(r.owner.equals(me.email) || (!r.isPrivate && !st.blocked(me.email, r.owner)))) {
            throw new Fail(404, "No such activity");
        }
        return r;
    }

    private Record own(User me, String id) {
        Record r = st.records.get(id);
        if (r == null || !r.owner.equals(me.email)) throw new Fail(404, "No such activity");
        return r;
    }

    private static String iso(long epochSeconds) {
        return ISO.format(Instant.ofEpochSecond(epochSeconds).atOffset(ZoneOffset.UTC));
    }

    private Object details(Record r) {
        Tag tag = st.tagByName(r.owner, r.tag);
        return m("username", r.owner, "createdAt", iso(r.createdAt), "activityId", r.id, "sessionTime", iso(r.end),
                "sessionStart", iso(r.start), "sessionTag", r.tag, "sessionDuration", r.productive,
                "activityType", r.fullLock ? 5 : 1, "numBreaks", r.pauses.size(), "breakTime", String.valueOf(r.breakTime),
                "breakDuration", r.breakTime, "multitaskDuration", r.multitask, "liveCount", r.liveCount,
                "tagID", tag == null ? null : tag.id, "tagTheme", tag == null ? null : tag.colorID);
    }

    private Object retagActivity(Call c, User me) {
        Record r = own(me, q(c, "activityID"));
        r.tag = q(c, "newTag");
        return details(r);
    }

    private static String summary(Record r) {
        return "Focused for " + (r.productive / 60) + " min on #" + r.tag;
    }

    private Object activityItem(User me, Record r) {
        User u = st.users.get(r.owner);
        Tag tag = st.tagByName(r.owner, r.tag);
        Follow f = st.follow(me.email, r.owner);
        return m("myActivity", r.owner.equals(me.email), "username", r.owner, "createdAt", iso(r.createdAt),
                "activityId", r.id, "sessionStart", r.start, "sessionEnd", r.end, "sessionTag", r.tag,
                "tagID", tag == null ? null : tag.id, "tagTheme", tag == null ? null : tag.colorID,
                "sessionDuration", r.productive, "activityType", r.fullLock ? 5 : 1, "numBreaks", r.pauses.size(),
                "breakDuration", r.breakTime, "note", r.note, "defaultNote", summary(r), "firstName", u.firstName,
                "profileUsername", u.profileUsername, "avatar", u.avatarId, "avatarColor", u.avatarColor,
                "relationshipID", f == null ? (r.owner.equals(me.email) ? Store.NO_RELATIONSHIP : null) : f.id,
                "isPrivate", r.isPrivate, "youLiked", r.likes.contains(me.email), "likeCount", r.likes.size(),
                "commentCount", r.comments.size());
    }

    /** Own activities (mine), or own plus followed users' public ones, newest first. */
    private Object feed(User me, boolean mine) {
        List<Record> list = new ArrayList<>();
        for (Record r : st.records.values()) {
            boolean show = r.owner.equals(me.email)
                    || (!mine && !r.isPrivate && st.follow(me.email, r.owner) != null && !st.blocked(me.email, r.owner));
            if (show) list.add(r);
        }
        list.sort(Comparator.comparingLong((Record r) -> r.end).reversed());
        List<Object> out = new ArrayList<>();
        for (Record r : list) out.add(activityItem(me, r));
        return out;
    }

    private Record latestVisible(User me, String owner) {
        Record best = null;
        for (Record r : st.records.values()) {
            if (r.owner.equals(owner) && (owner.equals(me.email) || !r.isPrivate) && (best == null || r.end > best.end)) best = r;
        }
        return best;
    }

    /** One line per followed user (and one for yourself), with their latest activity. */
    private Object friendActivity(User me) {
        List<Object> out = new ArrayList<>();
        List<String> owners = new ArrayList<>();
        owners.add(me.email);
        for (Follow f : st.follows) if (f.from.equals(me.email) && !st.blocked(me.email, f.to)) owners.add(f.to);
        for (String owner : owners) {
            User u = st.users.get(owner);
            Follow f = st.follow(me.email, owner);
            Record r = latestVisible(me, owner);
            long related = f == null ? 0 : f.createdAt;
            boolean isNew = f != null && Store.now() - f.createdAt < 86400;
            out.add(m("username", u.email, "firstName", u.firstName, "lastName", u.lastName,
                    "relationshipId", f == null ? Store.NO_RELATIONSHIP : f.id,
                    "mostRecentActivity", r == null ? "" : summary(r), "lastActivityTime", r == null ? related : r.end,
                    "isNewRelationship", isNew, "relationshipCreatedAt", (double) related,
                    "activityID", r == null ? null : r.id, "activityType", r == null ? (isNew ? 2 : 0) : (r.fullLock ? 5 : 1),
                    "sessionDuration", r == null ? null : r.productive, "liked", r != null && r.likes.contains(me.email),
                    "canLike", r != null && !owner.equals(me.email), "profileUsername", u.profileUsername,
                    "avatar", u.avatarId, "avatarColor", u.avatarColor));
        }
        return out;
    }

    private Object commentItem(User me, Record r, Comment cm) {
        User u = st.users.get(cm.author);
        return m("myActivity", r.owner.equals(me.email), "myComment", cm.author.equals(me.email), "username", cm.author,
                "commentID", cm.id, "createdAt", cm.createdAt, "comment", cm.text, "firstName", u.firstName,
                "profileUsername", u.profileUsername, "avatar", u.avatarId, "avatarColor", u.avatarColor);
    }

    private Object thread(User me, Record r) {
        List<Object> comments = new ArrayList<>();
        for (Comment cm : r.comments) if (!st.blocked(me.email, cm.author)) comments.add(commentItem(me, r, cm));
        return m("activity", activityItem(me, r), "comments", comments);
    }

    private Object comment(Call c, User me) {
        Record r = visible(me, need(c.body, "activityID"));
        Comment cm = new Comment();
        cm.activityId = r.id;
        cm.author = me.email;
        cm.text = str(c.body, "comment");
        r.comments.add(cm);
        st.notify(r.owner, me.email, "comment", "commented: " + cm.text, r.id, null);
        return commentItem(me, r, cm);
    }

    private Object removeComment(Call c, User me) {
        String id = q(c, "commentID");
        for (Record r : st.records.values()) {
            for (Comment cm : r.comments) {
                if (cm.id.equals(id) && (cm.author.equals(me.email) || r.owner.equals(me.email))) {
                    r.comments.remove(cm);
                    return null;
                }
            }
        }
        throw new Fail(404, "No such comment");
    }

    private Object like(Call c, User me, boolean like) {
        Record r = visible(me, q(c, "activityID"));
        if (!like) return r.likes.remove(me.email);
        boolean added = r.likes.add(me.email);
        if (added) st.notify(r.owner, me.email, "like", "liked your session", r.id, null);
        return added;
    }

    // ---- home feed ----

    private Map<String, Object> remoteShortcut(Shortcut s) {
        int live = 0;
        for (Live l : st.lives.values()) if (l.tag != null && l.tag.equalsIgnoreCase(s.tag)) live++;
        return m("shortcutID", s.id, "position", s.position, "isHidden", s.hidden, "isLive", live > 0, "goal", s.goal,
                "stopwatch", s.stopwatch, "tag", s.tag, "themeName", s.themeName, "liveText", live + " live",
                "liveCount", live, "reminder", m("reminderID", s.reminderId, "timeOfDay", timeOfDay(s.timeOfDay),
                        "daysOfWeek", s.daysOfWeek, "isEnabled", s.reminderEnabled));
    }

    private Object homeFeed(Call c, User me) {
        int offset = qi(c, "utcOffset", me.utcOffset);
        int daysSince = qi(c, "daysSince", 7);
        LocalDate today = Store.localDay(Store.now(), offset);
        long todayStart = Store.dayStart(today, offset);
        int todayTime = st.timeBetween(me.email, todayStart, todayStart + 86400);
        int streak = 0;
        LocalDate day = todayTime > 0 ? today : today.minusDays(1);
        while (true) {
            long from = Store.dayStart(day, offset);
            if (st.timeBetween(me.email, from, from + 86400) <= 0) break;
            streak++;
            day = day.minusDays(1);
        }
        List<Integer> week = new ArrayList<>();
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        for (int i = 0; i < 7; i++) {
            long from = Store.dayStart(monday.plusDays(i), offset);
            week.add(st.timeBetween(me.email, from, from + 86400) / 60);
        }
        int groupCount = 0;
        for (Group g : st.groups.values()) if (g.members.contains(me.email)) groupCount++;
        int friendCount = 0;
        for (Follow f : st.follows) if (f.from.equals(me.email) && st.follow(f.to, me.email) != null) friendCount++;

        List<Object> shortcuts = new ArrayList<>();
        List<Shortcut> mine = new ArrayList<>();
        for (Shortcut s : st.shortcuts) if (s.owner.equals(me.email)) mine.add(s);
        mine.sort(Comparator.comparingInt(s -> s.position));
        for (Shortcut s : mine) shortcuts.add(remoteShortcut(s));

        int library = 0;
        for (Live l : st.lives.values()) if (l.groupCode == null) library++;
        Object libraryShortcut = m("shortcutID", "library", "position", 0, "isHidden", false, "isLive", library > 0,
                "goal", 3600, "stopwatch", false, "tag", "Study", "themeName", "default", "liveText", library + " live",
                "liveCount", library);

        List<Map<String, Object>> friends = new ArrayList<>();
        for (Follow f : st.follows) {
            if (!f.from.equals(me.email) || st.blocked(me.email, f.to)) continue;
            User u = st.users.get(f.to);
            Record r = latestVisible(me, f.to);
            friends.add(m("username", u.email, "firstName", u.firstName, "lastName", u.lastName, "relationshipId", f.id,
                    "mostRecentActivity", r == null ? "" : summary(r), "lastActivityTime", r == null ? f.createdAt : r.end,
                    "isNewRelationship", Store.now() - f.createdAt < 86400, "relationshipCreatedAt", f.createdAt));
        }
        friends.sort(Comparator.comparingLong((Map<String, Object> f) -> (Long) f.get("lastActivityTime")).reversed());
        List<Object> firstThree = new ArrayList<>(friends.subList(0, Math.min(3, friends.size())));

        List<Object> recent = new ArrayList<>();
        List<Record> records = st.recordsOf(me.email);
        for (int i = records.size() - 1; i >= 0; i--) {
            Record r = records.get(i);
            if (r.start < Store.now() - daysSince * 86400L) continue;
            Tag tag = st.tagByName(me.email, r.tag);
            recent.add(m("activityID", r.id, "startDate", (int) r.start, "endDate", (int) r.end, "duration", r.productive,
                    "tag", r.tag, "colorID", tag == null ? null : tag.colorID, "manualRecord", r.manual));
        }

        List<Object> sections = List.of(
                m("SectionName", "userShortcuts", "shortcuts", shortcuts),
                m("SectionName", "liveShortcuts", "libraryShortcut", libraryShortcut),
                m("SectionName", "friendActivity", "FirstThree", firstThree),
                m("SectionName", "recentActivity", "recentActivity", recent));
        return m("header", m("TotalMinutes", todayTime / 60, "DayStreak", streak, "weekProgress", week),
                "metadata", m("groupCount", groupCount, "friendCount", friendCount, "academicLevel", me.academicLevel,
                        "countryCode", me.countryCode),
                "sections", sections);
    }

    // ---- tags ----

    private static Object tagItem(Tag t) {
        return m("tag", t.tag, "colorID", t.colorID, "identifier", t.id);
    }

    private Object createTag(Call c, User me) {
        Tag t = new Tag();
        t.owner = me.email;
        t.tag = need(c.body, "tag");
        t.colorID = str(c.body, "colorID");
        st.tags.add(t);
        return tagItem(t);
    }

    private Object allTags(User me) {
        List<Object> out = new ArrayList<>();
        for (Tag t : st.tags) if (t.owner.equals(me.email)) out.add(tagItem(t));
        return m("tags", out);
    }

    private Tag ownTag(User me, String id) {
        for (Tag t : st.tags) if (t.id.equals(id) && t.owner.equals(me.email)) return t;
        throw new Fail(404, "No such tag");
    }

    /** A renamed tag renames the owner's records that carry it. */
    private Object editTag(Call c, User me) {
        Tag t = ownTag(me, need(c.body, "tagID"));
        String newTag = str(c.body, "newTag");
        if (newTag != null) {
            for (Record r : st.records.values()) if (r.owner.equals(me.email) && r.tag.equalsIgnoreCase(t.tag)) r.tag = newTag;
            t.tag = newTag;
        }
        if (str(c.body, "newColorID") != null) t.colorID = str(c.body, "newColorID");
        return null;
    }

    // ---- shortcuts ----

    private static String timeOfDay(int seconds) {
        return String.format("%02d:%02d", seconds / 3600 % 24, seconds % 3600 / 60);
    }

    private static Object shortcutResult(Shortcut s) {
        return m("shortcutID", s.id, "themeName", s.themeName, "tag", s.tag, "goal", s.goal, "position", s.position,
                "reminder", m("reminderID", s.reminderId, "isEnabled", s.reminderEnabled, "timeOfDay", timeOfDay(s.timeOfDay),
                        "daysOfWeek", s.daysOfWeek),
                "isHidden", s.hidden, "isLive", false, "stopwatch", s.stopwatch);
    }

    private static void fillShortcut(Shortcut s, JsonElement b) {
        s.tag = need(b, "tag");
        s.goal = num(b, "goal", 0);
        s.stopwatch = has(b, "stopwatch") && b.getAsJsonObject().get("stopwatch").getAsBoolean();
        s.reminderEnabled = has(b, "reminderEnabled") && b.getAsJsonObject().get("reminderEnabled").getAsBoolean();
        s.themeName = str(b, "themeName") == null ? "default" : str(b, "themeName");
        s.timeOfDay = num(b, "timeOfDay", 0);
        s.daysOfWeek = num(b, "daysOfWeek", 0);
    }

    private Object createShortcut(Call c, User me) {
        Shortcut s = new Shortcut();
        s.owner = me.email;
        fillShortcut(s, c.body);
        s.position = num(c.body, "position", 0);
        st.shortcuts.add(s);
        return shortcutResult(s);
    }

    private Shortcut ownShortcut(User me, String id) {
        for (Shortcut s : st.shortcuts) if (s.id.equals(id) && s.owner.equals(me.email)) return s;
        throw new Fail(404, "No such shortcut");
    }

    private Object editShortcut(Call c, User me) {
        Shortcut s = ownShortcut(me, need(c.body, "shortcutID"));
        fillShortcut(s, c.body);
        return shortcutResult(s);
    }

    private Object rearrangeShortcuts(Call c, User me) {
        for (JsonElement e : c.body.getAsJsonObject().getAsJsonArray("shortcutPositions")) {
            ownShortcut(me, need(e, "shortcutID")).position = num(e, "position", 0);
        }
        return null;
    }

    // ---- groups and leaderboards ----

    private Group group(String code) {
        Group g = code == null ? null : st.groups.get(code.trim().toUpperCase());
        if (g == null) throw new Fail(404, "No such group");
        return g;
    }

    private Group memberOf(User me, String code) {
        Group g = group(code);
        if (!g.members.contains(me.email)) throw new Fail(404, "Not a member");
        return g;
    }

    private int liveIn(String code) {
        int n = 0;
        for (Live l : st.lives.values()) if (code.equals(l.groupCode)) n++;
        return n;
    }

    private Object fullGroup(Group g, User me) {
        User owner = st.users.get(g.owner);
        List<Object> members = new ArrayList<>();
        for (String email : g.members) {
            User u = st.users.get(email);
            members.add(m("username", u.email, "firstName", u.firstName, "profileUsername", u.profileUsername,
                    "avatar", u.avatarId, "avatarColor", u.avatarColor));
        }
        return m("groupCode", g.code, "groupType", g.groupType, "targetUserType", g.targetUserType,
                "academicKeywords", g.academicKeywords, "name", g.name, "description", g.description, "link", g.link,
                "memberCount", g.members.size(), "liveRoomCount", liveIn(g.code), "ownerUsername", owner.email,
                "ownerName", owner.displayName(), "ownerAvatar", owner.avatarId, "ownerAvatarColor", owner.avatarColor,
                "groupGoal", g.groupGoal, "roomTag", g.roomTag, "roomGoal", g.roomGoal, "roomIsStopwatch", g.roomIsStopwatch,
                "isOwner", g.owner.equals(me.email), "isMember", g.members.contains(me.email),
                "isInLeaderboard", g.leaderboard.contains(me.email), "createdAt", iso(g.createdAt), "groupMembers", members);
    }

    private static void fillGroup(Group g, JsonElement b) {
        if (strs(b, "academicKeywords") != null) g.academicKeywords = strs(b, "academicKeywords");
        if (str(b, "timezone") != null) g.timezone = str(b, "timezone");
        if (str(b, "targetUserType") != null) g.targetUserType = str(b, "targetUserType");
        g.groupGoal = num(b, "groupGoal", g.groupGoal);
        g.roomGoal = num(b, "roomGoal", g.roomGoal);
        if (has(b, "roomIsStopwatch")) g.roomIsStopwatch = b.getAsJsonObject().get("roomIsStopwatch").getAsBoolean();
        if (str(b, "link") != null) g.link = str(b, "link");
        if (str(b, "name") != null) g.name = str(b, "name");
        if (str(b, "description") != null) g.description = str(b, "description");
        if (str(b, "groupType") != null) g.groupType = str(b, "groupType");
        if (str(b, "roomTag") != null) g.roomTag = str(b, "roomTag");
    }

    private Object createGroup(Call c, User me) {
        String code = str(c.body, "groupCode");
        if (code == null || code.isBlank()) {
            do {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 6; i++) sb.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RANDOM.nextInt(32)));
                code = sb.toString();
            } while (st.groups.containsKey(code));
        }
        code = code.trim().toUpperCase();
        if (st.groups.containsKey(code)) throw new Fail(409, "Group code taken");
        Group g = new Group();
        g.code = code;
        g.owner = me.email;
        g.name = "";
        fillGroup(g, c.body);
        g.members.add(me.email);
        g.leaderboard.add(me.email);
        st.groups.put(code, g);
        return fullGroup(g, me);
    }

    private Object editGroup(Call c, User me) {
        Group g = group(str(c.body, "groupCode"));
        if (!g.owner.equals(me.email)) throw new Fail(403, "Not the owner");
        fillGroup(g, c.body);
        return null;
    }

    private Object deleteGroup(User me, String code) {
        Group g = group(code);
        if (!g.owner.equals(me.email)) throw new Fail(403, "Not the owner");
        st.groups.remove(g.code);
        return null;
    }

    /** A featured "Suggested" section (groups the user is not in, largest first, at most 10), then "My Groups". */
    private Object myGroups(User me) {
        List<Object> groups = new ArrayList<>();
        List<Group> others = new ArrayList<>();
        for (Group g : st.groups.values()) {
            if (!g.members.contains(me.email)) {
                others.add(g);
                continue;
            }
            groups.add(groupSummary(g, me));
        }
        others.sort(Comparator.comparingInt((Group g) -> g.members.size()).reversed());
        List<Object> suggested = new ArrayList<>();
        for (Group g : others.subList(0, Math.min(10, others.size()))) suggested.add(groupSummary(g, me));
        return List.of(m("sectionHeader", "Suggested", "featured", true, "groups", suggested),
                m("sectionHeader", "My Groups", "featured", false, "groups", groups));
    }

    private Object groupSummary(Group g, User me) {
        return m("groupCode", g.code, "name", g.name, "description", g.description, "memberCount", g.members.size(),
                "isOwner", g.owner.equals(me.email), "isMember", g.members.contains(me.email), "createdAt", iso(g.createdAt),
                "groupType", g.groupType, "inLeaderboard", g.leaderboard.contains(me.email), "timerTag", g.roomTag,
                "groupGoalTime", g.groupGoal);
    }

    private Object joinGroup(Call c, User me) {
        Group g = group(need(c.body, "groupCode"));
        g.members.add(me.email);
        if (has(c.body, "joinLeaderboard") && c.body.getAsJsonObject().get("joinLeaderboard").getAsBoolean()) g.leaderboard.add(me.email);
        return m("code", g.code, "name", g.name, "memberCount", g.members.size(), "type", g.groupType,
                "userTarget", g.targetUserType, "dailyGoal", g.groupGoal, "inLeaderboard", g.leaderboard.contains(me.email),
                "academicKeywords", g.academicKeywords);
    }

    private Object leaveGroup(Call c, User me) {
        Group g = memberOf(me, str(c.body, "groupCode"));
        g.members.remove(me.email);
        g.leaderboard.remove(me.email);
        return null;
    }

    /** The older group API: the owner removes members, a member removes himself (leaves the group). */
    /** One group in the older apps' shape (Models.GroupResult): no class groups, so no sessions or class times. */
    private Object groupResult(Group g, User me) {
        return m("GroupCode", g.code, "Name", g.name, "Description", g.description,
                "Owner", st.users.get(g.owner).displayName(), "IsOwner", g.owner.equals(me.email), "IsClassGroup", false,
                "IsFeatured", false, "HasJoined", g.members.contains(me.email), "IdRequired", false,
                "MemberCount", g.members.size(), "TotalMembers", g.members.size(), "GroupGoalTime", g.groupGoal,
                "Timezone", g.timezone, "YourMemberId", me.email, "ReminderTime", g.reminderTime);
    }

    /** The older apps' join by code (POST /api/Groups/Join): the user becomes a member. */
    private Group joinByCode(String code, User me) {
        Group g = group(code);
        g.members.add(me.email);
        return g;
    }

    /** The older apps' edit (PUT /api/Groups/<code>), by the owner: fields sent as null, and a goal of 0, stay. */
    private Object editOldGroup(Call c, User me, Group g) {
        if (!g.owner.equals(me.email)) throw new Fail(403, "Not the owner");
        if (str(c.body, "Name") != null) g.name = str(c.body, "Name");
        if (str(c.body, "Description") != null) g.description = str(c.body, "Description");
        if (str(c.body, "ReminderTime") != null) g.reminderTime = str(c.body, "ReminderTime");
        if (num(c.body, "GroupGoalTime", 0) > 0) g.groupGoal = num(c.body, "GroupGoalTime", 0);
        return groupResult(g, me);
    }

    /**
     * The user's groups in the oldest app's shape (ServerModels.userGroupsObject): those the user owns and
     * those joined. Groups here are community groups that never expire and hold no class times.
     */
    private Object ownedAndJoined(User me) {
        List<Object> owned = new ArrayList<>();
        List<Object> joined = new ArrayList<>();
        for (Group g : st.groups.values()) {
            if (!g.members.contains(me.email)) continue;
            (g.owner.equals(me.email) ? owned : joined).add(m("GroupCode", g.code, "Owner", st.users.get(g.owner).displayName(),
                    "Name", g.name, "Description", g.description, "IsCommunity", true, "ExpiryDate", "", "Start", iso(g.createdAt),
                    "IsClassGroup", false, "ClassTimes", List.of()));
        }
        return m("GroupsOwned", owned, "GroupsJoined", joined);
    }

    /** The user's groups in the older apps' shape (a list of Models.GroupResult). */
    private Object userGroups(User me) {
        List<Object> groups = new ArrayList<>();
        for (Group g : st.groups.values()) if (g.members.contains(me.email)) groups.add(groupResult(g, me));
        return groups;
    }

    private Object removeUsers(Call c, User me, String code) {
        Group g = memberOf(me, code);
        for (JsonElement e : c.body.getAsJsonArray()) {
            String email = e.getAsString();
            if (!email.equals(me.email) && !g.owner.equals(me.email)) throw new Fail(403, "Not the owner");
            g.members.remove(email);
            g.leaderboard.remove(email);
        }
        return null;
    }

    private Object searchGroups(Call c, User me) {
        String needle = c.query.getOrDefault("search", "").trim().toLowerCase();
        int size = qi(c, "pageSize", 50);
        int page = qi(c, "pageNumber", 0);
        List<Group> hits = new ArrayList<>();
        for (Group g : st.groups.values()) {
            if (g.code.toLowerCase().contains(needle) || g.name.toLowerCase().contains(needle)
                    || (g.description != null && g.description.toLowerCase().contains(needle))) hits.add(g);
        }
        List<Object> data = new ArrayList<>();
        for (int i = page * size; i < Math.min(hits.size(), (page + 1) * size); i++) {
            Group g = hits.get(i);
            data.add(m("GroupCode", g.code, "Name", g.name, "Owner", st.users.get(g.owner).displayName(),
                    "Start", iso(g.createdAt), "IsClassGroup", false, "IsFeatured", false,
                    "HasJoined", g.members.contains(me.email), "MemberCount", g.members.size(), "Description", g.description,
                    "IsChallenge", false));
        }
        return m("data", data, "hasNextPage", hits.size() > (page + 1) * size);
    }

    /** Members on the group's leaderboard ranked by seconds recorded this week, this month or ever. */
    private Object leaderboard(Call c, User me) {
        Group g = group(q(c, "groupCode"));
        ZoneId zone;
        try {
            zone = g.timezone == null ? ZoneOffset.UTC : ZoneId.of(g.timezone);
        } catch (RuntimeException e) {
            zone = ZoneOffset.UTC;
        }
        LocalDate today = LocalDate.now(zone);
        long from;
        switch (q(c, "type")) {
            case "week": from = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay(zone).toEpochSecond(); break;
            case "month": from = today.withDayOfMonth(1).atStartOfDay(zone).toEpochSecond(); break;
            case "alltime": from = Long.MIN_VALUE; break;
            default: throw new Fail(400, "type must be week, month or alltime");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String email : g.leaderboard) {
            User u = st.users.get(email);
            rows.add(m("name", u.displayName(), "username", u.email, "avatar", u.avatarId, "avatarColor", u.avatarColor,
                    "profileUsername", u.profileUsername, "time", st.timeBetween(email, from, Long.MAX_VALUE)));
        }
        rows.sort(Comparator.comparingInt((Map<String, Object> r) -> (Integer) r.get("time")).reversed());
        int position = -1;
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).get("username").equals(me.email)) position = i;
        return m("memberCount", g.leaderboard.size(), "yourPosition", position, "leaderboard", rows);
    }

    // ---- live sessions ----

    private Object startLive(Call c, User me) {
        String code = c.query.get("groupCode");
        st.lives.values().removeIf(l -> l.owner.equals(me.email));
        Live l = new Live();
        l.owner = me.email;
        l.tag = q(c, "tag");
        l.groupCode = code == null || code.isEmpty() ? null : group(code).code;
        st.lives.put(l.id, l);
        return m("sessionId", l.id);
    }

    private Object liveBreak(Call c, User me) {
        Live l = st.lives.get(q(c, "sessionId"));
        if (l == null || !l.owner.equals(me.email)) throw new Fail(404, "No such live session");
        l.onBreak = qb(c, "onBreak");
        return null;
    }

    /** Ending a session that is already gone succeeds (the app ends stale sessions at start-up). */
    private Object endLive(Call c, User me) {
        Live l = st.lives.get(q(c, "deleteId"));
        if (l != null && l.owner.equals(me.email)) st.lives.remove(l.id);
        return null;
    }

    // ---- group live sessions set for a time ----

    private Store.ScheduledLive scheduled(String id) {
        Store.ScheduledLive s = id == null ? null : st.scheduledLives.get(id);
        if (s == null) throw new Fail(404, "No such live session");
        return s;
    }

    private Object scheduledSession(Store.ScheduledLive s, User me) {
        return m("sessionID", s.id, "tag", s.tag, "duration", s.duration, "startTime", iso(s.startTime),
                "groupCode", s.groupCode, "attending", s.attending.contains(me.email), "attendingCount", s.attending.size(),
                "groupName", group(s.groupCode).name, "userOwned", s.owner.equals(me.email));
    }

    private Object scheduledDetails(Store.ScheduledLive s, User me) {
        return m("status", 200, "message", "", "session", scheduledSession(s, me), "attendingCount", s.attending.size(),
                "attending", s.attending.contains(me.email));
    }

    /** A member sets a live session for the group: a tag, a length (seconds), a start (epoch seconds) and the weekdays it repeats on. */
    private Object createScheduled(Call c, User me) {
        Group g = memberOf(me, need(c.body, "groupCode"));
        Store.ScheduledLive s = new Store.ScheduledLive();
        s.owner = me.email;
        s.groupCode = g.code;
        s.tag = need(c.body, "tag");
        s.duration = c.body.getAsJsonObject().get("duration").getAsLong();
        s.startTime = c.body.getAsJsonObject().get("startTime").getAsLong();
        if (has(c.body, "days")) for (JsonElement d : c.body.getAsJsonObject().getAsJsonArray("days")) s.days.add(d.getAsInt());
        st.scheduledLives.put(s.id, s);
        return m("status", 200, "message", "", "session", scheduledSession(s, me));
    }

    private Object editScheduled(Call c, User me) {
        Store.ScheduledLive s = scheduled(need(c.body, "sessionID"));
        if (!s.owner.equals(me.email)) throw new Fail(403, "Not the owner");
        if (str(c.body, "tag") != null) s.tag = str(c.body, "tag");
        if (has(c.body, "duration")) s.duration = c.body.getAsJsonObject().get("duration").getAsLong();
        if (has(c.body, "startTime")) s.startTime = c.body.getAsJsonObject().get("startTime").getAsLong();
        return m("status", 200, "message", "", "session", scheduledSession(s, me));
    }

    private Object attendScheduled(Call c, User me, boolean attend) {
        Store.ScheduledLive s = scheduled(need(c.body, "sessionID"));
        memberOf(me, s.groupCode);
        if (attend) s.attending.add(me.email); else s.attending.remove(me.email);
        return scheduledDetails(s, me);
    }

    /** Live sessions in a group (or all of them); sent as both count and totalCount, which the app's two readers use. */
    private Object liveCount(String code) {
        int n = code == null ? st.lives.size() : liveIn(code);
        return m("count", n, "totalCount", n);
    }

    /** Others live in the group room (or in the library, code null), oldest first, at most pageSize. */
    private Object liveUsers(Call c, User me, String code) {
        String own = c.query.get("sessionId");
        int size = qi(c, "pageSize", 0);
        List<Live> list = new ArrayList<>();
        for (Live l : st.lives.values()) {
            boolean same = code == null ? l.groupCode == null : code.equals(l.groupCode);
            if (same && !l.id.equals(own) && !l.owner.equals(me.email) && !st.blocked(me.email, l.owner)) list.add(l);
        }
        list.sort(Comparator.comparingLong(l -> l.start));
        List<Object> out = new ArrayList<>();
        for (Live l : list) {
            if (size > 0 && out.size() >= size) break;
            User u = st.users.get(l.owner);
            out.add(m("username", u.email, "name", u.displayName(), "avatar", u.avatarId, "avatarColor", u.avatarColor,
                    "onBreak", l.onBreak));
        }
        return out;
    }

    // ---- follows, friends, blocks and reports ----

    private Object follow(Call c, User me, boolean both) {
        User u = st.user(need(c.body, "username"));
        if (u == null || u == me) throw new Fail(404, "No such user");
        if (st.blocked(me.email, u.email)) throw new Fail(403, "Blocked");
        Follow f = ensureFollow(me, u);
        if (both) ensureFollow(u, me);
        return m("username", u.email, "firstName", u.firstName, "lastName", u.lastName, "relationshipId", f.id);
    }

    /** A challenge from a push, accepted (the oldest app): the user keeps each challenger's block type. */
    private Object acceptChallenge(Call c, User me) {
        for (JsonElement e : c.body.getAsJsonObject().getAsJsonArray("Usernames")) {
            User from = st.user(e.getAsString());
            if (from == null) throw new Fail(404, "No such user");
            me.acceptedChallenges.put(from.email, str(c.body, "BlockType"));
        }
        return null;
    }

    private Follow ensureFollow(User from, User to) {
        Follow f = st.follow(from.email, to.email);
        if (f != null) return f;
        f = new Follow();
        f.from = from.email;
        f.to = to.email;
        st.follows.add(f);
        st.notify(to.email, from.email, "follow", "started following you", null, f.id);
        return f;
    }

    private static Object unfollowResult(User u) {
        return m("username", u.email, "firstName", u.firstName, "lastName", u.lastName, "userId", u.id);
    }

    /** By relationship id, or by the other user's name (some callers send that). */
    private Object unfollow(User me, String id, boolean follower) {
        Follow found = null;
        for (Follow f : st.follows) {
            if (f.id.equals(id) && (follower ? f.to : f.from).equals(me.email)) found = f;
        }
        if (found == null) {
            User u = st.user(id);
            if (u != null) found = follower ? st.follow(u.email, me.email) : st.follow(me.email, u.email);
        }
        if (found == null) throw new Fail(404, "No such relationship");
        st.follows.remove(found);
        return unfollowResult(st.users.get(follower ? found.from : found.to));
    }

    private Object followList(User me, boolean followers) {
        List<Object> out = new ArrayList<>();
        for (Follow f : st.follows) {
            if (!(followers ? f.to : f.from).equals(me.email)) continue;
            User u = st.users.get(followers ? f.from : f.to);
            Follow reverse = st.follow(f.to, f.from);
            out.add(m("username", u.email, "firstName", u.firstName, "lastName", u.lastName, "relationshipId", f.id,
                    "relationshipCreatedAt", (double) f.createdAt, "reverseRelationshipId", reverse == null ? null : reverse.id,
                    "profileUsername", u.profileUsername, "avatar", u.avatarId, "avatarColor", u.avatarColor));
        }
        return out;
    }

    private Object block(Call c, User me) {
        User u = st.user(need(c.body, "username"));
        if (u == null || u == me) throw new Fail(404, "No such user");
        Block found = null;
        for (Block x : st.blocks) if (x.from.equals(me.email) && x.to.equals(u.email)) found = x;
        if (found == null) {
            found = new Block();
            found.from = me.email;
            found.to = u.email;
            st.blocks.add(found);
        }
        st.follows.removeIf(f -> (f.from.equals(me.email) && f.to.equals(u.email)) || (f.from.equals(u.email) && f.to.equals(me.email)));
        return m("username", u.email, "firstName", u.firstName, "lastName", u.lastName, "userId", u.id, "blockId", found.id);
    }

    private Object blockedList(User me) {
        List<Object> out = new ArrayList<>();
        for (Block x : st.blocks) {
            if (!x.from.equals(me.email)) continue;
            User u = st.users.get(x.to);
            out.add(m("username", u.email, "firstName", u.firstName, "lastName", u.lastName, "blockId", x.id,
                    "profileUsername", u.profileUsername, "avatar", u.avatarId, "avatarColor", u.avatarColor));
        }
        return out;
    }

    private Object unblock(User me, String id) {
        User named = st.user(id);
        for (Block x : st.blocks) {
            if (x.from.equals(me.email) && (x.id.equals(id) || (named != null && x.to.equals(named.email)))) {
                st.blocks.remove(x);
                return unfollowResult(st.users.get(x.to));
            }
        }
        throw new Fail(404, "No such block");
    }

    private Object report(Call c, User me) {
        User u = st.user(need(c.body, "username"));
        if (u == null) throw new Fail(404, "No such user");
        Report r = new Report();
        r.from = me.email;
        r.to = u.email;
        r.reason = num(c.body, "reason", 0);
        r.commentId = str(c.body, "commentID");
        st.reports.add(r);
        return m("username", u.email, "firstName", u.firstName, "lastName", u.lastName, "userId", u.id, "reportId", r.id);
    }

    // ---- notifications ----

    private Object notifications(User me) {
        List<Object> out = new ArrayList<>();
        for (int i = st.notifications.size() - 1; i >= 0; i--) {
            Notification n = st.notifications.get(i);
            if (!n.to.equals(me.email) || st.blocked(me.email, n.from) || !st.users.containsKey(n.from)) continue;
            User u = st.users.get(n.from);
            out.add(m("username", u.email, "firstName", u.firstName, "profileUsername", u.profileUsername,
                    "relationshipID", n.relationshipId, "activityID", n.activityId, "message", n.message, "type", n.type,
                    "eventTime", n.eventTime));
        }
        return out;
    }

    /** Counts since timestamp (epoch seconds, as the app sends it; -1 counts all). */
    private Object notificationCounts(Call c, User me) {
        long since = Long.parseLong(q(c, "timestamp"));
        int likes = 0, comments = 0, follows = 0;
        for (Notification n : st.notifications) {
            if (!n.to.equals(me.email) || (since >= 0 && n.eventTime <= since) || st.blocked(me.email, n.from)) continue;
            if (n.type.equals("like")) likes++;
            else if (n.type.equals("comment")) comments++;
            else follows++;
        }
        return m("likesCount", likes, "commentsCount", comments, "newConnectionCount", follows);
    }

    // ---- wellness hub (a static catalogue; its audio is served under /media/ by StandInServer) ----

    private Object wellnessHub(Call c) {
        int max = qi(c, "maxDuration", Integer.MAX_VALUE);
        String category = c.query.getOrDefault("category", "");
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> item : catalogue(c)) {
            boolean inCategory = category.isEmpty() || category.equalsIgnoreCase("all") || category.equalsIgnoreCase((String) item.get("Tag"));
            if (inCategory && (Integer) item.get("ContentDuration") <= max) items.add(item);
        }
        // the same content again as a "Sounds" section, which the hub draws as one grouped row
        return List.of(m("Title", "Take a break", "SectionType", "list", "Content", items),
                m("Title", "Sounds", "SectionType", "Sounds", "Content", items));
    }

    /** The middle generation's sound library (SoundLibrary.loadLibrary): each title of the catalogue and its audio's URL. */
    private Object sounds(Call c) {
        Map<String, Object> sounds = new LinkedHashMap<>();
        for (Map<String, Object> item : catalogue(c)) sounds.put((String) item.get("Title"), item.get("ContentUrl"));
        return sounds;
    }

    private static List<Map<String, Object>> catalogue(Call c) {
        return List.of(
                m("Title", "Breathing Break", "Author", "Evnelio", "Tag", "meditation", "RequiresPremium", false,
                        "ContentDuration", 300, "ContentUrl", c.baseUrl + "/media/breathing-break.wav", "LiveStream", false, "Guided", true, "IsNew", false,
                        "ContentID", "breathing-break", "PartnerID", "evnelio"),
                m("Title", "Stretch Reset", "Author", "Evnelio", "Tag", "movement", "RequiresPremium", true,
                        "ContentDuration", 600, "ContentUrl", c.baseUrl + "/media/stretch-reset.wav", "LiveStream", false, "Guided", true, "IsNew", true,
                        "ContentID", "stretch-reset", "PartnerID", "evnelio"));
    }

    // ---- helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static String tail(String path, String prefix) {
        return path.substring(prefix.length());
    }

    private static String q(Call c, String name) {
        String v = c.query.get(name);
        if (v == null) throw new Fail(400, "Missing query " + name);
        return v;
    }

    private static int qi(Call c, String name, int def) {
        String v = c.query.get(name);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
    }

    private static boolean qb(Call c, String name) {
        return Boolean.parseBoolean(c.query.get(name));
    }

    private static boolean has(JsonElement b, String k) {
        return b != null && b.isJsonObject() && b.getAsJsonObject().has(k) && !b.getAsJsonObject().get(k).isJsonNull();
    }

    private static String str(JsonElement b, String k) {
        return has(b, k) ? b.getAsJsonObject().get(k).getAsString() : null;
    }

    private static String need(JsonElement b, String k) {
        String v = str(b, k);
        if (v == null) throw new Fail(400, "Missing field " + k);
        return v;
    }

    private static int num(JsonElement b, String k, int def) {
        return has(b, k) ? b.getAsJsonObject().get(k).getAsInt() : def;
    }

    private static List<String> strs(JsonElement b, String k) {
        if (!has(b, k)) return null;
        List<String> out = new ArrayList<>();
        for (JsonElement e : b.getAsJsonObject().getAsJsonArray(k)) out.add(e.getAsString());
        return out;
    }
}
