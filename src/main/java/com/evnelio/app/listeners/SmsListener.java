/*
 * Answers incoming SMS messages with an automatic reply when User.autoRespond is set. The reply is
 * User.responseMessage, or a default string resource when that is null or empty. An advert line is
 * added when MyApplication.hasPremium() is false. The static responses list holds the senders
 * answered in the last 20 seconds, so a burst of messages from one sender gets only one reply. A
 * Handler removes each address from the list once the delay has passed.
 */
package com.evnelio.app.listeners;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import com.evnelio.app.MyApplication;
import com.evnelio.app.R;
import com.evnelio.app.classes.User;

import java.util.ArrayList;
import java.util.List;

public class SmsListener extends BroadcastReceiver {

    /**
     * Static, so the list is shared by every receiver instance in the process.
     */
    public static List<String> responses = new ArrayList<>();

    @Override
    @SuppressLint("NewApi")
    public void onReceive(final Context context, Intent intent) {
        if (User.autoRespond && intent.getAction().equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
            if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
                for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                    final String messageAddres = message.getOriginatingAddress();
                    // Skips messages with a null or empty address, and senders already answered
                    // within the 20-second window.
                    if (messageAddres != null && !messageAddres.isEmpty() && !responses.contains(messageAddres)) {
                        // Send SMS
                        SmsManager smsManager = SmsManager.getDefault();
                        String messageBody = context.getString(R.string.default0);
                        if (User.responseMessage != null && !User.responseMessage.equals("")) {
                            messageBody = User.responseMessage;
                        }

                        if (!MyApplication.hasPremium()) {
                            messageBody += System.getProperty("line.separator") + context.getString(R.string.autoResEvnelioAd);
                        }
                        // calculateLength returns the number of SMS parts first. More than one
                        // part, for example a long custom reply plus the advert line, means the
                        // text goes out as a multipart message.
                        if (SmsMessage.calculateLength(messageBody, false)[0] > 1) smsManager.sendMultipartTextMessage(messageAddres, null, smsManager.divideMessage(messageBody), null, null);
                        else smsManager.sendTextMessage(messageAddres, null, messageBody, null, null);

                        responses.add(messageAddres);

                        // Delete "response" after 20 seconds
                        Handler handler = new Handler();
                        // new Handler() uses the looper of the thread running onReceive, so the
                        // removal runs there 20000 ms later.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                responses.remove(messageAddres);
                            }
                        }, 20000);
                    }
                }
            }

        }
    }
}
