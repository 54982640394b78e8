package com.evnelio.app.adapters;

import androidx.fragment.app.Fragment;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import com.evnelio.app.R;
import com.evnelio.app.classes.DialogHelper;
import com.evnelio.app.classes.User;
import com.evnelio.app.util.GoogleAnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows editable auto-response strings as rows of radio buttons that behave as one single-choice
 * group across all rows.
 */
public class AutoResAdapter extends RecyclerView.Adapter<AutoResAdapter.ViewHolder> {
    private List<String> mDataset;
    public Fragment fragment;
    public List<ViewHolder> views = new ArrayList<>();
    /**
     * Runs on the Looper of the thread that builds the adapter. It reads msg.arg1 as the edited
     * row's adapter position and msg.obj as the new text, so obj must be non-null.
     */
    Handler editedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = msg.obj.toString();
            mDataset.set(msg.arg1, response);
            // Holders are recycled, so the edited row's holder is the one now bound to its position.
            ViewHolder holder = null;
            for (ViewHolder v : views) if (v.getAdapterPosition() == msg.arg1) holder = v;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
            SharedPreferences.Editor editor = preferences.edit();
            // The key is 1-based, so arg1 0 writes "res1".
            editor.putString("res" + (msg.arg1 + 1), response);
            editor.apply();
            GoogleAnalyticsHelper.Action("Auto Response", "Changed " + (msg.arg1 + 1), response);

            holder.autoResRadioBtn.setText(response);
            // A simulated tap runs the row's click listener, which also selects the edited text
            // and stores it as "responseMessage".
            holder.autoResRadioBtn.performClick();
        }
    };

    // Provide a suitable constructor (depends on the kind of dataset)
    public AutoResAdapter(List<String> myDataset, Fragment fragment) {
        mDataset = myDataset;
        this.fragment = fragment;


    }

    /**
     * position must be between 0 and the current size, inclusive.
     */
    public void add(int position, String item) {
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Only the first matching item is removed. An absent item gives index -1, and remove then
     * throws.
     */
    public void remove(String item) {
        int position = mDataset.indexOf(item);
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_auto_res, parent, false);

        ViewHolder vh = new ViewHolder(v);

        // Holders are kept in creation order and never dropped, so uncheckAll and editedHandler
        // reach every row ever created, off-screen ones included.
        views.add(vh);
        return vh;
    }

    public void uncheckAll() {
        // The rows share no RadioGroup, so exclusivity is enforced by hand here.
        for (ViewHolder v : views) {
            v.autoResRadioBtn.setChecked(false);
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final String text = mDataset.get(position);

        holder.autoResRadioBtn.setText(mDataset.get(position));
        holder.autoResRadioBtn.setChecked(text.equals(User.responseMessage));

        holder.autoResRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear every row first so that only the tapped one stays checked.
                uncheckAll();
                holder.autoResRadioBtn.setChecked(true);
                User.responseMessage = holder.autoResRadioBtn.getText().toString();


                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("responseMessage", User.responseMessage);
                editor.apply();
                // position is captured at bind time and reported 1-based, so 0 becomes "1 Selected
                // ".
                GoogleAnalyticsHelper.Action("Auto Response", (position + 1) + " Selected ", User.responseMessage);

            }
        });

        holder.autoResEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.EditAutoResDiag(fragment.getActivity(), holder.autoResRadioBtn.getText().toString(), position, editedHandler);
            }
        });


    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        // each data item is just a string in this case
        public RadioButton autoResRadioBtn;
        public Button autoResEditBtn;

        public ViewHolder(View v) {
            super(v);
            autoResRadioBtn = (RadioButton) v.findViewById(R.id.autoResRadioBtn);
            autoResEditBtn = (Button) v.findViewById(R.id.autoResEditBtn);
        }
    }
}
