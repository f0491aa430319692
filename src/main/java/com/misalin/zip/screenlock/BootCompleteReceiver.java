/*
 * Restarts LockScreenService when this receiver gets a broadcast, but only if the saved service
 * status setting is true; a missing setting counts as off.
 */
package com.misalin.zip.screenlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompleteReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean serviceStatus = context.getSharedPreferences(Constant.SETTING_PREFERENCE, 
				Context.MODE_PRIVATE).getBoolean(Constant.SETTING_LOCKSCREEN_SERVICE_STATUS, false);
		if( serviceStatus ){
            context.startService( new Intent( context, LockScreenService.class ) ); 
        } 
	}

}
