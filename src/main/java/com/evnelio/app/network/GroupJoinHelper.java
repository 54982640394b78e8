/*
 * Builds anonymous ServerCallback objects for the dashboard. Each Success parses the JSON body
 * with Gson, updates GroupManager and UserSession, and then notifies screens through an EventBus
 * GroupRefreshEvent and the activity's groupsFragment. Every callback keeps a reference to the
 * activity passed in until it runs. The sync and badge callbacks ignore failures, while the join
 * callback shows them in its dialog, treating a network error the same as a server failure.
 */
package com.evnelio.app.network;

import android.app.Dialog;
import android.content.Context;

import com.evnelio.app.R;
import com.evnelio.app.UserSession;
import com.evnelio.app.activities.dashboard.MainActivity;
import com.evnelio.app.backend.Group;
import com.evnelio.app.backend.GroupManager;
import com.evnelio.app.customviews.MessageDialog;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Server callbacks the dashboard shares for the user's groups: the group list sync, a join by
 * invite code and the unseen-announcement badge.
 */
public class GroupJoinHelper {

    /**
     * Replaces the user's groups with the server's list (a JSON array of Models.GroupResult), saves
     * them, subscribes to each group's topic and tells the groups tab to reload. A failure keeps the
     * saved groups.
     */
    public static ServerCallback createGroupSyncCallback(final MainActivity activity) {
        return new ServerCallback() {
            @Override
            public void Success(String json, Context context) {
                // An empty body or a JSON null parses to null. The loop is then skipped, and the
                // empty list below is what gets saved.
                List<Models.GroupResult> results = new Gson().fromJson(json, new TypeToken<List<Models.GroupResult>>() {}.getType());
                // Starts each sync from a new empty list instead of merging with the groups held
                // before.
                UserSession.getInstance().groups = new ArrayList<>();
                if (results != null) {
                    for (Models.GroupResult result : results) {
                        GroupManager.joinGroup(result);
                        // Subscribes to the topic of every group in the reply, including groups
                        // that were already subscribed.
                        FirebaseMessaging.getInstance().subscribeToTopic(GroupManager.getGroupSubscriptionTopic(result.GroupCode));
                    }
                }
                // Saves once, after the loop, so the preferences receive the complete new list.
                GroupManager.saveToUserPrefs();
                EventBus.getDefault().post(new UserSession.GroupRefreshEvent());
                // The fragment field can be null; in that case only the EventBus event reaches
                // listeners.
                if (activity.groupsFragment != null) {
                    activity.groupsFragment.reloadGroups();
                }
            }

            @Override
            public void Failure(int status, String json, Context context) {
            }

            @Override
            public void NetworkError(Context context) {
            }
        };
    }

    /**
     * Joins the group the server answers with (a Models.GroupResult) and turns the loading dialog
     * into the result; parentDialog, when given, is closed on success. showGroup switches the
     * dashboard to the groups tab afterwards.
     */
    public static ServerCallback createJoinCallbackWithDialog(final MessageDialog dialog, final MainActivity activity,
                                                              final Dialog parentDialog, final String groupCode, final boolean showGroup) {
        return new ServerCallback() {
            @Override
            public void Success(String json, Context context) {
                Models.GroupResult result = new Gson().fromJson(json, Models.GroupResult.class);
                // Looks the group up by the code that was requested, not one from the reply.
                // joinGroup runs only when that code is not already known.
                Group group = GroupManager.getGroupByCode(groupCode);
                // If the group is unknown and the body parses to null, group stays null and the
                // title falls back to the code.
                if (group == null && result != null) {
                    group = GroupManager.joinGroup(result);
                }
                // Subscribes whether the group was just joined or already known.
                FirebaseMessaging.getInstance().subscribeToTopic(GroupManager.getGroupSubscriptionTopic(groupCode));
                dialog.setState(MessageDialog.DialogState.Success);
                // The dialog title is the group's name when there is one; a null group or null
                // name shows groupCode instead.
                dialog.setTitleText(group != null && group.name != null ? group.name : groupCode);
                dialog.setPrimaryButton(activity.getString(R.string.generic_dismiss), new MessageDialog.ButtonListener() {
                    @Override
                    public void onPressed(MessageDialog sender) {
                        sender.dismiss();
                    }
                });
                dialog.refresh();
                // The result dialog stays open showing success, and only the parent dialog is
                // closed.
                if (parentDialog != null) {
                    parentDialog.dismiss();
                }
                EventBus.getDefault().post(new UserSession.GroupRefreshEvent());
                if (activity.groupsFragment != null) {
                    activity.groupsFragment.reloadGroups();
                }
                // The tab switch comes last, after the fragment has been asked to reload.
                if (showGroup) {
                    activity.showGroupsTab();
                }
            }

            @Override
            public void Failure(int status, String json, Context context) {
                // Status and body are ignored, so every failure shows the same generic error.
                dialog.setState(MessageDialog.DialogState.Error);
                dialog.setTitleText(activity.getString(R.string.generic_error));
                dialog.setMessageText(activity.getString(R.string.join_group_error_text));
                dialog.setPrimaryButton(activity.getString(R.string.generic_dismiss), new MessageDialog.ButtonListener() {
                    @Override
                    public void onPressed(MessageDialog sender) {
                        sender.dismiss();
                    }
                });
                dialog.refresh();
            }

            @Override
            public void NetworkError(Context context) {
                // Reuses the failure display. Failure reads neither argument, so their values make
                // no difference.
                Failure(0, "", context);
            }
        };
    }

    /**
     * Puts the server's unseen announcement count ({"count": n}) on the groups tab's badge.
     */
    public static ServerCallback createBadgeCallback(final MainActivity activity) {
        return new ServerCallback() {
            @Override
            public void Success(String json, Context context) {
                // The body must be a JSON object. A missing count is taken as 0.
                JsonObject body = JsonParser.parseString(json).getAsJsonObject();
                int count = body.has("count") ? body.get("count").getAsInt() : 0;
                // The badge adds the unanswered questions from GroupManager to the server count;
                // for example, count 3 with two unanswered questions shows 5.
                activity.updateBadgeCount(1, count + GroupManager.getUnansweredQuestions(null).size());
            }

            @Override
            public void Failure(int status, String json, Context context) {
            }

            @Override
            public void NetworkError(Context context) {
            }
        };
    }
}
