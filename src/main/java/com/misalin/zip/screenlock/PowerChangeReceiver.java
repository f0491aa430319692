/*
 * Broadcast receiver that shows the battery percentage in a TextView and a matching battery image
 * in an ImageView, both handed in through the constructor. With no no-argument constructor, it
 * must be registered in code for ACTION_BATTERY_CHANGED; other actions are ignored.
 */
package com.misalin.zip.screenlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;
import android.widget.TextView;

public class PowerChangeReceiver extends BroadcastReceiver
{

	private TextView tvPower;

	private ImageView imageView;
	
	/**
	 * Ten images, one per ten-percent band, ordered from lowest to highest.
	 */
	private int[] imageArray = {R.drawable.bet_1,R.drawable.bet_2,R.drawable.bet_3,R.drawable.bet_4,
			R.drawable.bet_5,R.drawable.bet_6,R.drawable.bet_7,R.drawable.bet_8,R.drawable.bet_9,R.drawable.bet_10};

	
	public PowerChangeReceiver(TextView power, ImageView image)
	{
		tvPower = power;
		imageView = image;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED))
		{
			int level =  intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			String powerStr = level + "%";
			tvPower.setText(powerStr);
			
			try {
				// Maps the level to an image: 5 gives -1, corrected to 0; 25 gives 1; 100 gives 9.
				// A level of 0 leaves the image unchanged, and an out-of-range index is caught,
				// leaving the image as it was.
				int levelIndex = level/10;
				if(level > 0){
					levelIndex = (level/10)-1;
					// levels below 10% use the first image
					if(levelIndex == -1){ levelIndex = levelIndex+1; }
					imageView.setBackgroundResource(imageArray[levelIndex]);
				}
			} catch (Exception e) {
			}
		}
	}

}
