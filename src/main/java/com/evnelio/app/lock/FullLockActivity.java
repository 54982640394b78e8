/*
 * Runs a full-screen lock activity that shows a countdown, keeps a notification service running
 * and offers only a short list of launchable apps while a lock session is active. A background
 * task builds that app list and, once it is ready on the main thread, shows it as a grid and may
 * start a one-step tutorial. A main-thread ticker, started in onResume and cancelled in onPause,
 * redraws the remaining time and returns to the main screen once the shared session says the user
 * has left the lock. The shared session singleton holds the timing and the category, which this
 * class reads, saves and, on first start, resets. Intents delivered at creation or later carry an
 * optional preset and sound setting that drive the artwork, the help text and the sound state.
 */
package com.evnelio.app.lock;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.app.R;
import com.evnelio.app.UserSession;
import com.evnelio.app.activities.BaseLockActivity;
import com.evnelio.app.adapters.CategoryAdapter;
import com.evnelio.app.adapters.WhitelistedAppAdapter;
import com.evnelio.app.backend.Category;
import com.evnelio.app.backend.SoundSetting;
import com.evnelio.app.backend.Task;
import com.evnelio.app.backend.WhitelistedApp;
import com.evnelio.app.customviews.CircleProgress;
import com.evnelio.app.util.KeyboardUtils;
import com.evnelio.app.view.FLPMainActivity;
import com.evnelio.app.view.FLPPremiumActivity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;
import com.squareup.picasso.Picasso;
import com.takusemba.spotlight.OnSpotlightStateChangedListener;
import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.shape.RoundedRectangle;
import com.takusemba.spotlight.target.CustomTarget;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;


