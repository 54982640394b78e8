/*
 * Keeps the signed-in user's profile, subscription flags, timer flags and tutorial state in one
 * eagerly created, process-wide instance reached through getInstance. setUserDetails writes the
 * profile fields to memory, persists them through Hawk and tags Crashlytics. A null or empty
 * username also logs out of Facebook and Intercom. setUser and logout2 both clear the profile by
 * calling it with empty strings and a zero goal. logout2 also resets preference flags, the shared
 * Purchases instance and the stored push token. The class also holds parallel celebration message
 * arrays and small value and event types.
 */
package com.evnelio.app;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.facebook.login.LoginManager;
import com.evnelio.app.backend.Group;
import com.evnelio.app.data.remote.ServiceLocator;
import com.evnelio.app.data.remote.services.ProductivityStatApi;
import com.evnelio.app.network.Models;
import com.evnelio.app.network.models.FcmTokenRequestBody;
import com.evnelio.app.util.PrefsHelper;
import com.orhanobut.hawk.Hawk;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.revenuecat.purchases.Purchases;

import io.intercom.android.sdk.Intercom;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSession {

    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * same mutable fields.
     */
    private static final UserSession instance = new UserSession();

    // User data
    public String firstName, lastName, username, password, userType;
    public int goalTime;
    public boolean isPremium;
    public boolean isFreeTrial;
    public boolean isSubscribed;
    /**
     * groups and featureFlags start as empty, non-null collections in the constructor.
     */
    public List<Group> groups;
    public Map<String, Boolean> featureFlags;

    /**
     * Within this class only resetSession sets this true and only exitTutorialMode clears it.
     * exitTutorialMode also drops the persisted Hawk key that LoadingActivity reads at startup.
     */
    public boolean tutorialMode = false;

    public boolean timerRunning = false;
    public boolean timerPaused = false;
    public boolean breakActive = false;

    public int sessionCount = 0;

    public boolean needsRefresh = false;
    public boolean hasNotifications = false;

    private UserSession() {
        this.groups = new ArrayList<>();
        this.featureFlags = new HashMap<>();
    }

    public static UserSession getInstance() {
        return instance;
    }

    /**
     * Enters tutorial mode and stops all timer state: the running, paused and break flags go false
     * and the session count returns to zero. Nothing is written to Hawk here. LoadingActivity
     * calls this when the stored tutorialMode flag is true.
     */
    public void resetSession() {
        tutorialMode = true;
        timerRunning = timerPaused = breakActive = false;
        sessionCount = 0;
    }

    /**
     * Deleting the Hawk key matters: while it stays stored as true, LoadingActivity calls
     * resetSession again on the next launch and tutorial mode comes back.
     */
    public void exitTutorialMode() {
        tutorialMode = false;
        Hawk.delete("tutorialMode");
    }

    public String getDisplayName() {
        // A null lastName is dropped, but an empty one still adds the space. With first "A" and
        // last "B" this gives "A B". After a logout, which stores "" for both names, it returns a
        // single space. A null firstName appears as the text null.
        return firstName + (lastName == null ? "" : " " + lastName);
    }

    // Utility colors
    public int[] getColors(Context context) {
        // Resolves six color resources against the given context on every call. The order of the
        // result follows the array literal, so reordering entries changes which color each index
        // yields.
        return new int[]{
                ContextCompat.getColor(context, 2131100046),
                ContextCompat.getColor(context, 2131099861),
                ContextCompat.getColor(context, 2131100119),
                ContextCompat.getColor(context, 2131099733),
                ContextCompat.getColor(context, 2131099943),
                ContextCompat.getColor(context, 2131099734)
        };
    }

    /**
     * Titles, prefixes and suffixes each hold 15 entries and line up by index. For example, index
     * 0 reads "You spent " and " away from your phone." around a value placed between prefix and
     * suffix. Editing one array without the others shifts the pairing.
     */
    public static String[] celebrationTitles = {
            "Hello focus 🎉",
            "Goals crushed 💪",
            "Well done!",
            "Way to go 😄",
            "Nice work! 🎉",
            "Success 💪",
            "Celebrate 🎈",
            "Goals crushed 💪",
            "Hello focus 🎉",
            "What a breeze ⛵",
            "Nice work! 🎉",
            "Getting 💩 done",
            "Awesome stuff ✋",
            "We're impressed 👍",
            "Hello focus 🎉"
    };
    public static String[] celebrationPrefixes = {
            "You spent ",
            "You achieved ",
            "You spent ",
            "",
            "You successfully completed ",
            "",
            "Even ",
            "Hard work pays off when you focus for ",
            "Completed ",
            "Bet you didn't think spending ",
            "",
            "Bet you didn't think spending ",
            "Every minute Evnelio Off counts — especially when you reach ",
            "They say ",
            "That's a whole "
    };

    public static String[] celebrationSuffixes = {
            " away from your phone.",
            " Evnelio Off! Well done.",
            " offline 🎉",
            " completed. We never lost faith in you.",
            " Evnelio Off.",
            " is no easy feat. Keep up the great work!",
            " is a mindful moment worth celebrating.",
            "",
            " already? You're well on your way to the top.",
            " Evnelio Off would be so easy.",
            " today — what new heights will you reach tomorrow?",
            " Evnelio Off would be so easy.",
            " consecutively.",
            " Evnelio Off is what helps form new habits.",
            " for self care."
    };

    /**
     * Resets the popup and goal-edit flags and removes the incomplete class-registration marker,
     * then resets the shared Purchases instance. It then blanks the profile through
     * setUserDetails, which also logs out of Facebook and Intercom because the username is empty.
     * The discarded Disposable from the token call is what the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    public void logout2(Context context) {
        // Preferences
        Hawk.put("upgradePopupSeen", false);
        Hawk.put("editedGoal", false);
        Hawk.put("viewedEditGoal", false);
        Hawk.delete("classRegistrationIncomplete");

        Purchases.getSharedInstance().reset();

        // Session
        setUserDetails("", "", "", "", "", 0);

        // Notification Token
        PrefsHelper prefsHelper = new PrefsHelper(context);
        // The stored token is sent through registerToken on an IO thread only when one exists. The
        // callback ignores both body and throwable, so the token is removed from preferences
        // whether the call succeeded or failed.
        if (prefsHelper.getString("pref_key_fcm_token") != null) {
            ProductivityStatApi api = ServiceLocator.INSTANCE.createService(ProductivityStatApi.class, true);
            api.registerToken(new FcmTokenRequestBody(prefsHelper.getString("pref_key_fcm_token")))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((body, throwable) -> {
                        prefsHelper.remove("pref_key_fcm_token");
                    });
        }
    }

    /**
     * Sets the signed-in user's login; null clears the session's user details, as on logout.
     */
    public void setUser(LoginCredentials user) {
        if (user == null) {
            setUserDetails("", "", "", "", "", 0);
        } else {
            // A non-null user only records the last login username and type in Hawk; the in-memory
            // profile fields are left unchanged.
            saveLoginInfo(user.username, user.type);
        }
    }

    /**
     * Nothing in this class clears these two keys, so they survive logout2 and setUser(null).
     */
    public void saveLoginInfo(String username, String loginType) {
        Hawk.put("lastLoginUsername", username);
        Hawk.put("lastLoginType", loginType);
    }

    /**
     * Stores each argument in its field and in Hawk so memory and storage stay in step; firstName
     * is persisted under the key name, not firstName. Crashlytics gets the username both as user
     * id and as the email key. The display name is computed after the fields are assigned, so it
     * reflects the new names.
     */
    public void setUserDetails(String firstName, String lastName, String username, String password, String userType, int goalTime) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.username = username;
        this.password = password;
        this.userType = userType;
        this.goalTime = goalTime;

        // Persist user details
        Hawk.put("name", firstName);
        Hawk.put("lastName", lastName);
        Hawk.put("username", this.username);
        Hawk.put("password", this.password);
        Hawk.put("userType", userType);
        Hawk.put("goalTime", goalTime);

        // Track user in logs
        FirebaseCrashlytics.getInstance().setUserId(username);
        FirebaseCrashlytics.getInstance().setCustomKey("email", username);
        FirebaseCrashlytics.getInstance().setCustomKey("name", getDisplayName());

        // Logout of Facebook / Intercom
        if (username == null || username.equals("")) {
            LoginManager.getInstance().logOut();
            Intercom.client().logout();
        }
    }

    public void setSoundEnabled(boolean soundEnabled) {
        // No-op
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        // No-op
    }

    public void setSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    /**
     * Carries the username and login type that setUser forwards to saveLoginInfo.
     */
    public static class LoginCredentials {
        public String username;
        public String type;

        public LoginCredentials(String username, String type) {
            this.username = username;
            this.type = type;
        }
    }

    public static class UsernameHolder {
        public String value;

        public UsernameHolder(String value) {
            this.value = value;
        }
    }

    public static class EmailHolder {
        public String value;

        public EmailHolder(String value) {
            this.value = value;
        }
    }

    public static class StringHolder {
        public String value;

        public StringHolder(String value) {
            this.value = value;
        }
    }

    public static class TogglePayload {
        public boolean enabled;

        public TogglePayload(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static class FlagHolder {
        public boolean flag;

        public FlagHolder(boolean flag) {
            this.flag = flag;
        }
    }

    public static class SessionStartEvent {
        public SessionStartEvent() {
        }
    }

    public static class LogoutEvent {
        public LogoutEvent() {
        }
    }

    public static class BoolResult {
        public boolean success;

        public BoolResult(boolean success) {
            this.success = success;
        }
    }

    public static class GroupResultHolder {
        public Models.GroupResult result;

        public GroupResultHolder(Models.GroupResult result) {
            this.result = result;
        }
    }

    public static class JoinGroupHolder {
        public Models.JoinGroupResult result;

        public JoinGroupHolder(Models.JoinGroupResult result) {
            this.result = result;
        }
    }

    public static class GroupLeaveEvent {
        public GroupLeaveEvent() {
        }
    }

    public static class GroupRefreshEvent {
        public GroupRefreshEvent() {
        }
    }

    public static class LeaderboardEntry {
        public Models.GetLeaderboardResult result;
        public int rank;
        public String name;

        public LeaderboardEntry(Models.GetLeaderboardResult result, int rank, String name) {
            this.result = result;
            this.rank = rank;
            this.name = name;
        }
    }

    public enum DashboardCard {
        singleAction,
        schedulesSection,
        evnelioPresets,
        cardSection,
        groupsSection,
        classesSection,
        getPremium,
        getPremiumStats,
        statPie,
        statProgress,
        soundPresets,
        friendActivity,
        LiveSessions
    }

    public enum StatsRange {
        allTime,
        thisWeek,
        thisMonth,
        classTime,
        thisTerm
    }
}
