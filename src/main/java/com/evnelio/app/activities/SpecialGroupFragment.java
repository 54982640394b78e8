/*
 * Shows one owned group taken by index from User.groupsOwned: its name, expiry, share code, an
 * optional description and a member list that refreshes every 10 seconds. setGroup must run before
 * onCreateView, which reads group directly. The update Runnable starts a GroupMembers thread that
 * replies to memberHandler, then posts itself again. memberHandler parses the line-based reply
 * into GroupMember rows. onStart restarts this loop and onStop cancels it, while ShareClick builds
 * a Branch short link and opens the system share chooser.
 */
package com.evnelio.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnelio.app.adapters.ListMultipleImageAdapter;
import com.evnelio.app.MyApplication;
import com.evnelio.app.Network.GroupMembers;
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

public class SpecialGroupFragment extends GroupOwnedFragment {

    TextView groupNameTxt;
    TextView expiryTxt;
    TextView descriptionTxt;
    ProgressBar progress;
    TextView txtNoMembers;
    ListView listMembers;
    ImageView seperator1;
    TextView shareCodeTxt;
    RelativeLayout shareCodeBtn;

    /**
     * The same list is reused: it is cleared on each MEMBERS reply, refilled and handed to a new
     * adapter.
     */
    List<GroupMember> members = new ArrayList<>();

    boolean firstTime = true;

    Group group;
    int index;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_special_group, container, false);

        groupNameTxt = (TextView)view.findViewById(R.id.ownedGroupNameTxt);
        expiryTxt = (TextView)view.findViewById(R.id.ownedExpiryTxt);
        descriptionTxt = (TextView)view.findViewById(R.id.ownedDescriptionTxt);
        progress = (ProgressBar)view.findViewById(R.id.ownedProgress);
        txtNoMembers = (TextView)view.findViewById(R.id.ownedNoMembersTxt);
        listMembers = (ListView)view.findViewById(R.id.ownedMemberList);
        seperator1 = (ImageView)view.findViewById(R.id.ownedSeperator1);
        shareCodeTxt = (TextView)view.findViewById(R.id.ownedShareCodeTxt);
        shareCodeBtn = (RelativeLayout) view.findViewById(R.id.ownedShareBtn);

        groupNameTxt.setText(group.name);
        expiryTxt.setText(getString(R.string.groupExpiry) + group.expiry);
        shareCodeTxt.setText(getString(R.string.groupShareCode) + ":" + group.code);
        // An empty description hides both the description text and the separator above it.
        if(group.description.equals("")){
            descriptionTxt.setVisibility(View.GONE);
            seperator1.setVisibility(View.GONE);
        }else{
            descriptionTxt.setText(getString(R.string.groupDescription) + group.description);
        }

        shareCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareClick(v);
            }
        });

        // Posts the first fetch with no delay. onStart runs after onCreateView, removes this post
        // and posts again, so only one polling chain is queued.
        updateHandler.postDelayed(update, 0);

        return view;
    }

    @Override
    public void onStart(){
        super.onStart();
        updateHandler.removeCallbacks(update);
        updateHandler.postDelayed(update, 0);
    }

    @Override
    public void onResume(){
        super.onResume();
        GoogleAnalyticsHelper.ActivityStart(getActivity(), "Group Owner Activity");
    }

    @Override
    public void onStop(){
        super.onStop();
        // Only removes queued posts; a GroupMembers thread that has already started still holds
        // memberHandler.
        updateHandler.removeCallbacks(update);
    }

    Handler memberHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Lines may end in "\n" or "\r\n". The first line selects the case, and any header
            // other than "EMPTY" or "MEMBERS" only hides the progress bar.
            String[] data = msg.obj.toString().split("\\r?\\n");

            progress.setVisibility(View.GONE);

            if(data[0].equals("EMPTY")){
                txtNoMembers.setVisibility(View.VISIBLE);
                listMembers.setVisibility(View.GONE);
            }else if(data[0].equals("MEMBERS")){
                members.clear();
                List<String> names = new ArrayList<>();

                // Each line after the header needs at least four colon-separated fields. For
                // example, "42:Ann:true:false" adds "Ann" to names and GroupMember("Ann", "42",
                // false, true, false). Any field past the fourth is ignored.
                for(int i=1; i<data.length; i++){
                    String[] userData = data[i].split(":");
                    names.add(userData[1]);
                    members.add(new GroupMember(userData[1], userData[0], false, userData[2].equals("true"), userData[3].equals("true")));
                }

                txtNoMembers.setVisibility(View.GONE);
                listMembers.setVisibility(View.VISIBLE);
                // names is built in step with members, so both lists have the same order and
                // length when the adapter gets them.
                ListMultipleImageAdapter mAdapter = new ListMultipleImageAdapter(getActivity(), R.layout.list_item_checked, members, names);
                listMembers.setAdapter(mAdapter);
                listMembers.invalidateViews();
            }
        }
    };

    final Handler updateHandler = new Handler();
    final Runnable update = new Runnable() {
        @Override
        public void run() {
            // The request runs off the calling thread; GroupMembers gets memberHandler, which
            // handles messages on the looper of the thread that created it.
            new Thread(new GroupMembers(memberHandler, MyApplication.username, MyApplication.password, group.code)).start();
            // Reschedules every 10000 ms whether or not the previous reply has come back.
            updateHandler.postDelayed(update, 10000);
        }
    };

    @Override
    public void ShareClick(View view){
        // Google analytics
        GoogleAnalyticsHelper.Action("Groups", "Group Shared", MyApplication.username + " - " + group.name);

        // Generate or retrieve shareable branch link
        final BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier("groups-share")
                .setTitle(getString(R.string.groupShareTitle))
                .setContentDescription(getString(R.string.groupShare).replace("{1}", group.code))
                .setContentImageUrl("http://www.example-app.example/Content/img/icon.png")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .addContentMetadata("user", MyApplication.username)
                .addContentMetadata("invite", "false");
        // Records a view of this content with Branch before the link is requested.
        branchUniversalObject.registerView();


        LinkProperties linkProperties = new LinkProperties()
                .setFeature("group share")
                .addControlParameter("$desktop_url", "http://example-app.example")
                .addControlParameter("$ios_url", "http://example-app.example");
        // generateShortUrl answers asynchronously: the listener gets either a url with a null
        // error or a non-null error.
        branchUniversalObject.generateShortUrl(getActivity(), linkProperties, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                if(error == null){
                    try {
                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.groupShareTitle));
                        // The shared text is groupShare with {1} replaced by the group code, then
                        // a space and the short link; any exception from building or starting the
                        // chooser is caught and dropped.
                        i.putExtra(Intent.EXTRA_TEXT, getString(R.string.groupShare).replace("{1}", group.code) + " " + url);
                        startActivity(Intent.createChooser(i, getString(R.string.shareWith)));
                    } catch(Exception e) {}
                }else{
                    Toast.makeText(getActivity(), getString(R.string.networkError), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void setGroup(int index){
        this.index = index;
        // index must be within User.groupsOwned or get throws; group is set here once and is not
        // reread when that list changes.
        this.group = User.groupsOwned.get(index);
    }
}
