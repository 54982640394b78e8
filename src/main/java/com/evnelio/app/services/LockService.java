/*
 * Shows a full-screen system overlay while ActiveBlocks reports an active block, and removes it
 * once the block ends. onStartCommand inflates the lock layout, wires its controls and starts a
 * once-a-second timer that refreshes the countdown and calls Unblock when neither a block nor a
 * 60-second pass remains. From the overlay the user can place emergency calls, answer or decline
 * incoming calls reported through phoneHandler, toggle the silent ringer and auto-response, take a
 * one-time 60-second break, or launch whitelisted apps; the last two lift the overlay and add it
 * back later. Static state in ActiveBlocks, User and MyApplication carries block, setting and app
 * data between these paths.
 */
package com.evnelio.app.services;

import android.app.ActivityManager;
import android.app.Notification;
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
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

import com.evnelio.app.Adapters.ListEmergencyPhoneAdapter;
import com.evnelio.app.Listeners.PhoneListener;
import com.evnelio.app.MyApplication;
import com.evnelio.app.R;
import com.evnelio.app.classes.ActiveBlocks;
import com.evnelio.app.classes.Alarms;
import com.evnelio.app.classes.Block;
import com.evnelio.app.classes.DiagBuilder;
import com.evnelio.app.classes.PhoneHelper;
import com.evnelio.app.classes.User;
import com.evnelio.app.util.GoogleAnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Started service with no binding; each start that finds a block adds a new overlay view and runs
 * its own timer loop.
 */
public class LockService extends Service{

    RelativeLayout btnEmergencyCall, callLayout, silentBtn, autoResBtn, appsLayout;
    Button btnAcceptCall, btnDeclineCall, btn60SecUnlock;
    ListView emergencyList;
    TextView txtPhoneNumber, txtTimer, txtLockedBy;
    ProgressBar appsLoading;
    Switch silentSwitch, autoResSwitch;
    /**
     * Whether this service has switched the ringer to silent; every tap on the silent control
     * flips it, and Unblock resets it to false.
     */
    boolean silentModeOn = false;
    /**
     * Copy of User.autoRespond as last set from the lock screen, used to restore it when a
     * 60-second pass ends and as the default in Unblock.
     */
    boolean autoResponse = false;
    /**
     * Ringer mode read when the overlay is built, written back in Unblock so leaving the lock
     * restores the user's ringer.
     */
    int initialSilentMode = 0;

    /**
     * Last block the timer saw; it is compared by reference, so the locked-by label and 60-second
     * button are only refreshed when a different Block object becomes current.
     */
    Block previousBlock;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Without an active block there is nothing to cover, so no overlay is made and the system
        // is told not to recreate the service.
        if(!ActiveBlocks.inBlock()){
            return START_NOT_STICKY;
        }
        final WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        // A system alert window filling the screen is drawn over every app, which keeps other apps
        // out of reach while the block runs.
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.alpha = 1.0f;

        layoutParams.packageName = getPackageName();
        layoutParams.buttonBrightness = 1f;
        layoutParams.windowAnimations = android.R.style.Animation_Dialog;
        final View view = View.inflate(getApplicationContext(), R.layout.lock_screen, null);

        btnEmergencyCall = (RelativeLayout)view.findViewById(R.id.lockBtnEmergencyCall);
        btnAcceptCall = (Button)view.findViewById(R.id.lockBtnAcceptCall);
        btnDeclineCall = (Button)view.findViewById(R.id.lockBtnDeclineCall);
        emergencyList = (ListView)view.findViewById(R.id.lockListPhone);
        callLayout = (RelativeLayout)view.findViewById(R.id.lockLayoutCall);
        txtPhoneNumber = (TextView)view.findViewById(R.id.lockTxtPhone);
        txtTimer = (TextView)view.findViewById(R.id.lockTxtTimer);
        txtLockedBy = (TextView)view.findViewById(R.id.lock_txt_locked_by);
        btn60SecUnlock = (Button)view.findViewById(R.id.lock60SeconBtn);
        silentBtn = (RelativeLayout)view.findViewById(R.id.lockSilentBtn);
        autoResBtn = (RelativeLayout)view.findViewById(R.id.lockAutoResBtn);
        silentSwitch = (Switch)view.findViewById(R.id.lockSilentSwitch);
        autoResSwitch = (Switch)view.findViewById(R.id.lockAutoResSwitch);
        appsLayout = (RelativeLayout)view.findViewById(R.id.lockAppsLayout);
        appsLoading = (ProgressBar)view.findViewById(R.id.lockAppsLoading);

