/*
 * Receiver that opens LockScreenActivity in a new task when the screen turns off or boot
 * completes. It also records the screen state in the static wasScreenOn flag.
 */
package com.misalin.zip.screenlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenStateReceiver extends BroadcastReceiver {

    /**
     * Static, so the value is shared by every receiver instance; it starts true and is set on each
     * screen on or off broadcast.
     */
    public static boolean wasScreenOn = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            wasScreenOn = false;
            Intent nIntent = new Intent(context,LockScreenActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity.
            nIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(nIntent);
        }  else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            wasScreenOn = true;
            Intent nIntent = new Intent(context,LockScreenActivity.class);
            nIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Intent nIntent = new Intent(context,LockScreenActivity.class);
            nIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(nIntent);
        }
    }
}
