/*
 * Shows and manages the groups in the static lists User.groupsOwned and User.groupsIn. Join,
 * delete and leave go through ServerController and all end in reloadAction. reloadAction refetches
 * the owned and joined groups, passes the result to HomeActivity.getUserGroupsAction and returns
 * to the list. The static flags openJoinGroup, joinGroupCode and challengeClick are read and reset
 * in onResume, so each request is handled once. shown maps list positions to groups. selected is
 * the group whose details are open, and share, delete and leave act on it.
 */
package com.evnelio.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evnelio.app.MyApplication;
import com.evnelio.app.R;
import com.evnelio.app.classes.DialogHelper;
import com.evnelio.app.classes.Group;
import com.evnelio.app.classes.User;
import com.evnelio.app.network.Models;
import com.evnelio.app.network.ServerCallback;
import com.evnelio.app.network.ServerController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Groups tab of HomeActivity: the groups the user owns and has joined (User.groupsOwned/groupsIn),
 * a group's details (GroupInFragment for a joined group), joining by code, and the owner's
 * share/delete and the member's leave that HomeActivity's menu calls. HomeActivity sets activity
 * and follows state for its menu.
 */
public class GroupsFragment extends Fragment {

    /**
     * Read and cleared in onResume, so a pending join opens only once.
     */
    public static boolean openJoinGroup = false;
    /**
     * If empty or null, the code dialog opens. Any other value is looked up at once, and the field
     * is reset to empty afterwards.
     */
    public static String joinGroupCode = "";
    /**
     * Triggers one hint toast on the next resume, then clears itself.
     */
    public static boolean challengeClick = false;

    /**
     * While this is null, setState leaves the menu state alone.
     */
    public HomeActivity activity;

    ListView groupsList;
    ProgressBar progress;
    TextView emptyTxt, detailTxt;
    /**
     * Position n of the adapter is shown.get(n), and the item click relies on that order.
     */
    final List<Group> shown = new ArrayList<>();
    /**
     * Null whenever the list is showing, and share, delete and leave return early then.
     */
    Group selected;

    public interface CreateGroupAction {
        void run(String name, String description, String date);
    }

    public interface JoinGroupAction {
        void run(String code);
    }

    public interface JoinGroupConfirmAction {
        void run(String code);
    }

    /** Asks the server for the group of a code, then lets the user confirm joining it. */
    final JoinGroupAction joinAction = new JoinGroupAction() {
        @Override
        public void run(final String code) {
            // The progress bar is hidden on success and on failure alike.
            ServerController.retrieveGroup(getActivity(), new ServerCallback() {
                @Override
                public void Success(String json, Context context) {
                    progress.setVisibility(View.GONE);
                    // The parsed name, description, owner and class flag fill the confirm dialog,
                    // which receives confirmAction and the same code.
                    Models.GroupResult g = new Gson().fromJson(json, Models.GroupResult.class);
                    DialogHelper.JoinGroupConfirmDialog(getActivity(), confirmAction, code, g.Name, g.Description,
                            g.Owner, "", false, g.IsClassGroup, progress);
                }

                @Override
                public void Failure(int status, String json, Context context) {
                    progress.setVisibility(View.GONE);
                    Toast.makeText(context, getString(R.string.groupNotFound), Toast.LENGTH_SHORT).show();
                }
            }, code);
        }
    };

    final JoinGroupConfirmAction confirmAction = new JoinGroupConfirmAction() {
        @Override
        public void run(String code) {
            // reloadAction receives the join result, so a successful join refreshes the group
            // lists.
            ServerController.joinGroup(getActivity(), reloadAction, code, "");
        }
    };

