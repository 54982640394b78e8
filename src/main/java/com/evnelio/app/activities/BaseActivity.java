package com.evnelio.app.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.evnelio.app.R;
import com.evnelio.app.backend.Analytics;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UnreadConversationCountListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    public View floatingButton;

    // Notifications
    View badgeAnchor;
    Badge badge;
    int unreadCount = 0;
    boolean isResumed;
    UnreadConversationCountListener unreadCountListener;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    protected void updateBadge() {
        try {
            if (badgeAnchor == null) badgeAnchor = findViewById(R.id.supportItem);

            if (unreadCount == 0 && badge != null) {
                badge.hide(false);
                return;
            }

            if (badge != null) {
                badge.setBadgeNumber(unreadCount);
            } else {
                QBadgeView gb = new QBadgeView(this);
                gb.setBadgeNumber(unreadCount);
                gb.bindTarget(badgeAnchor);
                badge = gb;
            }
        } catch (Exception ex) {
            // Ignore badge errors
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        /* Intercom */

        // Get initial unread count
        unreadCount = Intercom.client().getUnreadConversationCount();
        updateBadge();

        // Unread Conversations Listener
        unreadCountListener = new UnreadConversationCountListener() {
            @Override
            public void onCountUpdate(int unreadConversationCount) {
                unreadCount = unreadConversationCount;
                updateBadge();
            }
        };
        Intercom.client().addUnreadConversationCountListener(unreadCountListener);
    }

    @Override
    protected void onDestroy() {
        if (unreadCountListener != null) {
            Intercom.client().removeUnreadConversationCountListener(unreadCountListener);
            unreadCountListener = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        isResumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        isResumed = true;
        super.onResume();
    }

    public void hideFloatingButton() {
        if (floatingButton != null) floatingButton.setVisibility(View.GONE);
    }

    public void showFloatingButton() {
        if (floatingButton != null) floatingButton.setVisibility(View.VISIBLE);
    }

    protected void setupIntercomMenu(Menu menu) {
        menu.findItem(R.id.supportItem).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Open Intercom
                Intercom.client().displayMessenger();
                Analytics.INSTANCE.track(new Analytics.Event("intercom_open"));
                return true;
            }
        });

        // Set notifications on the menu item
        badgeAnchor = findViewById(R.id.supportItem);
        updateBadge();

        // Make intercom visible
        Intercom.client().setInAppMessageVisibility(Intercom.Visibility.VISIBLE);
    }
}
