/*
 * Static helpers for user messages: plain and premium alert dialogs, an ongoing auto-response
 * notification, one-off notifications and toasts. The dialog helpers need a context that can show
 * windows. The auto-response notification uses fixed id 65827, so starting it again replaces the
 * old one and stopping it removes it. Its two buttons broadcast to Alarms.DisableAutoResReceiver
 * and Alarms.ChangeAutoResReceiver.
 */
package com.evnelio.app.classes;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import androidx.core.app.NotificationCompat;
import android.widget.Toast;

import com.evnelio.app.R;
import com.evnelio.app.activities.HomeActivity;
import com.evnelio.app.view.FLPPremiumActivity;
import com.evnelio.app.util.GoogleAnalyticsHelper;

import java.util.Random;

public class DiagBuilder {

    public static void Alert(Context context, String msg) {
        AlertDialog.Builder bld = new AlertDialog.Builder(context);
        bld.setMessage(msg);
        // A null listener makes OK just close the dialog.
        bld.setNeutralButton(context.getString(R.string.OK), null);
        AlertDialog dlg = bld.create();
        dlg.show();
    }

    /**
     * Returns the shown dialog so callers can dismiss it. The message fills the "{1}" slot and
     * also labels the analytics for show, OK and cancel.
     */
    public static AlertDialog showPremiumAlert(final Context context, final String message) {
        GoogleAnalyticsHelper.Action("Premium", "Premium Alert", message);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.upgradeToPremium)
                .setMessage(context.getString(R.string.premium_diag).replace("{1}", message))
                .setPositiveButton(R.string.upgradeMore, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        GoogleAnalyticsHelper.Action("Premium", "Premium Alert OK", message);

                        Intent i = new Intent(context, FLPPremiumActivity.class);
                        context.startActivity(i);
                    } })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        GoogleAnalyticsHelper.Action("Premium", "Premium Alert Cancel", message);
                    } });
        AlertDialog dialog = builder.show();
        return dialog;
    }

    public static void startAutoResNotification(Context context) {
        NotificationManager notificationManger = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent disableIntent = new Intent(context, Alarms.DisableAutoResReceiver.class);
        // Each button broadcasts to its own receiver in Alarms.
        PendingIntent piDisable = PendingIntent.getBroadcast(context, 74832, disableIntent, 0);

        Intent changeIntent = new Intent(context, Alarms.ChangeAutoResReceiver.class);
        PendingIntent piChange = PendingIntent.getBroadcast(context, 24346, changeIntent, 0);

        //Set up the actual notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.ic_reply_black_36dp)
                .setContentTitle(context.getString(R.string.autoResNotifTitle))
                .setContentText(context.getString(R.string.autoResNotifText).replace("{1}", User.responseMessage))
                .setColor(context.getResources().getColor(R.color.accent))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.autoResNotifText).replace("{1}", User.responseMessage)))
                .addAction(0, context.getString(R.string.turnOff), piDisable)
                .addAction(0, context.getString(R.string.change), piChange);

        Notification not = builder.build();
        // Assigns flags rather than adding to them, so any builder flags are replaced. The
        // notification cannot be swiped away; only stopAutoResNotification removes it.
        not.flags = Notification.FLAG_ONGOING_EVENT;
        notificationManger.notify(65827, not);
    }

    public static void stopAutoResNotification(Context context) {
        NotificationManager notificationManger = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManger.cancel(65827);
    }

    public static void createNotification(Context context, String title, String text, String url) {
        //use a builder to create the notification
        PendingIntent contentIntent;
        if (url.equals("")) {
            Intent resultIntent = new Intent(context, HomeActivity.class);
            contentIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);
        } else {
            Intent resultIntent = new Intent(Intent.ACTION_VIEW);
            resultIntent.setData(Uri.parse("http:" + url));
            // Both branches use request code 0.
            contentIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);
        }

        Notification.Builder notiBld = new Notification.Builder(context);
        Notification not = notiBld.setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_launcher_white)
                .setContentIntent(contentIntent)
                .getNotification();

        //create notification manager and post the notification
        NotificationManager notificationManger = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A random id from 0 to 99998 usually stacks notifications instead of replacing them. A
        // repeated id replaces the older one.
        notificationManger.notify(new Random().nextInt(99999), not);
    }

    /**
     * Convenience overload with no link, which opens HomeActivity.
     */
    public static void createNotification(Context context, String title, String text) {
        createNotification(context, title, text, "");
    }

    public static void Toast(final Context context, final String msg) {
        // Binds to the calling thread's Looper, which must exist. Posting shows the toast after
        // the current message finishes.
        Handler toastHandler = new Handler();

        Runnable toastRunnable = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        };

        toastHandler.post(toastRunnable);
    }
}
