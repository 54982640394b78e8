// Stand-in for ShortcutBadger (me.leolin:ShortcutBadger): the real library writes the launcher icon's badge through
// each launcher maker's private provider, none of which exists here. It keeps the count it was given and answers
// that no supported launcher is present, as the real library does on an unknown launcher.
package me.leolin.shortcutbadger;

import android.content.Context;

public final class ShortcutBadger {

    private static int lastCount = 0;

    private ShortcutBadger() {
    }

    public static boolean applyCount(Context context, int badgeCount) {
        lastCount = badgeCount;
        return false;
    }

    public static boolean removeCount(Context context) {
        return applyCount(context, 0);
    }

    public static boolean isBadgeCounterSupported(Context context) {
        return false;
    }
}
