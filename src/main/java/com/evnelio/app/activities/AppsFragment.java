/*
 * Shows the screen where the user picks which apps stay usable. onCreateView clears the lists and
 * starts LoadAppsThread, which splits installed launchable apps into a fixed set of package names
 * and everything else, sorts the rest by title and signals the handler. The handler fills a
 * multiple-choice list with the fixed set, ticks entries already in MyApplication.appsAllowed and
 * shows up to three custom-app slots. List clicks and the add and delete buttons change
 * MyApplication.appsAllowed, appIcons and customApps, then save them as JSON under the preference
 * keys MyApplication.LoadRunnable reads at startup. Adding a custom app requires premium.
 */
package com.evnelio.app.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnelio.app.MyApplication;
import com.evnelio.app.R;
import com.evnelio.app.classes.App;
import com.evnelio.app.classes.DiagBuilder;
import com.evnelio.app.util.GoogleAnalyticsHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AppsFragment extends Fragment {

    ListView appsList;
    ProgressBar appsProgress;
    Button btn1, btn2, btn3;
    RelativeLayout rel1, rel2, rel3;
    TextView txt1, txt2, txt3;
    ImageButton del1, del2, del3;
    /**
     * apps, titles and icons are parallel: index i in each is the same app, and it is also row i
     * of the ListView.
     */
    List<App> apps = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    List<Drawable> icons = new ArrayList<>();

    /**
     * The same parallel layout for apps outside the fixed set; sortLists swaps all three together
     * to keep them aligned.
     */
    List<App> appsCustom = new ArrayList<>();
    List<String> titlesCustom = new ArrayList<>();
    List<Drawable> iconsCustom = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apps, container, false);

        appsList = (ListView) view.findViewById(R.id.apps_list);
        appsProgress = (ProgressBar) view.findViewById(R.id.appsProgress);
        btn1 = (Button) view.findViewById(R.id.appBtn1);
        btn2 = (Button) view.findViewById(R.id.appBtn2);
        btn3 = (Button) view.findViewById(R.id.appBtn3);
        del1 = (ImageButton) view.findViewById(R.id.appDel1);
        del2 = (ImageButton) view.findViewById(R.id.appDel2);
        del3 = (ImageButton) view.findViewById(R.id.appDel3);
        rel1 = (RelativeLayout) view.findViewById(R.id.appLayout1);
        rel2 = (RelativeLayout) view.findViewById(R.id.appLayout2);
        rel3 = (RelativeLayout) view.findViewById(R.id.appLayout3);
        txt1 = (TextView) view.findViewById(R.id.appTxt1);
        txt2 = (TextView) view.findViewById(R.id.appTxt2);
        txt3 = (TextView) view.findViewById(R.id.appTxt3);

        // onCreateView can run again for the same fragment, and these lists are fields, so
        // clearing them stops a second load from appending duplicates.
        apps.clear();
        titles.clear();
        icons.clear();
        appsCustom.clear();
        titlesCustom.clear();
        iconsCustom.clear();
        Thread loadAppsThread = new Thread(new LoadAppsThread());
        loadAppsThread.start();

        View.OnClickListener btnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(MyApplication.hasPremium()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.chooseCustomApp)
                            .setItems(titlesCustom.toArray(new CharSequence[titlesCustom.size()]), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // customApps stores the label and appsAllowed the App object;
                                    // the delete handler later links the two by that label.
                                    // setCustomAppsVisiblity hides all three add buttons once
                                    // three custom apps exist.
                                    MyApplication.getCustomApps().add(titlesCustom.get(which));
                                    App app = appsCustom.get(which);
                                    MyApplication.appsAllowed.add(app);
                                    MyApplication.appIcons.put(app.name, iconsCustom.get(which));
                                    setCustomAppsVisiblity();

                                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                                    SharedPreferences.Editor editor = preferences.edit();
                                    Gson gson = new Gson();
                                    // Both keys go into one editor, so apply writes the custom
                                    // list and the full allowed list together.
                                    String json = gson.toJson(MyApplication.getCustomApps());
                                    editor.putString("customApps", json);
                                    String json2 = gson.toJson(MyApplication.appsAllowed);
                                    editor.putString("appsAllowed", json2);
                                    editor.apply();
                                }
                            });
                    builder.show();
                }
                else{
                    DiagBuilder.showPremiumAlert(getActivity(),getString(R.string.premium_whitelist));
                }

            }
        };

        btn1.setOnClickListener(btnClick);
        btn2.setOnClickListener(btnClick);
        btn3.setOnClickListener(btnClick);

        View.OnClickListener delClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name = "";
                // Delete button N removes slot N-1 of customApps, the same index
                // setCustomAppsVisiblity used to fill txt1 to txt3; a slot is only visible when
                // that index exists.
                switch (v.getId()) {
                    case (R.id.appDel1):
                        name = MyApplication.getCustomApps().get(0);
                        break;
                    case (R.id.appDel2):
                        name = MyApplication.getCustomApps().get(1);
                        break;
                    case (R.id.appDel3):
                        name = MyApplication.getCustomApps().get(2);
                        break;
                }

                App toRemove = null;
                // The loop has no break, so if several allowed apps share the name, the last one
                // is removed; matching is by label, not package name.
                for (App a : MyApplication.appsAllowed) {
                    if (a.name.equals(name)) toRemove = a;
                }
                MyApplication.appsAllowed.remove(toRemove);
                MyApplication.appIcons.remove(toRemove.name);
                // Removes the first occurrence of that label only.
                MyApplication.getCustomApps().remove(name);
                setCustomAppsVisiblity();

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = preferences.edit();
                Gson gson = new Gson();
                String json = gson.toJson(MyApplication.getCustomApps());
                editor.putString("customApps", json);
                String json2 = gson.toJson(MyApplication.appsAllowed);
                editor.putString("appsAllowed", json2);
                editor.apply();
            }
        };


        del1.setOnClickListener(delClick);
        del2.setOnClickListener(delClick);
        del3.setOnClickListener(delClick);

        appsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // The adapter is built from titles in the same order as apps, so position indexes
                // apps and icons directly.
                App app = apps.get(position);
                // In multiple-choice mode the row's check state has already been toggled when this
                // runs, so checked means the user has just selected it.
                if (appsList.isItemChecked(position)) {
                    MyApplication.appsAllowed.add(app);
                    MyApplication.appIcons.put(app.name, icons.get(position));
                    GoogleAnalyticsHelper.Action("Whitelisted Apps", "Selected", app.name);
                } else {
                    App toRemove = null;
                    for (App a : MyApplication.appsAllowed) {
                        if (a.name.equals(app.name)) toRemove = a;
                    }
                    MyApplication.appsAllowed.remove(toRemove);
                    MyApplication.appIcons.remove(toRemove.name);
                    GoogleAnalyticsHelper.Action("Whitelisted Apps", "Deselected", app.name);
                }

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = preferences.edit();
                Gson gson = new Gson();
                // Only appsAllowed is saved here; customApps is unchanged by list clicks.
                String json = gson.toJson(MyApplication.appsAllowed);
                editor.putString("appsAllowed", json);
                editor.apply();

            }
        });
        return view;
    }

    /**
     * Slot N shows its label and delete button when at least N custom apps exist, and its add
     * button otherwise. With one custom app, slot 1 shows its name while the add buttons of slots
     * 2 and 3 stay visible.
     */
    public void setCustomAppsVisiblity() {
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
        btn3.setVisibility(View.VISIBLE);
        rel1.setVisibility(View.GONE);
        rel2.setVisibility(View.GONE);
        rel3.setVisibility(View.GONE);
        if (MyApplication.getCustomApps().size() > 0) {
            btn1.setVisibility(View.GONE);
            rel1.setVisibility(View.VISIBLE);
            txt1.setText(MyApplication.getCustomApps().get(0));
        }
        if (MyApplication.getCustomApps().size() > 1) {
            btn2.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
            txt2.setText(MyApplication.getCustomApps().get(1));
        }
        if (MyApplication.getCustomApps().size() > 2) {
            btn3.setVisibility(View.GONE);
            rel3.setVisibility(View.VISIBLE);
            txt3.setText(MyApplication.getCustomApps().get(2));
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * handleMessage runs there, not on the loader thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Any exception here is swallowed; if it is thrown before the progress bar line, the
            // spinner stays visible and the custom slots are not set up.
            try {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                        android.R.layout.simple_list_item_multiple_choice, titles);

                appsList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                appsList.setAdapter(adapter);

                //set selected
                for (App app : MyApplication.appsAllowed) {
                    // Matched by label against the fixed-set titles; custom apps in appsAllowed
                    // are not in titles and get no row.
                    int pos = titles.indexOf(app.name);
                    appsList.setItemChecked(pos, true);
                }

                appsProgress.setVisibility(View.GONE);
                setCustomAppsVisiblity();
            } catch (Exception ex) {

            }


        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Sends one screen hit to analytics on every resume.
        GoogleAnalyticsHelper.ActivityStart(getActivity(), "Whitelisted Apps Activity");

    }

    class LoadAppsThread implements Runnable {
        public void run() {
            // Only launchable packages with one of these exact names go into the main list; every
            // other launchable app becomes a custom candidate.
            List<String> allowedApps = new ArrayList<>();
            allowedApps.add("com.htc.android.worldclock");
            allowedApps.add("com.android.deskclock");
            allowedApps.add("com.google.android.deskclock");
            allowedApps.add("com.motorola.blur.alarmclock");
            allowedApps.add("com.sonyericsson.alarm");
            allowedApps.add("com.sec.android.app.clockpackage");
            allowedApps.add("com.sonyericsson.organizer");
            allowedApps.add("com.lge.clock");
            allowedApps.add("com.android.calculator2");
            allowedApps.add("com.sec.android.app.popupcalculator");
            allowedApps.add("com.htc.calculator");
            allowedApps.add("com.sonymobile.smallapps.calc");
            allowedApps.add("com.google.android.apps.maps");
            allowedApps.add("com.android.calendar");
            allowedApps.add("com.android.providers.calendar");
            allowedApps.add("com.google.android.calendar");
            allowedApps.add("com.htc.calendar");
            allowedApps.add("com.motorola.calendar");
            allowedApps.add("com.google.android.music");
            allowedApps.add("com.google.android.keep");
            allowedApps.add("com.android.camera");
            allowedApps.add("com.google.android.GoogleCamera");
            allowedApps.add("com.htc.camera");
            allowedApps.add("com.motorola.camera");
            allowedApps.add("com.sonyericsson.android.camera");
            allowedApps.add("com.lge.camera");

            // Runs on the loader thread and calls getActivity() here, so it needs the fragment to
            // still be attached when the thread starts.
            PackageManager pm = getActivity().getPackageManager();
            List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            for (ApplicationInfo packageInfo : packages) {
                String currAppName;
                // A package whose label cannot be read is skipped entirely.
                try {
                    currAppName = pm.getApplicationLabel(packageInfo).toString();
                } catch (Exception ex) {
                    continue;
                }
                // Packages without a launch intent appear in neither list.
                if (pm.getLaunchIntentForPackage(packageInfo.packageName) != null) {
                    if (allowedApps.contains(packageInfo.packageName)) {
                        apps.add(new App(currAppName, packageInfo.packageName));
                        icons.add(pm.getApplicationIcon(packageInfo));
                        titles.add(currAppName);
                    } else {
                        appsCustom.add(new App(currAppName, packageInfo.packageName));
                        iconsCustom.add(pm.getApplicationIcon(packageInfo));
                        titlesCustom.add(currAppName);
                    }

                }
            }
            // Only the custom lists are sorted; apps, titles and icons keep the order
            // PackageManager returned.
            sortLists();

            // The message carries no data; it only tells the handler the lists are ready.
            handler.sendMessage(handler.obtainMessage());
        }
    }

    /**
     * Bubble sort of titlesCustom in ascending compareTo order, which is case-sensitive, so "Zoom"
     * sorts before "camera". Each swap applies to the same two positions in appsCustom and
     * iconsCustom, keeping the three lists aligned; for example ["b", "a"] needs one swap and
     * yields ["a", "b"].
     */
    public void sortLists() {


        for (int j = titlesCustom.size() - 1; j > 0; j--) {
            for (int i = 0; i < j; i++) {
                if (titlesCustom.get(i).compareTo(titlesCustom.get(i + 1)) > 0) {

                    String t = titlesCustom.get(i + 1);
                    titlesCustom.set(i + 1, titlesCustom.get(i));
                    titlesCustom.set(i, t);

                    App a = appsCustom.get(i + 1);
                    appsCustom.set(i + 1, appsCustom.get(i));
                    appsCustom.set(i, a);

                    Drawable d = iconsCustom.get(i + 1);
                    iconsCustom.set(i + 1, iconsCustom.get(i));
                    iconsCustom.set(i, d);

                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
