/*
 * Turns each incoming Firebase message into a system notification. onMessageReceived checks the
 * data field "type". A value of "casualBlock" goes to sendNotification, which builds a
 * notification whose tap opens HomeActivity with the challenge time and sender in its extras.
 * Anything else goes to sendBasicNotification, which shows the message's own title and body with
 * no tap action. Both paths post under the same notification ID, so a new notification replaces
 * the one still showing.
 */
package com.evnelio.app.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import androidx.core.app.NotificationCompat;

import com.evnelio.app.MyApplication;
import com.evnelio.app.R;
import com.evnelio.app.activities.HomeActivity;
import com.evnelio.app.lock.Lock;
import com.evnelio.app.util.GoogleAnalyticsHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives Firebase messages. Needs to format them and put them out as notifications
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // The null check comes first so a message with no type takes the basic path instead of
        // throwing on equals.
        if (remoteMessage.getData().get("type") != null && remoteMessage.getData().get("type").equals("casualBlock")) {
            // Is a challenge
            sendNotification(remoteMessage, true);
        } else {
            // Is a basic message
            sendBasicNotification(remoteMessage);
        }
    }

    /**
     * Takes the title and body straight from the notification payload and sets no content intent,
     * so tapping only dismisses it through auto-cancel.
     */
    private void sendBasicNotification(RemoteMessage remoteMessage) {
        int smallIcon = R.drawable.ic_launcher_white;

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(smallIcon)
                .setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(remoteMessage.getNotification().getBody())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setColor(getResources().getColor(R.color.accent));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1363 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * onMessageReceived always passes true here; the false branches fall back to the notification
     * payload, as sendBasicNotification does.
     */
    private void sendNotification(RemoteMessage message, boolean blockNotif) {
        // The data field "time" is multiplied by 60, so "15" becomes 900; a missing or non-numeric
        // value makes parseInt throw.
        int time = Integer.parseInt(message.getData().get("time")) * 60;

        // Create intent to start HomeActivity
        Intent intent = new Intent(this, HomeActivity.class);
        if (blockNotif) {
            // HomeActivity gets the scaled time under "casualBlock", the sender's username under
            // "blockedByUsername" and a challenge flag.
            intent.putExtra("casualBlock", time);
            intent.putExtra("blockedByUsername", message.getData().get("blockedByUsername"));
            intent.putExtra("challenge", true);
        }

        // With FLAG_UPDATE_CURRENT and the fixed request code 71320, an existing matching
        // PendingIntent is reused with its extras replaced by the new ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 71320, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Create substitutable strings for notification text if notification is a challenge
        String value;
        String body;
        if (blockNotif) {
            // The literal {1} in each string resource is replaced: the title takes the "blockedBy"
            // data field, a different key from the "blockedByUsername" put in the intent, and the
            // body takes the time formatted by Lock.
            value = this.getString(R.string.challengeNotifTitle).replace("{1}", message.getData().get("blockedBy"));
            body = this.getString(R.string.challengeNotifBody).replace("{1}", Lock.formatTime(this, time));
            GoogleAnalyticsHelper.Action("Challenge - Received", MyApplication.username, "from " + message.getData().get("blockedBy"));
        } else {
            value = message.getNotification().getTitle();
            body = message.getNotification().getBody();
        }
        int smallIcon = R.drawable.ic_launcher_white;
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(smallIcon)
                .setContentTitle(value)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setColor(getResources().getColor(R.color.accent))
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1363 /* ID of notification */, notificationBuilder.build());
    }
}
