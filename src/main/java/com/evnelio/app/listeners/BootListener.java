/*
 * Reacts to any broadcast it receives by starting LockService, but only when ActiveLocks reports a
 * full lock that still has time left. The NEW_TASK flag is set on the service intent.
 */
package com.evnelio.app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnelio.app.lock.ActiveLocks;
import com.evnelio.app.lock.LockService;

public class BootListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ActiveLocks.inBlock()) {
            Intent service = new Intent(context, LockService.class);
            service.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(service);
        }
    }
}
