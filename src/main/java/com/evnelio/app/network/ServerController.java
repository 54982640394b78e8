/*
 * Turns each server route into a static method that builds a path and, where needed, a body
 * object, then hands both to send. send prefixes ApiConfig's current base URL, adds Basic
 * credentials when UserSession has a non-empty username, serializes the body with the shared Gson
 * and enqueues the call on the HttpClientProvider client. On OkHttp's thread the response body is
 * read and the response closed, and only then is the ServerCallback posted to the main looper.
 * Codes 200 to 299 go to Success, other codes to Failure with status and body, and connection
 * failures to NetworkError. A null callback makes a request fire and forget.
 */
package com.evnelio.app.network;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;

import com.evnelio.app.UserSession;
import com.evnelio.app.lock.FlipOffRecord;
import com.evnelio.app.network.api.config.ApiConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The legacy client of the app's server. Each request runs on OkHttp's threads; its callback is
 * called on the main thread with the Context it was given. Requests carry the signed-in user's
 * Basic credentials (UserSession username and password).
 */
public class ServerController {
    /**
     * Content type of every request body, since each non-null body is Gson JSON text.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * One Gson instance serves all requests, which is fine because Gson is thread-safe; with its
     * default settings it leaves null map values and null fields out of the JSON.
     */
    private static final Gson gson = new Gson();
    /**
     * Bound to the main looper so callbacks, which may show a Toast through DisplayStandardError,
     * run on the UI thread rather than on OkHttp's worker threads.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The method and body must agree with OkHttp's rules: GET needs a null body and POST or PUT a
     * non-null one, or Request.Builder.method throws IllegalArgumentException on the calling
     * thread. path is appended to the base URL unchanged, so it must start with a slash and carry
     * any query string already encoded.
     */
    private static void send(final Context context, final ServerCallback callback, String method, String path, Object body) {
        Request.Builder request = new Request.Builder().url(ApiConfig.getBaseUrl() + path);
        UserSession session = UserSession.getInstance();
        // With no username the request goes out without an Authorization header, so calls made
        // before sign-in are unauthenticated.
        if (session.username != null && !session.username.isEmpty()) {
            String credentials = session.username + ":" + session.password;
            // For example "user:pw" becomes "Basic dXNlcjpwdw=="; NO_WRAP matters because the
            // default flags append a line break, which a header value cannot contain.
            request.addHeader("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
        // A null body is used for GET and DELETE; any other object becomes JSON, so a List is sent
        // as a top-level array and a Map as an object.
        request.method(method, body == null ? null : RequestBody.create(JSON, gson.toJson(body)));

        HttpClientProvider.getClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Requests sent without a callback, such as sendEvent, drop connection failures
                // silently.
                if (callback == null) return;
                mainHandler.post(() -> callback.NetworkError(context));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int status = response.code();
                // isSuccessful is true only for codes 200 to 299, so a 304 or a 401 both end up in
                // Failure.
                final boolean ok = response.isSuccessful();
                // The body is read here, off the main thread, because ResponseBody.string() does
                // I/O and can be consumed only once; a missing body is passed on as an empty
                // string.
                final String json = response.body() != null ? response.body().string() : "";
                // Closing before the null-callback check releases the connection for
                // fire-and-forget requests too.
                response.close();
                if (callback == null) return;
                // Only the captured status, flag and string cross to the main thread, so the
                // closed Response is never touched there.
                mainHandler.post(() -> {
                    if (ok) {
                        callback.Success(json, context);
                    } else {
                        callback.Failure(status, json, context);
                    }
                });
            }
        });
    }

    /**
     * Sends the ids of the announcements the user has seen.
     */
    public static void seeAnnouncement(Context context, ServerCallback callback, Set<Integer> seenIds) {
        Map<String, Object> body = new HashMap<>();
        // The set is copied into a list so the ids go out as a JSON array in the set's iteration
        // order; an empty set sends an empty array.
        body.put("AnnouncementIds", new ArrayList<>(seenIds));
        send(context, callback, "POST", "/api/Announcements/Seen", body);
    }

    /**
     * The response is a JSON array of Models.AttendanceCheckInResult.
     */
    public static void attendanceCheckIn(Context context, ServerCallback callback, String groupCode, String attendanceCode, long checkInTime) {
        Map<String, Object> body = new HashMap<>();
        body.put("GroupCode", groupCode);
        body.put("AttendanceCode", attendanceCode);
        body.put("CheckInTime", checkInTime);
        send(context, callback, "POST", "/api/Attendance/CheckIn", body);
    }

    public static void sendEvent(Context context, String eventName) {
        // An empty map is serialized as {} so the Metadata key is still present.
        sendEvent(context, eventName, new HashMap<String, Object>());
    }

    /**
     * Fire and forget: the result is not reported.
     */
    public static void sendEvent(Context context, String eventName, Map<String, ?> metadata) {
        Map<String, Object> body = new HashMap<>();
        body.put("EventName", eventName);
        body.put("Metadata", metadata);
        // Passing a null callback makes send skip both result paths, so the caller never learns
        // whether the event arrived.
        send(context, null, "POST", "/api/Users/Event", body);
    }

    /**
     * The response is a Models.ClassSummaryResult for the given session of the class.
     */
    public static void getClassResult(Context context, ServerCallback callback, String classCode, int index) {
        // classCode is placed in the path unencoded and index in decimal, for example ABC and 2
        // give /api/Groups/ABC/Sessions/2/Summary.
        send(context, callback, "GET", "/api/Groups/" + classCode + "/Sessions/" + index + "/Summary", null);
    }

    /**
     * Uploads the records in the server's form: {utcOffset (whole hours), blocks, pauses}, times
     * in seconds, as syncFlipOffRecords reads them back.
     */
    public static void postFlipOffRecords(Context context, ServerCallback callback, List<FlipOffRecord> records) {
        List<Models.FlipOffRecord> body = new ArrayList<>();
        for (FlipOffRecord record : records) {
            Models.FlipOffRecord item = new Models.FlipOffRecord();
            // Milliseconds become seconds by integer division, so 90000500 ms gives 90000.
            item.StartTime = record.flipOffStartDate / 1000;
            // totalTimeOff is added directly to the seconds value, for example 90000 + 1500 =
            // 91500.
            item.EndTime = item.StartTime + record.totalTimeOff;
            item.TimeSelected = record.totalTimeChosen;
            // Every lock type other than Full is sent as false.
            item.IsFullLock = record.lockType == FlipOffRecord.LockTypes.Full;
            item.Category = record.getCategory().name;
            item.ClassCode = record.classCode;
            item.SessionIndex = record.sessionIndex;
            item.Method = record.method;
            // ProductiveTime carries the same totalTimeOff value that set the span between
            // StartTime and EndTime.
            item.ProductiveTime = record.totalTimeOff;
            body.add(item);
        }
        Map<String, Object> params = new HashMap<>();
        // The default zone's offset at this moment, daylight saving included, truncated toward
        // zero, so +5:30 (19800000 ms) gives 5 and -3:30 gives -3.
        params.put("utcOffset", TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000);
        params.put("blocks", body);
        // pauses is always sent as an empty array; an empty records list likewise sends blocks as
        // [].
        params.put("pauses", new ArrayList<>());
        send(context, callback, "POST", "/api/EvnelioOffRecords", params);
    }

    /**
     * Uploads the finished blocks of the oldest lock screens.
     */
    public static void UploadFlipOffRecords(Context context, ServerCallback callback, List<BlockData> blocks) {
        // The list itself is the body, so it goes out as a top-level JSON array.
        send(context, callback, "POST", "/api/Blocks", blocks);
    }

    public static void acceptChallenge(Context context, ServerCallback callback, String username, String blockType) {
        SendChallengeParam body = new SendChallengeParam();
        // The single username is wrapped in a one-element list.
        body.Usernames = Collections.singletonList(username);
        body.BlockType = blockType;
        send(context, callback, "POST", "/api/Users/AcceptChallenge", body);
    }

    public static void addFriend(Context context, ServerCallback callback, String username) {
        // Sends the object {"username": username}.
        send(context, callback, "POST", "/api/Users/AddFriend", Collections.singletonMap("username", username));
    }

    public static void followUser(Context context, ServerCallback callback, String username) {
        send(context, callback, "POST", "/api/Users/Follow", Collections.singletonMap("username", username));
    }

    public static void getFollowers(Context context, ServerCallback callback) {
        send(context, callback, "GET", "/api/Users/Followers", null);
    }

    public static void getFollowing(Context context, ServerCallback callback) {
        send(context, callback, "GET", "/api/Users/Following", null);
    }

    public static void getBlockedUsers(Context context, ServerCallback callback) {
        send(context, callback, "GET", "/api/Users/Blocked", null);
    }

    public static void getFriendActivity(Context context, ServerCallback callback) {
        send(context, callback, "GET", "/api/Users/FriendActivity", null);
    }

    public static void getUser(Context context, ServerCallback callback) {
        send(context, callback, "GET", "/api/Users/Me", null);
    }

    public static void getSounds(Context context, ServerCallback callback) {
        send(context, callback, "GET", "/api/Sounds", null);
    }

    public static void getUnseenAnnouncementCount(Context context, ServerCallback callback) {
        send(context, callback, "GET", "/api/Announcements/UnseenCount", null);
    }

    public static void sendFirebaseToken(Context context, ServerCallback callback, String token) {
        send(context, callback, "POST", "/api/Users/PushToken", Collections.singletonMap("pushToken", token));
    }

    public static void sendProductivityLoginEmail(Context context, ServerCallback callback, String email) {
        SendEmailLoginParam body = new SendEmailLoginParam();
        body.Email = email;
        // Current time in whole seconds since the epoch, truncated by integer division.
        body.EpochTime = System.currentTimeMillis() / 1000;
        // the sign-in link carries this id back; EmailSignInActivity accepts it only on this device
        body.ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        body.OS = "Android";
        send(context, callback, "POST", "/api/Account/SendProductivityLoginEmail", body);
    }

    public static void productivityEmailLogin(Context context, ServerCallback callback, String username, String firstName, String lastName) {
        Map<String, Object> body = new HashMap<>();
        body.put("Username", username);
        body.put("FirstName", firstName);
        body.put("LastName", lastName);
        body.put("OS", "Android");
        send(context, callback, "POST", "/api/Account/ProductivityEmailLogin", body);
    }

    public static void classLogin(Context context, ServerCallback callback, String username, String schoolEmail, String otherEmail, String firstName, String lastName) {
        Map<String, Object> body = new HashMap<>();
        body.put("Username", username);
        body.put("SchoolEmail", schoolEmail);
        body.put("OtherEmail", otherEmail);
        body.put("FirstName", firstName);
        body.put("LastName", lastName);
        body.put("OS", "Android");
        send(context, callback, "POST", "/api/Account/ClassLogin", body);
    }

    /**
     * Signs in with a Google id token or a Facebook access token. The response holds token,
     * username, firstName, lastName, userType and goalTime.
     */
    public static void socialLogin(Context context, ServerCallback callback, String token) {
        send(context, callback, "POST", "/api/Account/ProductivitySocialLogin", Collections.singletonMap("Token", token));
    }

    /** The lock screen's wellness hub: a JSON array of sections, for sessions up to maxDuration seconds. */
    public static void getLockScreenContent(Context context, ServerCallback callback, int maxDuration, String category) {
        // category is percent-encoded with Uri.encode so spaces or an ampersand cannot break the
        // query; maxDuration is inserted as a plain integer.
        send(context, callback, "GET", "/api/ScreenFormat/LockScreenContent?maxDuration=" + maxDuration
                + "&category=" + Uri.encode(category), null);
    }

    /** How many people are in a live session now: {"count", "totalCount"}. */
    public static void getLiveSessionCount(Context context, ServerCallback callback) {
        send(context, callback, "GET", "/api/Users/LiveSession/Basic", null);
    }

    /** Goes live on a tag; the response holds the new session's sessionId. */
    public static void startLiveSession(Context context, ServerCallback callback, String tag) {
        // An empty map is sent as {} because OkHttp rejects a POST without a body; the tag travels
        // in the query string.
        send(context, callback, "POST", "/api/Users/LiveSession?tag=" + Uri.encode(tag), Collections.emptyMap());
    }

    /** A live session's details and who attends it (a LiveSessionDetailsResponse). */
    public static void getLiveSessionDetails(Context context, ServerCallback callback, String sessionId) {
        // The id is percent-encoded into the sessionId query parameter.
        send(context, callback, "GET", "/api/Users/LiveSession?sessionId=" + Uri.encode(sessionId), null);
    }

    public static void endLiveSession(Context context, ServerCallback callback, String sessionId) {
        // The id goes in the deleteId query parameter, and the DELETE carries no body.
        send(context, callback, "DELETE", "/api/Users/LiveSession?deleteId=" + Uri.encode(sessionId), null);
    }

    public static void isPremium(Context context, ServerCallback callback) {
        send(context, callback, "GET", "/api/Premium/IsPremium", null);
    }

    /** The oldest generation's home: the premium state as a JSON string, "true" or "false". */
    public static void isPremiumAsString(Context context, ServerCallback callback) {
        // Same route as isPremium with an extra query flag; the callback receives the raw string
        // body.
        send(context, callback, "GET", "/api/Premium/IsPremium?asString=true", null);
    }

    public static void givePremium(Context context, ServerCallback callback, int days, String description) {
        // Delegates with productId, purchaseToken and sku all null.
        givePremium(context, callback, days, description, null, null, null);
    }

    public static void givePremium(Context context, ServerCallback callback, int days, String description, String productId) {
        // Delegates with purchaseToken and sku null.
        givePremium(context, callback, days, description, productId, null, null);
    }

    /**
     * Records a purchase with the server; the server decides what it grants.
     */
    public static void givePremium(Context context, ServerCallback callback, int days, String description, String productId, String purchaseToken, String sku) {
        Map<String, Object> body = new HashMap<>();
        // Days is always sent because an int cannot be null, while any null string argument below
        // is left out of the JSON by Gson.
        body.put("Days", days);
        body.put("Description", description);
        body.put("ProductId", productId);
        body.put("PurchaseToken", purchaseToken);
        body.put("Sku", sku);
        send(context, callback, "POST", "/api/Premium/GivePremium", body);
    }

    /** The middle generation's dashboard: the user's groups as a JSON array of Models.GroupResult. */
    public static void getUserGroups(Context context, ServerCallback callback) {
        send(context, callback, "GET", "/api/Groups/Mine", null);
    }

    /** The oldest generation's groups page: the user's groups as a ServerModels.userGroupsObject (owned and joined). */
    public static void getOwnedAndJoinedGroups(Context context, ServerCallback callback) {
        // Same route as getUserGroups with a query flag.
        send(context, callback, "GET", "/api/Groups/Mine?ownedAndJoined=true", null);
    }

    /**
     * The response is a Models.GroupResult.
     */
    public static void retrieveGroup(Context context, ServerCallback callback, String groupCode) {
        // groupCode is appended unencoded as a single path segment, as in deleteGroup and
        // editGroup.
        send(context, callback, "GET", "/api/Groups/" + groupCode, null);
    }

    public static void joinGroup(Context context, ServerCallback callback, String groupCode, String studentId) {
        Map<String, Object> body = new HashMap<>();
        body.put("GroupCode", groupCode);
        // A null studentId is left out of the JSON rather than sent as null.
        body.put("StudentId", studentId);
        send(context, callback, "POST", "/api/Groups/Join", body);
    }

    public static void deleteGroup(Context context, ServerCallback callback, String groupCode) {
        send(context, callback, "DELETE", "/api/Groups/" + groupCode, null);
    }

    /**
     * Null fields are left unchanged; the response is the edited Models.GroupResult.
     */
    public static void editGroup(Context context, ServerCallback callback, String groupCode, String name, String description, String reminderTime, int goalTime) {
        Map<String, Object> body = new HashMap<>();
        // Null strings among these are omitted by Gson, so only the given fields reach the server.
        body.put("Name", name);
        body.put("Description", description);
        body.put("ReminderTime", reminderTime);
        // goalTime is an int and is always included, so the goal is sent even when only the name
        // changes.
        body.put("GroupGoalTime", goalTime);
        send(context, callback, "PUT", "/api/Groups/" + groupCode, body);
    }

    public static void removeUsers(Context context, ServerCallback callback, String groupCode, List<String> usernames) {
        // The usernames list is the whole body, a bare JSON array.
        send(context, callback, "POST", "/api/Groups/" + groupCode + "/RemoveUsers", usernames);
    }
}
