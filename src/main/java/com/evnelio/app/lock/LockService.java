/*
 * Shows a full-screen system-alert overlay while ActiveLocks reports an active block, and keeps it
 * in step with that block. onStartCommand inflates the lock layout, wires every control and starts
 * a one-second loop that refreshes the countdown and calls Unblock once neither a block nor the
 * sixty-second grace period is active. From the overlay the user can call listed contacts, answer
 * or reject calls reported through phoneHandler, toggle ringer silence and auto-response, spend
 * the block's grace minute, or open an allowed app. In the last two cases the overlay is removed
 * and later re-added. Switches are changed through setOnOffSwitch so their listeners stay quiet on
 * programmatic updates.
 */
package com.evnelio.app.lock;

import android.Manifest;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.evnelio.app.MyApplication;
import com.evnelio.app.R;
import com.evnelio.app.activities.HomeActivity;
import com.evnelio.app.activities.HomeActivityFragment;
import com.evnelio.app.adapters.ListEmergencyPhoneAdapter;
import com.evnelio.app.classes.Alarms;
import com.evnelio.app.classes.Constants;
import com.evnelio.app.classes.DiagBuilder;
import com.evnelio.app.classes.PhoneHelper;
import com.evnelio.app.classes.User;
import com.evnelio.app.events.AutoResSwitchEvent;
import com.evnelio.app.listeners.PhoneListener;
import com.evnelio.app.services.WindowChangeDetectingService;
import com.evnelio.app.util.GoogleAnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View references are kept as fields because the click handlers, phoneHandler and the EventBus
 * subscriber run after onStartCommand returns and must reach the same overlay views. The fields
 * are assigned only in onStartCommand.
 */
public class LockService extends Service {

    Button btnAcceptCall;
    Button btnDeclineCall;
    RelativeLayout btnEmergencyCall;
    ListView emergencyList;
    RelativeLayout callLayout;
    TextView txtPhoneNumber;
    TextView txtTimer;
    TextView txtLockedBy;
    Button btn60SecUnlock;
    RelativeLayout silentBtn;
    RelativeLayout autoResBtn;
    Switch silentSwitch;
    Switch autoResSwitch;
    RelativeLayout appsLayout;
    /**
     * Tracks whether this overlay last put the ringer into silent mode. Both silent handlers flip
     * it, and Unblock clears it.
     */
    boolean silentModeOn = false;
    /**
     * Holds the last auto-response value chosen on the overlay. The grace-minute timer restores
     * User.autoRespond from it, and Unblock uses it as the default when the "responseEn"
     * preference is absent.
     */
    boolean autoResponse = false;
    /**
     * Ringer mode read when the overlay is built; Unblock restores it.
     */
    int initialSilentMode = 0;
    ProgressBar appsLoading;

    /**
     * Kept in fields so setOnOffSwitch can reattach the right listener after detaching it.
     */
    CompoundButton.OnCheckedChangeListener silentListener;
    CompoundButton.OnCheckedChangeListener autoResListener;
    /**
     * The last Lock seen by the timer loop. It is compared by reference, so the label and the
     * 60-second button refresh only when ActiveLocks returns a different Lock object.
     */
    Lock previousBlock;

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no active block, nothing is drawn. START_NOT_STICKY means the system does not
        // recreate the service for this start if it is killed.
        if (ActiveLocks.inBlock() == false) {
            return START_NOT_STICKY;
        }

        // TYPE_SYSTEM_ALERT with MATCH_PARENT on both axes puts the overlay above other apps and
        // across the whole screen; drawing it requires the system overlay permission.
        final WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.alpha = 1.0f;
        layoutParams.packageName = getPackageName();
        layoutParams.buttonBrightness = 1f;
        layoutParams.windowAnimations = android.R.style.Animation_Dialog;

