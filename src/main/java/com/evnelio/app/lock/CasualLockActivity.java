/*
 * Runs a focus lock screen whose state lives in the CurrentFlipOffSession singleton. tickRunnable
 * re-reads that session every 200 ms on uiHandler, refreshes the timer, ring and status text, and
 * finishes the session once IsUserInLock turns false. The lifecycle methods detect leaving:
 * onPause records when the user left and whether the keyguard was locked or the screen went off.
 * onStop then arms a 10-second expiry, a success alarm or a freedom-end alarm. onRestart and
 * onResume cancel those alarms, and onStart and onResume end the session when isLeaveTooLong
 * holds. Alarms reach NotificationEvents, which acts through static helpers on the saved session,
 * so changes are written back with SaveToUserPrefs; breaks, a one-time 60-second freedom period, a
 * category overlay, class check-in and a spotlight tutorial all work on the same session.
 */
package com.evnelio.app.lock;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.app.R;
import com.evnelio.app.UserSession;
import com.evnelio.app.activities.BaseLockActivity;
import com.evnelio.app.adapters.CategoryAdapter;
import com.evnelio.app.backend.Category;
import com.evnelio.app.backend.EvnelioSoundService;
import com.evnelio.app.backend.Group;
import com.evnelio.app.backend.GroupManager;
import com.evnelio.app.backend.Session;
import com.evnelio.app.backend.SoundSetting;
import com.evnelio.app.backend.Task;
import com.evnelio.app.classes.Alarms;
import com.evnelio.app.customviews.CircleProgress;
import com.evnelio.app.customviews.MessageDialog;
import com.evnelio.app.network.ServerController;
import com.evnelio.app.notifications.BreakNotifier;
import com.evnelio.app.notifications.ExpiryNotifier;
import com.evnelio.app.notifications.NotificationLockSuccess;
import com.evnelio.app.notifications.NotificationRefresher;
import com.evnelio.app.notifications.ReminderScheduler;
import com.evnelio.app.util.AppUtils;
import com.evnelio.app.util.KeyboardUtils;
import com.evnelio.app.view.FLPMainActivity;
import com.evnelio.app.view.FLPPremiumActivity;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;
import com.squareup.picasso.Picasso;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.orhanobut.hawk.Hawk;