        // Points the phone listener's static handler at this service, so messages sent through
        // that field reach phoneHandler below and update the overlay.
        PhoneListener.phoneHandler = phoneHandler;

        txtTimer.setText(ActiveBlocks.getCurrentBlock().getTimeLeftStr());
        Typeface type = Typeface.createFromAsset(getAssets(),"Roboto-Black.ttf");
        txtTimer.setTypeface(type);

        // The view must be in the window before the timer first runs, because Unblock only removes
        // it when isShown is true.
        manager.addView(view, layoutParams);
        final Handler timerHandler = new Handler();
        // Runs at once and then every second, in one of three cases: during a block it refreshes
        // the countdown; during a 60-second pass it only keeps polling so the loop survives;
        // otherwise it calls Unblock and stops, since nothing reposts it.
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if(ActiveBlocks.inBlock())
                {
                    Block current = ActiveBlocks.getCurrentBlock();

                    if(current != previousBlock)
                    {
                        // The locked-by label is only shown when someone other than the user
                        // started the block.
                        if(!current.getBlockedBy().equals("Myself"))
                            txtLockedBy.setVisibility(View.VISIBLE);
                        else
                            txtLockedBy.setVisibility(View.GONE);

                        txtLockedBy.setText(getString(R.string.lockEvnelioOffBy).replace("{1}", current.getBlockedBy()));
                        set60SecBtnVisibility(current.used60Seconds);
                    }

                    previousBlock = current;
                    txtTimer.setText(current.getTimeLeftStr());
                    timerHandler.postDelayed(this, 1000);
                }
                else if(ActiveBlocks.in60Second){
                    timerHandler.postDelayed(this, 1000);
                }
                else{
                    Unblock(LockService.this, manager, view);
                }
            }
        }, 0);

        btnEmergencyCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emergencyList.setVisibility(View.VISIBLE);
                btnEmergencyCall.setVisibility(View.GONE);
                btn60SecUnlock.setVisibility(View.GONE);
                // Copies the contact names and appends a cancel row, so with three contacts the
                // cancel row sits at position 3, equal to contacts.size().
                List<String> emergencyButtonList = new ArrayList<String>(MyApplication.contacts);
                emergencyButtonList.add(getString(R.string.cancel));
                emergencyList.setAdapter(new ListEmergencyPhoneAdapter(LockService.this,
                        R.layout.list_emergency, emergencyButtonList));
            }
        });

        emergencyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Both the appended cancel row and an empty contact name close the list and
                // restore the emergency and 60-second buttons instead of calling.
                if(position == MyApplication.contacts.size() || MyApplication.contacts.get(position).equals(""))
                {
                    emergencyList.setVisibility(View.GONE);
                    btnEmergencyCall.setVisibility(View.VISIBLE);
                    set60SecBtnVisibility(ActiveBlocks.getCurrentBlock().used60Seconds);
                }
                else
                {
                    // Numbers and names are read by the same position, so contactNumbers must stay
                    // parallel to contacts.
                    String number = MyApplication.contactNumbers.get(position);
                    String name = MyApplication.contacts.get(position);

                    btnAcceptCall.setVisibility(View.GONE);
                    btnDeclineCall.setVisibility(View.VISIBLE);
                    callLayout.setVisibility(View.VISIBLE);
                    emergencyList.setVisibility(View.GONE);
                    btn60SecUnlock.setVisibility(View.GONE);
                    txtPhoneNumber.setText(getString(R.string.lockCalling).replace("{1}", name));

                    GoogleAnalyticsHelper.Action("Lock Screen", "Emergency Call", name);

                    // ACTION_CALL dials directly rather than opening the dialer; NEW_TASK is set
                    // because the call is started from a service, not an activity.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        btnAcceptCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the accept button hides here; the call layout stays until phoneHandler
                // receives a state "0" message.
                PhoneHelper.AcceptCall(LockService.this);
                btnAcceptCall.setVisibility(View.GONE);
                GoogleAnalyticsHelper.Action("Lock Screen", "Accepted Call", MyApplication.username);
            }
        });

        btnDeclineCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneHelper.DeclineCall(LockService.this);
                callLayout.setVisibility(View.GONE);
                btnDeclineCall.setVisibility(View.GONE);
                btnEmergencyCall.setVisibility(View.VISIBLE);
                set60SecBtnVisibility(ActiveBlocks.getCurrentBlock().used60Seconds);
                GoogleAnalyticsHelper.Action("Lock Screen", "Declined Call", MyApplication.username);
            }
        });

        autoResBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the global auto-response flag, then mirrors it into autoResponse and the
                // notification so both follow the new value.
                User.autoRespond = User.autoRespond == false;
                GoogleAnalyticsHelper.Action("Lock Screen", "Auto Response " + (User.autoRespond == true ? "Enabled" : "Disabled"), User.responseMessage);
                autoResponse = User.autoRespond;

                if(User.autoRespond)
                    DiagBuilder.startAutoResNotification(LockService.this);
                else
                    DiagBuilder.stopAutoResNotification(LockService.this);

                // setOnOffSwitch moves the switch without firing autoResListener, so the tap isn't
                // applied twice.
                setOnOffSwitch(autoResSwitch, User.autoRespond);
            }
        });

        // Kept in a field so setOnOffSwitch can reattach it after changing the switch without
        // triggering it.
        autoResListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                User.autoRespond = isChecked;
                GoogleAnalyticsHelper.Action("Lock Screen", "Auto Response " + (User.autoRespond == true ? "Enabled" : "Disabled"), User.responseMessage);
                autoResponse = User.autoRespond;

                if(User.autoRespond)
                    DiagBuilder.startAutoResNotification(LockService.this);
                else
                    DiagBuilder.stopAutoResNotification(LockService.this);

                setOnOffSwitch(autoResSwitch, User.autoRespond);
            }
        };
        autoResSwitch.setOnCheckedChangeListener(autoResListener);
        // Other code can send to this handler to refresh the switch from User.autoRespond; any
        // exception while doing so is swallowed.
        Alarms.updateAutoResHandler2 = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                try{
                    super.handleMessage(msg);
                    setOnOffSwitch(autoResSwitch, User.autoRespond);
                }catch (Exception e){

                }
            }
        };

        final AudioManager am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Captured before any silent toggle below, including the one setInitButtonStates may fire.
        initialSilentMode = am.getRingerMode();

        /* Silent Mode Lock Button*/
        silentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioManager audiomanager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

                // Toggles rather than reading the switch, so each click alternates between the
                // silent and normal ringer.
                silentModeOn = silentModeOn == false;
                GoogleAnalyticsHelper.Action("Lock Screen", "Silent Mode " + (silentModeOn == true ? "Enabled" : "Disabled"), User.responseMessage);

                if(silentModeOn)
                    audiomanager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                else
                    audiomanager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

                // The switch is set to the inverse of silentModeOn: it ends up checked when the
                // ringer is normal and unchecked when silent.
                setOnOffSwitch(silentSwitch, silentModeOn == true ? false : true);
            }
        });

        silentListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AudioManager audiomanager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

                // Ignores isChecked and flips silentModeOn, keeping this path in step with the
                // button click above.
                silentModeOn = silentModeOn == false;
                GoogleAnalyticsHelper.Action("Lock Screen", "Silent Mode " + (silentModeOn == true ? "Enabled" : "Disabled"), User.responseMessage);

                if(silentModeOn)
                    audiomanager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                else
                    audiomanager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

                setOnOffSwitch(silentSwitch, silentModeOn == true ? false : true);
            }
        };
        silentSwitch.setOnCheckedChangeListener(silentListener);

        // Must follow the listener setup, because it may click the silent button and
        // setOnOffSwitch reattaches silentListener, which has to be assigned by then.
        setInitButtonStates();

        btn60SecUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleAnalyticsHelper.Action("Lock Screen", "60 seconds", ActiveBlocks.getCurrentBlock().getTimeLeftInSeconds() + " seconds left");
                // Each block allows one pass; if it is already used, the button is just hidden.
                if(!ActiveBlocks.getCurrentBlock().used60Seconds)
                {
                    // Unblock runs first, so the overlay is removed and the ringer restored; the
                    // block is then marked as having used its pass, and in60Second keeps the timer
                    // loop alive.
                    Unblock(LockService.this, manager, view);
                    ActiveBlocks.use60Seconds(LockService.this);
                    ActiveBlocks.in60Second = true;
                    DiagBuilder.Toast(LockService.this, getString(R.string.lockEvnelioOnMessage));
                    Handler blockTimerHandler = new Handler();
                    // After 60000 ms the pass ends; if a block is still current, the saved
                    // auto-response choice is restored, the same view is added back and the button
                    // states reset, which silences the ringer again for self-started blocks.
                    blockTimerHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActiveBlocks.in60Second = false;
                            if(ActiveBlocks.getCurrentBlock() != null){
                                User.autoRespond = autoResponse;

                                if(User.autoRespond)
                                    DiagBuilder.startAutoResNotification(LockService.this);
                                else
                                    DiagBuilder.stopAutoResNotification(LockService.this);

                                manager.addView(view, layoutParams);
                                set60SecBtnVisibility(ActiveBlocks.getCurrentBlock().used60Seconds);
                                setInitButtonStates();
                            }
                        }
                    }, 60000);
                }else{
                    set60SecBtnVisibility(false);
                }
            }
        });

        final GridView gridview = (GridView) view.findViewById(R.id.lockAppsGrid);
        gridview.setAdapter(new ImageAdapter(this));

        Button appsBtn = (Button)view.findViewById(R.id.lockAppsBtn);

        appsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(appsLayout.getVisibility() == View.VISIBLE){
                    appsLayout.setVisibility(View.GONE);
                }else{
                    // On API 8 and above, app launching relies on the accessibility service to
                    // track the foreground app, so without it only an error text is shown and the
                    // grid stays hidden.
                    if(Build.VERSION.SDK_INT >= 8 && !WindowChangeDetectingService.AccessibilitySettingsOn(LockService.this)){
                        view.findViewById(R.id.lockAppsTxt).setVisibility(View.VISIBLE);
                        ((TextView)view.findViewById(R.id.lockAppsTxt)).setText(getString(R.string.whitelisted51Error));
                        appsLayout.setVisibility(View.VISIBLE);
                        gridview.setVisibility(View.GONE);
                    }else{
                        gridview.setVisibility(View.VISIBLE);
                        // The same text view serves as an empty-list hint when no apps are
                        // whitelisted.
                        if(MyApplication.appsAllowed.size() == 0)
                            view.findViewById(R.id.lockAppsTxt).setVisibility(View.VISIBLE);
                        else
                            view.findViewById(R.id.lockAppsTxt).setVisibility(View.GONE);
                        appsLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                appsLayout.setVisibility(View.GONE);
                appsLoading.setVisibility(View.VISIBLE);

                // Grid positions index MyApplication.appsAllowed directly, matching
                // ImageAdapter.getCount.
                String packageStr = MyApplication.appsAllowed.get(position).packageStr;

                GoogleAnalyticsHelper.Action("Lock Screen", "App Selected", MyApplication.appsAllowed.get(position).name);

                LaunchProgram(packageStr, manager, view, layoutParams);
            }
        });

        // Tapping the backdrop outside the grid closes the app picker.
        appsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appsLayout.setVisibility(View.GONE);
            }
        });


        // While a block is active, the service asks to be restarted if the system kills it.
        return START_STICKY;
    }

    /**
     * Starts the chosen app and temporarily lifts the overlay, then watches the foreground app and
     * puts the overlay back once the user leaves it. An empty package name skips the launch but
     * still removes and later restores the overlay.
     */
    private void LaunchProgram(final String packageName, final WindowManager manager, final View view,
                               final WindowManager.LayoutParams layoutParams) {
        if(!packageName.equals("")){
            PackageManager packageManager = getPackageManager();
            // A package with no launchable activity yields null, and then nothing is started.
            Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
            if(launchIntent != null)
                startActivity(launchIntent);
        }

        Handler hideHandler = new Handler();
        // After 4200 ms the spinner is hidden and the overlay removed, giving the launched app
        // time to come to the front first.
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                appsLoading.setVisibility(View.GONE);

                if(view.isShown()){
                    manager.removeView(view);
                }
            }
        }, 4200);

        final Handler timerHandler = new Handler();
        // The first check runs at 5000 ms, after the overlay was removed at 4200 ms. While the
        // foreground name starts with the package name, it rechecks every 500 ms; once it differs,
        // the overlay returns if a block is still active and the view isn't already shown.
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String current = "";
                // On API 8 and above the foreground app comes from MyApplication.currentApp; below
                // that, the first running process name is used.
                if(Build.VERSION.SDK_INT >= 8)
                    current = MyApplication.currentApp;
                else{
                    ActivityManager manager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
                    current= manager.getRunningAppProcesses().get(0).processName;
                }

                // startsWith lets process names made of the package followed by a ":" suffix still
                // count as the launched app.
                if (!packageName.equals("") && current.startsWith(packageName)) {
                    timerHandler.postDelayed(this, 500);
                }
                else if(ActiveBlocks.inBlock() && !view.isShown()){
                    manager.addView(view, layoutParams);
                }
            }
        }, 5000);

    }

    /**
     * For a self-started block the silent button is clicked, which flips silentModeOn and the
     * ringer and logs the event. For blocks started by others, only the switch is checked and the
     * ringer is left as it is. The auto-response switch is then set from User.autoRespond.
     */
    public void setInitButtonStates(){
        if(ActiveBlocks.getCurrentBlock().getBlockedBy().equals("Myself"))
        {
            silentBtn.performClick();
        }
        else{
            setOnOffSwitch(silentSwitch, true);
        }
        setOnOffSwitch(autoResSwitch, User.autoRespond);
    }

    /**
     * Ends the lock for this view: updates the block list, restores the ringer mode saved at
     * startup and the stored auto-response setting, notifies when no block remains, and removes
     * the overlay if it is shown.
     */
    public void Unblock(Context context, WindowManager manager, View view){
        /* uses the current set of blocks and changes it to pass blocked
                and sends a notification
                 */
        ActiveBlocks.Update(context);

        silentModeOn = false;

        AudioManager audiomanager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        audiomanager.setRingerMode(initialSilentMode);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LockService.this);
        // The saved preference wins; the value last chosen on the lock screen is only the fallback
        // when "responseEn" was never stored.
        User.autoRespond = prefs.getBoolean("responseEn", autoResponse);

        if(User.autoRespond)
            DiagBuilder.startAutoResNotification(LockService.this);
        else
            DiagBuilder.stopAutoResNotification(LockService.this);

        // The notification and status message are only sent once no block is current; any
        // exception here is dropped, so the overlay is still removed below.
        try{
            if(ActiveBlocks.getCurrentBlock() == null)
            {
                Intent resultIntent = new Intent(LockService.this, HomeActivity.class);
                PendingIntent resultPendingIntent = PendingIntent.getActivity(
                        LockService.this,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                // Splits the seconds into whole hours and remaining minutes; for 5000 seconds,
                // hours is 1 and minutes is (5000 - 3600) / 60 = 23, with leftover seconds
                // dropped.
                long seconds = ActiveBlocks.getLatestTime();
                int hours = (int)seconds / 3600;
                int minutes = (int) (seconds - (hours * 3600)) / 60;

                Notification.Builder builder = new Notification.Builder(context);
                Notification not = builder.setContentTitle(getString(R.string.lockFinishNotifTitle))
                        .setContentText(getString(R.string.lockFinishNotifBody).replace("{1}", String.valueOf(hours)).replace("{2}", String.valueOf(minutes)))
                        .setSmallIcon(R.drawable.ic_launcher_white)
                        .setContentIntent(resultPendingIntent)
                        .getNotification();


                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The fixed id 758 means a later finish notification replaces the previous one
                // instead of stacking.
                notificationManager.notify(758, not);
                NetworkService.sendMessage("status:unblocked");
            }
        }catch (Exception e){}

        // WindowManager throws when asked to remove a view it doesn't hold, and the view may
        // already be off, for example during a 60-second pass or after an app launch.
        if(view.isShown()){
            manager.removeView(view);
        }
    }

    CompoundButton.OnCheckedChangeListener silentListener;
    CompoundButton.OnCheckedChangeListener autoResListener;

    /**
     * Hides the 60-second button once the current block's pass has been used, and shows it
     * otherwise.
     */
    public void set60SecBtnVisibility(boolean used){
        if(used)
            btn60SecUnlock.setVisibility(View.GONE);
        else
            btn60SecUnlock.setVisibility(View.VISIBLE);
    }

    /**
     * Detaches the listener before setChecked, so changing the switch from code doesn't run the
     * toggle logic again. It then reattaches the listener chosen by the switch's text:
     * silentListener when it reads "Silent", and autoResListener for anything else.
     */
    public void setOnOffSwitch(Switch toggle, Boolean on){
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(on);
        if(toggle.getText().equals("Silent"))
            toggle.setOnCheckedChangeListener(silentListener);
        else
            toggle.setOnCheckedChangeListener(autoResListener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding isn't supported; the service is only started.
        return null;
    }

    /**
     * Messages carry a comma-separated string whose first field is a state code and whose second
     * is a phone number. "0" closes the call panel and restores the emergency button, while "1"
     * shows accept and decline with the caller's contact name, or the raw number when no contact
     * matches. Other codes are ignored.
     */
    Handler phoneHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String[] data = msg.obj.toString().split(",");
            if(data[0].equals("0")){
                callLayout.setVisibility(View.GONE);
                btnEmergencyCall.setVisibility(View.VISIBLE);
                // The null check covers call messages handled when no block is current.
                if(ActiveBlocks.getCurrentBlock() != null)
                    set60SecBtnVisibility(ActiveBlocks.getCurrentBlock().used60Seconds);
            }
            else if(data[0].equals("1")){
                btnAcceptCall.setVisibility(View.VISIBLE);
                btnDeclineCall.setVisibility(View.VISIBLE);
                callLayout.setVisibility(View.VISIBLE);
                btnEmergencyCall.setVisibility(View.GONE);
                emergencyList.setVisibility(View.GONE);
                btn60SecUnlock.setVisibility(View.GONE);

                String contact = PhoneHelper.getContactName(LockService.this, data[1]);

                if(contact != null)
                    txtPhoneNumber.setText(getString(R.string.lockCallFrom).replace("{1}", contact));
                else
                    txtPhoneNumber.setText(getString(R.string.lockCallFrom).replace("{1}", data[1]));
            }
        }
    };



    /**
     * Supplies one icon cell per whitelisted app to the lock screen's grid, in appsAllowed order.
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
                imageView = new ImageView(mContext);

                Resources r = getResources();
                // Each cell is a 64 dp square with 6 dp padding, converted to pixels for the
                // display; at density 2.0 that is 128 px and 12 px.
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, r.getDisplayMetrics());
                int px2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, r.getDisplayMetrics());

                imageView.setLayoutParams(new AbsListView.LayoutParams(px, px));
                imageView.setScaleType(ImageView.ScaleType.CENTER);

                imageView.setPadding(px2, px2, px2, px2);
            } else {
                // Recycled views already have their size and padding set, so only the icon is
                // replaced.
                imageView = (ImageView) convertView;
            }

            // Icons are looked up by app name, so appIcons must be keyed by the same name as in
            // appsAllowed.
            imageView.setImageDrawable(MyApplication.appIcons.get(MyApplication.appsAllowed.get(position).name));
            return imageView;
        }
    }
}
