package com.evnelio.app.network;

import com.evnelio.app.backend.ClassTime;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response and request shapes of the ServerController API, read and written with Gson under the
 * field names given here.
 */
public class Models {

    public static class AttendanceCheckInResult {
        public boolean success;
        public String error;
    }

    public static class ClassSummaryResult {
        public int totalClassTimeInMinutes;
        public int totalSpentInClassInMinutes;
    }

    /**
     * A record as the server keeps it; times are in seconds.
     */
    public static class FlipOffRecord {
        public long StartTime;
        public long EndTime;
        public int TimeSelected;
        public boolean IsFullLock;
        public String Category;
        public String ClassCode;
        public int SessionIndex;
        public String Method;
        public int ProductiveTime;
    }

    /**
     * One class session of a group; times are in seconds.
     */
    public static class SessionResult {
        public int Index;
        public long StartTime;
        public long EndTime;
        public boolean IsQuestionAvailable;
        public boolean DidUserAnswerYet;
    }

    public static class GroupResult {
        public String GroupCode;
        public String Name;
        public String Description;
        public String Owner;
        public boolean IsOwner;
        public boolean IsClassGroup;
        public boolean IsFeatured;
        public boolean HasJoined;
        public boolean IdRequired;
        public int MemberCount;
        public int TotalMembers;
        public int GroupGoalTime;
        public int TotalMinutesToDate;
        public int TotalSessionsToDate;
        public String YourMemberId;
        public String Timezone;
        public String ReminderTime;
        public List<ClassTime> ClassTimes = new ArrayList<>();
        public List<SessionResult> Sessions = new ArrayList<>();
    }

    public static class JoinGroupResult {
    }

    public static class LeaderboardItem {
        public int Score;
    }

    public static class GetLeaderboardResult {
        public List<LeaderboardItem> LeaderBoard = new ArrayList<>();
    }

    /** The login routes' answer, under the keys they answer with (as the main version's LoginResult reads them). */
    public static class LoginResult {
        @SerializedName("username") public String Username;
        @SerializedName("firstName") public String FirstName;
        @SerializedName("lastName") public String LastName;
        @SerializedName("token") public String Token;
        @SerializedName("userType") public String UserType;
        public List<FlipOffRecord> Records = new ArrayList<>();
    }

    public static class PremiumCheckResult {
        public boolean IsPremium;
        public boolean isTrialEligible;
    }

    public static class FollowUserResult {
        public String firstName;
    }

    /**
     * A follower or followed user; relationshipCreatedAt is in seconds.
     */
    public static class FollowUserResultItem {
        public String username;
        public String firstName;
        public String lastName;
        public String relationshipId;
        public String reverseRelationshipId;
        public long relationshipCreatedAt;
    }

    /**
     * A blocked user; blockTime is in seconds.
     */
    public static class BlockedUserResultItem {
        public String username;
        public String firstName;
        public String lastName;
        public String blockId;
        public long blockTime;
    }

    /**
     * A friend's latest activity; the times are in seconds.
     */
    public static class UserActivityResultItem {
        public String username;
        public String firstName;
        public String lastName;
        public String relationshipId;
        public long relationshipCreatedAt;
        public boolean isNewRelationship;
        public String mostRecentActivity;
        public long lastActivityTime;
    }
}
