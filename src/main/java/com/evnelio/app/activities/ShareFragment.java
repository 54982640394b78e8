/*
 * Builds a Branch referral link when the button is tapped and hands it to the system share sheet.
 * The click calls share, which makes a universal object keyed by the current username. Its link
 * properties carry the same username as the referrer control parameter. Link generation is
 * asynchronous, and its listener opens the chooser.
 */
package com.evnelio.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evnelio.app.MyApplication;
import com.evnelio.app.R;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

/**
 * "Free premium" page of FragmentActivity: the user shares an invite link that names them as the
 * referrer; when a friend installs through it, Branch credits the user and HomeActivity turns the
 * credits into premium (promotionHandler).
 */
public class ShareFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        view.findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        return view;
    }

    void share() {
        BranchUniversalObject invite = new BranchUniversalObject()
                .setCanonicalIdentifier("invite/" + MyApplication.username)
                .setTitle(getString(R.string.app_name));
        LinkProperties link = new LinkProperties()
                .setFeature("referral")
                .addControlParameter("referrer", MyApplication.username);
        invite.generateShortUrl(getContext(), link, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                // The callback can arrive after the fragment is detached, and then getString and
                // startActivity would throw, so the link is dropped. On a Branch error nothing is
                // shared and the user is not told.
                if (error != null || !isAdded())
                    return;
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, url);
                // The link goes out as plain text, under a chooser titled with the Share string.
                startActivity(Intent.createChooser(send, getString(R.string.Share)));
            }
        });
    }
}
