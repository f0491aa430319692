package com.misalin.zip.screenlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

/**
 * Holds the views it updates, so it is registered in code by the lock screen, not in the manifest.
 */
public class TimeChangeReceiver extends BroadcastReceiver
{

	private TextView tvTime, tvDate;

	public TimeChangeReceiver(TextView time, TextView date)
	{
		tvTime = time;
		tvDate = date;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (Intent.ACTION_TIME_TICK.equals(intent.getAction()))
		{
			new TimeAndDateSetter(tvTime, tvDate).setTimeAndDate();
		}
	}

}
