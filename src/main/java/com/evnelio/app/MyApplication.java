/*
 * Holds process-wide state in static fields and runs the app's startup. onCreate initializes Hawk
 * and Branch, reads the user's saved settings into static fields and tags the analytics tracker
 * with the username. It then hands the rest to a background thread. That thread loads the
 * whitelisted and custom apps from JSON preferences, caches icons for whitelisted launchable apps
 * and fills the emergency contacts. It also reschedules reminders and registers a daily alarm for
 * Alarms.SendBlocks. Other classes, such as AppsFragment, edit appsAllowed, appIcons and
 * customApps directly and write them back under the same preference keys that are read here.
 */
package com.evnelio.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import androidx.multidex.MultiDexApplication;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evnelio.app.classes.Alarms;
import com.evnelio.app.classes.App;
import com.evnelio.app.classes.DiagBuilder;
import com.evnelio.app.classes.Reminder;
import com.evnelio.app.classes.ReminderHelper;
import com.evnelio.app.classes.User;
import com.evnelio.app.lock.ActiveLocks;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerUIUtils;
import com.orhanobut.hawk.Hawk;

import io.branch.referral.Branch;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class MyApplication extends MultiDexApplication {

    /**
     * Set by the constructor, so each new MyApplication overwrites it; after startWith it refers
     * to the object created there.
     */
    static MyApplication instance;
    public static boolean isFreeUser = false;
    public static boolean loggedIn = false;
    public static int minutesToBlock;
    /**
     * contacts and contactNumbers are parallel lists: index i in each belongs to the same
     * emergency contact slot.
     */
    public static List<String> contacts = new ArrayList<>();
    public static List<String> contactNumbers = new ArrayList<>();
    public static List<App> appsAllowed = new ArrayList<>();
    /**
     * Keyed by the app's label (App.name), not its package name; LoadRunnable and AppsFragment
     * both fill it.
     */
    public static Map<String, Drawable> appIcons = new HashMap<>();
    /**
     * LoadRunnable may replace this list outright with a Gson result, so callers go through
     * getCustomApps rather than caching a reference.
     */
    private static List<String> customApps = new ArrayList<>();
    public static List<Reminder> reminders = new ArrayList<>();
    public static String name = "";
    public static String username = "";
    public static String password = "";
    public static Uri photo = null;
    public static String joiningGroupCode = "";
    public static String currentApp = "";
    public static boolean boughtPremium = false;
    public static boolean serverPremium = false;
    public static boolean boughtClassroom = false;
    public static int promoCode = 0;
    public static boolean openPurchase = false;
    /**
     * Whether the device admin is active; DeviceAdmin keeps it and the "deviceAdmin" preference in step.
     */
    public static boolean deviceAdmin = false;

    /**
     * True if any one of the three purchase flags is set; onCreate always resets boughtClassroom
     * to false.
     */
    public static boolean hasPremium() {
        return boughtPremium || serverPremium || boughtClassroom;
    }


    public MyApplication() {
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The manifest's Application is EvnelioApplication, whose onCreate calls this: MyApplication then
     * runs its setup on the host's context, so getInstance() and the static state work as before.
     */
    public static void startWith(Context host) {
        MyApplication app = new MyApplication();
        app.attachBaseContext(host);
        app.onCreate();
    }


    private Tracker mTracker;
    /**
     * Creates the tracker lazily and caches it; synchronized so two first callers cannot each
     * build one. The tracker ID depends on hasPremium() at creation time only, so a later purchase
     * has no effect until resetTracker clears the cache and the next call rebuilds it.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            if (MyApplication.hasPremium()) {
                mTracker = analytics.newTracker("UA-00000000-10");
            } else {
                mTracker = analytics.newTracker("UA-00000000-9");
            }

            // The user id is attached only when a username is known; an empty username leaves the
            // tracker anonymous.
            if (!(username.equals(""))) {
                mTracker.set("&uid", username);
            }
            mTracker.enableAdvertisingIdCollection(true);
        }
        return mTracker;
    }

    public void resetTracker() {
        mTracker = null;
    }

    /**
     * Never returns null: a null list, for example from Gson parsing the JSON text "null", is
     * replaced by an empty one.
     */
    static public List<String> getCustomApps() {
        if (customApps == null)
            customApps = new ArrayList<>();
        return customApps;
    }

    @Override
    public void onCreate() {
        // Each startup phase is timed in milliseconds and logged under the tags part0 to part3;
        // the start time is reset after every log.
        long startNanos = System.nanoTime();

        super.onCreate();
        // Hawk is initialized first so that the calls that follow in this method, and anything
        // started from it, can use it.
        Hawk.init(getApplicationContext()).build();

        long durationInMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
        Log.i("part0", "" + durationInMillis);
        startNanos = System.nanoTime();


        Branch.getAutoInstance(this);

        durationInMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
        Log.i("part1", "" + durationInMillis);
        startNanos = System.nanoTime();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        username = preferences.getString("username", "");
        password = preferences.getString("password", "");
        photo = Uri.parse(preferences.getString("profilePhoto", ""));
        name = preferences.getString("name", "");
        isFreeUser = preferences.getBoolean("isFreeUser", false);
        User.autoRespond = preferences.getBoolean("responseEn", false);
        // When no message has been saved, the default text comes from string resources.
        User.responseMessage = preferences.getString("responseMessage", getString(R.string.default0));
        boughtClassroom = false;

        // This may be the first call that creates the tracker, so its ID is picked from the
        // premium flags as they stand at this moment.
        if(!(username.equals("")))
            getInstance().getDefaultTracker().set("&uid", username);

        // Returns at once; appsAllowed, customApps, contacts and reminders are filled later on a
        // separate thread, so code that runs right after onCreate may still see them empty.
        LoadData(this);
        ActiveLocks.LoadFromPreferences(this);
        ActiveLocks.calcBlockTime();

        durationInMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
        Log.i("part2", "" + durationInMillis);
        startNanos = System.nanoTime();

        // Routes every drawer image load and cancel through Glide, using the placeholder chosen by
        // tag below.
        DrawerImageLoader.init(new AbstractDrawerImageLoader() {
            @Override
            public void set(ImageView imageView, Uri uri, Drawable placeholder) {
                Glide.with(imageView.getContext()).load(uri).placeholder(placeholder).into(imageView);
            }

            @Override
            public void cancel(ImageView imageView) {
                Glide.with(imageView.getContext()).clear(imageView);
            }

            @Override
            public Drawable placeholder(Context ctx, String tag) {
                //define different placeholders for different imageView targets
                //default tags are accessible via the DrawerImageLoader.Tags

                //we use the default one for
                //DrawerImageLoader.Tags.PROFILE_DRAWER_ITEM.name()

                if (DrawerImageLoader.Tags.PROFILE.name().equals(tag)) {
                    return DrawerUIUtils.getPlaceHolder(ctx);
                } else if (DrawerImageLoader.Tags.ACCOUNT_HEADER.name().equals(tag)) {
                    return new IconicsDrawable(ctx).iconText(" ").backgroundColorRes(R.color.primary).sizeDp(56);
                } else if ("customUrlItem".equals(tag)) {
                    return new IconicsDrawable(ctx).iconText(" ").backgroundColorRes(R.color.md_red_500).sizeDp(56);
                }

                return super.placeholder(ctx, tag);
            }
        });

        durationInMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
        Log.i("part3", "" + durationInMillis);

    }

    public static void LoadData(Context ctx) {
        // Each call starts a new thread, so calling LoadData twice runs two loads that write the
        // same static fields.
        Thread loadThread = new Thread(new LoadRunnable(ctx));
        loadThread.start();
    }

    public static class LoadRunnable implements Runnable {
        /**
         * onCreate passes the application itself, so the context outlives any screen.
         */
        private final Context context;

        public LoadRunnable(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);


            String json = preferences.getString("appsAllowed", "");
            // An empty string means the key was never written; appsAllowed then keeps whatever
            // list it already holds.
            if (!(json.equals(""))) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<App>>(){}.getType();
                // Assigns a new list object instead of adding to the old one, so any reference
                // taken before this line still points at the previous list.
                appsAllowed = gson.fromJson(json, type);
            }

            String json2 = preferences.getString("customApps", "");
            if (!(json2.equals(""))) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<String>>(){}.getType();
                customApps = gson.fromJson(json2, type);
            }

            PackageManager pm = context.getApplicationContext().getPackageManager();
            List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            // Caches an icon for each installed, launchable package whose label equals the name of
            // an allowed App. The match is by label, so two packages with the same label write one
            // map entry and the later one wins. An exception from one package is swallowed so the
            // loop goes on with the next.
            for (ApplicationInfo packageInfo : packages) {
                try {
                    String currAppName = pm.getApplicationLabel(packageInfo).toString();
                    if (pm.getLaunchIntentForPackage(packageInfo.packageName) != null) {
                        for (App app : appsAllowed) {
                            if (currAppName.equals(app.name)) {
                                Drawable appIcon = pm.getApplicationIcon(packageInfo);
                                appIcons.put(currAppName, appIcon);
                                break;
                            }
                        }
                    }
                } catch (Exception ex) {
                }

            }

            // The notification follows the autoRespond value that onCreate read from preferences
            // before starting this thread.
            if (User.autoRespond) {
                DiagBuilder.startAutoResNotification(context);
            } else {
                DiagBuilder.stopAutoResNotification(context);
            }

            // Slot 0 defaults to "911" and the same value goes into both lists; slots 1 to 3 read
            // c1 to c3 and cn1 to cn3, defaulting to empty. With nothing stored, contacts ends as
            // ["911", "", "", ""], and each list always holds four entries afterwards.
            String c0 = preferences.getString("c0", "911");
            contacts.clear();
            contactNumbers.clear();
            contacts.add(c0);
            contactNumbers.add(c0);
            for (int i = 1; i < 4; i++) {
                contacts.add(preferences.getString("c" + i, ""));
                contactNumbers.add(preferences.getString("cn" + i, ""));
            }

            // Reminders are loaded, every alarm is descheduled, and then only active reminders are
            // scheduled again, so inactive ones keep no alarm.
            ReminderHelper.LoadReminders(context);
            ReminderHelper.descheduleAllAlarms(context);
            for (Reminder r : reminders) {
                if (r.active)
                    r.scheduleReminder(context);
                else
                    r.descheduleReminder(context);

            }

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            Intent sendBlocksIntent = new Intent(context, Alarms.SendBlocks.class);
            // The intent and request code are the same on every run, so registering it again
            // replaces the earlier repeating alarm instead of adding a second one.
            PendingIntent piBlocks = PendingIntent.getBroadcast(context, 1000001,
                    sendBlocksIntent, 2);

            // The first trigger is today at 12:MM:00, with MM drawn from 0 to 59 (a draw of 37
            // gives 12:37:00); if that time has already passed today, the first trigger time lies
            // in the past.
            Calendar calendar = Calendar.getInstance();
            Random rand = new Random();
            calendar.set(Calendar.HOUR_OF_DAY, 12);
            calendar.set(Calendar.MINUTE, rand.nextInt(60));
            calendar.set(Calendar.SECOND, 0);
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, piBlocks);




        }
    }
}