        // Inflated with the application context and no parent because the view is attached
        // straight to the WindowManager rather than to an activity.
        final View view = View.inflate(getApplicationContext(), R.layout.lock_screen, null);
        btnEmergencyCall = (RelativeLayout) view.findViewById(R.id.lockBtnEmergencyCall);
        btnAcceptCall = (Button) view.findViewById(R.id.lockBtnAcceptCall);
        btnDeclineCall = (Button) view.findViewById(R.id.lockBtnDeclineCall);
        emergencyList = (ListView) view.findViewById(R.id.lockListPhone);
        callLayout = (RelativeLayout) view.findViewById(R.id.lockLayoutCall);
        txtPhoneNumber = (TextView) view.findViewById(R.id.lockTxtPhone);
        txtTimer = (TextView) view.findViewById(R.id.lockTxtTimer);
        txtLockedBy = (TextView) view.findViewById(R.id.lock_txt_locked_by);
        btn60SecUnlock = (Button) view.findViewById(R.id.lock60SeconBtn);
        silentBtn = (RelativeLayout) view.findViewById(R.id.lockSilentBtn);
        autoResBtn = (RelativeLayout) view.findViewById(R.id.lockAutoResBtn);
        silentSwitch = (Switch) view.findViewById(R.id.lockSilentSwitch);
        autoResSwitch = (Switch) view.findViewById(R.id.lockAutoResSwitch);
        appsLayout = (RelativeLayout) view.findViewById(R.id.lockAppsLayout);
        appsLoading = (ProgressBar) view.findViewById(R.id.lockAppsLoading);

        // PhoneListener.phoneHandler is static, so call-state messages go to the handler of
        // whichever service instance ran this line most recently.
        PhoneListener.phoneHandler = phoneHandler;

        // Shows the remaining time at once, before the first loop tick.
        txtTimer.setText(ActiveLocks.getCurrentBlock().getTimeLeftStr());
        Typeface type = Typeface.createFromAsset(getAssets(), "Roboto-Black.ttf");
        txtTimer.setTypeface(type);

        manager.addView(view, layoutParams);

