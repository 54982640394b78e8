/*
 * Process-wide static state for the current user: an auto-respond flag and message, plus the lists
 * of groups joined and owned. The two Str methods turn each group into a display line by filling
 * {1} with its name and {2} with its owner or code in a localized template.
 */
package com.evnelio.app.classes;

import android.content.Context;

import com.evnelio.app.R;

import java.util.ArrayList;
import java.util.List;

public class User {
    public static boolean autoRespond = false;
    public static String responseMessage;
    public static List<Group> groupsIn = new ArrayList<>();
    public static List<Group> groupsOwned = new ArrayList<>();

    /**
     * Whether the user is a member of any group.
     */
    public static boolean inGroup(){
        return !groupsIn.isEmpty();
    }

    public static List<String> groupsInStr(Context ctx){
        List<String> s = new ArrayList<>();
        for(Group g : groupsIn)
            s.add(ctx.getString(R.string.groupInListItem).replace("{1}", g.name).replace("{2}", g.owner));

        return s;
    }

    public static List<String> groupsOwnedStr(Context ctx){
        List<String> s = new ArrayList<>();
        for(Group g : groupsOwned)
            s.add(ctx.getString(R.string.groupOwnedListItem).replace("{1}", g.name).replace("{2}", g.code));

        return s;
    }
}
