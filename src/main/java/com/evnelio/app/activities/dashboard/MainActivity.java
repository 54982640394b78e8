/*
 * Hosts the four-tab dashboard and coordinates what happens whenever it comes to the front. Tab
 * selection runs through navListener, which swaps fragments and records a history stack that
 * onBackPressed replays. onResume handles one-time deep links and starts the repeating
 * SessionCheckTask. It also returns the user to an unfinished lock, shows the result of a finished
 * one, refreshes badges and reloads server data through loadInitialData. SessionCheckTask and the
 * dialog actions share package fields such as currentSession, classDialog, popupDialog and
 * handler. EventBus subscribers registered in onCreate and removed in onDestroy update the screen
 * from elsewhere.
 */
package com.evnelio.app.activities.dashboard;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.evnelio.app.R;
import com.evnelio.app.UserSession;
import com.evnelio.app.activities.BaseActivity;
import com.evnelio.app.activities.MarkerInterface;
import com.evnelio.app.activities.SettingsFragment;
import com.evnelio.app.activities.groups.GroupsFragment;
import com.evnelio.app.view.FLPStartActivity;
import com.evnelio.app.activities.stats.StatsFragment;
import com.evnelio.app.backend.AnnouncementSeens;
import com.evnelio.app.backend.Analytics;
import com.evnelio.app.backend.Group;
import com.evnelio.app.backend.GroupManager;
import com.evnelio.app.backend.LockLauncher;
import com.evnelio.app.backend.LockPermissionCheck;
import com.evnelio.app.backend.Session;
import com.evnelio.app.backend.SoundLibrary;
import com.evnelio.app.customviews.MessageDialog;
import com.evnelio.app.lock.CasualLockActivity;
import com.evnelio.app.lock.CurrentFlipOffSession;
import com.evnelio.app.lock.FlipOffRecord;
import com.evnelio.app.lock.FlipOffRecordManager;
import com.evnelio.app.lock.FullLockActivity;
import com.evnelio.app.lock.FullLockService;
import com.evnelio.app.network.GroupJoinHelper;
import com.evnelio.app.network.Models;
import com.evnelio.app.network.ServerCallback;
import com.evnelio.app.network.ServerController;
import com.evnelio.app.ui.home.HomeFragment;
import com.evnelio.app.ui.home.StatsListener;
import com.evnelio.app.util.AppUtils;
import com.evnelio.app.util.AppUtilsKt;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.orhanobut.hawk.Hawk;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;
import io.intercom.android.sdk.push.IntercomPushClient;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import me.leolin.shortcutbadger.ShortcutBadger;

