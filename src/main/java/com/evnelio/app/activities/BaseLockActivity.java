/*
 * Adds background sound control to lock screens. A long press on soundButton checks the RevenueCat
 * entitlement, then opens either the premium screen or a bottom sheet of tracks. Picking a track
 * switches the source on a bound EvnelioSoundService, or stores the URL and binds the service. The
 * connection callback then starts playback and installs a listener that swaps the button icon and
 * loading overlay on the UI thread. pauseForPremium and onPremiumClosed bracket a premium visit,
 * saving whether sound was playing and mirroring the viewing flag into CurrentFlipOffSession,
 * while unbindSoundService releases the binding.
 */
package com.evnelio.app.activities;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.app.R;
import com.evnelio.app.view.FLPPremiumActivity;
import com.evnelio.app.adapters.SoundAdapter;
import com.evnelio.app.adapters.SoundSelectionListener;
import com.evnelio.app.backend.EvnelioSoundService;
import com.evnelio.app.backend.PlaybackListener;
import com.evnelio.app.backend.SoundSetting;
import com.evnelio.app.backend.SoundTrack;
import com.evnelio.app.backend.Task;
import com.evnelio.app.customviews.DividerItemDecoration;
import com.evnelio.app.lock.CurrentFlipOffSession;
import com.evnelio.app.network.ServerController;
import com.evnelio.app.UserSession;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.HashMap;

/**
 * Subclasses supply the view fields. Each is null-checked before use except hintText, which
 * fadeHint dereferences directly.
 */
public class BaseLockActivity extends BaseActivity {

    public ImageButton soundButton;
    protected TextView hintText;
    protected View overlayView;

    /**
     * When true, the playback callbacks keep both soundButton and overlayView hidden in every
     * state.
     */
    protected boolean hideButtons = false;
    protected EvnelioSoundService soundService;
    /**
     * Captured by pauseForPremium just before pausing, and read by onPremiumClosed to decide
     * whether to resume.
     */
    protected boolean wasPlaying = false;
    /**
     * Set true only when the connection callback runs, and false on disconnect, binding death or
     * unbind. The picker binds only when this is false and no service reference exists.
     */
    protected boolean serviceBound = false;

    /**
     * Holds the sound picker bottom sheet created in showSoundPicker, so the selection callback
     * can dismiss it.
     */
    public DialogPlus premiumDialog;
    SoundAdapter soundAdapter;

    protected SoundSetting soundState;
    protected String pendingSoundUrl;
    protected String pendingSoundName = "";

    ObjectAnimator fadeInAnimator;
    ObjectAnimator fadeOutAnimator;

    protected boolean isViewingPremium = false;

    protected Task sessionManager;

