package com.evnelio.app.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.evnelio.app.R;

import java.util.List;

/**
 * Rows of the lock screen's emergency list: one per emergency contact, the text of each row in
 * R.id.text1 of the given layout.
 */
public class ListEmergencyPhoneAdapter extends ArrayAdapter<String> {

    public ListEmergencyPhoneAdapter(Context context, int layoutID, List<String> items) {
        super(context, layoutID, R.id.text1, items);
    }
}
