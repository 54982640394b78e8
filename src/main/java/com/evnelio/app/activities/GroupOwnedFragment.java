/*
 * Shows one group the user owns and lets the owner manage its members. setGroup must run before
 * the view is built, because onCreateView reads the group's name, expiry, code and description.
 * From onStart until onStop, a runnable that reposts itself fetches the member list every ten
 * seconds on a worker thread. memberHandler parses each reply and rebuilds the list, keeping row
 * checks by username. Remove, flip-off and flip-on act on the checked rows and start one request
 * thread per member; each reply triggers a fresh member fetch, while delete and share act on the
 * whole group.
 */
package com.evnelio.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnelio.app.adapters.ListMultipleImageAdapter;
import com.evnelio.app.MyApplication;
import com.evnelio.app.Network.BlockMember;
import com.evnelio.app.Network.DeleteGroup;
import com.evnelio.app.Network.GroupMembers;
import com.evnelio.app.Network.RemoveMember;
import com.evnelio.app.Network.UnblockMember;
import com.evnelio.app.R;
import com.evnelio.app.classes.Group;
import com.evnelio.app.classes.GroupMember;
import com.evnelio.app.classes.User;
import com.evnelio.app.util.GoogleAnalyticsHelper;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;
import java.util.List;

public class GroupOwnedFragment extends Fragment {

    ListView listMembers;
    CheckBox selectAllChk;
    ProgressBar progress;
    TextView groupNameTxt, expiryTxt, descriptionTxt, txtNoMembers, shareCodeTxt, removeBtn;
    Button deleteBtn, flipOffBtn, flipOnBtn;
    RelativeLayout shareCodeBtn;
    ImageView seperator1;

    /**
     * The group shown; set only through setGroup, and read by every request and label in this
     * class.
     */
    Group group;
    int index;

    /**
     * The rows shown in listMembers. The adapter is built over this same list, so a checked list
     * position indexes straight into it.
     */
    List<GroupMember> members = new ArrayList<>();

