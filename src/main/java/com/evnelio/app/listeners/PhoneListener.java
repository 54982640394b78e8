package com.evnelio.app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

/**
 * Tells the lock screen about calls: on an incoming call it sends phoneHandler "1,<number>", and
 * when the phone is idle again "0".
 */
public class PhoneListener extends BroadcastReceiver {

    /**
     * Set by the lock service that shows the call controls; null while none is running.
     */
    public static Handler phoneHandler = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (phoneHandler == null || !TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        Message msg = Message.obtain();
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            msg.obj = "1," + intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            msg.obj = "0";
        } else {
            return;
        }
        phoneHandler.sendMessage(msg);
    }
}