import io.intercom.android.sdk.Intercom;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class CasualLockActivity extends BaseLockActivity {
    /**
     * Distinct PendingIntent request codes, one per alarm action: NOTIF_CODE for LOCK_EXPIRED,
     * SUCCESS_CODE for LOCK_SUCCESS, REMIND_CODE for BREAK_REMINDER and REFRESH_CODE for
     * FREEDOM_ENDED. Each cancel method must build its PendingIntent with the same code and action
     * as the matching schedule method, or AlarmManager.cancel would not match the pending alarm.
     */
    private static final int NOTIF_CODE = 747;
    private static final int SUCCESS_CODE = 634;
    private static final int REMIND_CODE = 984;
    private static final int REFRESH_CODE = 261;
    /**
     * Listens for ACTION_USER_PRESENT; created and registered in onCreate, unregistered in
     * onDestroy.
     */
    private UserPresentReceiver userPresentReceiver;

    /**
     * Static, so it is shared by every instance of this screen in the process. onStart does its
     * one-time setup only while this is true and then sets it false: ring reset, cleared note and
     * filter, breakCount reset, sound binding and the auto-shown overlay.
     */
    public static boolean firstStart = true;

    /**
     * True while this screen is in front; the oldest generation's Alarms.LockCancelled acts only
     * when it is not.
     */
    public static boolean onActivity = false;

    /**
     * The oldest generation's casual lock this screen shows: the current casual lock of
     * ActiveLocks when the screen opens (callers add it before starting the screen).
     */
    public static CasualLock currentLock;

    /**
     * Notification 72349: the finished locks could not be sent. Tapping it sends them again through
     * Alarms.UploadDataReceiver, which cancels it.
     */
    public static void createNotSentNotif(Context context) {
        // The request code and the notification id are both 72349. FLAG_UPDATE_CURRENT reuses an
        // existing matching PendingIntent with the new extras, and FLAG_IMMUTABLE is the
        // mutability flag that newer Android versions require.
        PendingIntent retry = PendingIntent.getBroadcast(context, 72349, new Intent(context, Alarms.UploadDataReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // On Android 8 and later the notification appears only if a channel with id "A1" exists;
        // setAutoCancel removes it when it is tapped.
        Notification notification = new NotificationCompat.Builder(context, "A1")
                .setSmallIcon(R.drawable.ic_launcher_white)
                .setContentTitle(context.getString(R.string.lockNotSentNotifTitle))
                .setContentText(context.getString(R.string.lockNotSentNotifBody))
                .setContentIntent(retry)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(72349, notification);
    }

    /**
     * Tells the user the casual lock ended because they left it.
     */
    public static void showCancelledNotif(Context context) {
        // Delegates to ExpiryNotifier, the same notification that onLockExpired posts when the
        // expiry alarm fires.
        ExpiryNotifier.notifyExpired(context);
    }

    private TextView timerText, statusText;

    /**
     * Package-visible because TutorialLayoutListener reads the ring's position and size and
     * registers on its view tree observer.
     */
    CircleProgress timerProgress;

    /**
     * Counts the breaks started since this screen's first start. showBreakDialog grants a break
     * for free only while this is 0, so a non-premium user outside class gets one break before the
     * premium screen. onStart resets it inside the firstStart block.
     */
    private int breakCount = 0;

    private Button freedomButton;
    /**
     * Package-visible: CheckInConfirmListener hands attendanceButton to CheckInManager, and
     * TutorialLayoutListener measures breakButton.
     */
    Button breakButton, attendanceButton;
    /**
     * Bound in onCreate to R.id.infoButton, which opens the exit dialog; the tutorial's last step
     * and FinishTipLayoutListener use this field. The info dialog's button in onCreate is a
     * separate local view, R.id.btn_info.
     */
    ImageButton infoButton;
    private ConstraintLayout overlayLayout;
    private CategoryAdapter categoryAdapter;
    /**
     * True while the category overlay is open or about to open. onStart checks it before queuing
     * the delayed auto-show, and the overlay's dismiss paths set it false again.
     */
    private boolean categoryPickerVisible = false;
    private EditText noteInput;
    public Button categoryButton;
    private ImageView defaultImageView;
    private ImageView presetImageView;

    /**
     * Main-thread handler that carries tickRunnable. removeCallbacksAndMessages(null) in onPause
     * and exitToMain stops the ticking.
     */
    final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * One tick. UpdateTimer refreshes the session's remaining time, and the ring is redrawn unless
     * freedom is active. The tick then either finishes the session because the lock has ended, or
     * refreshes the texts and posts itself again 200 ms later.
     */
    final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            CurrentFlipOffSession currentSession = CurrentFlipOffSession.GetInstance();
            currentSession.UpdateTimer(CasualLockActivity.this);

            if (!currentSession.isFreedomActive) {
                // timeRemaining is in whole seconds, so it is multiplied by 1000 to give
                // milliseconds when the paused ring is resumed.
                if (timerProgress.pausedPercent >= 0) {
                    //if the timer hasn't run out, resume it
                    timerProgress.resumeTimer(currentSession.timeRemaining * 1000);
                }

                // This is the fraction of the chosen time already used, counting the current
                // second. With totalTimeChosen 600 and timeRemaining 301 it is 1 - 300/600 = 0.5.
                // The float cast avoids integer division, which would turn every quotient below 1
                // into 0 and give 1.0.
                timerProgress.updateBreak(1.0f - ((float)(currentSession.timeRemaining - 1) / currentSession.record.totalTimeChosen), currentSession);
            }

            // When the lock time has run out, the session ends with false and the tick is not
            // reposted, so the loop stops here.
            if (!CurrentFlipOffSession.IsUserInLock()) {
                //If lock time ended while they're still in the lock
                currentSession.Finish(CasualLockActivity.this,false);
                exitToMain();
            }
            else {
                //schedule next trigger
                timerText.setText(currentSession.getDisplayTime());

                if (currentSession.isFreedomActive) {
                    statusText.setText(getString(R.string.freedom_active));
                }
                else if (currentSession.isInBreak) {
                    statusText.setText(getString(R.string.on_a_break));
                }
                else {
                    statusText.setText(getString(R.string.keep_distance_from_phone));
                }

                // Reposting only in this branch keeps the loop alive only while the user is in the
                // lock; onResume posts the first tick.
                uiHandler.postDelayed(this, 200);
            }

            //If view is split-screen
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // isInMultiWindowMode exists only from API 24, hence the version check. Entering
                // split-screen ends the session the same way as running out of time. By then the
                // next tick is already posted, and exitToMain removes it.
                if(isInMultiWindowMode() && !isFinishing()) {
                    Toast.makeText( CasualLockActivity.this, "", Toast.LENGTH_SHORT).show();
                    currentSession.Finish(CasualLockActivity.this,false);
                    exitToMain();
                }
            }
        }
    };

    //region Handler event methods

    private static void onBreakReminder(Context context){
        CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();

        // Minutes since the break began, by integer division of milliseconds, then rounded to the
        // nearest 5-minute segment for the reminder. Example: a break started 760 000 ms ago gives
        // 760 / 60 = 12 minutes, and 12 / 5.0 = 2.4 rounds to segment 2; 13 minutes gives 2.6 and
        // segment 3.
        int currentBreak = Math.round((int)(System.currentTimeMillis()-session.breakStart)/1000/60);
        int currentBreakSegment = Math.round(currentBreak / 5.0f);
        BreakNotifier.showBreakReminder(context, currentBreakSegment);
    }

    private static void onFreedomEnded(Context context) {
        CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();
        session.UpdateTimer(context);
        // Stamping now means isLeaveTooLong measures from the end of freedom rather than from when
        // the user walked away during it.
        session.timeUserLeft = System.currentTimeMillis();

        Intent intent = new Intent(context, CasualLockActivity.class);
        // NEW_TASK is needed because this runs from the FREEDOM_ENDED alarm with a receiver
        // context, not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        NotificationRefresher.refresh(context);
    }

    /**
     * Public and static so the LOCK_SUCCESS alarm can notify without this screen; the notifier is
     * handed the session singleton.
     */
    public static void notifyLockSuccess(Context context) {
        CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();
        NotificationLockSuccess.notify(context, session);
    }

    /**
     * LOCK_EXPIRED handler. It fires 10 seconds after scheduleLockExpiry unless onResume cancels
     * it first. It ends the session with false, unlike finishSession's true, then saves it and
     * posts the expiry notification.
     */
    private static void onLockExpired(Context context) {
        CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();
        session.Finish(context,false);

        session.SaveToUserPrefs();
        ExpiryNotifier.notifyExpired(context);
    }

    //endregion

    //region Handler setup

    private static void scheduleBreakReminder(Context context) {
        // Static so NotificationEvents can call it again after each BREAK_REMINDER, which gives
        // one reminder every 300 000 ms (5 minutes) until cancelBreakReminder breaks the chain.
        // FLAG_CANCEL_CURRENT replaces any earlier reminder PendingIntent, so at most one reminder
        // alarm is pending.
        Intent intent = new Intent(context, NotificationEvents.class);
        intent.setAction("BREAK_REMINDER");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REMIND_CODE, intent,  PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);

        // getSystemService may return null; then no alarm is set and the break gets no reminders.
        // The other schedule and cancel methods guard the same way.
        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 300000L, pendingIntent);
        }
    }

    /**
     * Arms the end of freedom freedomTimeRemaining seconds from now. FreedomClicked calls it
     * first, and onStop calls it again when the user leaves during freedom; FLAG_CANCEL_CURRENT
     * makes the newer alarm replace the older one.
     */
    private void scheduleFreedomEnd() {
        CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();

        Intent intent = new Intent(this, NotificationEvents.class);
        intent.setAction("FREEDOM_ENDED");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, REFRESH_CODE, intent,  PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (session.freedomTimeRemaining * 1000), pendingIntent);
        }
    }

    /**
     * onStop passes timeRemaining, so the alarm fires when the lock would end: 900 seconds left
     * gives an alarm 900 000 ms from now.
     */
    private void scheduleLockSuccess(int optionalDelaySeconds) {
        Intent intent = new Intent(this, NotificationEvents.class);
        intent.setAction("LOCK_SUCCESS");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, SUCCESS_CODE, intent,  PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (optionalDelaySeconds * 1000), pendingIntent);
        }
    }

    /**
     * Builds a PendingIntent with the same component, action and request code as
     * scheduleLockSuccess so AlarmManager.cancel matches the pending alarm.
     */
    private void cancelLockSuccessAlarm() {
        Intent intent = new Intent(this, NotificationEvents.class);
        intent.setAction("LOCK_SUCCESS");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, SUCCESS_CODE, intent,  PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Besides stopping the alarm chain, this dismisses any break reminder already on screen.
     */
    private void cancelBreakReminder() {
        Intent intent = new Intent(this, NotificationEvents.class);
        intent.setAction("BREAK_REMINDER");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, REMIND_CODE, intent,  PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        BreakNotifier.dismiss(this);
    }

    /**
     * Called when the user leaves the lock. It starts the per-second userLeftCountdown at once,
     * drops any pending success alarm and arms LOCK_EXPIRED 10 000 ms ahead. The 10 seconds match
     * the non-freedom limit in isLeaveTooLong and the 10 in notifyLockCountdown.
     */
    private void scheduleLockExpiry() {
        CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();

        session.GetCountdownHandler().postDelayed(userLeftCountdown, 0);
        cancelLockSuccessAlarm();

        Intent intent = new Intent(CasualLockActivity.this, NotificationEvents.class);
        intent.setAction("LOCK_EXPIRED");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(CasualLockActivity.this, NOTIF_CODE, intent,  PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10000L, pendingIntent);
        }
    }

    /**
     * Undoes scheduleLockExpiry. removeCallbacksAndMessages(null) clears everything queued on the
     * session's countdown handler, not only userLeftCountdown, and the countdown notification is
     * cancelled along with the alarm.
     */
    private void cancelLockExpiry() {
        CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();

        session.GetCountdownHandler().removeCallbacksAndMessages(null);
        ReminderScheduler.cancelLockCountdown(this);

        Intent intent = new Intent(CasualLockActivity.this, NotificationEvents.class);
        intent.setAction("LOCK_EXPIRED");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(CasualLockActivity.this, NOTIF_CODE, intent,  PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Seconds of freedom left, truncated: 59 800 ms gives 59. The Timer started in FreedomClicked
     * calls this every second.
     */
    private void notifyFreedomCountdown() {
        CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();

        long remainingMsFromNow = session.freedomEndTime - System.currentTimeMillis();
        int remainingSeconds = (int)(remainingMsFromNow / 1000);

        NotificationRefresher.scheduleFreedomCountdown(this, remainingSeconds);
    }

    /**
     * Seconds left of the 10-second grace period. Example: 3 700 ms after leaving, 3700 / 1000 is
     * 3 by long division, so the result is 7. Past 10 seconds the value goes negative.
     */
    private void notifyLockCountdown(long userLeftAt) {
        int leftSeconds = 10 - Math.round((System.currentTimeMillis() - userLeftAt) / 1000);

        ReminderScheduler.scheduleLockCountdown(this, leftSeconds);
    }

    /**
     * Repeats every 1000 ms on the session's countdown handler while IsUserInLock holds and stops
     * reposting once the lock has ended; cancelLockExpiry removes it earlier.
     */
    private Runnable userLeftCountdown = new Runnable() {
        @Override
        public void run() {
            if (CurrentFlipOffSession.IsUserInLock()) {
                CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();

                notifyLockCountdown(session.timeUserLeft);

                session.GetCountdownHandler().postDelayed(this, 1000);
            }
        }
    };

    /**
     * Too long means three things hold: the user is not on a break, did not leave through the
     * keyguard or screen-off, and TimeSinceUserLeft is above 10, or above 70 while freedom is
     * active. Example: during freedom a value of 65 passes, while outside freedom 11 ends the
     * session.
     */
    private boolean isLeaveTooLong(CurrentFlipOffSession session) {
        return !session.isInBreak
                && session.TimeSinceUserLeft() > (session.isFreedomActive ? 70 : 10)
                && !session.userLeftThroughLock;
    }

    //endregion

    //region Core UI methods

    private void exitToMain() {
        cancelBreakReminder();
        unbindSoundService();
        uiHandler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(this, FLPMainActivity.class);
        startActivity(intent);
    }

    /**
     * A user-chosen end, from the exit dialog and TutorialCompletionListener, calls Finish with
     * true; every other Finish call in this class passes false.
     */
    final void finishSession() {
        CurrentFlipOffSession.GetInstance().Finish(this,true);

        exitToMain();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the failure is printed instead of breaking the destroy.
        try { unregisterReceiver(userPresentReceiver); }
        catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent re-reads all four extras, so any that are missing reset the fields an
        // earlier intent set.
        handleIntentExtras(intent);
    }

    /**
     * Copies four extras into fields: "lockPreset" into sessionManager, "lockSoundPreset" into
     * soundState, "localFileForPlayback" into pendingSoundName and "disableSoundToggle" into
     * hideButtons. It also picks which of the two header images is visible. An extra present with
     * the wrong type leaves its field unchanged.
     */
    protected void handleIntentExtras(Intent intent){
        boolean hasImageUrl = false;

        //get image according to task
        if (intent.hasExtra("lockPreset")) {
            //retrieve objects from intent
            Serializable taskObject = intent.getSerializableExtra("lockPreset");

            //check if object is the correct class
            if (taskObject instanceof Task) {
                sessionManager = (Task) taskObject;
                String imageUrl = sessionManager.getImageUrl();

                // Only a URL longer than 10 characters is loaded; a null or shorter one leaves
                // hasImageUrl false and the default image showing.
                if (imageUrl != null && imageUrl.length() > 10) {
                    //display image contained in object
                    hasImageUrl = true;
                    Picasso.get().load(imageUrl).into(presetImageView);
                }
            }
        }
        else {
            sessionManager = null;
        }

        if (hasImageUrl) {
            defaultImageView.setVisibility(View.INVISIBLE);
            presetImageView.setVisibility(View.VISIBLE);
        }
        else {
            defaultImageView.setVisibility(View.VISIBLE);
            presetImageView.setVisibility(View.INVISIBLE);
        }

        // On every call the default image is reset to intro_block with MATRIX scaling. A sound
        // preset with a resource name then replaces it and switches to FIT_XY.
        defaultImageView.setImageDrawable(getDrawable(R.drawable.intro_block));
        defaultImageView.setScaleType(ImageView.ScaleType.MATRIX);

        if (intent.hasExtra("lockSoundPreset")) {
            //retrieve objects from intent
            Serializable soundSettingObject = intent.getSerializableExtra("lockSoundPreset");

            //check if object is the correct class
            if (soundSettingObject instanceof SoundSetting) {
                soundState = (SoundSetting) soundSettingObject;

                //display image contained in object
                String imageUrl = soundState.getResourceName();
                if (imageUrl != null) {
                    // Resolves the setting's resource name as a drawable in this app's package.
                    defaultImageView.setImageResource(AppUtils.getResourceId(
                            soundState.getResourceName(),
                            "drawable",
                            getPackageName(),
                            this
                    ));

                    defaultImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
        }
        else {
            // With no sound preset, the sound button is shown with the volume icon and the sound
            // overlay is hidden.
            soundState = null;
            if (soundButton != null) {
                soundButton.setVisibility(View.VISIBLE);
                soundButton.setImageResource(R.drawable.ic_volume);
            }

            if(overlayView != null) overlayView.setVisibility(View.GONE);
        }

        if (intent.hasExtra("localFileForPlayback")) {
            pendingSoundName = intent.getStringExtra("localFileForPlayback");
        }
        else {
            // Empty rather than null, because bindSoundService and onStart call
            // pendingSoundName.length().
            pendingSoundName = "";
        }

        if (intent.hasExtra("disableSoundToggle")) {
            hideButtons = intent.getBooleanExtra("disableSoundToggle", false);
        }
        else {
            hideButtons = false;
        }
    }

    /**
     * Sound is paused first and wasPlaying remembers whether it was playing, so endBreak resumes
     * only what the break stopped.
     */
    private void startBreak() {
        if (soundService != null) {
            wasPlaying = soundService.isPlaying();
            soundService.pause();
        }

        breakCount++;

        CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();
        session.isInBreak = true;

        breakButton.setText(getString(R.string.end_break));
        statusText.setText(getString(R.string.on_a_break));
        session.breakStart = System.currentTimeMillis();

        // Segment 0 is shown right away; the scheduled alarm shows later segments every 5 minutes.
        BreakNotifier.showBreakReminder(CasualLockActivity.this, 0);
        scheduleBreakReminder(this);
        session.SaveToUserPrefs();
    }

    private void endBreak() {
        if (soundService != null && wasPlaying) {
            soundService.play();
        }

        CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();
        session.isInBreak = false;

        breakButton.setText(getString(R.string.start_break));
        statusText.setText(getString(R.string.keep_distance_from_phone));

        // Records the break as the span from breakStart to now, before the reminder is cancelled
        // and the session saved.
        session.record.addBreak(session.breakStart, System.currentTimeMillis());
        cancelBreakReminder();
        session.SaveToUserPrefs();
    }

    /**
     * The texts depend on soundState: with a sound preset the "end session" strings, otherwise the
     * "exit session" ones. Only the primary button ends the session, through finishSession. The
     * early return avoids showing a dialog on a window that is closing.
     */
    private void showExitDialog(){
        if (isFinishing()) return;

        boolean soundActive = soundState != null;
        String title = getString(soundActive ? R.string.end_session_prompt_title : R.string.exit_session_prompt_title);
        String message = getString(soundActive ? R.string.end_session_prompt_message : R.string.exit_session_prompt_message);
        String endButton = getString(soundActive ? R.string.end_session_button : R.string.end_and_exit_button);

        MessageDialog dialog = MessageDialog.create(
                this,
                MessageDialog.DialogState.Warning
        );

        dialog.setTitleText(title);
        dialog.setMessageHtml(message);

        dialog.setPrimaryButton(
                endButton,
                new MessageDialog.ButtonListener() {
                    @Override
                    public void onPressed(MessageDialog messageDialog) {
                        messageDialog.dismiss();
                        finishSession();
                    }
                }
        );

        dialog.setSecondaryButton(
                "Cancel",
                null
        );

        dialog.show();
    }

    /**
     * A break dialog appears when the user is in class, is premium, or has not taken a break on
     * this screen yet. Otherwise the premium screen opens with origin 11 and five card layouts.
     * Example: a non-premium user outside class with breakCount 1 goes to the premium screen.
     */
    private void showBreakDialog(boolean premiumUser) {
        final boolean inClass = GroupManager.isInClass();

        if (inClass || premiumUser || breakCount < 1) {
            MessageDialog dialog = MessageDialog.create(
                    this,
                    MessageDialog.DialogState.Warning
            );

            // Class sessions get the count-break wording, all others the time-break wording.
            dialog.setTitleText(getString(inClass ? R.string.dialog_count_break_title : R.string.dialog_time_break_title));
            dialog.setMessageHtml(getString(inClass ? R.string.dialog_count_break_message : R.string.dialog_time_break_message));

            dialog.setPrimaryButton(
                    getString(R.string.dialog_break_button),
                    new MessageDialog.ButtonListener() {
                        @Override
                        public void onPressed(MessageDialog messageDialog) {
                            messageDialog.dismiss();
                            startBreak();
                        }
                    }
            );

            dialog.setSecondaryButton(
                    "Cancel",
                    null
            );

            dialog.show();
        }
        else {
            pauseForPremium();
            Intent intent = new Intent(CasualLockActivity.this, FLPPremiumActivity.class);
            intent.putExtra(
                    getString(R.string.extra_premium_origin),
                    11
            );

            int[] cardLayouts = new int[] {
                    R.layout.include_premium_card_breaks,
                    R.layout.include_premium_card_mindful_moments,
                    R.layout.include_premium_card_light_focus,
                    R.layout.include_premium_card_white_noise,
                    R.layout.include_premium_card_video_calls,
            };

            intent.putExtra("premiumCards", cardLayouts);
            startActivity(intent);
        }
    }

    /**
     * Binds only when there is something to play (a sound preset with a URL, or a non-empty local
     * file name) and no binding exists yet. pendingSoundName must not be null here.
     */
    protected void bindSoundService() {
        if (((soundState != null && soundState.getUrl() != null) || (pendingSoundName.length() > 0)) && !serviceBound) {
            Intent playIntent = new Intent(this, EvnelioSoundService.class);
            bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    //endregion

    //region Category overlay

    public void showOverlay() { overlayLayout.setVisibility(View.VISIBLE); }

    /**
     * Stores the category on the session record and saves it, closes the overlay, labels the
     * button "#" plus the name, and clears the note and the list filter. onResume calls this with
     * the saved category, so the overlay is also closed on each return.
     */
    public void applyCategory(Category category) {
        categoryPickerVisible = false;
        CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();
        session.record.setCategory(category);
        session.SaveToUserPrefs();

        overlayLayout.setVisibility(View.GONE);
        categoryButton.setText(String.format("#%s", category.name));

        noteInput.setText("");
        categoryAdapter.setSearchText("");

        KeyboardUtils.hideKeyboard(CasualLockActivity.this);
    }

    //endregion


    //region onCreate and bind
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it and the fullscreen flags
        // come ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_casual_lock);
        currentLock = ActiveLocks.getCurrentCasualBlock();

        //Clear any previously saved values from memory
        Hawk.delete("classSummaryResults");

        //initialise views
        timerText = findViewById(R.id.timerText);
        statusText = findViewById(R.id.statusText);
        timerProgress = findViewById(R.id.casualProgress);
        freedomButton = findViewById(R.id.freedomButton);
        breakButton = findViewById(R.id.breakButton);
        attendanceButton = findViewById(R.id.attendanceButton);

        //Overlay setup
        overlayLayout = findViewById(R.id.categoryOverlayLayout);
        categoryButton = findViewById(R.id.btn_category);

        ImageView btnDismiss = findViewById(R.id.btn_dismiss_category);

        defaultImageView = findViewById(R.id.defaultImage);
        presetImageView = findViewById(R.id.taskImage);

        overlayView = findViewById(R.id.soundOverlayLayout);
        hintText = findViewById(R.id.hintText);

        // Tapping plays or pauses through the bound service; with no service bound, it opens the
        // sound menu instead.
        soundButton = findViewById(R.id.soundButton);
        soundButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (soundService != null){
                            fadeHint();

                            soundService.togglePlayback();
                        }
                        else
                            onSoundMenuClicked();
                    }
                }
        );

        // Runs only after the image views, overlay and sound button are found, because
        // handleIntentExtras writes to them.
        if (getIntent() != null) {
            handleIntentExtras(getIntent());
        }

        //Exit prompt
        infoButton = findViewById(R.id.infoButton);
        // The field view R.id.infoButton opens the end-session prompt.
        infoButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showExitDialog();
                    }
                }
        );

        // A local view, R.id.btn_info, that shadows the infoButton field. It opens an info dialog
        // and leaves the field untouched.
        ImageButton infoButton = findViewById(R.id.btn_info);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                int layout = R.layout.include_info_dialog;
                final ViewHolder holder = new ViewHolder(layout);

                final DialogPlus dialog = DialogPlus.newDialog(CasualLockActivity.this)
                        .setContentHolder(holder)
                        .setGravity(Gravity.CENTER)
                        .setContentBackgroundResource(R.drawable.bg_dialog)
                        .create();

                dialog.show();

                TextView title = (TextView) holder.getInflatedView().findViewById(R.id.dialogueTitle);
                TextView message = (TextView) holder.getInflatedView().findViewById(R.id.dialogueMessage);

                CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();

                // Class records get the class text. Otherwise a task with a non-empty description
                // shows that description, and failing both, the light-lock text is shown.
                if (session.record.isForClass){
                    title.setText("Class Mode");
                    message.setText("This experience is designed to reduce how often you check your phone. If you exit this screen, your session will end. You can still lock your phone and set it aside, and restart a session that you’ve exited. The longer you stay Focusly Off, the more it will count toward your progress. Good luck!");
                } else if (sessionManager != null && sessionManager.getDescription() != null && sessionManager.getDescription().length() > 0){
                    title.setText("What is this?");
                    message.setText(sessionManager.getDescription());
                } else {
                    title.setText("Light Lock Mode");
                    message.setText("This experience is meant to test your self-control. If you exit this screen, your session will end. You can still lock your phone and set it aside, and the Light Lock will continue your progress. Good luck!");
                }

                ImageButton btnDismiss = (ImageButton) holder.getInflatedView().findViewById(R.id.btn_dialog_dismiss);
                btnDismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        categoryButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the category picker and marks it open.
                        categoryPickerVisible = true;
                        showOverlay();
                    }
                }
        );

        // Tapping the overlay background closes the picker and the keyboard without changing the
        // category.
        overlayLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        categoryPickerVisible = false;

                        KeyboardUtils.hideKeyboard(CasualLockActivity.this);
                        overlayLayout.setVisibility(View.GONE);
                    }
                }
        );

        noteInput = findViewById(R.id.et_category_note);
        noteInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                        // Each change to the note text filters the category list through the
                        // adapter's search text.
                        categoryAdapter.setSearchText(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                }
        );

        RecyclerView rvCategories = findViewById(R.id.categoryRecycler);
        rvCategories.setLayoutManager(new LinearLayoutManager(this));

        categoryAdapter = new CategoryAdapter(this);
        rvCategories.setAdapter(categoryAdapter);

        userPresentReceiver = new UserPresentReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        // Unregister the receiver before registering it
        try {
            unregisterReceiver(userPresentReceiver);
        } catch (Exception e) {
            Log.d("Casual Lock", "No receiver found");
        }
        // ACTION_USER_PRESENT is sent when the user unlocks the device. The try above catches the
        // exception unregisterReceiver throws for a receiver that is not registered.
        registerReceiver(userPresentReceiver, filter);

        // Hides Intercom in-app messages while this screen is open.
        Intercom.client().setInAppMessageVisibility(Intercom.Visibility.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Button visibility comes from the session flags first. The method then either ends a
        // session the user left for too long, or re-wires the buttons and, on the first start,
        // prepares the ring, the sound and the overlay.
        CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();
        attendanceButton.setVisibility(session.isAttendanceTaken ? View.VISIBLE : View.GONE);
        breakButton.setVisibility(session.isBreakAllowed ? View.VISIBLE : View.GONE);
        freedomButton.setVisibility(session.isFreedomAllowed ? View.VISIBLE : View.GONE);
        // A local playback file hides the sound toggle; the class override below can hide it as
        // well.
        soundButton.setVisibility(pendingSoundName.length() > 0 ? View.GONE : View.VISIBLE);

        //check how long since the user left the session
        if (isLeaveTooLong(session)) {
            // This check runs with userLeftThroughLock and timeUserLeft as onPause left them;
            // onResume clears the flag only later.
            session.Finish(this, false);
            exitToMain();
        }
        else { //if user hasn't left, resume normal session
            //If the session uses a group with a code
            Session nextSession = GroupManager.getNextSession();
            if (nextSession != null) {
                Group currentGroup = GroupManager.getGroupByCode(nextSession.groupCode);

                // Class mode overrides the session flags: attendance and break shown, freedom and
                // sound hidden, and check-in bound to the next session.
                if (GroupManager.isInClass() && (currentGroup != null && currentGroup.isClassGroup())){
                    attendanceButton.setVisibility(View.VISIBLE);
                    breakButton.setVisibility(View.VISIBLE);
                    freedomButton.setVisibility(View.GONE);
                    soundButton.setVisibility(View.GONE);

                    attendanceButton.setOnClickListener(new CheckInClickListener(this, nextSession));
                }
            }

            breakButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BreakClicked(v);
                }
            });

            breakButton.setText(getString(R.string.start_break));

            freedomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FreedomClicked(v);
                }
            });

            freedomButton.setAlpha(1.0f);
            freedomButton.setEnabled(true);

            attendanceButton.setAlpha(1.0f);

            //Update timerText
            session.UpdateTimer(this);

            if (firstStart){
                //On freshly opened session, animate timerComplete from beginning
                firstStart = false;
                timerProgress.reset();
                // The ring starts from the remaining time and the fraction used so far. With
                // totalDuration 1500 and timeRemaining 900, the fraction is 1 - 900/1500 = 0.4.
                timerProgress.animateFrom(session.timeRemaining > 0
                                ? session.timeRemaining * 1000
                                : session.totalDuration,
                        1.0f - ((float)session.timeRemaining / session.totalDuration));

                noteInput.setText("");
                categoryAdapter.setSearchText("");

                breakCount = 0;

                // With the toggle visible, the service is bound directly. With it hidden and a
                // local file named, the name is copied into pendingSoundUrl first. A hidden toggle
                // with no file binds nothing.
                if (soundButton.getVisibility() == View.VISIBLE) {
                    bindSoundService();
                }
                else if (pendingSoundName.length() > 0){
                    pendingSoundUrl = pendingSoundName;
                    bindSoundService();
                }

                // Opens the category picker 2000 ms later when the task asks for it and tutorial
                // mode is off. The flag is set at once, before the overlay becomes visible, and
                // new Handler() here takes the main thread's looper.
                if (sessionManager != null && sessionManager.getAutoShow() != null && sessionManager.getAutoShow() && !UserSession.getInstance().tutorialMode && !categoryPickerVisible) {
                    categoryPickerVisible = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showOverlay();
                        }
                    }, 2000);
                }
            }

            // Restarting the leave clock here means the check in onResume, which follows, measures
            // only from this start.
            if (CurrentFlipOffSession.IsUserInLock()) {
                session.timeUserLeft = System.currentTimeMillis();
            }

            session.SaveToUserPrefs();

            if (isViewingPremium) {
                onPremiumClosed();
            }

            // The tutorial starts only when sessionCount is 1, which moves to 2. The listener
            // waits for the next layout so that the view positions it reads are measured.
            if (UserSession.getInstance().tutorialMode && UserSession.getInstance().sessionCount == 1) {
                UserSession.getInstance().sessionCount = 2;

                timerProgress.getViewTreeObserver().addOnGlobalLayoutListener(new TutorialLayoutListener(this));
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs only on a return from the stopped state, so the success alarm and break
        // reminder are dropped before onStart and onResume run.
        cancelLockSuccessAlarm();
        cancelBreakReminder();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a running, non-tutorial lock arms anything when stopped. During freedom the
        // end-of-freedom alarm is re-armed; on a break nothing is armed. A leave through the
        // keyguard or screen-off arms LOCK_SUCCESS for the remaining time, and any other leave
        // pauses sound, reports "left_lock" and starts the 10-second expiry.
        if (CurrentFlipOffSession.IsUserInLock()) {
            if (!UserSession.getInstance().tutorialMode) {
                CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();

                if (session.isFreedomActive){
                    //schedule the freedom end alarm while the user is away
                    scheduleFreedomEnd();
                }
                else if (!session.isInBreak) {
                    if (!session.userLeftThroughLock) {
                        if(soundService != null) {
                            wasPlaying = soundService.isPlaying();
                            soundService.pause();
                        }

                        HashMap<String, Object> params =  new HashMap<String, Object>();
                        // time_left is the session's remaining seconds at the moment of leaving.
                        params.put("time_left", session.timeRemaining);
                        ServerController.sendEvent(CasualLockActivity.this, "left_lock", params);

                        scheduleLockExpiry();
                    }
                    else {
                        session.wasOnStopCalled = true;
                        scheduleLockSuccess(session.timeRemaining);
                    }
                }
                session.SaveToUserPrefs();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Alarms.LockCancelled reads this flag (see its doc); onPause clears it.
        onActivity = true;
        //cancel alarms for lock expiry and lock success
        cancelLockExpiry();
        cancelLockExpiry();
        cancelLockSuccessAlarm();

        CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();

        // A lock that ran out while the user was away ends here with false.
        if (!CurrentFlipOffSession.IsUserInLock()) {
            //if time ran out while in the background
            session.Finish(this,false);
            exitToMain();
        }
        else {
            applyCategory(session.record.getCategory());
            // Stores a random index in [0, celebrationTitles.length) under
            // "randomMessageIndexKey"; nextInt throws if that array is empty.
            Hawk.put("randomMessageIndexKey", (new Random()).nextInt(UserSession.celebrationTitles.length));

            //Update timerText
            timerText.setText(session.getDisplayTime());

            session.wasOnStopCalled = false;
            // Because the leave flags are cleared first, the check below no longer exempts a leave
            // through the keyguard. A return through onStart has already run that check with the
            // flags intact and reset timeUserLeft.
            session.userLeftThroughLock = false;
            session.SaveToUserPrefs();

            //check how long since the user left the session
            if (isLeaveTooLong(session)) {
                session.Finish(this, false);
                exitToMain();
            }
            else { //if user hasn't been away too long, resume normal session
                session.UpdateTimer(this);

                if (!CurrentFlipOffSession.IsUserInLock()) {
                    //If lock time ended while they're still in the lock
                    session.Finish(this,false);
                    exitToMain();
                }
                else {
                    // The views are looked up again from the layout before the tick loop starts.
                    timerText = findViewById(R.id.timerText);
                    statusText = findViewById(R.id.statusText);

                    timerProgress = findViewById(R.id.casualProgress);

                    if (soundService != null) {
                        // Sound resumes only if it was playing before and neither a break nor
                        // freedom is running.
                        if (!session.isInBreak && !session.isFreedomActive && wasPlaying) {
                            soundService.play();
                        }
                    }

                    // Starts the tick loop; onPause removes it.
                    uiHandler.post(tickRunnable);

                    //Animate timerComplete progress
                    timerProgress.animateFrom(session.timeRemaining > 0
                                    ? session.timeRemaining * 1000
                                    : session.totalDuration,
                            1.0f - ((float)session.timeRemaining / session.totalDuration));
                }
            }

            //disable freedom after it's been used
            freedomButton.setAlpha(session.wasFreedomUsed ? 0.5f : 1.0f);
            // Freedom can be used once: when wasFreedomUsed is set, the button is disabled at half
            // opacity.
            freedomButton.setEnabled(!session.wasFreedomUsed);

            if (session.isInBreak && !isFinishing()) {
                // A break does not survive a return to the screen: it is ended and recorded at
                // once, with a toast.
                endBreak();

                Toast.makeText(CasualLockActivity.this, getString(R.string.break_end_toast), Toast.LENGTH_SHORT).show();
            }

            // Redraws the break segments from the session.
            timerProgress.loadBreaks(session);

            if (GroupManager.isInClass()){
                Session nextSession = GroupManager.getNextSession();
                if (nextSession != null){
                    // Attendance is dimmed to 0.4 once the user has checked in for the next
                    // session; with no next session, the stored attendance code is deleted.
                    attendanceButton.setAlpha((GroupManager.hasCheckedIn(nextSession) ? 0.4f : 1.0f));
                }
                else {
                    //Session has ended
                    attendanceButton.setAlpha(1.0f);

                    Hawk.delete("lastAttendanceCode");
                }
            }
        }
    }

    //endregion

    public class UserPresentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This acts on an unlock after the user locked the phone from this screen. If the lock
            // is still running, the leave clock restarts now and the 10-second expiry starts, so
            // time on the unlocked device counts as leaving; onResume cancels that if this screen
            // returns to the front.
            if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
                CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();
                if (session.wasOnStopCalled && session.userLeftThroughLock) {

                    session.UpdateTimer(CasualLockActivity.this);

                    if (CurrentFlipOffSession.IsUserInLock()) {
                        session.timeUserLeft = System.currentTimeMillis();
                        scheduleLockExpiry();

                        session.SaveToUserPrefs();
                    }
                }
            }
        }
    }

    public void BreakClicked(View v) {
        // Outside a break, the method logs "break_attempt" with the count and asks the purchases
        // SDK for entitlements before showing the dialog; an error counts as not premium. The
        // answer arrives later, so the save and ring update below run before any break starts.
        // Inside a break, the click ends it.
        final CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();

        if (!session.isInBreak) {
            HashMap<String, Object> params =  new HashMap<String, Object>();
            params.put("break_count", breakCount);
            ServerController.sendEvent(this, "break_attempt", params);
        }

        if (!session.isInBreak) {
            if (!isFinishing()) {
                Purchases.getSharedInstance().getPurchaserInfo(new ReceivePurchaserInfoListener() {
                    @Override
                    public void onError(PurchasesError error) {
                        showBreakDialog(false);
                    }

                    @Override
                    public void onReceived(PurchaserInfo purchaserInfo) {
                        // Any active entitlement counts as premium.
                        boolean premiumUser = !purchaserInfo.getEntitlements().getActive().isEmpty();
                        showBreakDialog(premiumUser);
                    }
                });
            }
        }
        else {
            endBreak();
        }

        session.SaveToUserPrefs();
        timerProgress.updateBreak(1.0f - ((float)(session.timeRemaining - 1) / session.record.totalTimeChosen), session);
    }

    public void FreedomClicked(View v) {
        CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();

        // Freedom is a single 60-second pause. freedomStartTime is stored in seconds and
        // freedomEndTime in milliseconds; sound is paused with wasPlaying kept, and the
        // freedom-end alarm is armed.
        if (!session.wasFreedomUsed) {
            session.wasFreedomUsed = true;
            session.freedomStartTime = System.currentTimeMillis() / 1000;

            freedomButton.setAlpha(0.5f);
            freedomButton.setEnabled(false);

            timerProgress.startFreedom();

            session.isFreedomActive = true;
            // timeStarted moves forward by 60 at the same time as freedomEndTime is set 60 000 ms
            // ahead.
            session.timeStarted += 60L;
            session.freedomEndTime = System.currentTimeMillis() + 60000L;
            session.SaveToUserPrefs();

            statusText.setText(getString(R.string.freedom_active));

            if (soundService != null) {
                wasPlaying = soundService.isPlaying();
                soundService.pause();
            }

            scheduleFreedomEnd();

            //refresh countdown
            final Timer t = new Timer();
            // The Timer runs this every 1000 ms on its own background thread, not on the main
            // thread. While freedom is active it refreshes the countdown notification; once it is
            // not, the task cancels the Timer.
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();

                    if (session.isFreedomActive){
                        notifyFreedomCountdown();
                    }
                    else {
                        //stop refreshing countdown
                        t.cancel();
                        t.purge();

                        if (soundService != null) {
                            // Sound resumes if it was playing and either no stop was recorded or
                            // the user left through the keyguard or screen-off.
                            if ((!session.wasOnStopCalled || session.userLeftThroughLock) && wasPlaying) {
                                soundService.play();
                            }
                        }
                    }
                }
            }, 0, 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first, so Alarms.LockCancelled sees this screen as not in front from here on.
        onActivity = false;

        // Records how the user is leaving. userLeftThroughLock is true when the keyguard is locked
        // or the screen is not interactive, and each counts as true when its system service is
        // missing. timeUserLeft is stamped now and wasOnStopCalled cleared before onStop reads
        // them.
        if (CurrentFlipOffSession.IsUserInLock()) {
            if (!UserSession.getInstance().tutorialMode) {
                CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();

                //check if user tried to turn off screen or get to the home screen
                boolean screenOff;
                boolean backPressed;
                PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                screenOff = powerManager != null ? !powerManager.isInteractive() : true;

                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                backPressed = keyguardManager != null ? keyguardManager.isKeyguardLocked() : true;
                session.userLeftThroughLock = backPressed || screenOff;

                session.wasOnStopCalled = false;
                session.timeUserLeft = System.currentTimeMillis();

                session.SaveToUserPrefs();

                //stop timer screen from updating
                uiHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes the category overlay. super is not called, so back never leaves this
        // screen.
        categoryPickerVisible = false;
        overlayLayout.setVisibility(View.GONE);
    }

    public static class NotificationEvents extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles the four actions sent by the explicit intents in the schedule methods; an
            // intent without an action is ignored. BREAK_REMINDER reschedules itself to form the
            // 5-minute chain, and the others act once.
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "BREAK_REMINDER":
                        onBreakReminder(context);
                        scheduleBreakReminder(context);
                        break;
                    case "FREEDOM_ENDED":
                        onFreedomEnded(context);
                        break;
                    case "LOCK_SUCCESS":
                        notifyLockSuccess(context);
                        break;
                    case "LOCK_EXPIRED":
                        onLockExpired(context);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
