/*
 * Shows the details of one entry of User.groupsIn: name, expiry, creator, and the description and
 * class times when present. A caller picks the group with setGroup(index) before the view is
 * built, and the index is saved in instance state. After recreation the group is looked up again
 * in User.groupsIn by that index; if it cannot be found, the inflated view is returned with its
 * texts left unset.
 */
package com.evnelio.app.activities;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnelio.app.R;
import com.evnelio.app.classes.Group;
import com.evnelio.app.classes.User;
import com.evnelio.app.util.GoogleAnalyticsHelper;

/**
 * Displays group information when selecting a group in the group tab list.
 * Information such as group class times, description, and admin is displayed.
 */

public class GroupInFragment extends Fragment {

    TextView nameTxt, expiresTxt, creatorTxt, descTxt, classTimesTxt;
    Group group;
    /**
     * -1 marks that no group has been chosen.
     */
    int groupIndex = -1;


    @Override
    public void onResume() {
        super.onResume();

        GoogleAnalyticsHelper.ActivityStart(getActivity(), "Groups In Activity");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("groupIndex", groupIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_group_in, container, false);

        nameTxt = (TextView) v.findViewById(R.id.groupInNameTxt);
        expiresTxt = (TextView) v.findViewById(R.id.groupInExpiresTxt);
        creatorTxt = (TextView) v.findViewById(R.id.groupInCreatorTxt);
        descTxt = (TextView) v.findViewById(R.id.groupInDescTxt);
        classTimesTxt = (TextView) v.findViewById(R.id.groupInClassTimesTxt);

        // Restores only when no group is already set, so a setGroup call before view creation wins
        // over the saved index.
        if (group == null && savedInstanceState != null) {
            groupIndex = savedInstanceState.getInt("groupIndex", -1);
            // Guards against a list that changed size; for example with 3 groups a saved index of
            // 3 is skipped and group stays null.
            if (User.groupsIn != null && groupIndex >= 0 && groupIndex < User.groupsIn.size()) {
                group = User.groupsIn.get(groupIndex);
            }
        }
        if (group == null) {
            return v;
        }

        nameTxt.setText(group.name);
        expiresTxt.setText(getString(R.string.groupExpiry) + group.expiry);
        creatorTxt.setText(getString(R.string.groupCreatedBy) + group.owner);


        // Requires description to be non-null; an empty description hides the field entirely.
        if(group.description.equals("")) {
            descTxt.setVisibility(View.GONE);
        } else {
            descTxt.setText(getString(R.string.groupDescription) + System.getProperty("line.separator") + group.description);
        }

        // The emptiness check uses classTimes, while the printed lines come from classTimesString:
        // a header, then one line per entry, each followed by a line separator.
        if(group.classTimes.size() == 0) {
            classTimesTxt.setVisibility(View.GONE);
        } else {
            String classTimes = getString(R.string.groupClassTimes) + System.getProperty("line.separator");
            for(String s : group.classTimesString) {
                classTimes += s + System.getProperty("line.separator");
            }
            classTimesTxt.setText(classTimes);
        }

        return v;
    }


    /**
     * No bounds check is done here; User.groupsIn must be non-null and i within its range, or get
     * throws.
     */
    public void setGroup(int i) {
        groupIndex = i;
        group = User.groupsIn.get(i);
    }
}