    /** After a join, leave or delete: reload the user's groups, then show the list. */
    final ServerCallback reloadAction = new ServerCallback() {
        @Override
        public void Success(String json, Context context) {
            // A second request, and only its success is handled here. A failed refetch falls to
            // ServerCallback's own Failure.
            ServerController.getOwnedAndJoinedGroups(context, new ServerCallback() {
                @Override
                public void Success(String json, Context context) {
                    // Runs before showListView so that HomeActivity's handling of the new groups
                    // JSON happens before the list is rebuilt.
                    activity.getUserGroupsAction.Success(json, context);
                    progress.setVisibility(View.GONE);
                    showListView();
                }
            });
        }

        @Override
        public void Failure(int status, String json, Context context) {
            progress.setVisibility(View.GONE);
            // Hides progress before handing the failure to the default handling.
            super.Failure(status, json, context);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_groups, container, false);
        groupsList = view.findViewById(R.id.groups_list);
        progress = view.findViewById(R.id.groups_progress);
        emptyTxt = view.findViewById(R.id.groups_empty);
        detailTxt = view.findViewById(R.id.groups_detail);
        view.findViewById(R.id.groups_join_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same dialog and progress bar as a join started from onResume.
                DialogHelper.JoinGroupDialog(getActivity(), joinAction, progress);
            }
        });
        groupsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes shown, which list filled in the same order as the adapter's
                // names.
                showGroup(shown.get(position));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets to the list first, so group details open before the pause are closed.
        showListView();
        if (openJoinGroup) {
            openJoinGroup = false;
            // For example, joinGroupCode "" opens the code dialog, while "AB12" shows progress and
            // looks that code up directly.
            if (joinGroupCode == null || joinGroupCode.equals("")) {
                DialogHelper.JoinGroupDialog(getActivity(), joinAction, progress);
            } else {
                progress.setVisibility(View.VISIBLE);
                joinAction.run(joinGroupCode);
            }
            // Cleared in both branches so a later resume won't reuse the code.
            joinGroupCode = "";
        }
        if (challengeClick) {
            challengeClick = false;
            Toast.makeText(getContext(), getString(R.string.challengeSelectGroup), Toast.LENGTH_SHORT).show();
        }
    }

    public void showListView() {
        selected = null;
        // HomeActivity's menu follows this state after invalidateOptionsMenu.
        setState(HomeActivity.fragmentState.groupsList);
        list("");
    }

    public void search(String query) {
        selected = null;
        setState(HomeActivity.fragmentState.groupsSearch);
        // A null query becomes "", which every name contains, so the whole list shows.
        list(query == null ? "" : query);
    }

    public void share() {
        if (selected == null)
            return;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // {1} becomes the group name and {2} its code in the share text.
        send.putExtra(Intent.EXTRA_TEXT, getString(R.string.groupShareText).replace("{1}", selected.name).replace("{2}", selected.code));
        startActivity(Intent.createChooser(send, getString(R.string.Share)));
    }

    public void delete() {
        if (selected == null)
            return;
        progress.setVisibility(View.VISIBLE);
        // reloadAction refreshes the lists once the server answers.
        ServerController.deleteGroup(getActivity(), reloadAction, selected.code);
    }

    public void leave() {
        if (selected == null)
            return;
        progress.setVisibility(View.VISIBLE);
        // Removes only the current user from the group, and the result also goes through
        // reloadAction.
        ServerController.removeUsers(getActivity(), reloadAction, selected.code, Collections.singletonList(MyApplication.username));
    }

    void showGroup(Group group) {
        selected = group;
        // Owner and member get different menu states in HomeActivity.
        setState(group.isOwner ? HomeActivity.fragmentState.groupsOwner : HomeActivity.fragmentState.groupsInfo);
        groupsList.setVisibility(View.GONE);
        emptyTxt.setVisibility(View.GONE);
        if (!group.isOwner) {
            // a joined group's details: GroupInFragment
            GroupInFragment info = new GroupInFragment();
            // GroupInFragment gets an index into User.groupsIn. indexOf gives -1 if the group is
            // not in that list.
            info.setGroup(User.groupsIn.indexOf(group));
            // Uses the activity's android.app FragmentManager, which is also where list looks the
            // fragment up to remove it.
            getActivity().getFragmentManager().beginTransaction().replace(R.id.groups_info, info).commit();
            return;
        }
        // Owner details are plain text: name, creator and expiry, then an optional description and
        // one line per class time.
        String text = group.name + "\n" + getString(R.string.groupCreatedBy) + group.owner + "\n" + getString(R.string.groupExpiry) + group.expiry;
        // The description line is added only when it is non-empty, and description must not be
        // null here.
        if (!group.description.equals(""))
            text += "\n" + getString(R.string.groupDescription) + "\n" + group.description;
        for (String s : group.classTimesString)
            text += "\n" + s;
        detailTxt.setText(text);
        detailTxt.setVisibility(View.VISIBLE);
    }

    void list(String query) {
        // Before onCreateView there are no views to fill, so nothing happens.
        if (groupsList == null)
            return;
        shown.clear();
        List<String> names = new ArrayList<>();
        // Owned groups come before joined ones, and that order carries into shown and the adapter.
        List<Group> all = new ArrayList<>(User.groupsOwned);
        all.addAll(User.groupsIn);
        for (Group g : all) {
            // A case-insensitive substring match, so query "ma" matches "Math Club" and "Summa".
            if (g.name.toLowerCase().contains(query.toLowerCase())) {
                shown.add(g);
                names.add(g.name);
            }
        }
        groupsList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        groupsList.setVisibility(View.VISIBLE);
        detailTxt.setVisibility(View.GONE);
        // Any open GroupInFragment is removed so it does not stay over the list.
        android.app.Fragment info = getActivity().getFragmentManager().findFragmentById(R.id.groups_info);
        if (info != null)
            getActivity().getFragmentManager().beginTransaction().remove(info).commit();
        // The empty text shows whenever nothing matched, including a search that filters out every
        // group.
        emptyTxt.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void setState(HomeActivity.fragmentState state) {
        // With the activity present, invalidateOptionsMenu makes HomeActivity rebuild its menu for
        // the new state.
        if (activity != null) {
            activity.state = state;
            activity.invalidateOptionsMenu();
        }
    }
}
