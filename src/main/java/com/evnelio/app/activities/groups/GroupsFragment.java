/*
 * Keeps a copy of the session's groups next to a string adapter of their names, and refills both
 * on each resume. The two lists share indexes, so a tapped row's position picks the group whose
 * detail is shown. Detail and list live in one view and are swapped by visibility, and
 * isShowingDetail records which of them shows.
 */
package com.evnelio.app.activities.groups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evnelio.app.R;
import com.evnelio.app.UserSession;
import com.evnelio.app.backend.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's groups tab: the user's groups in a list; tapping one opens its detail (name and
 * description), which closeDetail closes again. The class registration panel is shown on request.
 */
public class GroupsFragment extends Fragment {

    /**
     * showDetail sets this to true only once the view exists and the detail is visible.
     * closeDetail clears it even when there is no view.
     */
    public boolean isShowingDetail = false;
    private final List<Group> groups = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static GroupsFragment newInstance() {
        return new GroupsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_groups, container, false);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = view.findViewById(R.id.groupsList);
        list.setAdapter(adapter);
        // The position indexes groups, which matches the adapter because reloadGroups adds the
        // names in the same order.
        list.setOnItemClickListener((parent, item, position, id) -> showDetail(groups.get(position)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadGroups();
    }

    /** Lists the user's groups again, as saved in UserSession. */
    public void reloadGroups() {
        groups.clear();
        groups.addAll(UserSession.getInstance().groups);
        // Before onCreateView the adapter is null, so only groups is refreshed and the list fills
        // on a later call.
        if (adapter == null) return;
        adapter.clear();
        for (Group group : groups) {
            adapter.add(group.name);
        }
        // With zero groups txtNoGroups becomes visible. With one or more it is set to GONE.
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.txtNoGroups).setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void showDetail(Group group) {
        View view = getView();
        if (view == null) return;
        ((TextView) view.findViewById(R.id.txtGroupDetailName)).setText(group.name);
        ((TextView) view.findViewById(R.id.txtGroupDetailDescription)).setText(group.description);
        view.findViewById(R.id.groupDetail).setVisibility(View.VISIBLE);
        view.findViewById(R.id.groupsList).setVisibility(View.GONE);
        isShowingDetail = true;
    }

    public void closeDetail() {
        // The flag is cleared before the view check, so it is false afterwards even when the view
        // is already gone.
        isShowingDetail = false;
        View view = getView();
        if (view == null) return;
        view.findViewById(R.id.groupDetail).setVisibility(View.GONE);
        view.findViewById(R.id.groupsList).setVisibility(View.VISIBLE);
    }

    /** Shows the panel that asks the user to finish registering for a class. */
    public void showClassRegistration() {
        // Nothing in this class hides the panel again. Without a view the call does nothing.
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.classRegistration).setVisibility(View.VISIBLE);
        }
    }
}
