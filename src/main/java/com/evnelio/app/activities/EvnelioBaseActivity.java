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

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UnreadConversationCountListener;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

@SuppressLint("Registered")
public class EvnelioBaseActivity extends AppCompatActivity {
    
    Badge intercomBadge;
    View helpMenuItemView;
    int intercomCount = 0;
    boolean isActivityActive;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Intercom unread count listener
        intercomCount = Intercom.client().getUnreadConversationCount();
        setIntercomBadge();
        Intercom.client().addUnreadConversationCountListener(new UnreadConversationCountListener() {
            @Override
            public void onCountUpdate(int count) {
                intercomCount = count;
                setIntercomBadge();
            }
        });
    }

    @Override
    protected void onPause() {
        isActivityActive = false;
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        isActivityActive = true;
        super.onResume();
    }

    protected void setIntercomBadge() {
        try {
            if (helpMenuItemView == null)
                helpMenuItemView = findViewById(R.id.action_help);
            if (intercomCount == 0 && intercomBadge != null) {
                intercomBadge.hide(false);
            } else if (intercomBadge != null) {
                intercomBadge.setBadgeNumber(intercomCount);
            } else {
                intercomBadge = new QBadgeView(this)
                        .setBadgeNumber(intercomCount)
                        .bindTarget(helpMenuItemView);
            }
        } catch (Exception ignore){}
    }

    protected void setIntercomMenuItem(Menu menu) {
        MenuItem helpMenuItem = menu.findItem(R.id.action_help);
        helpMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intercom.client().displayMessenger();
                Analytics.INSTANCE.track(new Analytics.Event("intercom_open"));
                return true;
            }
        });
        helpMenuItemView = findViewById(R.id.action_help);
        setIntercomBadge();
        Intercom.client().setInAppMessageVisibility(Intercom.Visibility.VISIBLE);
    }
}