import q.rorbin.badgeview.QBadgeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements MarkerInterface, TabNavigator, LockPermissionCheck.FallbackCallback, StatsListener {
	/**
	 * Action that openStatsReceiver listens for; any broadcast with it opens the stats tab 300 ms
	 * later.
	 */
	public static String OPEN_STATS_BROADCAST = "com.evnelio.app.openStatsBroadcast";

	DialogPlus popupDialog;
	BottomNavigationViewEx bottomNav;
	Button registerButton;
	StatsFragment statsFragment;
	public GroupsFragment groupsFragment;
	HomeFragment homeFragment;
	SettingsFragment settingsFragment;
	Fragment currentFragment;
	/**
	 * Indexes of tabs left behind, newest on top; the -1 pushed by the very first selection acts
	 * as the bottom marker that ends the task when popped.
	 */
	Stack<Integer> navStack = new Stack<>();
	/**
	 * onBackPressed sets this to false just before selecting a tab, so going back does not push
	 * onto navStack; the listener resets it to true on every call.
	 */
	private boolean recordNavHistory = true;
	/**
	 * Visible tab: 0 home, 1 groups, 2 stats, 3 settings, or -1 before any selection.
	 */
	int currentTab = -1;
	/**
	 * Extras for HomeFragment.newInstance; they are cleared at the end of every selection, so an
	 * extra only applies to the selection that set it.
	 */
	Map<String, String> navExtras = new HashMap<>();
	/**
	 * lockDuration and userScope are what startLockSession hands to the full lock; userScope is
	 * also used by the full lock offered in onCreate's reminder dialog.
	 */
	public int lockDuration = 0;
	public String userScope = "Self";
	/**
	 * Created by the first updateBadgeCount call and bound to the tab index given then; later
	 * calls only change its number or hide it.
	 */
	q.rorbin.badgeview.Badge badgeView;
	public MainViewModel viewModel;

	// Menu item selector
	private BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

		@Override
		public boolean onNavigationItemSelected(MenuItem item) {
			// The tab being left is pushed before the same-tab checks below, so reselecting the
			// current tab also adds an entry.
			if (recordNavHistory) {
				navStack.push(currentTab);
			}
			recordNavHistory = true;
			// By using switch we can easily get
			// the selected fragment
			// by using there id.

			switch (item.getItemId()) {
				case R.id.tab_home:
					if (currentTab == 0) {
						return true;
					}
					// goToClass is only passed to newInstance, so it reaches HomeFragment only
					// when this selection also creates it; an existing instance is reused without
					// it.
					currentTab = 0;
					if (GroupManager.isInClass()) {
						navExtras.put("goToClass", "");
					}
					// Each fragment is created on first selection and reused afterwards.
					if (homeFragment == null) {
						homeFragment = HomeFragment.newInstance(navExtras, MainActivity.this);
					}
					currentFragment = homeFragment;
					ServerController.sendEvent(MainActivity.this, "home_tab");
					break;
				case R.id.tab_groups:
					if (currentTab == 1) {
						return true;
					}
					currentTab = 1;
					if (groupsFragment == null) {
						groupsFragment = GroupsFragment.newInstance();
					}
					currentFragment = groupsFragment;
					ServerController.sendEvent(MainActivity.this, "groups_tab");
					break;
				case R.id.tab_stats:
					if (currentTab == 2) {
						return true;
					}
					currentTab = 2;
					if (statsFragment == null) {
						statsFragment = StatsFragment.newInstance(MainActivity.this);
					}
					currentFragment = statsFragment;
					ServerController.sendEvent(MainActivity.this, "stats_tab");
					break;

				case R.id.tab_settings:
					if (currentTab == 3) {
						return true;
					}
					currentTab = 3;
					if (settingsFragment == null) {
						settingsFragment = SettingsFragment.newInstance();
					}
					currentFragment = settingsFragment;
					ServerController.sendEvent(MainActivity.this, "settings_tab");
					break;

			}

			// It will help to replace the
			// one fragment to other.
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.content_frame, currentFragment);
			// The replacement goes on the fragment back stack, but onBackPressed never calls
			// super, so back presses follow navStack instead.
			transaction.addToBackStack(null);
			transaction.commit();

			// Close keyboard
			try {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null && MainActivity.this.getCurrentFocus() != null) {
					imm.hideSoftInputFromWindow(MainActivity.this.getCurrentFocus().getWindowToken(), 0);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			navExtras.clear();
			return true;
		}
	};

	/**
	 * handler runs SessionCheckTask on the thread that created the activity, which is the main
	 * thread. handlerScheduled keeps onResume from queuing a second copy, and onPause resets both.
	 */
	Handler handler = new Handler();
	boolean handlerScheduled = false;
	/**
	 * The session the class dialog describes; SessionCheckTask sets and compares it, and
	 * JoinClassAction reads its remaining seconds.
	 */
	Session currentSession;
	/**
	 * The join-class dialog; SessionCheckTask builds a new one only while this is null.
	 */
	MessageDialog classDialog;

	/**
	 * Dismissal is posted to a new Handler on the caller's looper, so classDialog stays non-null
	 * until that runnable runs. A SessionCheckTask tick that calls this therefore cannot build a
	 * replacement dialog before a later tick.
	 */
	final void dismissClassDialog() {
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				if (classDialog != null) {
					classDialog.dismiss();
				}
				classDialog = null;
			}
		});
	}

	/**
	 * A dialog opened elsewhere that handleClassRegistered closes once registration succeeds; the
	 * weak reference lets it be collected independently of this activity.
	 */
	public WeakReference<Dialog> dialogRef;

	/**
	 * Built with this activity; it reschedules itself every 5000 ms, is first posted from onResume
	 * and is removed in onPause.
	 */
	private Runnable sessionCheckTask = new SessionCheckTask(this);

	/**
	 * Same posted dismissal as dismissClassDialog, used by the class result popup's buttons; the
	 * popup's own dismiss listener also clears the field.
	 */
	private void dismissPopupDialog() {
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				if (popupDialog != null) {
					popupDialog.dismiss();
				}
				popupDialog = null;
			}
		});
	}

	/**
	 * Used from onCreate and onNewIntent when an intent carries classRegistered. It clears the
	 * incomplete-registration flag and hides the register button. It shows a success dialog naming
	 * groupName, or "your class" when that extra is absent. It then closes any dialog held in
	 * dialogRef and, if the groups tab exists, reloads its groups and closes its detail view.
	 */
	private void handleClassRegistered(Intent intent) {
		Hawk.put("classRegistrationIncomplete", false);
		if (registerButton != null) {
			registerButton.setVisibility(View.GONE);
		}
		String code = null;
		if (intent.hasExtra("groupCode")) {
			code = intent.getStringExtra("groupCode");
		}
		String name = null;
		if (intent.hasExtra("groupName")) {
			name = intent.getStringExtra("groupName");
		}

		MessageDialog dialog = MessageDialog.create(this, MessageDialog.DialogState.Success);
		dialog.setTitleText(getString(R.string.dialog_class_registered_title));
		dialog.setMessageHtml(getString(R.string.dialog_class_registered_text_premium_on, name == null ? "your class" : name));
		dialog.setPrimaryButton(getString(R.string.generic_dismiss), null);
		dialog.show();
		if (dialogRef != null && dialogRef.get() != null) {
			dialogRef.get().dismiss();
		}
		if (groupsFragment != null) {
			groupsFragment.reloadGroups();
			groupsFragment.closeDetail();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The ViewModel is attached before the layout is set; onResume later calls its refresh.
		viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
		viewModel.attach(this);

		setContentView(R.layout.activity_dashboard);
		floatingButton = findViewById(R.id.floatingButton);

		navStack.clear();

		bottomNav = (BottomNavigationViewEx)findViewById(R.id.bottom_nav);
		bottomNav.setOnNavigationItemSelectedListener(navListener);
		bottomNav.enableAnimation(false);
		bottomNav.enableShiftingMode(false);
		bottomNav.enableItemShiftingMode(false);
		bottomNav.setTextVisibility(false);
		bottomNav.setIconSizeAt(0, 28, 28);
		bottomNav.setIconSizeAt(1, 35, 35);
		bottomNav.setIconMarginTop(1, 8);
		bottomNav.setIconMarginTop(0, 15);

		// Check if we need to redirect after joining a course
		if (Hawk.contains("classUserEntry") && Hawk.get("classUserEntry", false)) {
			// The classUserEntry flag is deleted as soon as it is seen, so it opens the groups tab
			// instead of home only once.
			Hawk.delete("classUserEntry");
			bottomNav.setCurrentItem(1);
		} else {
			bottomNav.setCurrentItem(0);
		}
		registerButton = findViewById(R.id.ctv_register);
		registerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bottomNav.setCurrentItem(1);
				groupsFragment.showClassRegistration();
			}
		});

		// The Firebase instance token goes to the server on every create; the empty callback
		// ignores the answer.
		FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
			@Override
			public void onSuccess(InstanceIdResult instanceIdResult) {
				if (instanceIdResult == null) return;
				String mToken = instanceIdResult.getToken();

				ServerCallback callback = new ServerCallback() {
					@Override
					public void Success(String result, Context context) {
					}
				};
				ServerController.sendFirebaseToken(getApplicationContext(), callback, mToken);
			}
		});

		if (getIntent().getBooleanExtra("classRegistered", false) == true) {
			handleClassRegistered(getIntent());
		}

		// A lock reminder needs both extras. lockTime is in seconds, 1800 when the int extra is
		// absent; e.g. 5400 gives 5400/3600 = 1 hour and 5400/60 % 60 = 30 minutes for the label.
		// A full type first asks in a dialog and starts the full lock only from its button. Any
		// other type starts a casual lock tagged reminder at once and opens the casual lock
		// screen.
		if (getIntent().hasExtra("lockType") && getIntent().hasExtra("lockTime")) {
			String lockType = getIntent().getStringExtra("lockType");
			int lockTime = getIntent().getIntExtra("lockTime", 1800);
			String timeStr = AppUtils.formatHoursMinutes(lockTime/3600, lockTime/60%60);
			if (lockType.equals("full")) {
				if (!isFinishing()) {
					MessageDialog dialog = MessageDialog.create(this, MessageDialog.DialogState.Warning);
					dialog.setTitleText(getString(R.string.dialog_session_reminder_title));
					dialog.setMessageText(getString(R.string.dialog_session_reminder_text, timeStr));
					dialog.setPrimaryButton(getString(R.string.generic_start_session), new MessageDialog.ButtonListener() {
						@Override
						public void onPressed(MessageDialog sender) {
							sender.dismiss();
							LockLauncher.Launcher.startFullLock(lockTime, userScope, MainActivity.this);
						}
					});
					dialog.setSecondaryButton(getString(R.string.generic_cancel), null);
					dialog.show();
				}
			} else {
				FlipOffRecord record = new FlipOffRecord(FlipOffRecord.LockTypes.Casual, lockTime, "reminder");
				CurrentFlipOffSession.GetInstance().StartFlipOffSession(record, this, false);
				startActivity(new Intent(MainActivity.this, CasualLockActivity.class));
			}
		}

		// Produces group codes joined with a trailing separator, e.g. "A1, B2, ", which becomes
		// Intercom's Groups_In attribute; with no groups it is empty.
		StringBuilder groups = new StringBuilder();
		for (Group group : UserSession.getInstance().groups) {
			groups.append(group.groupCode);
			groups.append(", ");
		}

		// Intercom is told the user is premium only when at least one entitlement is active; on an
		// error it is told the user is not.
		Purchases.getSharedInstance().getPurchaserInfo(new ReceivePurchaserInfoListener() {
			@Override
			public void onReceived(PurchaserInfo purchaserInfo) {
				boolean planActive = !purchaserInfo.getEntitlements().getActive().isEmpty();
				updateIntercomUser(groups.toString(), planActive);
			}

			@Override
			public void onError(PurchasesError error) {
				updateIntercomUser(groups.toString(), false);
			}
		});

		// Intercom Stuff
		try {
			// The Firebase token is sent to Intercom until sentIntercomFCMID is stored. The key is
			// written only after a successful send, so a failed task or a null result leaves it
			// unset and a later create tries again.
			if (!Hawk.contains("sentIntercomFCMID")) {
				FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
					@Override
					public void onComplete(Task<InstanceIdResult> task) {
						if (!task.isSuccessful()) {
							return;
						} else {
							if (task.getResult() == null) {
								return;
							}

							String token = task.getResult().getToken();
							IntercomPushClient pushClient = new IntercomPushClient();
							pushClient.sendTokenToIntercom(getApplication(), token);
							Hawk.put("sentIntercomFCMID", true);
						}
					}
				});
			}
		}
		catch (Exception e) {
			// Do nothing
		}

		// An app_open event with open_method manual is tracked on every create.
		Analytics.Event openEvent = new Analytics.Event("app_open");
		openEvent.addProperty("open_method", "manual");
		Analytics.INSTANCE.track(openEvent);

		// Both registrations are undone in onDestroy.
		EventBus.getDefault().register(this);
		registerReceiver(openStatsReceiver, new IntentFilter(OPEN_STATS_BROADCAST));
	}

	/**
	 * Runs after RevenueCat identifies the user. It waits for the Firebase instance ID result,
	 * then sends the device model and OS release, a fixed app value and the instance ID as
	 * attributes. It also sets the username as email, the push token, and first plus last name as
	 * display name.
	 */
	private void syncPurchaserAttributes() {
		FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(task -> {
			// Subscriber Attributes
			HashMap<String, String> purchaserAttributes = new HashMap<>();
			purchaserAttributes.put("android_device_model", android.os.Build.MODEL);
			purchaserAttributes.put("android_system_version", android.os.Build.VERSION.RELEASE);
			purchaserAttributes.put("android_evnelio_version", String.valueOf(223));
			purchaserAttributes.put("$androidId", task.getId());
			Purchases.getSharedInstance().setAttributes(purchaserAttributes);

			Purchases.getSharedInstance().setEmail(UserSession.getInstance().username);
			Purchases.getSharedInstance().setPushToken(task.getToken());
			Purchases.getSharedInstance().setDisplayName(UserSession.getInstance().firstName + " " + UserSession.getInstance().lastName);
		});
	}

	private BroadcastReceiver openStatsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The 300 ms delay is posted, so showStatsTab runs on the main thread after onReceive
			// has returned.
			new Handler().postDelayed(() -> reloadAfterBroadcast(), 300);
		}

		private void reloadAfterBroadcast() {
			showStatsTab();
		}
	};

	// Restores the purchases once and marks the account as migrated to RevenueCat
	private void restorePurchases2() {
		// revenueCatMigrated is stored as soon as a result arrives, found or not, so
		// loadInitialData reads current status instead of restoring on later runs; an error leaves
		// it unset. An active subscription or entitlement turns sound and notifications on;
		// otherwise only notifications are turned off.
		Purchases.getSharedInstance().restorePurchases(new ReceivePurchaserInfoListener() {
			@Override
			public void onReceived(PurchaserInfo purchaserInfo) {
				Hawk.put("revenueCatMigrated", true);
				if (purchaserInfo.getActiveSubscriptions().size() > 0 || !purchaserInfo.getEntitlements().getActive().isEmpty()) {
					UserSession.getInstance().setSoundEnabled(true);
					UserSession.getInstance().setNotificationsEnabled(true);
				} else {
					UserSession.getInstance().setNotificationsEnabled(false);
				}
				homeFragment.onPremiumRestored();
			}

			@Override
			public void onError(PurchasesError error) {
			}
		});
	}

	// Loads sounds, groups, the unseen announcement count and the premium status from the server
	private void loadInitialData() {
		// loadInitialData runs at the end of every onResume, so all four requests repeat each time
		// the dashboard returns to the front.
		ServerController.getSounds(this, new ServerCallback() {
			@Override
			public void Success(String result, Context context) {
				try {
					JSONObject sounds = new JSONObject(result);
					SoundLibrary.Companion.loadLibrary(sounds);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

		// Both outcomes are forwarded to a fresh group-sync callback from GroupJoinHelper, so
		// group handling lives in one place.
		ServerController.getUserGroups(this, new ServerCallback() {
			@Override
			public void Failure(int statusCode, String result, Context context) {
				ServerCallback callback = GroupJoinHelper.createGroupSyncCallback(MainActivity.this);
				callback.Failure(statusCode, result, context);
			}

			@Override
			public void Success(String result, Context context) {
				ServerCallback callback = GroupJoinHelper.createGroupSyncCallback(MainActivity.this);
				callback.Success(result, context);

				// Join a group whose invite code was stored earlier
				if (Hawk.contains("groupCodeToJoin") && !isFinishing()) {
					// The stored invite code is used only after the group list has synced and
					// while the activity is not finishing. The key is deleted right after the join
					// request is sent, before its answer arrives, so a failed join is not retried
					// on the next resume.
					String joinCode = (String)Hawk.get("groupCodeToJoin");
					MessageDialog loadingDialog = MessageDialog.create(MainActivity.this, MessageDialog.DialogState.Loading);
					loadingDialog.setTitleText(getString(R.string.generic_please_wait));
					loadingDialog.show();
					ServerController.joinGroup(MainActivity.this, GroupJoinHelper.createJoinCallbackWithDialog(loadingDialog, MainActivity.this, null, joinCode, false), joinCode, "");
					Hawk.delete("groupCodeToJoin");

					// Send analytics
					Analytics.Event joinEvent = new Analytics.Event("group_invite_joined");
					joinEvent.addProperty("group_code", joinCode);
					Analytics.INSTANCE.track(joinEvent);
				}
			}
		});

		ServerController.getUnseenAnnouncementCount(this, GroupJoinHelper.createBadgeCallback(this));

		// On success the server's IsPremium decides the sound setting, and isTrialEligible is
		// stored. If IsPremium is true and the account is not yet migrated, purchases are restored
		// once; otherwise the status is read fresh from RevenueCat.
		ServerCallback callback = new ServerCallback() {
			@Override
			public void Success(String result, Context context) {
				Gson gson = new Gson();
				Models.PremiumCheckResult checkResult = gson.fromJson(result, new TypeToken<Models.PremiumCheckResult>() {}.getType());
				// isPremium is set back to false here, undoing the true set just before the
				// request.
				UserSession.getInstance().isPremium = false;
				UserSession.getInstance().setSoundEnabled(checkResult.IsPremium);
				Hawk.put("trialEligible", checkResult.isTrialEligible);

				// Group listeners are told to refresh after trialEligible is stored and before the
				// RevenueCat step starts.
				EventBus.getDefault().post(new UserSession.GroupRefreshEvent());

				if (checkResult.IsPremium && !Hawk.get("revenueCatMigrated", false)) {
					restorePurchases2();
				}
				else {
					refreshPremiumStatus();
				}
			}
		};
		// isPremium stays true from here until the success callback runs; on failure it is left
		// true.
		UserSession.getInstance().isPremium = true;
		ServerController.isPremium(this, callback);
	}

	/**
	 * Same mapping as in restorePurchases2 without touching the migration flag: sound is only ever
	 * turned on here, notifications on or off, and errors change nothing.
	 */
	private void refreshPremiumStatus() {
		Purchases.getSharedInstance().getPurchaserInfo(new ReceivePurchaserInfoListener() {
			@Override
			public void onReceived(PurchaserInfo purchaserInfo) {
				if (purchaserInfo.getActiveSubscriptions().size() > 0 || !purchaserInfo.getEntitlements().getActive().isEmpty()) {
					UserSession.getInstance().setSoundEnabled(true);
					UserSession.getInstance().setNotificationsEnabled(true);
				} else {
					UserSession.getInstance().setNotificationsEnabled(false);
				}
			}

			@Override
			public void onError(PurchasesError error) {
			}
		});
	}

	@Override
	public void showHomeTab() {
		bottomNav.setCurrentItem(0);
	}

	public void startLockSession() {
		LockLauncher.Launcher.startFullLock(lockDuration, userScope, this);
	}

	public void showGroupsTab() {
		bottomNav.setCurrentItem(1);
	}

	/**
	 * A count of zero hides an existing badge and stops there. With no badge yet, any count, zero
	 * included, creates one bound to the item at index. onResume passes index 1, the groups tab.
	 */
	public void updateBadgeCount(int index, int count) {
		if (count == 0) {
			if (badgeView != null) {
				badgeView.hide(false);
				return;
			}
		}

		if (badgeView != null) {
			badgeView.setBadgeNumber(count);
		}
		else {
			QBadgeView badge = new QBadgeView(this);
			badge.setBadgeNumber(count);
			badge.setGravityOffset(12f, 2f, true);

			badge.bindTarget(bottomNav.getBottomNavigationItemView(index));
			badgeView = badge;
		}
	}


	/*
	 * Stats Tab
	 */

	@Override
	public void showStatsTab() {
		// The stats tab is prepared before index 2 is selected.
		AppUtilsKt.prepareStatsTab(MainActivity.this, this);
		bottomNav.setCurrentItem(2);
	}

	/**
	 * Only a class lock record is handled. summaryFailed is stored on the record so
	 * showClassSummary can bring the retry back later. If the result popup is open, the progress
	 * bar, summary and goal text are hidden and the retry button is shown. Retry shows the bar
	 * again, hides itself and resends queued records for the record's class code and session
	 * index.
	 */
	void showSummaryRetry() {
		CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();
		if (session.record != null) {
			if (session.record.isForClass) {
				session.record.summaryFailed = true;
				if (popupDialog != null) {
					final ProgressBar bar = (ProgressBar) popupDialog.findViewById(R.id.ctv_popup_result_class_class_progress);
					final View ptvSummary = popupDialog.findViewById(R.id.ctv_popup_result_class_summary);
					final View ptvGoal = popupDialog.findViewById(R.id.ctv_popup_result_class_goal_text);
					final Button retry = (Button)popupDialog.findViewById(R.id.ctv_popup_result_class_summary_retry);
					retry.setVisibility(View.VISIBLE);
					bar.setVisibility(View.GONE);
					ptvSummary.setVisibility(View.GONE);
					ptvGoal.setVisibility(View.GONE);
					retry.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							bar.setVisibility(View.VISIBLE);
							v.setVisibility(View.GONE);
							FlipOffRecordManager.SendQueuedRecordsToServer(MainActivity.this, session.record.classCode, session.record.sessionIndex);
						}
					});
				}
			}
		}
	}

	/**
	 * Shows the share of class time spent. For example, 45 of 60 minutes gives 45/60*100 = 75,
	 * shown as "75%" and "45/60"; the int cast truncates, so 59.9 shows 59. A zero total gives NaN
	 * or infinity, which the cast turns into 0 or Integer.MAX_VALUE. The cached result is deleted
	 * only when the popup exists, otherwise it waits for the next showClassSummary.
	 */
	void renderClassSummary(Models.ClassSummaryResult summary) {
		if (popupDialog != null) {
			final TextView completion = (TextView)popupDialog.findViewById(R.id.ctv_popup_result_class_completion);
			final TextView timeSpent = (TextView)popupDialog.findViewById(R.id.ctv_popup_result_class_timespent);
			final ProgressBar bar = (ProgressBar) popupDialog.findViewById(R.id.ctv_popup_result_class_class_progress);
			final View ptvSummary = popupDialog.findViewById(R.id.ctv_popup_result_class_summary);
			final View ptvGoal = popupDialog.findViewById(R.id.ctv_popup_result_class_goal_text);
			float percent = (float)summary.totalSpentInClassInMinutes/(float)summary.totalClassTimeInMinutes * 100f;
			completion.setText(String.format(Locale.US, "%d%%", (int) percent));
			timeSpent.setText(String.format(Locale.US, "%d/%d", summary.totalSpentInClassInMinutes, summary.totalClassTimeInMinutes));
			bar.setVisibility(View.GONE);
			ptvSummary.setVisibility(View.VISIBLE);
			ptvGoal.setVisibility(View.VISIBLE);
			Hawk.delete("classSummaryResults");
		}
	}


	/*
	 * LockPermissionCheck.FallbackCallback
	 */

	// Show warning if user can't use the full lock feature because app usage permissions haven't been enabled
	@Override
	public void onUnavailable() {
		// Any dialog is skipped while the activity is finishing.
		if (!isFinishing()) {
			MessageDialog dialog = MessageDialog.create(MainActivity.this, MessageDialog.DialogState.None);
			dialog.setTitleText(getString(R.string.password_dialog_no_permission_title));
			dialog.setMessageHtml(getString(R.string.password_dialog_no_permission_message));
			dialog.setPrimaryButton(getString(R.string.generic_dismiss), new MessageDialog.ButtonListener() {
				@Override
				public void onPressed(MessageDialog sender) {
					sender.dismiss();
					try {
						// needsRefresh makes onResume start the full lock when the user returns
						// from usage-access settings with access granted. A missing settings
						// screen shows showUsageSettingsError; any other failure is only logged.
						UserSession.getInstance().needsRefresh = true;
						Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						showUsageSettingsError();
					} catch (Exception ex) {
						Log.d("ActivityError", "Couldn't open settings");
					}
				}
			});
			dialog.setSecondaryButton("Cancel", null);
			dialog.show();
		}
	}

	@Override
	public void hideFloatingButton() {
		if (floatingButton != null) {
			floatingButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void showFloatingButton() {
		if (floatingButton != null) {
			floatingButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		// If the groups tab shows a detail view, back closes it without touching navStack.
		// Otherwise the previous tab is popped and reselected without being recorded. Example: the
		// first selection, home, pushes -1 and then groups pushes 0. Back pops 0 and shows home;
		// back again pops -1 and finishes the task. An empty stack also finishes it.
		if (!navStack.isEmpty()) {
			if (currentTab == 1) {
				if (groupsFragment != null) {
					if (groupsFragment.isShowingDetail) {
						groupsFragment.closeDetail();
						return;
					}
				}
			}
			int lastTab = navStack.pop();
			if (lastTab != -1) {
				recordNavHistory = false;
				bottomNav.setCurrentItem(lastTab);
			} else {
				this.finishAndRemoveTask();
			}
		} else {
			this.finishAndRemoveTask();
		}

	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// A registration intent gets the same handling as in onCreate. An existing home fragment
		// is refreshed unless tutorial mode is on.
		if (intent.getBooleanExtra("classRegistered", false) == true) {
			handleClassRegistered(intent);
		}
		if (homeFragment != null) {
			if (!UserSession.getInstance().tutorialMode) {
				homeFragment.refresh();
			}
		}
	}

	/*
	 * Activity Lifecycle
	 */

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Tab 0 gets the home menu plus Intercom setup and tab 1 gets none; any other value,
		// including 2, 3 and -1, gets the settings menu.
		if (currentTab == 0) {
			getMenuInflater().inflate(R.menu.menu_home, menu);
			setupIntercomMenu(menu);
		} else if (currentTab == 1) {
			// No menu on the groups tab
		} else {
			getMenuInflater().inflate(R.menu.menu_settings, menu);
		}

		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The ViewModel refreshes first, on every resume, before any of the checks below.
		viewModel.refresh();

		if (!isFinishing()) {
			// Handle one-time deeplink follow
			if (Hawk.contains("usernameToFollow")) {
				// usernameToFollow wins over usernameToAdd, so only one link is handled per
				// resume. Both outcomes delete the key and userFirstName, so the link acts once.
				// The success dialog names the stored first name, else the server's non-empty
				// firstName, else nobody. The follow_user_link event is sent right after the
				// request, without waiting for its answer.
				String username = (String) Hawk.get("usernameToFollow");
				MessageDialog dialog = MessageDialog.create(this, MessageDialog.DialogState.Loading);
				dialog.setTitleText(getString(R.string.generic_please_wait));
				dialog.show();

				ServerController.followUser(this, new ServerCallback() {
					@Override
					public void Failure(int statusCode, String result, Context context) {
						Toast.makeText(context, "Couldn't follow user", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
						Hawk.delete("usernameToFollow");
						Hawk.delete("userFirstName");
					}

					@Override
					public void Success(String result, Context context) {
						dialog.dismiss();
						Gson gson = new Gson();
						Models.FollowUserResult followResult = gson.fromJson(result, new TypeToken<Models.FollowUserResult>() {}.getType());
						String name = null;
						if (Hawk.contains("userFirstName")) {
							name = (String) Hawk.get("userFirstName");
						} else if (followResult != null) {
							if (followResult.firstName != null && !followResult.firstName.isEmpty()) {
								name = followResult.firstName;
							}
						}
						if (name != null) {
							MessageDialog msg = MessageDialog.create(MainActivity.this, MessageDialog.DialogState.Success);
							msg.setTitleText(getString(R.string.dialog_follow_user_success_title));
							msg.setMessageHtml(getString(R.string.dialog_follow_user_success_message, name));
							msg.setPrimaryButton(getString(R.string.generic_dismiss), null);
							msg.show();
						} else {
							MessageDialog msg = MessageDialog.create(MainActivity.this, MessageDialog.DialogState.Success);
							msg.setTitleText(getString(R.string.dialog_follow_user_success_title));
							msg.setMessageHtml(getString(R.string.dialog_follow_user_success_no_name));
							msg.setPrimaryButton(getString(R.string.generic_dismiss), null);
							msg.show();
						}

						Hawk.delete("usernameToFollow");
						Hawk.delete("userFirstName");

						EventBus.getDefault().post(new UserSession.LogoutEvent());
					}
				}, username);
				HashMap<String, Object> eventData = new HashMap<>();
				eventData.put("following", username);
				ServerController.sendEvent(this, "follow_user_link", eventData);
			} else if (Hawk.contains("usernameToAdd")) {
				String username = (String) Hawk.get("usernameToAdd");
				MessageDialog dialog = MessageDialog.create(this, MessageDialog.DialogState.Loading);
				dialog.setTitleText(getString(R.string.generic_please_wait));
				dialog.show();

				ServerController.addFriend(this, new ServerCallback() {
					@Override
					public void Failure(int statusCode, String result, Context context) {
						Toast.makeText(context, "Couldn't follow user", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
						Hawk.delete("usernameToAdd");
						Hawk.delete("userFirstName");
					}

					@Override
					public void Success(String result, Context context) {
						dialog.dismiss();
						Gson gson = new Gson();
						Models.FollowUserResult followResult = gson.fromJson(result, new TypeToken<Models.FollowUserResult>() {}.getType());
						String name = null;
						if (Hawk.contains("userFirstName")) {
							name = (String) Hawk.get("userFirstName");
						} else if (followResult != null) {
							if (followResult.firstName != null && !followResult.firstName.isEmpty()) {
								name = followResult.firstName;
							}
						}
						if (name != null) {
							MessageDialog msg = MessageDialog.create(MainActivity.this, MessageDialog.DialogState.Success);
							msg.setTitleText(getString(R.string.dialog_follow_user_success_title));
							msg.setMessageHtml(getString(R.string.dialog_friend_user_success_message, name));
							msg.setPrimaryButton(getString(R.string.generic_dismiss), null);
							msg.show();
						} else {
							MessageDialog msg = MessageDialog.create(MainActivity.this, MessageDialog.DialogState.Success);
							msg.setTitleText(getString(R.string.dialog_follow_user_success_title));
							msg.setMessageHtml(getString(R.string.dialog_friend_user_success_no_name));
							msg.setPrimaryButton(getString(R.string.generic_dismiss), null);
							msg.show();
						}

						Hawk.delete("usernameToAdd");
						Hawk.delete("userFirstName");

						EventBus.getDefault().post(new UserSession.LogoutEvent());
					}
				}, username);
				HashMap<String, Object> eventData = new HashMap<>();
				eventData.put("added", username);
				ServerController.sendEvent(this, "friend_user_link", eventData);
			}
		}

		// Run every 5 seconds
		if (!handlerScheduled) {
			// A delay of 0 runs the first check right away. postDelayed returns true when the task
			// was queued, so handlerScheduled is only set once it really was.
			handlerScheduled = handler.postDelayed(sessionCheckTask, 0);
		}

		// requestingClassPremium is a one-shot request to open the groups tab, cleared right after
		// use.
		if (Hawk.get("requestingClassPremium", false)) {
			bottomNav.setCurrentItem(1);
			Hawk.put("requestingClassPremium", false);
		}


		if (UserSession.getInstance().needsRefresh) {
			UserSession.getInstance().needsRefresh = false;
			if (FullLockService.hasUsageAccess(this)) {
				startLockSession();
			}
		}

		// The flag is cleared before the lock starts, so the lock starts once per flag with the
		// current lockDuration and userScope.
		if (UserSession.getInstance().hasNotifications) {
			UserSession.getInstance().hasNotifications = false;
			startLockSession();
		}

		// Without a username the start screen opens and the rest is skipped: no lock redirect,
		// result popup, badge update or data load. The ViewModel refresh, deep links, session
		// check and lock starts above have already run by then.
		if (UserSession.getInstance().username.equals("")) {
			Intent intent = new Intent(this, FLPStartActivity.class);
			startActivity(intent);
			return;
		}

		if (registerButton != null) {
			registerButton.setVisibility(Hawk.get("classRegistrationIncomplete", false) ? View.VISIBLE : View.GONE);
		}

		if (CurrentFlipOffSession.IsUserInLock()) {
			// An unfinished lock sends the user back to its lock screen, but tutorial mode ends it
			// instead. firstStart is set on the target screen before launch, and the full lock
			// screen is started in a new task.
			if (UserSession.getInstance().tutorialMode) {
				// Stop lock session
				CurrentFlipOffSession.markFinished();
			} else {
				Intent intent;
				if (CurrentFlipOffSession.GetInstance().record.lockType == FlipOffRecord.LockTypes.Casual) {
					CasualLockActivity.firstStart = true;
					intent = new Intent(MainActivity.this, CasualLockActivity.class);
				} else {
					FullLockActivity.firstStart = true;
					intent = new Intent(MainActivity.this, FullLockActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				startActivity(intent);
			}
		}

		// The result popup is offered once per lock. hasShownPopup is set and saved on every
		// non-tutorial path, even when nothing is shown because the class session is still running
		// or the lock lasted under 60 seconds.
		if (CurrentFlipOffSession.NeedToShowPopup()) {
			if (UserSession.getInstance().tutorialMode) {
				// No result popup in tutorial mode
			} else {
				CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();

				if (session.record.isForClass) {
					Session classSession = GroupManager.getSession(session.record.classCode, session.record.sessionIndex);
					// A class lock's popup waits until its class session is no longer active. Any
					// earlier popup and the class dialog are closed first, so only this one
					// remains.
					if (classSession != null && !classSession.isActive()) {
						// If there was a dialog previously, dismiss it
						if (popupDialog != null) {
							popupDialog.dismiss();
						}
						dismissClassDialog();

						final int l = R.layout.fullscreen_class_popup;
						final ViewHolder dialog = new ViewHolder(l);

						DialogPlusBuilder b = DialogPlus.newDialog(this);

						b.setContentHolder(dialog);
						b.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
						b.setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
						b.setContentBackgroundResource(R.drawable.btn_x_circle);
						b.setGravity(Gravity.CENTER);
						// The popup cannot be cancelled by outside taps. Its dismiss listener
						// clears popupDialog, which lets SessionCheckTask show class dialogs
						// again, since it does nothing while a popup exists.
						b.setCancelable(false);
						b.setOnDismissListener(new OnDismissListener() {
							@Override
							public void onDismiss(DialogPlus ctvDialog) {
								popupDialog = null;
							}
						});
						popupDialog = b.create();
						// The dialog is built even when the activity is finishing; only show() is
						// skipped.
						if (!isFinishing()) {
							popupDialog.show();
						}

						Button attendance = (Button)dialog.getInflatedView().findViewById(R.id.ptv_popup_result_class_open_attendance);
						attendance.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dismissPopupDialog();
							}
						});

						Button help = (Button)dialog.getInflatedView().findViewById(R.id.ptv_popup_result_class_help);
						help.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dismissPopupDialog();
								Intercom.client().displayMessenger();
							}
						});

						final TextView status = (TextView)dialog.getInflatedView().findViewById(R.id.ptv_popup_result_class_attendance_status);
						TextView code = (TextView)dialog.getInflatedView().findViewById(R.id.ctv_popup_result_class_attendance_code);
						// Three cases are told apart: no stored code (null), an empty stored code,
						// and a real code shown as is. The first two both show a placeholder in
						// the code view.
						String receivedCode = (String) Hawk.get("lastAttendanceCode");
						if (receivedCode != null) {
							status.setText(receivedCode.isEmpty() ? "No attendance code entered!" : "Attendance code entered:");
							code.setText(receivedCode.isEmpty() ? "\u2014 \u2014 \u2014 \u2014 \u2014\u00a0\u2014\u00a0\u2014\u00a0\u2014" : receivedCode);
						} else {
							status.setText("No attendance code entered");
							code.setText("\u2014 \u2014 \u2014 \u2014 \u2014\u00a0\u2014\u00a0\u2014\u00a0\u2014");
						}

						// The summary is drawn from the cache or the retry state only now that the
						// popup's views exist.
						showClassSummary();


					}
				} else {
					String formattedTime = "";
					int percent = session.record.getPercent();
					// Locks with under 60 seconds off get no dialog. Seconds split as hours =
					// s/3600 and minutes = s/60 % 60, e.g. 3725 gives 1 h 2 min. Under 100 percent
					// shows the almost message with time off and chosen time. Otherwise title,
					// prefix and suffix come from the same stored index in three parallel arrays,
					// so it must be valid for all three.
					if (session.record.totalTimeOff >= 60) {
						formattedTime = AppUtils.formatHoursMinutes(session.record.totalTimeOff/3600, session.record.totalTimeOff/60%60);
						String totalTimeFormatted = AppUtils.formatHoursMinutesPlural(session.record.totalTimeChosen/3600, session.record.totalTimeChosen/60%60, true);
						int index = Hawk.get("randomMessageIndexKey", 0);
						MessageDialog.DialogState state;
						String title;
						String text;
						if (percent < 100) {
							state = MessageDialog.DialogState.FlipOffAlmost;
							title = getString(R.string.popup_flipoff_message_almost_title);
							text = getString(R.string.popup_flipoff_message_almost_text, formattedTime, totalTimeFormatted);
						} else {
							state = MessageDialog.DialogState.FlipOffSuccess;
							title = UserSession.celebrationTitles[index];
							text = UserSession.celebrationPrefixes[index] + formattedTime + UserSession.celebrationSuffixes[index];
						}
						if (!isFinishing()) {
							MessageDialog dialog = MessageDialog.create(this, state);
							dialog.setTitleText(title);
							dialog.setMessageHtml(text);
							dialog.setSecondaryButton(getString(R.string.generic_dismiss), null);
							dialog.show();
						}
					}
				}


				session.hasShownPopup = true;
				session.SaveToUserPrefs();
			}
		}

		// The groups tab and the app icon both show unanswered questions plus announcements; e.g.
		// 2 questions and 3 announcements show 5.
		int badgeCount = GroupManager.getUnansweredQuestions(null).size() + AnnouncementSeens.countAnnouncements(null);
		updateBadgeCount(1, badgeCount);
		ShortcutBadger.applyCount(this, badgeCount);

		// Server data is reloaded last, after the local badge count is shown.
		loadInitialData();

	}

	/**
	 * A cached summary takes priority and is rendered. Without one, the retry is shown only for a
	 * class record whose summary already failed. Otherwise nothing changes.
	 */
	void showClassSummary() {
		CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();
		Models.ClassSummaryResult results = (Models.ClassSummaryResult) Hawk.get("classSummaryResults");
		if (results != null) {
			renderClassSummary(results);
		} else if (session.record != null) {
			if (session.record.isForClass && session.record.summaryFailed) {
				showSummaryRetry();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the five-second checks while the activity is paused; onResume starts them again.
		handler.removeCallbacks(sessionCheckTask);
		handlerScheduled = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the two registrations made at the end of onCreate.
		EventBus.getDefault().unregister(this);
		unregisterReceiver(openStatsReceiver);
	}

	/**
	 * A successful result redraws the summary; a failed one shows the retry.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void respondToClassResults(UserSession.BoolResult result) {
		if (result.success) {
			showClassSummary();
		} else {
			showSummaryRetry();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void respondToLoadingEvent(UserSession.FlagHolder result) {
		// A true flag shows the floating button and false hides it; both do nothing while
		// floatingButton is null.
		if (result.flag) {
			showFloatingButton();
		} else {
			hideFloatingButton();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void respondToLogOut(UserSession.GroupLeaveEvent result) {
		// A GroupLeaveEvent closes this activity.
		finish();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void respondToClassResults(UserSession.TogglePayload result) {
		// When enabled is true the register button is hidden, otherwise it is shown.
		if (registerButton != null) {
			registerButton.setVisibility(result.enabled ? View.GONE : View.VISIBLE);
		}
	}

	// Show error dialog when we can't find the usage settings view
	private void showUsageSettingsError() {
		// The error dialog is skipped while the activity is finishing.
		if (!isFinishing()) {
			MessageDialog dialog = MessageDialog.create(this, MessageDialog.DialogState.Warning);
			dialog.setTitleText(getString(R.string.password_dialog_no_settings_page_message));
			dialog.setPrimaryButton(getString(R.string.generic_dismiss), null);
			dialog.show();
		}
	}

	// Intercom Stuff
	void updateIntercomUser(String groups, boolean hasSubscription) {
		// The username serves as the email. Display name, premium flag, the group-code list and
		// user type are sent as attributes before registering with Intercom.
		Registration registration = Registration.create().withEmail(UserSession.getInstance().username);
		registration.withUserAttributes(new UserAttributes.Builder()
				.withName(UserSession.getInstance().getDisplayName())
				.withCustomAttribute("Premium", hasSubscription)
				.withCustomAttribute("Groups_In", groups.toString())
				.withCustomAttribute("User_Type", UserSession.getInstance().userType)
				.build());
			Intercom.client().registerIdentifiedUser(registration);
	}

	@Override
	public void identifyUser(String userId) {
		// Success links RevenueCat to this id and then syncs purchaser attributes. Failure sends
		// RevenueCat's current app user id and the given id as an event.
		Purchases.getSharedInstance().identify(userId, new ReceivePurchaserInfoListener() {
				@Override
				public void onReceived(PurchaserInfo purchaserInfo) {
					syncPurchaserAttributes();
				}

				@Override
				public void onError(PurchasesError error) {
					HashMap<String, Object> context = new HashMap<>();
					context.put("app_id", Purchases.getSharedInstance().getAppUserID());
					context.put("evnelio_id", userId);
					ServerController.sendEvent(MainActivity.this, "revenuecat_identify_error", context);
				}
			});
	}

}
