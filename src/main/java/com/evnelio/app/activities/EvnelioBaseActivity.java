/*
 * Base for the app's activities. It wraps the context with ViewPump, turns on vector resources and
 * keeps an Intercom unread-count badge on the help menu item. onCreate reads the count and
 * registers a listener, setIntercomMenuItem binds the item once the menu exists, and onDestroy
 * unregisters the listener. isActivityActive tells subclasses whether the screen is between
 * onResume and onPause. A navigation drawer is filled from string resources and sends clicks to
 * empty hook methods that subclasses override.
 */
package com.evnelio.app.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evnelio.app.MyApplication;
import com.evnelio.app.R;
import com.evnelio.app.adapters.DrawerAdapter;
import com.evnelio.app.backend.Analytics;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UnreadConversationCountListener;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Registered")
public class EvnelioBaseActivity extends AppCompatActivity {
    
    /**
     * Created once by setIntercomBadge, then only updated or hidden.
     */
    Badge intercomBadge;
    View helpMenuItemView;
    int intercomCount = 0;
    /**
     * True from onResume until onPause; both methods set it before calling super.
     */
    boolean isActivityActive;
    UnreadConversationCountListener unreadCountListener;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped before AppCompat uses it, so ViewPump's inflation hooks apply to
        // every view of the activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Intercom unread count listener
        intercomCount = Intercom.client().getUnreadConversationCount();
        // In onCreate the menu may not exist yet, so this first call may find no help view;
        // setIntercomBadge absorbs any exception.
        setIntercomBadge();
        unreadCountListener = new UnreadConversationCountListener() {
            @Override
            public void onCountUpdate(int count) {
                intercomCount = count;
                setIntercomBadge();
            }
        };
        // The listener holds a reference to this activity until onDestroy removes it.
        Intercom.client().addUnreadConversationCountListener(unreadCountListener);
    }

    @Override
    protected void onDestroy() {
        // Cleared after removal, so the listener is removed at most once.
        if (unreadCountListener != null) {
            Intercom.client().removeUnreadConversationCountListener(unreadCountListener);
            unreadCountListener = null;
        }
        super.onDestroy();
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

    /**
     * There are three cases. A count of 0 with an existing badge hides it, and any other count
     * with a badge sets the number. With no badge yet, a new QBadgeView is bound to the help view,
     * which happens even for a count of 0. Any exception is swallowed, so a failed update leaves
     * the badge as it was.
     */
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
        // Expects the menu to contain action_help; otherwise findItem returns null and setting the
        // listener throws.
        MenuItem helpMenuItem = menu.findItem(R.id.action_help);
        helpMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intercom.client().displayMessenger();
                Analytics.INSTANCE.track(new Analytics.Event("intercom_open"));
                return true;
            }
        });
        // Looked up again now that the menu is built, since the onCreate lookup may have come too
        // early; the badge is then refreshed.
        helpMenuItemView = findViewById(R.id.action_help);
        setIntercomBadge();
        Intercom.client().setInAppMessageVisibility(Intercom.Visibility.VISIBLE);
    }

    // The first version's navigation drawer (HomeActivity, FragmentActivity): a DrawerLayout with
    // id drawer_layout whose ListView drawer_list lists the pages; an entry calls its handler below,
    // which those screens override.
    DrawerLayout drawerLayout;
    /**
     * Final and refilled in place by showDrawerPremiumItems, so the same list object that is
     * passed to the DrawerAdapter is the one that changes.
     */
    final List<String> drawerItems = new ArrayList<>();

    protected void loadDrawer(Toolbar toolbar) {
        drawerLayout = findViewById(R.id.drawer_layout);
        ListView drawerList = findViewById(R.id.drawer_list);
        // Layouts without drawer_layout or drawer_list get no drawer and no error.
        if (drawerLayout == null || drawerList == null)
            return;
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        drawerList.setAdapter(new DrawerAdapter(this, drawerItems));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawerLayout.closeDrawer(GravityCompat.START);
                // Dispatch compares the entry's text with the string resources, so entries can
                // move without breaking clicks; text that matches none of them does nothing.
                String item = drawerItems.get(position);
                if (item.equals(getString(R.string.app_name))) HomeClick();
                else if (item.equals(getString(R.string.Share))) FreePremiumClick();
                else if (item.equals(getString(R.string.JoinGroup))) JoinGroupClick();
                else if (item.equals(getString(R.string.WhitelistedApps))) WhitelistedAppsClick();
                else if (item.equals(getString(R.string.EmergencyContacts))) EmergencyContactsClick();
                else if (item.equals(getString(R.string.MoreOptions))) MoreOptionsClick();
            }
        });
        // Called after setAdapter, so the adapter exists and is notified of the fresh list.
        showDrawerPremiumItems();
    }

    /** Lists the drawer's pages; the free-premium-by-sharing page only while the user has no premium. */
    protected void showDrawerPremiumItems() {
        // Cleared first so repeated calls do not duplicate entries: six entries without premium,
        // five with it.
        drawerItems.clear();
        drawerItems.add(getString(R.string.app_name));
        if (!MyApplication.hasPremium())
            drawerItems.add(getString(R.string.Share));
        drawerItems.add(getString(R.string.JoinGroup));
        drawerItems.add(getString(R.string.WhitelistedApps));
        drawerItems.add(getString(R.string.EmergencyContacts));
        drawerItems.add(getString(R.string.MoreOptions));
        ListView drawerList = findViewById(R.id.drawer_list);
        if (drawerList != null && drawerList.getAdapter() != null)
            ((DrawerAdapter) drawerList.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Empty defaults. The drawer dispatch above calls the first six, and subclasses override the
     * ones their screen supports.
     */
    public void HomeClick() {
    }

    public void FreePremiumClick() {
    }

    public void JoinGroupClick() {
    }

    public void WhitelistedAppsClick() {
    }

    public void MoreOptionsClick() {
    }

    public void EmergencyContactsClick() {
    }

    public void Challenge() {
    }
}