    @Override
    protected void onStart() {
        // The long-press listener is attached only if soundButton was assigned before this runs; a
        // button set later gets no listener from here.
        super.onStart();
        if (soundButton != null) {
            soundButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onSoundMenuClicked();
                    return true;
                }
            });
        }
    }


    protected ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder iBinder) {
            // Bound to EvnelioSoundService; get the service from the binder
            EvnelioSoundService.LocalBinder binder = (EvnelioSoundService.LocalBinder) iBinder;
            soundService = binder.getService();
            // Each callback posts its view changes through runOnUiThread, so the views are touched
            // on the main thread whatever thread the service calls from.
            binder.setListener(new PlaybackListener() {
                @Override
                public void onPreparing() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // While loading, the button is hidden and the overlay shown, unless
                            // hideButtons keeps both hidden.
                            if (soundButton != null) soundButton.setVisibility(View.GONE);
                            if (overlayView != null) overlayView.setVisibility(hideButtons ? View.GONE : View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onStarted() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (soundButton != null) {
                                soundButton.setVisibility(hideButtons ? View.GONE : View.VISIBLE);
                                // The playing state shows ic_volume_off; the failed and paused
                                // states below switch back to ic_volume.
                                soundButton.setImageResource(R.drawable.ic_volume_off);
                            }
                            if (overlayView != null) overlayView.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void onFailed() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (soundButton != null) {
                                soundButton.setVisibility(hideButtons ? View.GONE: View.VISIBLE);
                                soundButton.setImageResource(R.drawable.ic_volume);
                            }
                            if (overlayView != null) overlayView.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void onPaused() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Pausing is the only playback callback that also triggers the hint
                            // fade.
                            fadeHint();
                            if (soundButton != null) {
                                soundButton.setVisibility(hideButtons ? View.GONE : View.VISIBLE);
                                soundButton.setImageResource(R.drawable.ic_volume);
                            }
                            if (overlayView != null) overlayView.setVisibility(View.GONE);
                        }
                    });
                }
            });
            serviceBound = true;
            // If there is still a state, play sound
            if (soundState != null && soundState.getTrack() != null) {
                String url = soundState.getTrack().getUrl();
                if (soundService != null) soundService.startPlayback(url, true);
            } else if (pendingSoundUrl != null && soundService != null) {
                // The second argument is true when pendingSoundName is empty, which is its initial
                // value and is not changed in this class.
                soundService.startPlayback(pendingSoundUrl, pendingSoundName.length() == 0);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // soundService keeps its reference here; only unbindSoundService clears it.
            serviceBound = false;
        }

        @Override
        public void onBindingDied(ComponentName className) {
            serviceBound = false;
            Log.d("Base Lock", "Binding Died");
        }
    };

    protected void onPremiumClosed() {
        // Resumes only if pauseForPremium saw the service playing. It then clears the viewing flag
        // both here and in the shared CurrentFlipOffSession and persists it.
        if (soundService != null && wasPlaying) soundService.play();
        isViewingPremium = false;
        CurrentFlipOffSession.GetInstance().isViewingPremium = false;
        CurrentFlipOffSession.GetInstance().SaveToUserPrefs();
    }

    protected void pauseForPremium() {
        // If no service is bound, wasPlaying keeps whatever value it held before, while the
        // viewing flag is still set and persisted.
        if (soundService != null) {
            wasPlaying = soundService.isPlaying();
            soundService.pause();
        }
        isViewingPremium = true;
        CurrentFlipOffSession.GetInstance().isViewingPremium = true;
        CurrentFlipOffSession.GetInstance().SaveToUserPrefs();
    }

    protected void showSoundPicker(boolean isSubscribed) {
        // The premium gate applies only to users without an entitlement who are outside tutorial
        // mode; tutorial users always get the picker. Source value 6 and the five card layouts
        // travel to FLPPremiumActivity as extras.
        if (!isSubscribed && !UserSession.getInstance().tutorialMode) {
            pauseForPremium();
            Intent intent = new Intent(this, FLPPremiumActivity.class);
            intent.putExtra(getString(R.string.analy_Source), 6);
            intent.putExtra("premiumCards", new int[]{R.layout.premium_page_sound_switch, R.layout.premium_page_sounds, R.layout.premium_page_lock, R.layout.premium_page_stats, R.layout.premium_page_main});
            startActivity(intent);
        } else {
            ViewHolder sound = new ViewHolder(R.layout.dialog_sound_picker);
            DialogPlusBuilder soundDialogBuilder = DialogPlus.newDialog(this);
            soundDialogBuilder.setContentHolder(sound);
            soundDialogBuilder.setGravity(Gravity.BOTTOM);
            soundDialogBuilder.setContentBackgroundResource(R.drawable.bg_dialog);
            soundDialogBuilder.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogPlus dialog) {
                }
            });
            premiumDialog = soundDialogBuilder.create();
            premiumDialog.show();
            // The list view is looked up from the holder's inflated content after the dialog is
            // created and shown.
            RecyclerView list = (RecyclerView) sound.getInflatedView().findViewById(R.id.premium_recycler_view);
            RecyclerView.LayoutManager premiumLayoutManager = new LinearLayoutManager(this);
            list.setLayoutManager(premiumLayoutManager);
            soundAdapter = new SoundAdapter(this, new SoundSelectionListener() {
                @Override
                public void onSoundSelected(SoundTrack track) {
                    // Each pick is reported to the server with the track's name and URL before the
                    // sheet closes. A live service switches source at once. With no service and no
                    // binding, the URL is parked in pendingSoundUrl and the service is bound;
                    // onServiceConnected then plays it unless soundState already holds a track.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("sound_name", track.getName());
                    map.put("sound_url", track.getUrl());
                    ServerController.sendEvent(BaseLockActivity.this, "sound_selected_lock", map);

                    premiumDialog.dismiss();
                    if (soundService != null) {
                        soundService.changeSource(track.getUrl());
                    } else if (!serviceBound) {
                        pendingSoundUrl = track.getUrl();
                        Intent intent = new Intent(BaseLockActivity.this, EvnelioSoundService.class);
                        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                    }
                }
            });
            list.setAdapter(soundAdapter);
            list.addItemDecoration(new DividerItemDecoration(list.getContext()));
        }
    }

    protected void fadeHint() {
        // Toggles the hint. From fully transparent it fades in over 250 ms and schedules a
        // fade-out delayed 3250 ms, so the hint is opaque from 250 ms to 3250 ms and gone at 3500
        // ms. Any earlier fade-out is cancelled first so it cannot cut the new cycle short. If the
        // hint is already visible, only the fade-in is cancelled and the scheduled fade-out still
        // runs.
        if (hintText.getAlpha() == 0) {
            if (fadeOutAnimator != null) fadeOutAnimator.cancel();
            fadeInAnimator = ObjectAnimator.ofFloat(hintText, "alpha", 0.0f, 1.0f);
            fadeInAnimator.setDuration(250);
            fadeInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            fadeInAnimator.start();
            fadeOutAnimator = ObjectAnimator.ofFloat(hintText, "alpha", 1.0f, 0.0f);
            fadeOutAnimator.setDuration(250);
            fadeOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            fadeOutAnimator.setStartDelay(3250);
            fadeOutAnimator.start();
        } else if (fadeInAnimator != null) {
            fadeInAnimator.cancel();
        }
    }

    public void onSoundMenuClicked() {
        // Skipped while the activity is finishing, because the asynchronous entitlement reply
        // would otherwise open UI on a closing screen.
        if (!this.isFinishing()) {
            ServerController.sendEvent(this, "sound_menu_lock");

            // Check if they are a premium user
            Purchases.getSharedInstance().getPurchaserInfo(new ReceivePurchaserInfoListener() {
                @Override
                public void onReceived(PurchaserInfo purchaserInfo) {
                    // Any active entitlement counts as subscribed.
                    boolean hasEntitlement = !purchaserInfo.getEntitlements().getActive().isEmpty();
                    showSoundPicker(hasEntitlement);
                }

                @Override
                public void onError(PurchasesError error) {
                    // If the purchaser lookup fails, the picker opens as if the user were
                    // subscribed rather than sending them to the premium screen.
                    showSoundPicker(true);
                }
            });
        }
    }

    protected void unbindSoundService() {
        try {
            if (serviceConnection != null && serviceBound) {
                // The flag is cleared before unbindService so it stays false even if the call
                // throws. The exception is printed and ignored, and soundService is nulled in
                // every case so the next pick binds afresh.
                serviceBound = false;
                unbindService(serviceConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        soundService = null;
    }
}