import io.intercom.android.sdk.Intercom;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FullLockActivity extends BaseLockActivity {

    private TextView timeText;
    private CircleProgress circleProgress;
    private ImageView listIcon;
    private RecyclerView appList;
    private ConstraintLayout appListContainer;
    /**
     * Public static flag cleared by the first onStart, so the countdown reset there runs only
     * while it is true; later starts skip it until the flag is set true again.
     */
    public static boolean firstStart = true;
    /**
     * Filled off the main thread by loadWhitelistedApps and handed to the grid adapter once the
     * load task finishes; the dialer, if any, always comes first.
     */
    private List<WhitelistedApp> whitelistedApps = new ArrayList<>();
    public Button categoryButton;

    private ConstraintLayout searchPanel;
    private EditText searchInput;
    private CategoryAdapter appAdapter;
    private ImageView defaultPresetImage, presetImage;
    private Task lockPreset;

    /**
     * Bound to the main looper because the ticker writes to views; onPause removes every pending
     * callback on it, which stops the ticker.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Polls every 200 ms while resumed; it stops rescheduling itself once the session reports the
     * user is out of the lock, so only one jump to the main screen is made per run.
     */
    final Runnable sessionTicker = new Runnable() {
        @Override
        public void run() {

            // stop all updates when we're no longer in the lock
            CurrentFlipOffSession ref = CurrentFlipOffSession.GetInstance();
            if (!CurrentFlipOffSession.IsUserInLock()) {
                Intent intent = new Intent(FullLockActivity.this, FLPMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            }

            // start the notification if it's not already running
            Intent notifYintent = new Intent(FullLockActivity.this, FullLockService.class);
            // On API 26 and above a service started from here must be started with
            // startForegroundService, which is why the call is split by version.
            if (!isServiceRunning(FullLockService.class)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(notifYintent);
                } else {
                    startService(notifYintent);
                }
            }


            timeText.setText(ref.getDisplayTime());
            // Reposting at the end keeps one chain alive; the early return above ends it without a
            // repost.
            handler.postDelayed(this, 200);
        }
    };

    /**
     * Matches by fully qualified class name against every running service the system reports, with
     * no limit on the count; returns false when the ActivityManager is unavailable.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Holds the activity only weakly so a pending load does not keep a closed activity alive; both
     * stages give up when it is gone or finishing.
     */
    private static class WhitelistLoadTask extends AsyncTask<String, String, String> {
        private WeakReference<FullLockActivity> activityRef;

        WhitelistLoadTask(FullLockActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected String doInBackground(String... strings) {

            if (activityRef == null) {
                return null;
            }

            FullLockActivity activity = activityRef.get();

            if (activity == null || activity.isFinishing()) {
                return null;
            }

            // Runs on the worker thread, so the package scan does not block the UI.
            activity.loadWhitelistedApps();

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            if (activityRef == null) {
                return;
            }

            FullLockActivity activity = activityRef.get();

            if (activity == null || activity.isFinishing()) {
                return;
            }

            // The list icon appears only now, so the user cannot open an empty grid before loading
            // ends.
            activity.listIcon.setVisibility(View.VISIBLE);
            // Three columns per row; a list of 7 apps fills rows of 3, 3 and 1.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
            activity.appList.setLayoutManager(layoutManager);

            WhitelistedAppAdapter whitelistedAppAdapter = new WhitelistedAppAdapter(activity, activity.whitelistedApps);
            activity.appList.setAdapter(whitelistedAppAdapter);

            // The tutorial needs the filled grid, so it is started only after the adapter is set.
            activity.showTutorial();
        }
    }

    private void loadWhitelistedApps() {
        // Cleared first so that a repeated load does not duplicate entries.
        whitelistedApps.clear();

        final PackageManager pm = getPackageManager();
        //get a list of installed apps.
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        Intent dialer = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"));
        List<ResolveInfo> activities = pm.queryIntentActivities(dialer, 0);
        // Only the first activity that answers a dial intent is added, so the phone app is
        // available even if it is not on the whitelist.
        if (activities.size() != 0) {
            whitelistedApps.add(new WhitelistedApp(activities.get(0).activityInfo.packageName, activities.get(0).loadIcon(pm)));
        }

        for (ApplicationInfo packageInfo : packages) {

            try {

                //only want whitelisted apps that can be launched
                if (pm.getLaunchIntentForPackage(packageInfo.packageName) != null && FullLockService.whitelistedPackages.contains(packageInfo.packageName) && !packageInfo.packageName.equalsIgnoreCase("com.evnelio.app")) {
                    whitelistedApps.add(new WhitelistedApp(packageInfo.packageName, packageInfo.loadIcon(pm)));
                }

                if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    // this is a system package
                    Log.i("SystemApp", packageInfo.packageName);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // full screen mode
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature and the fullscreen flag are set before super.onCreate and
        // setContentView, because window features must be requested before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        // set main view
        setContentView(R.layout.activity_full_lock_main);

        timeText = findViewById(R.id.fullLockTimeText);
        circleProgress = findViewById(R.id.fullLockCircleProgress);
        Button listButton = findViewById(R.id.fullLockEndButton);
        Button pauseButton = findViewById(R.id.fullLockPauseButton);
        Button sessionSettingsButton = findViewById(R.id.fullLockSessionSettingsButton);
        listIcon = findViewById(R.id.fullLockListIcon);
        appList = findViewById(R.id.fullLockList);
        appListContainer = findViewById(R.id.fullLockListContainer);
        categoryButton = findViewById(R.id.fullLockCategoryButton);
        searchPanel = findViewById(R.id.fullLockSearchPanel);
        defaultPresetImage = findViewById(R.id.fullLockDefaultPresetImage);
        presetImage = findViewById(R.id.fullLockPresetImage);

        overlayView = findViewById(R.id.fullLockOverlay);
        hintText = findViewById(R.id.fullLockHintText);
        soundButton = findViewById(R.id.fullLockSoundButton);
        // With a sound service bound the button toggles playback and fades the hint; without one
        // it opens the sound menu instead.
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (soundService != null) {
                    fadeHint();
                    soundService.togglePlayback();
                } else {
                    onSoundMenuClicked();
                }
            }
        });

        if (getIntent() != null) {
            // Reads preset and sound extras before the rest of setup, so the artwork and
            // soundState are ready when the views are shown.
            handleLockIntent(getIntent());
        }

        TextView titleText = findViewById(R.id.fullLockTitleText);
        titleText.setVisibility(View.VISIBLE);

        // hide the mode header/button
        ImageButton infoButton = findViewById(R.id.headerInfoButton);
        infoButton.setVisibility(View.GONE);

        // help button
        ImageButton helpButton = findViewById(R.id.headerHelpButton);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                ViewHolder helpDialogAdapter = new ViewHolder(R.layout.dialog_alert_layout);
                DialogPlusBuilder configDialog = DialogPlus.newDialog(FullLockActivity.this);
                configDialog.setContentHolder(helpDialogAdapter);
                configDialog.setGravity(17);
                configDialog.setContentBackgroundResource(R.drawable.evnelio_icon);
                final DialogPlus modalDialog = configDialog.create();
                modalDialog.show();

                TextView titleText = helpDialogAdapter.getInflatedView().findViewById(R.id.alertDialogTitle);
                TextView bodyText = helpDialogAdapter.getInflatedView().findViewById(R.id.alertDialogMessage);

                // A preset with a non-empty description replaces the generic text; a null preset,
                // null description or empty description all fall back to the default title and
                // body.
                if (lockPreset != null && lockPreset.getDescription() != null && lockPreset.getDescription().length() > 0) {
                    titleText.setText("What is this?");
                    bodyText.setText(lockPreset.getDescription());
                } else {
                    titleText.setText("Full Lock Mode");
                    bodyText.setText("This experience keeps non-essential apps inaccessible until the time is done. During this mode, you still have access to a selected list of apps like calls, calendar, and maps.");
                }

                ImageButton closeButton = helpDialogAdapter.getInflatedView().findViewById(R.id.alertDialogCancelButton);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        modalDialog.dismiss();
                    }
                });
            }
        });

        // End, pause and session-settings controls are hidden, so this screen gives no way to stop
        // or pause the session.
        listButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        sessionSettingsButton.setVisibility(View.GONE);

        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearch();
            }
        });

        // Tapping the panel backdrop hides it and the keyboard but keeps the typed text, unlike
        // closeSearch.
        searchPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard(FullLockActivity.this);
                searchPanel.setVisibility(View.GONE);
            }
        });

        searchInput = findViewById(R.id.fullLockSearchInput);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change passes the whole current text to the adapter, which applies it as
                // the filter.
                FullLockActivity.this.appAdapter.setSearchText(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        RecyclerView searchResults = findViewById(R.id.fullLockSearchList);
        searchResults.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before applyCategory runs below, since that call reaches
        // closeSearch, which calls setSearchText on it.
        appAdapter = new CategoryAdapter(FullLockActivity.this);
        searchResults.setAdapter(appAdapter);

        // ensure the category button is showing valid initial value
        CurrentFlipOffSession ref = CurrentFlipOffSession.GetInstance();
        // Re-applying the stored category sets the button label, saves the session again and
        // leaves the search closed.
        applyCategory(ref.record.getCategory());

        // In-app messages from the support SDK are hidden while the lock screen is shown.
        Intercom.client().setInAppMessageVisibility(Intercom.Visibility.GONE);

        listIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appListContainer.setVisibility(View.VISIBLE);
                appList.setVisibility(View.VISIBLE);
            }
        });

        appListContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appListContainer.setVisibility(View.GONE);
                appList.setVisibility(View.GONE);
            }
        });

        (new WhitelistLoadTask(this)).execute();
    }


    /**
     * Resets the search fully: hides the panel, empties the input and clears the adapter's filter,
     * then dismisses the keyboard.
     */
    public void closeSearch() {
        searchPanel.setVisibility(View.GONE);
        searchInput.setText("");
        appAdapter.setSearchText("");

        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * Hides the app grid and pauses sound before leaving; wasPlaying records whether sound was on
     * at that moment.
     */
    public void launchPackage(String packageId) {

        appList.setVisibility(View.GONE);
        appListContainer.setVisibility(View.GONE);

        if (soundService != null) {
            wasPlaying = soundService.isPlaying();
            soundService.pause();
        }

        Intent intent = getPackageManager().getLaunchIntentForPackage(packageId);
        // A package with no launch intent starts nothing, but the grid stays hidden and the sound
        // stays paused.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @SuppressLint("SetTextI18n")
    public void applyCategory(Category category) {
        // store a reference to the flipoff session so we can read/mod/save the category
        CurrentFlipOffSession ref = CurrentFlipOffSession.GetInstance();
        // Writes the choice into the shared session record and persists it right away, so the
        // category survives the activity being recreated.
        ref.record.setCategory(category);
        ref.SaveToUserPrefs();
        // set the button text
        categoryButton.setText("#" + category.name);
        // close the category selection panel
        closeSearch();
    }

    /**
     * Called from onCreate and onNewIntent, so a new intent replaces the preset and sound state
     * shown here.
     */
    protected void handleLockIntent(Intent intent) {
        boolean hasPresetImage = false;

        if (intent.hasExtra("lockPreset")) {
            Object intentData = intent.getSerializableExtra("lockPreset");
            // An extra of another type leaves lockPreset as it was; only a missing extra clears
            // it.
            if (intentData instanceof Task) {
                // decode and display the preset if available
                lockPreset = (Task) intentData;
                String imageUrl = lockPreset.getImageUrl();
                // URLs of 10 characters or fewer are treated as no image, and the default artwork
                // stays visible.
                if (imageUrl != null && imageUrl.length() > 10) {
                    hasPresetImage = true;
                    Picasso.get().load(imageUrl).into(presetImage);
                }
            }
        } else {
            lockPreset = null;
        }

        // Exactly one of the two images is visible; the other is INVISIBLE rather than GONE, so
        // the layout keeps its space.
        if (hasPresetImage) {
            defaultPresetImage.setVisibility(View.INVISIBLE);
            presetImage.setVisibility(View.VISIBLE);
        } else {
            defaultPresetImage.setVisibility(View.VISIBLE);
            presetImage.setVisibility(View.INVISIBLE);
        }

        if (intent.hasExtra("lockSoundPreset")) {
            Object intentData = intent.getSerializableExtra("lockSoundPreset");

            // As with the preset, an extra of the wrong type keeps the previous soundState; a
            // missing extra clears it.
            if (intentData instanceof SoundSetting) {
                soundState = (SoundSetting) intentData;
            }
        } else {
            soundState = null;
        }
    }

    public void showSearch() {
        searchPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing outside tutorial mode; otherwise it opens the app grid and waits for a layout
     * pass so the grid has real position and size before the spotlight is placed on it.
     */
    public void showTutorial() {
        UserSession session = UserSession.getInstance();

        if (!session.tutorialMode) {
            return;
        }

        appListContainer.setVisibility(View.VISIBLE);
        appList.setVisibility(View.VISIBLE);

        appList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Leaves tutorial mode at once and closes the spotlight without waiting for the
            // purchase query; the premium screen opens later only if the query succeeds.
            private void promptPremiumUpsell(Spotlight tutorial, View view) {
                // stop the tutorial
                UserSession.getInstance().exitTutorialMode();
                // check if user is not premium
                Purchases.getSharedInstance().getPurchaserInfo(new ReceivePurchaserInfoListener() {
                    @Override
                    public void onReceived(PurchaserInfo purchaserInfo) {
                        // No active entitlements means the user has nothing bought yet, so the
                        // upsell applies.
                        boolean userCanPurchase = purchaserInfo.getEntitlements().getActive().isEmpty();
                        // Checks isFinishing because the callback can arrive after the activity
                        // has begun to close.
                        if (!isFinishing() && userCanPurchase) {
                            // route to premium experience
                            Intent intent = new Intent(FullLockActivity.this, FLPPremiumActivity.class);
                            intent.putExtra(getString(R.string.intent_src_key), 12);
                            intent.putExtra("list_format", true);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(PurchasesError purchasesError) {

                    }
                });
                tutorial.closeSpotlight();
            }

            @Override
            public void onGlobalLayout() {
                // Removed first so the overlay is built only once, even though layout passes can
                // repeat.
                appList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Inflated with no parent because the view is handed to the spotlight as its
                // overlay.
                View v = getLayoutInflater().inflate(R.layout.tutorial_full_lock_layout, null);
                View content = v.findViewById(R.id.tutorialContentLayout);
                TextView contentTitle = v.findViewById(R.id.tutorialContentTitle);
                TextView contentText = v.findViewById(R.id.tutorialContentText);
                TextView tutorialCount = v.findViewById(R.id.tutorialCountText);
                TextView tutorialEmoji = v.findViewById(R.id.tutorialEmoji);
                Button tutorialOkButton = v.findViewById(R.id.tutorialOkButton);
                // Color and drawable lookups are skipped if the activity is already finishing.
                if (!isFinishing()) {
                    tutorialOkButton.setTextColor(ContextCompat.getColor(FullLockActivity.this, R.color.colorPrimary));
                    tutorialOkButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(FullLockActivity.this, R.drawable.evnelio_ok_icon), null);
                }
                tutorialOkButton.setText("GOT IT");
                tutorialOkButton.setVisibility(View.VISIBLE);

                // set the content to the bottom of the screen
                content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int displayHeight = getResources().getDisplayMetrics().heightPixels;
                        // Places the content 100 px above the bottom edge; with a 2000 px display
                        // and a 400 px content block, y is 2000 - 400 - 100 = 1500.
                        content.setY(displayHeight - content.getHeight() - 100);
                    }
                });

                contentTitle.setText("Lock away distractions");
                contentText.setText("For deeper, uninterrupted focus Full Lock mode will lock away your downloaded apps, except for the few on the whitelist.");
                tutorialEmoji.setText("\ud83c\udf1f");
                // Shows the session count out of ten; a count of 3 reads "3/10".
                tutorialCount.setText(String.format(Locale.CANADA, "%d/%d", UserSession.getInstance().sessionCount, 10));

                // The target is centred on the middle of the app grid, and the shape is sized from
                // the grid's width and height, with zero corner radius.
                CustomTarget reveal = new CustomTarget.Builder(FullLockActivity.this)
                        .setPoint(appList.getX() + appList.getWidth() / 2f, appList.getY() + appList.getHeight() / 2f)
                        .setShape(new RoundedRectangle(appList.getHeight(), appList.getWidth(), 0))
                        .setOverlay(v)
                        .setDuration(0)
                        .setOnSpotlightStartedListener(new OnTargetStateChangedListener<CustomTarget>() {
                            @Override
                            public void onEnded(CustomTarget spotlightTarget) {

                            }

                            @Override
                            public void onStarted(CustomTarget spotlightTarget) {
                                // Starting the target sets the shared session count to 10.
                                UserSession.getInstance().sessionCount = 10;
                            }
                        }).build();

                Spotlight tutorial = Spotlight.with(FullLockActivity.this);
                tutorial.setOverlayColor(R.color.evnelio_darkpurple);
                tutorial.setDuration(350);
                tutorial.setTargets(reveal);
                tutorial.setClosedOnTouchedOutside(true);
                tutorial.setOnSpotlightStateListener(new OnSpotlightStateChangedListener() {
                    @Override
                    public void onEnded() {
                        // Ending the spotlight, by the button, an outside touch or the upsell,
                        // marks the lock session finished and closes this activity.
                        CurrentFlipOffSession.markFinished();
                        finish();
                    }

                    @Override
                    public void onStarted() {
                    }
                });
                tutorial.start();

                tutorialOkButton.setOnClickListener(tutorialButton -> {
                    // Closing the current target, the only one set, ends the tutorial.
                    tutorial.closeCurrentTarget();
                });

                Button tutorialMoreInfoButton = v.findViewById(R.id.tutorialMoreInfoButton);
                tutorialMoreInfoButton.setOnClickListener((tutorialButton) -> {
                    promptPremiumUpsell(tutorial, tutorialButton);
                });

            }
        });
    }

    /**
     * Left empty so the back key cannot leave the lock.
     */
    @Override
    public void onBackPressed() {
        // ignored while in full lock
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Lets a lock request sent to an existing instance update the preset image, help text and
        // sound state.
        this.handleLockIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the ticker after 100 ms; onPause cancels it, so it runs only while the activity
        // is resumed.
        handler.postDelayed(sessionTicker, 100);

        CurrentFlipOffSession ref = CurrentFlipOffSession.GetInstance();
        // Starts from timeRemaining * 1000 when time remains, or from totalDuration otherwise; the
        // fraction is the share already used, so 150 left of 600 gives 1 - 0.25 = 0.75.
        circleProgress.animateFrom(ref.timeRemaining > 0 ?
                        (int) (ref.timeRemaining * 1000)
                        : ref.totalDuration,
                1f - (float) ref.timeRemaining / (float) ref.totalDuration);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Returning from the premium screen is handed to onPremiumClosed; otherwise a bound sound
        // service resumes playing.
        if (isViewingPremium) {
            onPremiumClosed();
        } else if (soundService != null) {
            soundService.play();
        }

        if (FullLockActivity.firstStart) {
            FullLockActivity.firstStart = false;
            CurrentFlipOffSession ref = CurrentFlipOffSession.GetInstance();
            circleProgress.reset();

            // begin countdown of time remaining
            ref.totalDuration = ref.timeRemaining;
            ref.timeStarted = System.currentTimeMillis() / 1000L;
            // Opens with the category search hidden and cleared.
            closeSearch();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // unbind from sound service if not in lock
        if (!CurrentFlipOffSession.IsUserInLock()) {
            unbindSoundService();
        }
    }
}
