/*
 * Hosts one of four screens in `R.id.fragment_content` under a toolbar with the drawer. The
 * "fragment" intent extra chooses the first screen. Drawer callbacks inherited from
 * `EvnelioBaseActivity` then either swap the fragment in place and retitle the toolbar, or open
 * `HomeActivity` with a fade. Back also returns to `HomeActivity` instead of closing this
 * activity.
 */
package com.evnelio.app.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.Toolbar;

import com.evnelio.app.R;

public class FragmentActivity extends EvnelioBaseActivity {
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        toolbar = (Toolbar) findViewById(R.id.fragment_toolbar);
        // The toolbar is made the action bar before the `getSupportActionBar().setTitle` calls
        // below, so titles appear on it.
        setSupportActionBar(toolbar);
        loadDrawer(toolbar);

        // A missing extra is null, and switching on a null String throws `NullPointerException`.
        // An unknown value matches no case, so an empty transaction is committed and the container
        // stays blank.
        String fragment = getIntent().getStringExtra("fragment");

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ftx = fm.beginTransaction();

        switch (fragment) {
            case "freePremium":
                ShareFragment share = new ShareFragment();
                ftx.replace(R.id.fragment_content, share);
                getSupportActionBar().setTitle(getString(R.string.Share));
                break;
            case "WhitelistedApps":
                AppsFragment apps = new AppsFragment();
                ftx.replace(R.id.fragment_content, apps);
                getSupportActionBar().setTitle(getString(R.string.WhitelistedApps));
                break;
            case "MoreOptions":
                SettingsFragment settings = new SettingsFragment();
                ftx.replace(R.id.fragment_content, settings);
                getSupportActionBar().setTitle(getString(R.string.MoreOptions));
                break;
            case "Emergency":
                EmergencyContactsFragment emergency = new EmergencyContactsFragment();
                ftx.replace(R.id.fragment_content, emergency);
                getSupportActionBar().setTitle(getString(R.string.EmergencyContacts));
                break;

        }
        ftx.commit();
    }

    @Override
    public void HomeClick() {
        Intent appsIntent = new Intent(this, HomeActivity.class);
        // `HomeActivity` is told which screen to open through the "screen" extra: "home" here,
        // "challenge" in `Challenge`.
        appsIntent.putExtra("screen", "home");
        startActivity(appsIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void Challenge() {
        Intent appsIntent = new Intent(this, HomeActivity.class);
        appsIntent.putExtra("screen", "challenge");
        startActivity(appsIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void FreePremiumClick() {
        // Swaps the fragment inside this activity instead of starting a new one. The replace is
        // not added to the back stack, so back does not return to the previous fragment.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ftx = fm.beginTransaction();

        ShareFragment share = new ShareFragment();
        ftx.replace(R.id.fragment_content, share);
        getSupportActionBar().setTitle(getString(R.string.Share));

        ftx.commit();
    }

    @Override
    public void JoinGroupClick() {
        Intent groupsIntent = new Intent(this, HomeActivity.class);
        // Sends the key "joinGroup" with an empty value and no "screen" extra.
        groupsIntent.putExtra("joinGroup", "");
        startActivity(groupsIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void WhitelistedAppsClick() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ftx = fm.beginTransaction();

        AppsFragment apps = new AppsFragment();
        ftx.replace(R.id.fragment_content, apps);
        getSupportActionBar().setTitle(getString(R.string.WhitelistedApps));

        ftx.commit();
    }

    @Override
    public void MoreOptionsClick() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ftx = fm.beginTransaction();

        SettingsFragment settings = new SettingsFragment();
        ftx.replace(R.id.fragment_content, settings);
        getSupportActionBar().setTitle(getString(R.string.MoreOptions));

        ftx.commit();
    }

    @Override
    public void EmergencyContactsClick() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ftx = fm.beginTransaction();

        EmergencyContactsFragment emergency = new EmergencyContactsFragment();
        ftx.replace(R.id.fragment_content, emergency);
        getSupportActionBar().setTitle(getString(R.string.EmergencyContacts));

        ftx.commit();
    }

    @Override
    public void onBackPressed() {
        // Back starts `HomeActivity` instead of calling super. This activity is not finished, so
        // it stays in the task below the new one.
        Intent groupsIntent = new Intent(this, HomeActivity.class);
        startActivity(groupsIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