    /**
     * Receives the member-list reply as text. It splits the text on newlines, accepting both CRLF
     * and LF endings. The first line is a marker: EMPTY shows the no-members text, and MEMBERS
     * means each later line is one member with colon-separated fields. Any other marker leaves the
     * screen unchanged apart from hiding the progress bar.
     */
    Handler memberHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after the fragment left its activity has no screen to show.
            if (!isAdded()) return;
            // A reply with no line breaks still gives a one-element array, so data[0] always
            // exists.
            String[] data = msg.obj.toString().split("\\r?\\n");
            progress.setVisibility(View.GONE);
            if(data[0].equals("EMPTY")) {
                txtNoMembers.setVisibility(View.VISIBLE);
                listMembers.setVisibility(View.GONE);
            }
            else if(data[0].equals("MEMBERS")){
                // Save the checked members by username before the list is rebuilt. A new adapter
                // drops every check, and members can change order between polls.
                List<String>  checkedUsernames = new ArrayList<String>();
                SparseBooleanArray checked = listMembers.getCheckedItemPositions();
                for (int i = 0; i < listMembers.getAdapter().getCount(); i++) {
                    if (checked.get(i)) {
                        checkedUsernames.add(members.get(i).username);
                    }
                }

                // Clearing and refilling the shared list, rather than replacing it, keeps the list
                // the old adapter holds in step until the new adapter is set.
                members.clear();
                List<String> names = new ArrayList<>();
                for(int i=1; i<data.length; i++)
                {
                    // Each line needs at least four colon-separated fields. Field 1 is both the
                    // displayed name and the first constructor argument; fields 2 and 3 become
                    // flags that are true only for the exact text true.
                    String[] userData = data[i].split(":");
                    names.add(userData[1]);
                    members.add(new GroupMember(userData[1], userData[0],false, userData[2].equals("true"), userData[3].equals("true")));
                }
                txtNoMembers.setVisibility(View.GONE);
                listMembers.setVisibility(View.VISIBLE);

                ListMultipleImageAdapter mAdapter = new ListMultipleImageAdapter(GroupOwnedFragment.this.getActivity(),R.layout.list_item_checked, members, names);
                listMembers.setAdapter(mAdapter);
                listMembers.invalidateViews();

                // Restore the saved checks by username. For example, if a checked member moved
                // from position 2 to position 1 in the new reply, row 1 ends up checked.
                for(int i=0; i<listMembers.getAdapter().getCount(); i++)
                {
                    if(checkedUsernames.contains(members.get(i).username))
                        listMembers.setItemChecked(i, true);
                }

                // The select-all label shows the current member count, for example the label text
                // followed by (4) for four members.
                selectAllChk.setText(getString(R.string.groupSelectAll) + " (" + members.size() + ")");
            }
        }
    };

    /**
     * The handler that drives the polling loop; update is both posted to it and removed from it.
     */
    final android.os.Handler updateHandler = new android.os.Handler();
    /**
     * Each run starts one member fetch on a new thread and then reposts itself 10000 ms (ten
     * seconds) later. A single post therefore starts a loop that lasts until
     * removeCallbacks(update) runs.
     */
    final Runnable update = new Runnable() {
        public void run() {
            new Thread(new GroupMembers(memberHandler, MyApplication.username, MyApplication.password, group.code)).start();
            updateHandler.postDelayed(update, 10000);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_owned, container, false);
        groupNameTxt = (TextView)view.findViewById(R.id.ownedGroupNameTxt);
        expiryTxt = (TextView)view.findViewById(R.id.ownedExpiryTxt);
        descriptionTxt = (TextView)view.findViewById(R.id.ownedDescriptionTxt);
        deleteBtn = (Button)view.findViewById(R.id.ownedDeleteBtn);
        progress = (ProgressBar)view.findViewById(R.id.ownedProgress);
        txtNoMembers = (TextView)view.findViewById(R.id.ownedNoMembersTxt);
        listMembers = (ListView)view.findViewById(R.id.ownedMemberList);
        seperator1 = (ImageView)view.findViewById(R.id.ownedSeperator1);
        flipOffBtn = (Button)view.findViewById(R.id.ownedFlipOffBtn);
        flipOnBtn = (Button)view.findViewById(R.id.ownedFlipOnBtn);
        removeBtn = (TextView)view.findViewById(R.id.ownedRemoveBtn);
        shareCodeTxt = (TextView)view.findViewById(R.id.ownedShareCodeTxt);
        shareCodeBtn = (RelativeLayout)view.findViewById(R.id.ownedShareBtn);
        selectAllChk = (CheckBox)view.findViewById(R.id.ownedSelectAll);

        // group must already be set by setGroup here; the labels and every later request read its
        // fields.
        groupNameTxt.setText(group.name);
        expiryTxt.setText(getString(R.string.groupExpiry) + group.expiry);

        shareCodeTxt.setText(getString(R.string.groupShareCode) + ":" + group.code);
        // An empty description hides both the description text and the separator above it, so no
        // empty row is left.
        if(group.description.equals(""))
        {
            descriptionTxt.setVisibility(View.GONE);
            seperator1.setVisibility(View.GONE);
        }
        else
            descriptionTxt.setText(getString(R.string.groupDescription) + group.description);

        flipOffBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnFlipOffClick(v);
        }});

        flipOnBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnFlipOnClick(v);
        }});

        shareCodeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            ShareClick(v);
        }});

        selectAllChk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SelectAllClick(v);
        }});

        removeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RemoveClick(v);
        }});

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // One listener serves both dialog buttons; which tells the yes and no buttons
                // apart.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:

                                GoogleAnalyticsHelper.Action("Groups", "Deleted Group", MyApplication.username + " deleted " + group.name);

                                try {
                                    Handler deleteHandler = new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            super.handleMessage(msg);
                                        }
                                    };

                                    // The delete request runs on its own thread, and its handler
                                    // only calls super. The fragment removes the group locally and
                                    // goes back without waiting for the server's answer.
                                    new Thread(new DeleteGroup(deleteHandler, MyApplication.username, MyApplication.password, group.code)).start();

                                    // Removing from User.groupsOwned keeps the owned-group list,
                                    // which setGroup indexes, from showing the deleted group.
                                    User.groupsOwned.remove(group);
                                    getActivity().onBackPressed();
                                } catch (Exception e) {
                                }
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.groupDeleteTitle))
                .setIcon(R.drawable.ic_warning_black_36dp)
                .setMessage(getString(R.string.groupDeleteBody))
                .setPositiveButton(getString(R.string.YES), dialogClickListener)
                .setNegativeButton(getString(R.string.NO), dialogClickListener).show();
        }});

        // Starts the first fetch at once. onStart then removes and reposts this same runnable, so
        // only one loop stays pending.
        updateHandler.postDelayed(update, 0);
        // Starts with an empty name list so the list view has an adapter before the first reply.
        // memberHandler and the select helpers call getAdapter().getCount(), which needs one to be
        // set.
        ListMultipleImageAdapter mAdapter = new ListMultipleImageAdapter(getActivity(),R.layout.list_item_checked, members, new ArrayList<>());
        listMembers.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.ActivityStart(getActivity(), "Group Owner Activity");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing any pending run first keeps a single loop alive after the post made in
        // onCreateView or after a restart.
        updateHandler.removeCallbacks(update);
        // SpecialGroupFragment polls with its own group and runnable; this class's group is null there.
        if (group != null) updateHandler.postDelayed(update, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the polling loop; onStart starts it again.
        updateHandler.removeCallbacks(update);
    }

    /**
     * Checks every row; used by the select-all box.
     */
    public void selectAll()
    {
        for (int i=0; i<listMembers.getAdapter().getCount(); i++) {
            listMembers.setItemChecked(i, true);
        }
    }

    /**
     * Unchecks every row. It also runs after each bulk action, so a later action starts with no
     * members selected.
     */
    public void deselectAll()
    {
        for (int i=0; i<listMembers.getAdapter().getCount(); i++) {
            listMembers.setItemChecked(i, false);
        }
    }

    /**
     * Guards the bulk actions. With no rows checked it shows a toast naming the action, by putting
     * the action label in place of {1} in the error text, and returns false so the caller does
     * nothing.
     */
    public boolean checkIfThereAreSelected(String action)
    {
        if(listMembers.getCheckedItemCount() == 0)
        {
            Toast.makeText(getActivity(),getString(R.string.groupSelectUsersError).replace("{1}", action),Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void btnFlipOffClick(View v)
    {
        if(checkIfThereAreSelected(getString(R.string.groupFlipOff)))
            FlipOffGroup(getActivity());
    }

    public void btnFlipOnClick(View v)
    {
        if(checkIfThereAreSelected(getString(R.string.groupFlipOn)))
            FlipOnClick();
    }

    /**
     * Builds a share link for the group code through Branch, then opens the system share chooser
     * with the invitation text and the link.
     */
    public void ShareClick(View v)
    {
        GoogleAnalyticsHelper.Action("Groups", "Group Shared", MyApplication.username + " - " + group.name);

        // The metadata carries the sharing user and the group code, and marks the link as not an
        // invite, so the opened link can identify the group.
        BranchUniversalObject buo = new BranchUniversalObject()
                .setCanonicalIdentifier("groups-share")
                .setTitle(getString(R.string.groupShareTitle))
                .setContentDescription(getString(R.string.groupShare).replace("{1}", group.code))
                .setContentImageUrl("http://www.groupapp.example/Content/img/icon.png")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .addContentMetadata("user", MyApplication.username)
                .addContentMetadata("invite", "false")
                .addContentMetadata("groupCode", group.code);

        // Records a view of the shared content with Branch before the link is created.
        buo.registerView();

        LinkProperties lp = new LinkProperties()
                .setFeature("group share")
                .addControlParameter("$desktop_url", "http://groupapp.example")
                .addControlParameter("$ios_url", "http://groupapp.example");

        // The short URL arrives asynchronously in this callback. On error a network toast is shown
        // instead of the chooser.
        buo.generateShortUrl(getActivity(), lp, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                if (error == null)
                {
                    try
                    {
                        Intent i=new Intent(android.content.Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(R.string.groupShareTitle));
                        // The message text puts the group code in place of {1} and appends the
                        // generated URL after a space.
                        String sAux = getString(R.string.groupShare).replace("{1}", group.code) + " " + url;
                        i.putExtra(android.content.Intent.EXTRA_TEXT,sAux);
                        startActivity(Intent.createChooser(i,getString(R.string.shareWith)));
                    }
                    catch (Exception e){
                    }
                }
                else
                    Toast.makeText(getActivity(), getString(R.string.networkError), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The checkbox state after the click decides the action: checked selects every row, and
     * unchecked clears them all.
     */
    public void SelectAllClick(View v)
    {
        final CheckBox chk = (CheckBox)v;
        if(chk.isChecked())
            selectAll();
        else
            deselectAll();
    }

    /**
     * After confirmation, sends one remove request per checked member. Each reply starts a fresh
     * member fetch, so the list updates without waiting for the next poll.
     */
    public void RemoveClick(View v)
    {
        if(checkIfThereAreSelected(getString(R.string.groupRemove))) {

            new android.app.AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.groupRemoveUserTitle))
                    .setMessage(getString(R.string.groupRemoveUserBody))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Positions are read when yes is pressed. A poll that rebuilt the list
                            // meanwhile has already re-applied the checks by username, so these
                            // positions match the current members.
                            SparseBooleanArray checked = listMembers.getCheckedItemPositions();
                            for (int i = 0; i < listMembers.getAdapter().getCount(); i++) {
                                if (checked.get(i)) {
                                    final String toRemove = members.get(i).username;
                                    GoogleAnalyticsHelper.Action("Groups", "Removed User", toRemove + " removed from " + group.name);

                                    Handler removeHandler = new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            super.handleMessage(msg);
                                            new Thread(new GroupMembers(memberHandler, MyApplication.username, MyApplication.password, group.code)).start();
                                        }
                                    };
                                    // Each member gets its own thread and handler. Several
                                    // removals run in parallel, and each triggers its own list
                                    // refresh.
                                    new Thread(new RemoveMember(removeHandler, MyApplication.username, MyApplication.password, group.code, toRemove)).start();
                                }
                            }
                            // The checks are cleared as soon as the requests start; the requests
                            // keep their own copy of each username.
                            deselectAll();
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    })
                    .setIcon(R.drawable.ic_warning_black_36dp)
                    .show();

        }
    }

    /**
     * Must be called before the view is created. It picks the group by position in
     * User.groupsOwned, so an index outside that list throws.
     */
    public void setGroup(int index)
    {
        this.index = index;
        this.group = User.groupsOwned.get(index);
    }

    /**
     * Asks for a block length, then confirms it, then sends one block request per checked member
     * with the length in seconds. The dialog offers six presets in picker, or a manual
     * hours/minutes entry shown by the switch button.
     */
    public void FlipOffGroup(final Activity context)
    {
        final View content = context.getLayoutInflater().inflate(R.layout.diag_block, null);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(R.string.groupSelectTimeTitle);
        dialog.setMessage(R.string.timeSelectDesc);
        dialog.setView(content);
        dialog.setCancelable(true);

        // Six presets, 0 to 5. Choosing one fills the manual pickers through the listener below,
        // and the manual pickers are what the GO button reads.
        final NumberPicker picker = (NumberPicker) content.findViewById(R.id.diagTimePicker);
        picker.setMinValue(0);
        picker.setMaxValue(5);
        picker.setDisplayedValues(new String[]{getString(R.string.timeSelect0), getString(R.string.timeSelect1), getString(R.string.timeSelect2),
                getString(R.string.timeSelect3), getString(R.string.timeSelect4), getString(R.string.timeSelect5)});
        picker.setValue(0);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Manual entry is hours (0 to 3) plus two minute digits, tens (0 to 5) and ones (0 to 9).
        // This allows up to 3 h 59 min.
        final NumberPicker hoursNP = (NumberPicker)content.findViewById(R.id.blockNumPickerHours);
        hoursNP.setMinValue(0);
        hoursNP.setMaxValue(3);
        hoursNP.setValue(0);
        hoursNP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        final NumberPicker minutes1NP = (NumberPicker)content.findViewById(R.id.blockNumPickerMinutes1);
        minutes1NP.setMinValue(0);
        minutes1NP.setMaxValue(5);
        minutes1NP.setValue(0);
        minutes1NP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        final NumberPicker minutes2NP = (NumberPicker)content.findViewById(R.id.blockNumPickerMinutes2);
        minutes2NP.setMinValue(0);
        minutes2NP.setMaxValue(9);
        // The ones digit starts at 2, matching preset 0, so the default is a two-minute block.
        minutes2NP.setValue(2);
        minutes2NP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        Button switchBtn = (Button) content.findViewById(R.id.diagLockSwitchBtn);
        final LinearLayout layout = (LinearLayout)content.findViewById(R.id.diagLockLayout);
        // Swaps which input is visible. Both keep their values, and GO always reads the manual
        // pickers.
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout.getVisibility() == View.GONE) {
                    layout.setVisibility(View.VISIBLE);
                    picker.setVisibility(View.GONE);
                }
                else {
                    layout.setVisibility(View.GONE);
                    picker.setVisibility(View.VISIBLE);
                }
            }
        });

        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // All three pickers are reset first, so each preset sets only the digits it needs.
                hoursNP.setValue(0);
                minutes1NP.setValue(0);
                minutes2NP.setValue(0);

                // The presets map as follows: 0 is 2 min, 1 is 15 min, 2 is 30 min, and 3 to 5 are
                // 1 to 3 hours. For example, newVal 4 sets hours to 4 - 2 = 2.
                switch(newVal){
                    case 0:
                        minutes2NP.setValue(2);
                        break;
                    case 1:
                        minutes1NP.setValue(1);
                        minutes2NP.setValue(5);
                        break;
                    case 2:
                        minutes1NP.setValue(3);
                        break;

                    // remaining entries are whole hours
                    default:
                        hoursNP.setValue(newVal-2);
                }
            }
        });

        dialog.setPositiveButton(R.string.GO, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Converts the picker digits to seconds. For example, 1 hour with digits 3 and 0
                // gives minutes 30 and time 3600 + 1800 = 5400.
                final int hours = hoursNP.getValue();
                final int minutes = minutes1NP.getValue()*10 + minutes2NP.getValue();
                final int time = hours*3600 + minutes*60;

                // A zero length starts no confirmation and sends nothing. The block length must be
                // at least one minute.
                if(time > 0)
                {
                    dialog.dismiss();
                    // The confirmation title puts the hours in place of {1} and the minutes in
                    // place of {2}.
                    new AlertDialog.Builder(context)
                        .setTitle(getString(R.string.groupFlipOffWarningTitle).replace("{1}", String.valueOf(hours)).replace("{2}", String.valueOf(minutes)))
                        .setMessage(R.string.groupFlipOffWarningBody)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                SparseBooleanArray checked = listMembers.getCheckedItemPositions();
                                for (int i = 0; i < listMembers.getAdapter().getCount(); i++) {
                                    if (checked.get(i)) {
                                        String toBlock = members.get(i).username;
                                        GoogleAnalyticsHelper.Action("Groups","Flip Off", MyApplication.username + " Evnelio Off " + toBlock + " for " + time);
                                        Handler broadcastHandler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                super.handleMessage(msg);
                                                new Thread(new GroupMembers(memberHandler, MyApplication.username, MyApplication.password, group.code)).start();
                                            }
                                        };

                                        // The length goes to the server as a decimal string of
                                        // seconds, together with the owner's display name and the
                                        // group code.
                                        new Thread(new BlockMember(broadcastHandler, MyApplication.username, MyApplication.password, toBlock, String.valueOf(time), MyApplication.name, group.code)).start();
                                    }
                                }
                                // The checks are cleared once all block requests have started.
                                deselectAll();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .setIcon(R.drawable.ic_warning_black_36dp)
                        .show();
                }
            }
        });

        dialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) { }
        }).show();
    }

    /**
     * After confirmation, sends one unblock request per checked member. Each reply triggers a
     * member fetch that refreshes the list and its flags.
     */
    public void FlipOnClick()
    {
        new android.app.AlertDialog.Builder(getActivity())
                .setTitle(R.string.groupFlipOn)
                .setMessage(R.string.groupFlipOnConfirm)
                .setPositiveButton(R.string.YES, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Same selection walk as removal and flip-off: the checked positions index
                        // into members, and each checked row gets its own request thread.
                        SparseBooleanArray checked = listMembers.getCheckedItemPositions();
                        for (int i = 0; i < listMembers.getAdapter().getCount(); i++) {
                            if (checked.get(i)) {
                                final String toUnblock = members.get(i).username;
                                GoogleAnalyticsHelper.Action("Groups", "Flip On", MyApplication.username + " Evnelio On " + toUnblock);

                                Handler broadcastHandler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        new Thread(new GroupMembers(memberHandler, MyApplication.username, MyApplication.password, group.code)).start();
                                    }
                                };

                                new Thread(new UnblockMember(broadcastHandler, MyApplication.username, MyApplication.password, toUnblock, MyApplication.name, group.code)).start();
                            }
                        }
                        // The checks are cleared after every unblock request has started, so the
                        // next action needs a new selection.
                        deselectAll();
                    }
                })
                .setNegativeButton(R.string.NO, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .show();
    }
}
