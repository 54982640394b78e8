package com.evnelio.app.util;

/**
 * In-app billing helper; IabResult uses it to describe billing response codes.
 */
public class IabHelper {
    private static final String[] RESPONSE_DESCRIPTIONS = {
            "0:OK", "1:User Canceled", "2:Unknown", "3:Billing Unavailable", "4:Item unavailable",
            "5:Developer Error", "6:Error", "7:Item Already Owned", "8:Item not owned"
    };

    /**
     * Describes a Google Play billing response code, for example 7 gives "7:Item Already Owned".
     */
    public static String getResponseDesc(int code) {
        if (code < 0 || code >= RESPONSE_DESCRIPTIONS.length) {
            return code + ":Unknown";
        }
        return RESPONSE_DESCRIPTIONS[code];
    }
}
