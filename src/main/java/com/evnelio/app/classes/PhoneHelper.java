package com.evnelio.app.classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;

/**
 * Phone calls for the lock screen: answers or ends the ringing call, and looks up the contact
 * name of a number.
 */
public class PhoneHelper {

    @SuppressLint("MissingPermission")
    public static void AcceptCall(Context context) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (telecomManager != null) {
            telecomManager.acceptRingingCall();
        }
    }

    @SuppressLint("MissingPermission")
    public static void DeclineCall(Context context) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (telecomManager != null) {
            telecomManager.endCall();
        }
    }

    /**
     * Returns null when the number is not in the contacts.
     */
    public static String getContactName(Context context, String phoneNumber) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return null;
        }
        String contactName = null;
        if (cursor.moveToFirst()) {
            contactName = cursor.getString(0);
        }
        cursor.close();
        return contactName;
    }
}
