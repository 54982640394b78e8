/*
 * Runs the app's main tabbed screen: five fragments in a ViewPager, with a TabLayout and a drawer
 * built by the base activity. Premium status comes from three places: Google Play purchases
 * restored by the billing library, a server check, and Branch referral credits. Each source writes
 * its result to default SharedPreferences and MyApplication statics, then redraws the drawer's
 * premium items. Group lists are first read from the Hawk cache in onCreate, then fetched from the
 * server on every onResume, which also rebuilds group reminders. On each resume, intent extras and
 * Branch link parameters can pick a tab, open the join-group flow or start a lock. The options
 * menu and the back button depend on the current page and on the groups sub-state held in `state`.
 */
package com.evnelio.app.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.evnelio.app.MyApplication;
import com.evnelio.app.R;
import com.evnelio.app.classes.Constants;
import com.evnelio.app.classes.DiagBuilder;
import com.evnelio.app.classes.Group;
import com.evnelio.app.classes.Reminder;
import com.evnelio.app.classes.ReminderHelper;
import com.evnelio.app.classes.User;
import com.evnelio.app.lock.ActiveLocks;
import com.evnelio.app.lock.CasualLockActivity;
import com.evnelio.app.lock.LockService;
import com.evnelio.app.network.ServerCallback;
import com.evnelio.app.network.ServerController;
import com.evnelio.app.network.ServerModels;
import com.evnelio.app.notifications.MyFirebaseInstanceIDService;
import com.evnelio.app.services.OnClearFromRecentService;
import com.evnelio.app.util.GoogleAnalyticsHelper;
import com.evnelio.app.view.FLPPremiumActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.ionicons_typeface_library.Ionicons;
import com.orhanobut.hawk.Hawk;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Hosts the pager and serves as the billing callback handler and as the MainActivityInterface that
 * the tab fragments call back into.
 */
public class HomeActivity extends EvnelioBaseActivity implements BillingProcessor.IBillingHandler, MainActivityInterface {
    /**
     * Its title is replaced on every page change, and it is passed to loadDrawer again when the
     * user's name arrives from the server.
     */
    private Toolbar toolbar;
    private ViewPager viewPager;
    /**
     * Indexed by pager position in onPageSelected and getPageTitle, so its order must match the
     * order of fragments added in setupViewPager.
     */
    List<String> titles = new ArrayList<>();
    /**
     * Kept so that menu items, search and back presses on page 4 can be forwarded to the groups
     * fragment.
     */
    GroupsFragment groupsFragment;
    /**
     * Kept so it can be told when page 3 is selected.
     */
    ScheduleFragment scheduleFragment;
    /**
     * Created in onCreate only when the billing service is available; otherwise it stays null.
     */
    BillingProcessor bp;
    /**
     * Assigned only when the groups menu with the search action is inflated; onBackPressed uses it
     * in the groupsSearch state.
     */
    private SearchView searchView;
    /**
     * Set to true when the search action collapses, so the next onQueryTextChange call is skipped
     * once instead of running a search.
     */
    public static boolean searchClosing = false;
    /**
     * Sub-state of the groups tab, read here by onBackPressed and onCreateOptionsMenu to choose
     * the back behaviour and the menu resource.
     */
    public fragmentState state;

    /**
     * groupsOwner gets share and delete actions, groupsInfo gets a leave action, groupsSearch
     * resets the search view on back, and groupsList is the default list.
     */
    public enum fragmentState{
        groupsList,
        groupsOwner,
        groupsInfo,
        groupsSearch
    }

