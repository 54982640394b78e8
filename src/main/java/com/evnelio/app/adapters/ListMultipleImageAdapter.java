/*
 * Shows group members by name, reusing recycled rows and writing each member's name into the text1
 * view of the given layout. The superclass gets the names list, which sets the row count. getView
 * reads the GroupMember at the same position from items, so the two lists must stay aligned and
 * items must be at least as long as names.
 */
package com.evnelio.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evnelio.app.R;
import com.evnelio.app.classes.GroupMember;

import java.util.List;

public class ListMultipleImageAdapter extends ArrayAdapter<String> {

    private List<GroupMember> items;
    private int layoutID;
    private Context context;

    public ListMultipleImageAdapter(Context context, int layoutID, List<GroupMember> items, List<String> names) {
        super(context, layoutID, names);
        this.items = items;
        this.layoutID = layoutID;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        if(row == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutID, parent, false);
        }

        // A null member leaves a recycled row's previous text in place.
        GroupMember item = items.get(position);
        if (item != null) {
            TextView myTeamDescription = (TextView) row.findViewById(R.id.text1);
            myTeamDescription.setText(item.name);
        }

        return row;

    }
}
