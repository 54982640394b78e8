/*
 * Parses the server's reply to a login and refreshes the user's group lists and premium status
 * from it. getRegisterHandler stores the calling Activity in a static field and hands out one
 * shared Handler. It must be called before the reply arrives, because building groups, writing
 * preferences and refreshing the drawer all use that Activity. After parsing, updateGroupsHandler
 * is notified so group views can redraw, if another screen has set it.
 */
package com.evnelio.app.classes;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.evnelio.app.MainActivity;
import com.evnelio.app.MyApplication;

public class Handlers {
    private static Activity context;
    public static Handler updateGroupsHandler = null;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that first loads this
     * class.
     */
    private static Handler registerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String res = msg.obj.toString();
            // The reply is split into lines, accepting both \n and \r\n endings. Only a reply
            // whose first line is LOGIN is handled, and parsing starts at the third line, so the
            // second is ignored.
            String[] data = res.split("\\r?\\n");
            if(data[0].equals("LOGIN")) {
                User.groupsOwned.clear();
                User.groupsIn.clear();
                for(int i = 2; i < data.length; i++) {
                    // Each line is colon-separated with a leading tag. A MEMBER line with six
                    // fields gets an empty class time, and a seventh field supplies it.
                    String[] d = data[i].split(":");
                    if(d[0].equals("OWNED")) {
                        User.groupsOwned.add(new Group(true, d[1], d[2], d[3], MyApplication.name, d[4]));
                    } else if(d[0].equals("MEMBER")) {
                        String classTime = "";
                        if(d.length >= 7) {
                            classTime = d[6];
                        }
                        User.groupsIn.add(
                                new Group(false, d[1], d[2],
                                d[3], d[4], d[5], classTime, context, false)
                        );
                    } else if (d[0].equals("HASPREMIUM")) {
                        MyApplication.serverPremium = true;
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("serverPremium", MyApplication.serverPremium);
                        editor.apply();
                        // The cast fails unless the stored Activity is a MainActivity; the
                        // exception is swallowed, so the flag is still saved.
                        try {
                            ((MainActivity) context).initDrawer();
                        } catch (Exception ex) {

                        }
                    } else if (d[0].equals("NOPREMIUM")) {
                        MyApplication.serverPremium = false;
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("serverPremium", MyApplication.serverPremium);
                        editor.apply();
                        try {
                            ((MainActivity) context).initDrawer();
                        } catch (Exception ex) {

                        }
                    }
                }
                // This handler is null until set elsewhere, and the catch ignores the case where
                // it is missing.
                try {
                    updateGroupsHandler.sendEmptyMessage(0);
                } catch (Exception ex) {

                }

            }
        }
    };
    public static Handler getRegisterHandler(Activity a) {
        context = a;
        return registerHandler;
    }

}