    // The billing library's licence key, as the first version's PremiumActivity gave it.
    static String IAP_KEY() {

        // The key is stored with the case of every ASCII letter inverted; the loop below restores
        // it before the string is built.
        byte[] encb64 = ("miibiJanbGKQHKIg9W0baqefaaocaq8amiibcGkcaqeaMoPMV+SQmMVH1MzlkyMq3VjdCyQu+" +
                "WfcFsX6UX/FxSlTbVpMwuVaCK5uwkTZ4JezlbPuCUL2aVTAAKIePIk3kQY4FTs723FIvGUiiSdgBeX" +
                "9lZVSm+GWERuSfvVNPfMtVRFbIPAvtsLsRh0wz+yA9Kzzgqkv8rdH/uwhMIW1+3fiSfFmTFf/IFgmJ" +
                "ZZQ87eTxifdiC2ojp77GQmIpFmNxJV7vIP1/0q1EekzN6lH7lJghyMxdW76KCMH7TOlg/00TUJQTlh" +
                "NwfxTHgw+YDt1AV7ukBFMiR+ZNK/67SSbkjupWnVCsMO55+0fqPBuSTP1OVIStDKP8k1JjqPWb5cvi" +
                "qidaqab").getBytes();

        // Each ASCII letter is shifted by 32 to the other case, for example 'B' (66) becomes 66 -
        // 65 + 97 = 98, 'b'. Digits, '+', '/' and '=' are outside both ranges and pass through
        // unchanged.
        for (int i = 0; i < encb64.length; i++) {
            if (encb64[i] >= 'A' && encb64[i] <= 'Z') {
                // go lower case
                encb64[i] = (byte) (encb64[i] - 'A' + 'a');
            } else if (encb64[i] >= 'a' && encb64[i] <= 'z') {
                // go upper case
                encb64[i] = (byte) (encb64[i] - 'a' + 'A');
            }
        }
        // Every byte is ASCII, so decoding with the platform default charset gives back the same
        // characters.
        return new String(encb64);
    }

    /**
     * Once the billing connection is ready, refreshes the library's record of owned products and
     * subscriptions from Google Play, which onPurchaseHistoryRestored reads through
     * listOwnedProducts and listOwnedSubscriptions.
     */
    public void onBillingInitialized() { bp.loadOwnedPurchasesFromGoogle(); }

    public void onProductPurchased(String productId, TransactionDetails details)
    {

    }

    public void onBillingError(int errorCode, Throwable error) {

    }

    /**
     * Merges owned one-time products and subscriptions into one list. For each of three known
     * product IDs it asks the server to grant premium days. A purchase is consumed only from the
     * server's success callback, so a grant that does not succeed leaves the purchase owned, and
     * it is sent again on the next restore.
     */
    public void onPurchaseHistoryRestored() {

        List<String> purchases = new ArrayList<String>();
        purchases.addAll(bp.listOwnedProducts());
        purchases.addAll(bp.listOwnedSubscriptions());

        // productId is final so that the anonymous callback created for this iteration can read
        // it.
        for(final String productId : purchases)
        {
            // One callback per product, so each success consumes exactly the product it was
            // created for.
            ServerCallback action = new ServerCallback() {
                @Override
                public void Success(String message, Context context) {
                    switch (productId) {
                        case "com.evnelio.app.class.semester":
                            bp.consumePurchase("com.evnelio.app.class.semester");
                            break;
                        case "com.evnelio.app.class.year":
                            bp.consumePurchase("com.evnelio.app.class.year");
                            break;
                        case "com.evnelio.app.3months":
                            bp.consumePurchase("com.evnelio.app.3months");
                            break;
                    }
                }
            };

            // Maps each product ID to a number of days: semester gives 180, year 365 and 3months
            // 90. Any other ID is still counted in purchases but gets no server call.
            switch (productId) {
                case "com.evnelio.app.class.semester":
                    ServerController.givePremium(this, action, 180, "Android Class Access Semester");
                    break;
                case "com.evnelio.app.class.year":
                    ServerController.givePremium(this, action, 365, "Android Class Access Semester");
                    break;
                case "com.evnelio.app.3months":
                    ServerController.givePremium(this,action, 90, "Android 3 Month Promotion");
                    break;
            }
        }

        // Computed right away from the list size, without waiting for any server callback. Any
        // owned product, known or not, sets OwnsPremium to true, and an empty list clears it.
        if(purchases.size() > 0) {
            MyApplication.boughtPremium = true;

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("OwnsPremium", true);
            editor.apply();
        }
        else
        {
            MyApplication.boughtPremium = false;

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("OwnsPremium", false);
            editor.apply();
        }

        // Redraws the drawer so its premium items match the flag just stored.
        showDrawerPremiumItems();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The billing library returns true when the result belongs to its own purchase flow;
            // any other result is passed on to the base activity.
            if (!bp.handleActivityResult(requestCode, resultCode, data))
                super.onActivityResult(requestCode, resultCode, data);
        }catch(Exception ex){

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the window background removed, the window paints nothing of its own, so the
        // activity_home layout must cover the whole window.
        getWindow().setBackgroundDrawable(null);

        setContentView(R.layout.activity_home);

        toolbar = (Toolbar) findViewById(R.id.home_toolbar);
        setSupportActionBar(toolbar);
        // Builds the drawer with the name currently held. getUserAction builds it again once the
        // server returns the name.
        loadDrawer(toolbar);

        // Titles for pages 0 to 4, in the same order as the fragments in setupViewPager and the
        // tab icons below.
        titles.add(getString(R.string.app_name));
        titles.add(getString(R.string.Stats));
        titles.add(getString(R.string.AutomatedResponses));
        titles.add(getString(R.string.Reminders));
        titles.add(getString(R.string.mainGroupsBtn));

        // Without the billing service no processor is created, so no purchase restore takes place
        // in this session.
        if(BillingProcessor.isIabServiceAvailable(this)) {
            bp = new BillingProcessor(this, IAP_KEY(), this);
        }

        viewPager = (ViewPager) findViewById(R.id.home_viewpager);

        viewPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The toolbar title tracks the selected page, for example position 3 shows the
                // Reminders title.
                toolbar.setTitle(titles.get(position));

                // Only the groups page (4) resizes the window above the soft keyboard; every other
                // page pans instead.
                if(position == 4) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                } else {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                }

