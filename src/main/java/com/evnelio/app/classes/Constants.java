/*
 * String keys and names shared across the app. They cover intent extras, the SMS-received action,
 * keys in a nested SharedPreferences class, activity display names, a log tag and a font asset
 * file name.
 */
package com.evnelio.app.classes;

public class Constants {

    public static final String RES = "res";

    public static final String RESPONSE_MESSAGE = "responseMessage";

    /**
     * Same string as the system Telephony SMS_RECEIVED broadcast action.
     */
    public static final String ANDROID_PROVIDER_TELEPHONY_SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    /**
     * Preference keys. Alarms uses AUTORES_ENABLED with the default shared preferences.
     */
    public static class SharedPreferences {
        public static final String FIRST_TIME = "firstTime";
        public static final String BLOCK_TIME_DELETED = "BlockTimeDeleted";
        public static final String BLOCK_LIST = "BlockList";
        public static final String BLOCK_LIST_LIGHT = "BlockListLight";
        public static final String REMINDERS = "RemindersList";
        public static final String GROUPS_OWNED = "groupsOwned";
        public static final String GROUPS_IN = "groupsIn";

        /**
         * The stored string differs from the constant's name. Changing the string would lose the
         * value saved on existing installs.
         */
        public static final String AUTORES_ENABLED = "responseEn";
    }

    public static final String STATS_ACTIVITY = "Stats Activity";
    public static final String MAIN_ACTIVITY = "Main Activity";
    public static final String TUTORIAL_ACTIVITY = "Tutorial Activity";
    public static final String AUTO_RESPONSES_ACTIVITY = "Auto Responses Activity";
    public static final String GROUP_LIST_ACTIVITY = "Group List Activity";
    public static final String EMERGENCY_CONTACTS_ACTIVITY = "Emergency Contacts Activity";
    public static final String WHITELISTED_APPS_ACTIVITY = "Whitelisted Apps Activity";
    public static final String SETTINGS_ACTIVITY = "Settings Activity";

    /**
     * Not final, so code can reassign the tag at runtime.
     */
    public static String LOG = "EVNELIO";

    /**
     * File name of a font asset.
     */
    public static final String ROBOTO_BLACK_TTF = "Roboto-Black.ttf";
}
