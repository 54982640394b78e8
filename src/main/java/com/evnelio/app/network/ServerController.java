package com.evnelio.app.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.evnelio.app.UserSession;
import com.evnelio.app.lock.FlipOffRecord;
import com.evnelio.app.network.api.config.ApiConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final Gson gson = new Gson();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static void send(final Context context, final ServerCallback callback, String method, String path, Object body) {
        Request.Builder request = new Request.Builder().url(ApiConfig.getBaseUrl() + path);
        UserSession session = UserSession.getInstance();
        if (session.username != null && !session.username.isEmpty()) {
            String credentials = session.username + ":" + session.password;
            request.addHeader("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
        request.method(method, body == null ? null : RequestBody.create(JSON, gson.toJson(body)));

        HttpClientProvider.getClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback == null) return;
                mainHandler.post(() -> callback.NetworkError(context));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int status = response.code();
                final boolean ok = response.isSuccessful();
                final String json = response.body() != null ? response.body().string() : "";
                response.close();
                if (callback == null) return;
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
        sendEvent(context, eventName, new HashMap<String, Object>());
    }

    /**
     * Fire and forget: the result is not reported.
     */
    public static void sendEvent(Context context, String eventName, Map<String, ?> metadata) {
        Map<String, Object> body = new HashMap<>();
        body.put("EventName", eventName);
        body.put("Metadata", metadata);
        send(context, null, "POST", "/api/Users/Event", body);
    }

    /**
     * The response is a Models.ClassSummaryResult for the given session of the class.
     */
    public static void getClassResult(Context context, ServerCallback callback, String classCode, int index) {
        send(context, callback, "GET", "/api/Groups/" + classCode + "/Sessions/" + index + "/Summary", null);
    }

    /**
     * Uploads the records in the server's form (times in seconds, as syncFlipOffRecords reads
     * them back).
     */
    public static void postFlipOffRecords(Context context, ServerCallback callback, List<FlipOffRecord> records) {
        List<Models.FlipOffRecord> body = new ArrayList<>();
        for (FlipOffRecord record : records) {
            Models.FlipOffRecord item = new Models.FlipOffRecord();
            item.StartTime = record.flipOffStartDate / 1000;
            item.EndTime = item.StartTime + record.totalTimeOff;
            item.TimeSelected = record.totalTimeChosen;
            item.IsFullLock = record.lockType == FlipOffRecord.LockTypes.Full;
            item.Category = record.getCategory().name;
            item.ClassCode = record.classCode;
            item.SessionIndex = record.sessionIndex;
            item.Method = record.method;
            body.add(item);
        }
        send(context, callback, "POST", "/api/EvnelioOffRecords", body);
    }
}