                // The schedule fragment is told each time its page is selected, not only when it
                // is first created.
                if(position == 3 && scheduleFragment != null) {
                    scheduleFragment.fragmentBecameVisible();
                }

                // Forces onCreateOptionsMenu to run again, so the menu follows the new page.
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        viewPager.setOffscreenPageLimit(0);
        // Must run before setupWithViewPager, because the tabs are created from the adapter's page
        // count and page titles.
        setupViewPager(viewPager);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.home_tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Icons are set by tab index, matching the pager order. A missing tab makes getTabAt
        // return null, and the catch below logs that instead of stopping onCreate.
        try {
            tabLayout.getTabAt(0).setIcon(new IconicsDrawable(this)
                    .icon(GoogleMaterial.Icon.gmd_lock_outline)
                    .color(Color.WHITE)
                    .sizeDp(24));
            tabLayout.getTabAt(1).setIcon(new IconicsDrawable(this)
                    .icon(Ionicons.Icon.ion_stats_bars)
                    .color(Color.WHITE)
                    .sizeDp(24));
            tabLayout.getTabAt(2).setIcon(new IconicsDrawable(this)
                    .icon(GoogleMaterial.Icon.gmd_reply)
                    .color(Color.WHITE)
                    .sizeDp(24));
            tabLayout.getTabAt(3).setIcon(new IconicsDrawable(this)
                    .icon(GoogleMaterial.Icon.gmd_access_alarm)
                    .color(Color.WHITE)
                    .sizeDp(24));
            tabLayout.getTabAt(4).setIcon(new IconicsDrawable(this)
                    .icon(GoogleMaterial.Icon.gmd_group)
                    .color(Color.WHITE)
                    .sizeDp(24));
        }catch(Exception ex){
            Log.e(Constants.LOG, Log.getStackTraceString(ex));
        }

        ReminderHelper.LoadReminders(this);

        // A missing token or a failing call is only logged, so startup continues without
        // registering the device.
        try {
            //Send the FCM token to the server
            MyFirebaseInstanceIDService.sendID(this, FirebaseInstanceId.getInstance().getToken());
        } catch (Exception ex){
            Log.e(Constants.LOG, Log.getStackTraceString(ex));
        }

        // Loads the cached group lists, or empty lists when nothing is cached, so the groups UI
        // has data before getUserGroupsAction replaces it.
        User.groupsIn = Hawk.get("groupsIn", new ArrayList<Group>());
        User.groupsOwned = Hawk.get("groupsOwned", new ArrayList<Group>());

