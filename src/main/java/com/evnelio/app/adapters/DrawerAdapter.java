/*
 * Builds the rows of a navigation drawer list from a list of label strings. Each row shows the
 * label and an icon chosen by comparing that label with localized string resources. Each call to
 * getView inflates a fresh row from list_drawer_item_row, fills it from the label at that
 * position, and tints the icon with one fixed color.
 */
package com.evnelio.app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnelio.app.R;

import java.util.List;

public class DrawerAdapter extends ArrayAdapter<String> {
    private final Context context;
    /**
     * Read by position in getView; it is also the list passed to the superclass, which supplies
     * the row count.
     */
    private final List<String> values;

    public DrawerAdapter(Context context, List<String> values) {
        super(context, R.layout.list_drawer_item_row, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing parent with attachToRoot false gives the row its layout params without adding
        // it; the list view attaches the returned row itself.
        View rowView = inflater.inflate(R.layout.list_drawer_item_row, parent, false);
        TextView textView = (TextView) rowView.findViewById(R.id.item_text);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.item_icon);
        textView.setText(values.get(position));
        String s = values.get(position);

        // pick the icon matching the drawer entry's label
        if (s.equals(context.getString(R.string.Premium))) {
            imageView.setImageResource(R.drawable.ic_star_black_48dp);
        } else if (s.equals(context.getString(R.string.Stats))) {
            imageView.setImageResource(R.drawable.ic_insert_chart_black_48dp);
        } else if (s.equals(context.getString(R.string.JoinGroup))) {
            imageView.setImageResource(R.drawable.ic_action_new);
        }
        else if (s.equals(context.getString(R.string.AutomatedResponses))) {
            imageView.setImageResource(R.drawable.ic_reply_black_36dp);
        }
        else if (s.equals(context.getString(R.string.WhitelistedApps))) {
            imageView.setImageResource(R.drawable.ic_apps_white_36dp);
        }
        else if (s.equals(context.getString(R.string.EmergencyContacts))) {
            imageView.setImageResource(R.drawable.ic_person_black_36dp);
        }
        else if (s.equals(context.getString(R.string.Reminders))) {
            imageView.setImageResource(R.drawable.ic_access_alarms_black_48dp);
        }
        else if (s.equals(context.getString(R.string.Tutorial))) {
            imageView.setImageResource(R.drawable.ic_school_black_36dp);
        }
        else if (s.equals(context.getString(R.string.FAQ))) {
            imageView.setImageResource(R.drawable.ic_live_help_black_36dp);
        }
        else if (s.equals(context.getString(R.string.Share))) {
            imageView.setImageResource(R.drawable.ic_gift);
        }
        else if (s.equals(context.getString(R.string.SharePremium))) {
            imageView.setImageResource(R.drawable.ic_share_black_36dp);
        }
        else if (s.equals(context.getString(R.string.RateUs))) {
            // Matching is an exact equals against the current locale's resource text, and the
            // first match wins. A label that differs from every resource, even only in case, falls
            // through to ic_launcher in the final else.
            imageView.setImageResource(R.drawable.ic_star_black_36dp);
        } else
            imageView.setImageResource(R.drawable.ic_launcher);

        // The tint covers whichever icon was set, the launcher fallback included; with this
        // single-argument call the filter uses SRC_ATOP, so opaque icon pixels take the rgb(96,
        // 85, 128) color.
        imageView.setColorFilter(Color.rgb(96, 85, 128));
        return rowView;
    }
}