        final Handler timerHandler = new Handler();
        // The loop runs immediately and then every 1000 ms on the main looper. While a block is
        // active it updates the countdown. During the grace minute it keeps rescheduling itself
        // without touching views, so it is still running when the overlay returns. Otherwise it
        // calls Unblock and stops, because nothing reposts it.
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActiveLocks.inBlock()) {
                    Lock current = ActiveLocks.getCurrentBlock();
                    if (current != previousBlock) {
                        // The label is hidden when the block's blockedBy value is exactly "Myself"
                        // and shown for any other value.
                        if (!current.getBlockedBy().equals("Myself"))
                            txtLockedBy.setVisibility(View.VISIBLE);
                        else
                            txtLockedBy.setVisibility(View.GONE);
                        // The "{1}" placeholder in the string resource is replaced by the
                        // blocker's name.
                        txtLockedBy.setText(getString(R.string.lockEvnelioOffBy).replace("{1}", current.getBlockedBy()));
                        set60SecBtnVisibility(current.used60Seconds);
                    }
                    previousBlock = current;
                    txtTimer.setText(current.getTimeLeftStr());
                    timerHandler.postDelayed(this, 1000);
                } else if (ActiveLocks.isIn60Second()) {
                    timerHandler.postDelayed(this, 1000);
                } else {
                    Unblock(LockService.this, manager, view);
                }
            }
        }, 0);

        // Swaps the emergency button and the 60-second button for the contact list.
        btnEmergencyCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emergencyList.setVisibility(View.VISIBLE);
                btnEmergencyCall.setVisibility(View.GONE);
                btn60SecUnlock.setVisibility(View.GONE);

                // Copies the contact names and appends a cancel row, so the list has
                // contacts.size() + 1 rows. For example, with 3 contacts the cancel row is
                // position 3.
                List<String> emergencyButtonList = new ArrayList<>(MyApplication.contacts);
                emergencyButtonList.add(getString(R.string.cancel));
                emergencyList.setAdapter(new ListEmergencyPhoneAdapter(LockService.this, R.layout.list_emergency, emergencyButtonList));
            }
        });

        emergencyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position equal to contacts.size() is the appended cancel row. A contact with
                // an empty name is handled the same way: the list closes and no call is placed.
                // Both branches restore the idle buttons.
                if (position == MyApplication.contacts.size() || MyApplication.contacts.get(position).equals("")) {
                    emergencyList.setVisibility(View.GONE);
                    btnEmergencyCall.setVisibility(View.VISIBLE);
                    set60SecBtnVisibility(ActiveLocks.getCurrentBlock().used60Seconds);
                }
                else {
                    emergencyList.setVisibility(View.GONE);
                    btnEmergencyCall.setVisibility(View.VISIBLE);
                    set60SecBtnVisibility(ActiveLocks.getCurrentBlock().used60Seconds);

                    // The call is placed directly with ACTION_CALL only when CALL_PHONE is
                    // granted; otherwise a permission notice is shown. The number is read from
                    // contactNumbers at the same index as the name, so the two lists must stay
                    // aligned.
                    if (ContextCompat.checkSelfPermission(LockService.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        final String number = MyApplication.contactNumbers.get(position);
                        final String name = MyApplication.contacts.get(position);
                        btnAcceptCall.setVisibility(View.GONE);
                        btnDeclineCall.setVisibility(View.VISIBLE);
                        callLayout.setVisibility(View.VISIBLE);
                        btn60SecUnlock.setVisibility(View.GONE);
                        txtPhoneNumber.setText(getString(R.string.lockCalling).replace("{1}", name));
                        GoogleAnalyticsHelper.Action("Lock Screen", "Emergency Call", name);

                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // a Service rather than an Activity.
                        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(callIntent);
                    } else {
                        TextView callPermissionTxt = (TextView) view.findViewById(R.id.lockCallPermissionTxt);
                        callPermissionTxt.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Accepting hides only the accept button. The decline button stays visible so the user can
        // end the call.
        btnAcceptCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneHelper.AcceptCall(LockService.this);

                btnAcceptCall.setVisibility(View.GONE);
                GoogleAnalyticsHelper.Action("Lock Screen", "Accepted Call", MyApplication.username);
            }
        });

        // Declining returns the overlay to its idle layout. The 60-second button reappears only if
        // the current block has not used its minute.
        btnDeclineCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneHelper.DeclineCall(LockService.this);

                callLayout.setVisibility(View.GONE);
                btnDeclineCall.setVisibility(View.GONE);
                btnEmergencyCall.setVisibility(View.VISIBLE);
                set60SecBtnVisibility(ActiveLocks.getCurrentBlock().used60Seconds);
                GoogleAnalyticsHelper.Action("Lock Screen", "Declined Call", MyApplication.username);
            }
        });

        // EventBus throws if the same object registers twice, which a repeated onStartCommand on
        // this instance would cause. The exception is swallowed so the overlay still finishes
        // building.
        try{
            EventBus.getDefault().register(this);
        }
        catch(Exception e) {}

        // Tapping the row flips User.autoRespond, copies it into autoResponse and starts or stops
        // the notification. The switch is then set through setOnOffSwitch so the switch listener
        // does not toggle a second time.
        autoResBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                User.autoRespond = !User.autoRespond;
                String enabled = "Enabled";
                if(!User.autoRespond)
                    enabled = "Disabled";
                GoogleAnalyticsHelper.Action("Lock Screen", "Auto Response " + enabled, User.responseMessage);
                autoResponse = User.autoRespond;

                if(User.autoRespond)
                    DiagBuilder.startAutoResNotification(LockService.this);
                else
                    DiagBuilder.stopAutoResNotification(LockService.this);
                setOnOffSwitch(autoResSwitch, User.autoRespond);
            }
        });
        // The switch listener takes the checked value directly instead of flipping it. The outcome
        // otherwise matches the row click.
        autoResListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean aBoolean) {
                User.autoRespond = aBoolean;
                String enabled = "Enabled";
                if(!User.autoRespond)
                    enabled = "Disabled";
                GoogleAnalyticsHelper.Action("Lock Screen", "Auto Response " + enabled, User.responseMessage);
                autoResponse = User.autoRespond;

                if(User.autoRespond)
                    DiagBuilder.startAutoResNotification(LockService.this);
                else
                    DiagBuilder.stopAutoResNotification(LockService.this);
                setOnOffSwitch(autoResSwitch, User.autoRespond);
            }
        };
        autoResSwitch.setOnCheckedChangeListener(autoResListener);


        // Alarms can post to this static handler to bring the switch back in line with
        // User.autoRespond. Any exception during the update is ignored.
        Alarms.updateAutoResHandlerLock = new Handler()
        {
            @Override
            public void handleMessage(Message msg) {
                try{
                    super.handleMessage(msg);
                    setOnOffSwitch(autoResSwitch, User.autoRespond);
                }
                catch(Exception ex){}
            }
        };

        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Captured once per onStartCommand, before setInitButtonStates may silence the ringer.
        // This lets Unblock put back the mode the device had before the overlay.
        initialSilentMode = am.getRingerMode();
        silentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without notification policy access, the ringer is left alone and a toast is
                // shown. Otherwise silentModeOn flips and the ringer becomes silent or normal. The
                // switch is set to the inverse, so checked means the ringer is not silenced.
                if (HomeActivityFragment.isNotificationPolicyAccessNeeded(LockService.this)) {
                    Toast.makeText(LockService.this, getString(R.string.DoNotDisturbPermissionNeededFull), Toast.LENGTH_SHORT).show();
                }
                else {
                    AudioManager audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    silentModeOn = !silentModeOn;
                    String enabled = "Enabled";
                    if(!silentModeOn)
                        enabled = "Disabled";
                    GoogleAnalyticsHelper.Action("Lock Screen", "Silent Mode " + enabled, User.responseMessage);

                    if(silentModeOn)
                        audiomanager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    else
                        audiomanager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    setOnOffSwitch(silentSwitch, !silentModeOn);
                }
            }
        });
        silentListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean aBoolean) {
                // Same toggle as the row click. When policy access is missing, the switch is
                // forced back to checked, which in this layout means not silenced.
                if (HomeActivityFragment.isNotificationPolicyAccessNeeded(LockService.this)) {
                    Toast.makeText(LockService.this, getString(R.string.DoNotDisturbPermissionNeededFull), Toast.LENGTH_SHORT).show();
                    compoundButton.setChecked(true);
                }
                else {
                    AudioManager audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    silentModeOn = !silentModeOn;
                    String enabled = "Enabled";
                    if (!silentModeOn)
                        enabled = "Disabled";
                    GoogleAnalyticsHelper.Action("Lock Screen", "Silent Mode " + enabled, User.responseMessage);

                    if (silentModeOn)
                        audiomanager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    else
                        audiomanager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    setOnOffSwitch(silentSwitch, !silentModeOn);
                }
            }
        };
        silentSwitch.setOnCheckedChangeListener(silentListener);

        // Applies the starting silent and auto-response states for the current block.
        setInitButtonStates();

        // The click handler below only unblocks while the block's minute of grace is unused;
        // otherwise it just hides the button.
        btn60SecUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleAnalyticsHelper.Action("Lock Screen", "60 seconds", ActiveLocks.getCurrentBlock().getTimeLeftInSeconds() + " seconds left");
                // Unblock runs first: it removes the overlay and restores the ringer and
                // auto-response. Only afterwards is the minute marked used and the in-60-second
                // flag set. That flag lets the timer loop's second branch keep polling instead of
                // unblocking again if inBlock reports false.
                if (!ActiveLocks.getCurrentBlock().used60Seconds) {
                    Unblock(LockService.this, manager, view);
                    ActiveLocks.use60Seconds(LockService.this);
                    ActiveLocks.setIn60Second(true);
                    DiagBuilder.Toast(LockService.this, getString(R.string.lockEvnelioOnMessage));

                    // Sends the user to the home screen so the grace minute starts outside the
                    // overlay.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                    final Handler blockTimerHandler = new Handler();
                    // After 60 * 1000 ms (one minute), the grace flag is cleared. If a block still
                    // exists, User.autoRespond is restored from autoResponse, which Unblock does
                    // not change. The same view is then re-added with the same layout params, and
                    // setInitButtonStates runs again, which can re-silence the ringer for self-set
                    // blocks.
                    blockTimerHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActiveLocks.setIn60Second(false);

                            if (ActiveLocks.getCurrentBlock() != null) {
                                User.autoRespond = autoResponse; //Reset Auto Response to previous state
                                if (User.autoRespond)
                                    DiagBuilder.startAutoResNotification(LockService.this);
                                else
                                    DiagBuilder.stopAutoResNotification(LockService.this);

                                manager.addView(view, layoutParams);
                                set60SecBtnVisibility(ActiveLocks.getCurrentBlock().used60Seconds);
                                setInitButtonStates();
                            }
                        }
                    }, 60 * 1000);
                } else {
                    // When the minute was already used, the click only hides the button.
                    set60SecBtnVisibility(false);
                }
            }
        });

        GridView gridview = (GridView) view.findViewById(R.id.lockAppsGrid);
        // The adapter reads MyApplication.appsAllowed live, so the grid reflects that list each
        // time it lays out.
        gridview.setAdapter(new ImageAdapter(this));
        Button appsBtn = (Button) view.findViewById(R.id.lockAppsBtn);
        appsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles the apps panel. When SDK_INT is at least 8 and the
                // accessibility check fails, the panel opens with an error text and the grid
                // hidden. Otherwise the grid is shown, with the text visible only when no apps are
                // allowed.
                if(appsLayout.getVisibility() == View.VISIBLE)
                    appsLayout.setVisibility(View.GONE);
                else
                {
                    if (Build.VERSION.SDK_INT >= 8 && !WindowChangeDetectingService.AccessibilitySettingsOn(LockService.this)) {
                        view.findViewById(R.id.lockAppsTxt).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.lockAppsTxt)).setText(getString(R.string.whitelisted51Error));
                        appsLayout.setVisibility(View.VISIBLE);
                        gridview.setVisibility(View.GONE);
                    }
                    else
                    {
                        gridview.setVisibility(View.VISIBLE);
                        if(MyApplication.appsAllowed.size() == 0)
                            view.findViewById(R.id.lockAppsTxt).setVisibility(View.VISIBLE);
                        else
                            view.findViewById(R.id.lockAppsTxt).setVisibility(View.GONE);
                        appsLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Closes the panel, shows the spinner and launches the package at the tapped position.
        // Positions map one-to-one onto appsAllowed, the same list the adapter counts.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                appsLayout.setVisibility(View.GONE);
                appsLoading.setVisibility(View.VISIBLE);
                String packageStr = MyApplication.appsAllowed.get(position).packageStr;
                GoogleAnalyticsHelper.Action("Lock Screen", "App Selected", MyApplication.appsAllowed.get(position).name);

                LaunchProgram(packageStr, manager, view, layoutParams);
            }
        });
        // Tapping the panel's backdrop closes it.
        appsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appsLayout.setVisibility(View.GONE);
            }
        });

        // START_STICKY asks the system to recreate the service after it is killed. The rerun of
        // this method returns early when no block is active.
        return START_STICKY;
    }

    /**
     * An empty package string skips the launch but still starts both timers. After 4200 ms the
     * spinner is hidden and the overlay removed if shown. From 5000 ms on, the foreground app is
     * checked every 500 ms. While its name starts with the package, the check repeats; once it
     * differs, the overlay is re-added if a block is active and the view is not shown. For
     * example, if the user leaves the app at 7.3 s, the overlay returns at the 7.5 s check.
     */
    private void LaunchProgram(final String str, final WindowManager manager, final View view, final WindowManager.LayoutParams layoutParams)
    {
        if (!str.equals("")) {
            Intent i = getPackageManager().getLaunchIntentForPackage(str);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                appsLoading.setVisibility(View.GONE);
                if(view.isShown())
                    manager.removeView(view);
            }
        }, 4200);

        final Handler timerHandler = new Handler();
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String foregroundApp;
                // When SDK_INT is at least 8, the name comes from MyApplication.currentApp;
                // otherwise it is the first entry of the running process list.
                if(Build.VERSION.SDK_INT >= 8)
                    foregroundApp = MyApplication.currentApp;
                else {
                    ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
                    foregroundApp = appProcessInfoList.get(0).processName;
                }

                // startsWith rather than equals, so process names that extend the package name
                // still count as the launched app.
                if(foregroundApp.startsWith(str))
                    timerHandler.postDelayed(this, 500);
                else
                {
                    if(ActiveLocks.inBlock() && !view.isShown())
                        manager.addView(view, layoutParams);
                }
            }
        }, 5000);
    }

    /**
     * For blocks whose blockedBy is "Myself", and when policy access is available, silentBtn is
     * clicked. That click toggles silentModeOn, so it silences only if silentModeOn was false
     * beforehand; Unblock clears that flag before the grace timer calls this again. In every other
     * case the silent switch is simply shown as checked (not silenced). The auto-response switch
     * is synced afterwards.
     */
    public void setInitButtonStates() {
        if (ActiveLocks.getCurrentBlock().getBlockedBy().equals("Myself") && !HomeActivityFragment.isNotificationPolicyAccessNeeded(this)) {
            silentBtn.performClick();
        } else {
            setOnOffSwitch(silentSwitch, true);
        }
        setOnOffSwitch(autoResSwitch, User.autoRespond);
    }

    /**
     * ActiveLocks is refreshed first, then the ringer and auto-response are restored.
     * Auto-response comes from the "responseEn" preference, falling back to autoResponse. If no
     * block remains after the refresh, a finish notification is posted. The overlay is removed
     * last, whether or not the notification succeeded.
     */
    public void Unblock(Context context, WindowManager manager, View view) {
        ActiveLocks.Update(context);
        silentModeOn = false;

        AudioManager audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audiomanager.setRingerMode(initialSilentMode);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        User.autoRespond = prefs.getBoolean("responseEn", autoResponse);
        if(User.autoRespond)
            DiagBuilder.startAutoResNotification(this);
        else
            DiagBuilder.stopAutoResNotification(this);

        try {

            if(ActiveLocks.getCurrentBlock() == null) {
                Intent resultIntent = new Intent(this, HomeActivity.class);
                // Tapping the notification opens HomeActivity, and setAutoCancel dismisses it on
                // tap.
                final android.app.PendingIntent pendingIntent = android.app.PendingIntent.getActivity(this, 0, resultIntent, android.app.PendingIntent.FLAG_UPDATE_CURRENT);

                // getLatestTime is treated as seconds and split into whole hours and leftover
                // minutes; remaining seconds are dropped. For example, 5400 gives hours 1 and
                // minutes (5400 - 3600) / 60 = 30.
                int seconds = (int) ActiveLocks.getLatestTime();
                int hours = seconds / 3600;
                int minutes = (seconds - hours * 3600) / 60;

                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(context)
                                .setSmallIcon(R.drawable.ic_launcher_white)
                                .setContentTitle(getString(R.string.lockFinishNotifTitle))
                                .setContentText(getString(R.string.lockFinishNotifBody).replace("{1}", String.valueOf(hours)).replace("{2}", String.valueOf(minutes)))
                                .setColor(getResources().getColor(R.color.accent))
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true);
                // The id passed to notify is fixed, so a later finish notification replaces one
                // still on screen.
                NotificationManager mNotifyMgr =
                        (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                // Builds the notification and issues it.
                mNotifyMgr.notify(758, mBuilder.build());
            }
        }
        catch(Exception e) {
            // Any failure while building or posting the notification is logged and does not stop
            // the view removal below.
            Log.e(Constants.LOG, Log.getStackTraceString(e));
        }

        // removeView throws for a view not attached to the window manager, hence the isShown
        // check; Unblock can run when the overlay is already gone.
        if(view.isShown())
            manager.removeView(view);
    }

    /**
     * A used minute hides the button; an unused one shows it.
     */
    public void set60SecBtnVisibility(boolean used) {
        if (used) {
            btn60SecUnlock.setVisibility(View.GONE);
        } else {
            btn60SecUnlock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listener is detached before setChecked so programmatic changes do not run the toggle
     * logic, then reattached. The listener is chosen by the switch's text: exactly "Silent" gets
     * silentListener, and any other text gets autoResListener, so the layout text must match.
     */
    public void setOnOffSwitch(Switch mySwitch, Boolean on) {
        mySwitch.setOnCheckedChangeListener(null);

        mySwitch.setChecked(on);
        if(mySwitch.getText().equals("Silent"))
            mySwitch.setOnCheckedChangeListener(silentListener);
        else
            mySwitch.setOnCheckedChangeListener(autoResListener);
    }

    /**
     * msg.obj is read as a comma-separated string. A first field of "0" returns the overlay to
     * idle. "1" shows an incoming call with accept and decline, and the second field, a phone
     * number, is shown as a contact name when one is found, otherwise as the raw number. Other
     * first fields are ignored.
     */
    Handler phoneHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            final String[] data = msg.obj.toString().split(",");
            if (data[0].equals("0")) {
                callLayout.setVisibility(View.GONE);
                btnEmergencyCall.setVisibility(View.VISIBLE);
                set60SecBtnVisibility(ActiveLocks.getCurrentBlock().used60Seconds);
            } else if (data[0].equals("1")) {
                btnAcceptCall.setVisibility(View.VISIBLE);
                btnDeclineCall.setVisibility(View.VISIBLE);
                callLayout.setVisibility(View.VISIBLE);
                btnEmergencyCall.setVisibility(View.GONE);
                emergencyList.setVisibility(View.GONE);
                btn60SecUnlock.setVisibility(View.GONE);

                final String contact = PhoneHelper.getContactName(LockService.this, data[1]);
                if (contact != null) {
                    txtPhoneNumber.setText(getString(R.string.lockCallFrom).replace("{1}", contact));
                } else {
                    txtPhoneNumber.setText(getString(R.string.lockCallFrom).replace("{1}", data[1]));
                }
            }
        }
    };

    /**
     * Delivered on the main thread. It unchecks the auto-response switch with its listener
     * detached, so User.autoRespond and the notification are not changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAutoResEvent(AutoResSwitchEvent autoResSwitchEvent)
    {
        autoResSwitch.setOnCheckedChangeListener(null);
        autoResSwitch.setChecked(false);
        autoResSwitch.setOnCheckedChangeListener(autoResListener);
    }

    /**
     * getCount follows appsAllowed live. getItem and getItemId return placeholders; grid clicks
     * index appsAllowed by position instead.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context mContext;

        public ImageAdapter(Context c) {
            mContext = c;
        }

        public int getCount() {
            return MyApplication.appsAllowed.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        // create a new ImageView for each item referenced by the Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            if (convertView == null) {
                // if it's not recycled, initialize some attributes
                imageView = new ImageView(mContext);

                // Converts a 64 dp cell and 6 dp padding to pixels using the display density. For
                // example, density 2.0 gives a 128 px cell with 12 px padding. getResources is the
                // service's own, not mContext's.
                Resources r = getResources();
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, r.getDisplayMetrics());
                int px2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, r.getDisplayMetrics());
                imageView.setLayoutParams(new GridView.LayoutParams(px, px));
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setPadding(px2, px2, px2, px2);
            } else {
                imageView = (ImageView) convertView;
            }

            // Icons are looked up in appIcons by the allowed app's name, not its package.
            imageView.setImageDrawable(MyApplication.appIcons.get(MyApplication.appsAllowed.get(position).name));
            return imageView;
        }
    }

    /**
     * Unregistering stops EventBus from delivering switch events to this destroyed instance.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