        // Parses the user JSON, stores Name in MyApplication and under the "name" preference, then
        // rebuilds the drawer so it shows the name.
        ServerCallback getUserAction = new ServerCallback() {
            @Override
            public void Success(String message, Context context) {
                Gson gson = new Gson();
                Type type = new TypeToken<ServerModels.getUserObject>(){}.getType();
                ServerModels.getUserObject data = gson.fromJson(message, type);

                MyApplication.name = data.Name;

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("name", MyApplication.name);
                editor.apply();

                loadDrawer(toolbar);

            }
        };

        // Runs asynchronously, so the drawer first shows the earlier name and updates in the
        // callback.
        ServerController.getUser(this, getUserAction);
    }

    /**
     * Called from every onResume and reads the launching intent, so any extra not removed here is
     * acted on again at each resume.
     */
    private void getIntentExtras() {
        Intent intent = getIntent();
        // When hasExtra below returns true, the intent has extras, so bd is non-null inside those
        // branches.
        Bundle bd = getIntent().getExtras();

        //All Intent Extras
        if(intent.hasExtra("screen")) {
            String screen = bd.getString("screen");

            if(screen != null){
                // Maps screen names to pager positions 0 to 4; an unknown name leaves the page as
                // it is.
                switch(screen) {
                    case "lock":
                        viewPager.setCurrentItem(0, true);
                        break;
                    case "stats":
                        viewPager.setCurrentItem(1, true);
                        break;
                    case "autores":
                        viewPager.setCurrentItem(2, true);
                        break;
                    case "schedule":
                        viewPager.setCurrentItem(3, true);
                        break;
                    case "groups":
                        viewPager.setCurrentItem(4, true);
                        break;
                }
            }
        }

        //Join Group Intent
        if(intent.hasExtra("joinGroup")) {
            JoinGroupClick(bd.getString("joinGroup"));
            // Removed once handled, so a later resume with the same intent does not open the join
            // flow again.
            intent.removeExtra("joinGroup");
        }

        //Casual Or Challenge Lock
        final boolean full = intent.getBooleanExtra("fullBlock", false);
        if(intent.hasExtra("casualBlock")) {
            final int blockTime = intent.getIntExtra("casualBlock", 0);
            // Removed before any lock starts, so returning to this activity does not start or
            // offer the same lock a second time.
            intent.removeExtra("casualBlock");
            final boolean challenge = intent.getBooleanExtra("challenge", false);
            final String blockedByUsername = intent.getStringExtra("blockedByUsername");
            // A value of zero, which is also the default when the extra is not an int, starts no
            // lock.
            if (blockTime!= 0) {
                // blockTime is in seconds. For example, 5400 gives hours = 1 and minutes = (5400 -
                // 3600) / 60 = 30. Leftover seconds are dropped, so 3725 shows as 1h 2m.
                final long hours = blockTime / 3600;
                final long minutes = (blockTime - (hours * 3600)) / 60;

                // A casual lock the user set for themselves starts at once. A full lock or a
                // challenge first asks for confirmation in a dialog.
                if(!full && !challenge) {
                    GoogleAnalyticsHelper.Action("Reminder - Flip Off Confirm", "Casual " + hours + "h " + minutes + "m", MyApplication.username);
                    // AddBlock takes milliseconds. The product is computed in int, so it is exact
                    // only for blockTime up to 2,147,483 seconds.
                    ActiveLocks.AddBlock(this, blockTime * 1000, full, "Myself");
                    Intent i = new Intent(this, CasualLockActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                } else {
                    // The title replaces {1} with hours and {2} with minutes in the challenge or
                    // warning string; the body differs for full and casual locks.
                    new AlertDialog.Builder(this)
                            .setTitle(getString(challenge ? R.string.flipOffChallengeTitle : R.string.flipOffWarningTitle).replace("{1}", String.valueOf(hours)).replace("{2}", String.valueOf(minutes)))
                            .setMessage(full ? getString(R.string.fullFlipOffWarningBody) : getString(R.string.flipOffWarningBody))
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The lock is recorded only when the user confirms; the
                                    // negative button records nothing.
                                    ActiveLocks.AddBlock(HomeActivity.this, blockTime * 1000, full, "Myself");
                                    // A full lock runs through LockService; a casual lock or a
                                    // challenge opens the CasualLockActivity screen instead.
                                    if(full)
                                    {
                                        GoogleAnalyticsHelper.Action("Reminder - Flip Off Confirm", "Full " + hours + "h " + minutes + "m", MyApplication.username);
                                        Intent i2 = new Intent(HomeActivity.this, LockService.class);
                                        i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startService(i2);

                                    } else {

                                        if(challenge) {
                                            GoogleAnalyticsHelper.Action("Challenge - Accepted", hours + "h " + minutes + "m", MyApplication.username);
                                        } else {
                                            GoogleAnalyticsHelper.Action("Reminder - Flip Off Confirm", "Casual " + hours + "h " + minutes + "m", MyApplication.username);
                                        }
                                        Intent i3 = new Intent(HomeActivity.this, CasualLockActivity.class);
                                        startActivity(i3);
                                    }

                                    // Acceptance is reported to the server with the username of
                                    // whoever sent the challenge. The callback ignores the reply.
                                    if(challenge) {
                                        ServerCallback action = new ServerCallback() {
                                            @Override
                                            public void Success(String message, Context context) {

                                            }
                                        };

                                        ServerController.acceptChallenge(HomeActivity.this, action, blockedByUsername, "Challenge");
                                    }
                                }})
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling only logs an analytics event with the proposed
                                    // duration.
                                    GoogleAnalyticsHelper.Action("Flip Off", "Cancel", hours + "h " + minutes + "m");
                                }
                            })
                            .setIcon(new IconicsDrawable(this)
                                    .icon(GoogleMaterial.Icon.gmd_lock_outline)
                                    .color(ContextCompat.getColor(this, R.color.black))
                                    .sizeDp(36))
                            .show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Order matters below: the premium flags are loaded from preferences before the
        // asynchronous checks overwrite them, and getIntentExtras runs after the pager exists,
        // since onCreate built it.
        super.onResume();

        //Casual Lock In Progress
        if(ActiveLocks.getCurrentCasualBlock() != null){
            Intent i = new Intent(this, CasualLockActivity.class);
            startActivity(i);
        }

        // Group lists and group reminders are refreshed from the server on every resume, not only
        // at startup.
        ServerController.getOwnedAndJoinedGroups(this, getUserGroupsAction);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        MyApplication.boughtPremium = preferences.getBoolean("OwnsPremium", false);
        MyApplication.serverPremium = preferences.getBoolean("serverPremium", false);

        SharedPreferences.Editor editor = preferences.edit();
        // On every resume the forceStopped preference is cleared and OnClearFromRecentService is
        // started.
        editor.putBoolean("forceStopped", false);
        editor.apply();
        startService(new Intent(getBaseContext(), OnClearFromRecentService.class));

        //Premium Status
        ServerCallback premiumAction = new ServerCallback() {
            @Override
            public void Success(String message, Context context) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(HomeActivity.this).edit();
                // The server replies with a JSON string. Only the exact body "\"false\"" counts as
                // no premium; any other body, such as "\"true\"", sets serverPremium to true.
                MyApplication.serverPremium = !message.equals("\"false\"");
                editor.putBoolean("serverPremium", MyApplication.serverPremium);
                editor.apply();

                showDrawerPremiumItems();
            }
        };
        ServerController.isPremiumAsString(this, premiumAction);

        //Branch
        branch = Branch.getInstance(getApplicationContext());
        branch.setIdentity(MyApplication.username);
        // Starts a Branch session with the intent's data URI. The referring parameters may select
        // a tab as the screen extra does, and can also open a challenge, the premium purchase
        // screen or the free-premium screen.
        branch.initSession(new Branch.BranchReferralInitListener() {
                               @Override
                               public void onInitFinished(JSONObject referringParams, BranchError error) {
                                   if (error == null) {
                                       try {
                                           // getString throws a JSONException when the key is
                                           // absent. The catch makes a missing screen a no-op, and
                                           // groupReminderCode is still checked in its own try
                                           // block.
                                           String screen = referringParams.getString("screen");
                                           if (screen != null) {
                                               switch (screen) {
                                                   case "lock":
                                                       viewPager.setCurrentItem(0, true);
                                                       break;
                                                   case "stats":
                                                       viewPager.setCurrentItem(1, true);
                                                       break;
                                                   case "autores":
                                                       viewPager.setCurrentItem(2, true);
                                                       break;
                                                   case "schedule":
                                                       viewPager.setCurrentItem(3, true);
                                                       break;
                                                   case "groups":
                                                       viewPager.setCurrentItem(4, true);
                                                       break;
                                                   case "challenge":
                                                       Challenge();
                                                       break;
                                                   case "buyPremium":
                                                       // Both the purchase screen and the promotion are
                                                       // offered only to users without premium.
                                                       if (!MyApplication.hasPremium()) {
                                                           Intent i = new Intent(HomeActivity.this, FLPPremiumActivity.class);
                                                           startActivity(i);
                                                       }
                                                       break;
                                                   case "promotion":
                                                       if (!MyApplication.hasPremium()) {
                                                           FreePremiumClick();
                                                       }
                                                       break;
                                               }
                                           }
                                       } catch (Exception ex) {
                                       }
                                       try {
                                           // Kept in a separate try, so a link with a group code
                                           // but no screen parameter still opens the join flow.
                                           String code = referringParams.getString("groupReminderCode");
                                           if (code != null) {
                                               JoinGroupClick(code);
                                           }
                                       } catch (Exception ex) {
                                       }
                                   }
                               }
                           }

                , getIntent().getData(), this);
        branch.loadRewards(new Branch.BranchReferralStateChangedListener() {
            @Override
            public void onStateChanged(boolean changed, BranchError error) {
                int credits = branch.getCredits();
                // Any non-zero credit balance triggers a 30-day grant. promotionHandler then
                // redeems the credits, so the next resume does not grant again.
                if(credits != 0 ){
                    promotionHandler(MyApplication.username, MyApplication.password, "shared", String.valueOf(30));
                }
            }
        });
        getIntentExtras();
        showDrawerPremiumItems();
    }

    /**
     * Set in onResume; promotionHandler's callback reads credits from it and redeems them.
     */
    Branch branch;
    /**
     * Asks the server for 30 days of premium under the "Shared" label. On success it shows the
     * invite alert, stores serverPremium, resets the analytics tracker and refreshes the drawer.
     * Then it redeems every credit held at that moment, which stops loadRewards from granting the
     * same credits again.
     */
    public void promotionHandler(String username, String password, String shared, String days){

        ServerCallback action = new ServerCallback() {
            @Override
            public void Success(String message, Context context) {
                DiagBuilder.Alert(HomeActivity.this, getString(R.string.premium_from_invite));
                MyApplication.serverPremium = true;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(HomeActivity.this).edit();
                editor.putBoolean("serverPremium", MyApplication.serverPremium);
                editor.apply();
                MyApplication.getInstance().resetTracker();

                showDrawerPremiumItems();

                final int credits = branch.getCredits();
                // Redeems the balance read here, inside the success callback, so credits are spent
                // only after the server has granted the days.
                branch.redeemRewards(credits);
            }
        };
        ServerController.givePremium(this, action, 30, "Shared");
    }

    /**
     * The order in which fragments are added fixes the pager positions 0 to 4. titles, the tab
     * icons, the screen switches and every position check in this class depend on that order.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(new HomeActivityFragment());
        adapter.addFragment(new StatsFragment());
        adapter.addFragment(new AutoResponseFragment());
        scheduleFragment = new ScheduleFragment();
        adapter.addFragment(scheduleFragment);
        groupsFragment = new GroupsFragment();
        // Gives the groups fragment a reference to this activity before the adapter is attached.
        groupsFragment.activity = this;
        adapter.addFragment(groupsFragment);

        viewPager.setAdapter(adapter);
    }

    /**
     * Returns fragment instances built in advance, in the order they were added; page titles come
     * from the outer titles list at the same index.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Parses the server's owned and joined groups. It deletes every reminder that carries a
     * non-empty groupReminderCode, then recreates each group together with its reminders. The User
     * lists and the Hawk cache are replaced only if every step succeeds; any exception is logged.
     */
    public ServerCallback getUserGroupsAction = new ServerCallback() {
        @Override
        public void Success(String message, Context context) {
            try {
                // Dates arrive as local date-times without a zone, for example
                // 2020-01-31T08:00:00.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
                Type groupsType = new TypeToken<ServerModels.userGroupsObject>() {
                }.getType();
                ServerModels.userGroupsObject groupsData = gson.fromJson(message, groupsType);

                // Matching reminders are collected first and deleted in a second loop, so the loop
                // over MyApplication.reminders is kept apart from the deletions.
                List<Reminder> toDelete = new ArrayList<>();
                for (Reminder r : MyApplication.reminders) {
                    if (r.groupReminderCode != null && !r.groupReminderCode.equals("")) {
                        toDelete.add(r);
                    }
                }

                for (Reminder r : toDelete) {
                    ReminderHelper.delete(r, HomeActivity.this);
                }

                List<Group> groupsIn = new ArrayList<>();
                List<Group> groupsOwned = new ArrayList<>();

                for (ServerModels.groupObject group : groupsData.GroupsJoined) {
                    // Joined groups are built with the owner flag set to false, owned groups below
                    // with true, and each group creates its own reminders.
                    Group newGroup = new Group(context, false, group.GroupCode, group.Name, group.Description, group.Owner, group.ExpiryDate, group.Start, group.IsCommunity, group.IsClassGroup, group.ClassTimes);
                    groupsIn.add(newGroup);
                    newGroup.CreateReminders(context);
                }

                for (ServerModels.groupObject group : groupsData.GroupsOwned) {
                    Group newGroup = new Group(context, true, group.GroupCode, group.Name, group.Description, group.Owner, group.ExpiryDate, group.Start, group.IsCommunity, group.IsClassGroup, group.ClassTimes);
                    groupsOwned.add(newGroup);
                    newGroup.CreateReminders(context);
                }

                // Fresh lists replace the old ones instead of being merged, so a group missing
                // from the reply disappears locally.
                User.groupsIn = groupsIn;
                User.groupsOwned = groupsOwned;

                //Save Group Lists
                Hawk.put("groupsIn", User.groupsIn);
                Hawk.put("groupsOwned", User.groupsOwned);

                } catch (Exception ex) {
                Log.e(Constants.LOG, Log.getStackTraceString(ex));
            }
        }
    };

    @Override
    public void HomeClick() { viewPager.setCurrentItem(0, true); }

    @Override
    public void FreePremiumClick() {
        Intent appsIntent;
        // Opens this package's FragmentActivity; the "fragment" extra selects which screen it
        // shows, here the free-premium one.
        appsIntent = new Intent(HomeActivity.this, FragmentActivity.class);
        appsIntent.putExtra("fragment","freePremium");
        startActivity(appsIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void JoinGroupClick() {
        // An empty code opens the join flow without a code filled in.
        JoinGroupClick("");
    }

    /**
     * Sets GroupsFragment's static fields before switching to page 4, so they are already in place
     * when the groups page is shown.
     */
    public void JoinGroupClick(String code) {
        GroupsFragment.openJoinGroup = true;
        GroupsFragment.joinGroupCode = code;
        viewPager.setCurrentItem(4, true);
    }

    @Override
    public void WhitelistedAppsClick() {
        Intent appsIntent;
        appsIntent = new Intent(HomeActivity.this, FragmentActivity.class);
        appsIntent.putExtra("fragment","WhitelistedApps");
        startActivity(appsIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void MoreOptionsClick() {
        Intent appsIntent;
        appsIntent = new Intent(HomeActivity.this, FragmentActivity.class);
        appsIntent.putExtra("fragment","MoreOptions");
        startActivity(appsIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void EmergencyContactsClick() {
        Intent contactsIntent;
        contactsIntent = new Intent(HomeActivity.this, FragmentActivity.class);
        contactsIntent.putExtra("fragment","Emergency");
        startActivity(contactsIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void Challenge() {
        // Uses the same static-field handoff as JoinGroupClick, then shows the groups page.
        GroupsFragment.challengeClick = true;
        viewPager.setCurrentItem(4, true);
    }

    @Override
    public void onBackPressed() {
        // On the first page, back sends the user to the launcher's home screen instead of
        // finishing this activity.
        if(viewPager.getCurrentItem() == 0) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else if(viewPager.getCurrentItem() == 4) {
            // Inside the groups tab, back first returns from a group page or a search to the list;
            // only from the list does it go back to page 0.
            if (state == fragmentState.groupsOwner || state == fragmentState.groupsInfo) {
                groupsFragment.showListView();
            } else if(state == fragmentState.groupsSearch) {
                groupsFragment.showListView();
                // Clears the query without submitting it and drops focus, so the search field is
                // left empty.
                searchView.setQuery("", false);
                searchView.clearFocus();
            } else {
                viewPager.setCurrentItem(0, true);
            }
        } else {
            viewPager.setCurrentItem(0, true);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Menus are rebuilt on every invalidateOptionsMenu call. Page 4 chooses its menu from
        // state, and every other page uses the default menu.
        if(viewPager.getCurrentItem() == 4) {
            if(state == fragmentState.groupsOwner) {
                getMenuInflater().inflate(R.menu.menu_group_owned, menu);

                MenuItem shareItem = menu.findItem(R.id.menu_item_share);
                shareItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        groupsFragment.share();
                        return true;
                    }
                });
                Drawable drawable = shareItem.getIcon();
                if (drawable != null) {
                    // mutate gives this item its own copy of the drawable, so the white tint does
                    // not change other users of the same resource.
                    drawable.mutate();
                    drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                    drawable.setAlpha(255);
                }

                MenuItem deleteItem = menu.findItem(R.id.menu_item_delete);
                deleteItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        groupsFragment.delete();
                        return true;
                    }
                });
                Drawable drawable2 = deleteItem.getIcon();
                if (drawable2 != null) {
                    drawable2.mutate();
                    drawable2.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                    drawable2.setAlpha(255);
                }
            } else if (state == fragmentState.groupsInfo){
                getMenuInflater().inflate(R.menu.menu_group_in, menu);

                MenuItem deleteItem = menu.findItem(R.id.menu_item_delete);
                deleteItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // For a joined group, the delete item leaves the group instead of deleting
                        // it.
                        groupsFragment.leave();
                        return true;
                    }
                });
                Drawable drawable2 = deleteItem.getIcon();
                if (drawable2 != null) {
                    drawable2.mutate();
                    drawable2.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                    drawable2.setAlpha(255);
                }
            } else {
                getMenuInflater().inflate(R.menu.menu_groups, menu);

                MenuItem myActionMenuItem = menu.findItem( R.id.action_search);
                // Kept in the searchView field for onBackPressed, which clears the query in the
                // groupsSearch state.
                searchView = (SearchView) myActionMenuItem.getActionView();

                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        groupsFragment.search(query);
                        // Hide Keyboard
                        View view = getCurrentFocus();
                        // The keyboard is hidden only when a view has focus, since its window
                        // token is needed.
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String query) {
                        // Skips exactly one change after a collapse, then searches again on the
                        // next change.
                        if(searchClosing)
                            searchClosing = false;
                        else
                            groupsFragment.search(query);
                        return true;
                    }
                });

                MenuItemCompat.setOnActionExpandListener(myActionMenuItem, new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        // Expanding runs an empty search, so the search view starts from an empty
                        // query.
                        groupsFragment.search("");

                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        groupsFragment.showListView();
                        // Arms the one-shot skip in onQueryTextChange.
                        searchClosing = true;
                        return true;
                    }
                });
            }
        } else {
            getMenuInflater().inflate(R.menu.menu, menu);
        }

        // Returning true keeps the inflated menu visible on every page.
        return true;
    }

    /** The tab fragments' own toolbars give way to this activity's toolbar and tabs. */
    @Override
    public void setupToolbar(Toolbar fragmentToolbar) {
        // A null toolbar is ignored; any other toolbar is hidden, so only this activity's toolbar
        // and tabs show.
        if (fragmentToolbar != null)
            fragmentToolbar.setVisibility(View.GONE);
    }
}
