/*
 * Full-screen lock screen that stays up until the user drags a zipper image down a narrow centre
 * strip. onCreate builds the layout and an ad banner, runs initializeComponents, and registers
 * time, battery and call-state listeners; onDestroy removes them again, and onResume reruns
 * initializeComponents. The touch listener and setImage share frameNumber. Each move inside the
 * strip picks one of ten frames by finger height, and lifting the finger after the last frame
 * finishes the activity through setLockScreenHidden. Back, menu, search and several hardware keys
 * are swallowed, and onPause brings the screen back when another app's task comes to the front.
 */
package com.misalin.zip.screenlock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.misalin.zip.screenlock.utility.Utility;

import java.util.List;

@SuppressLint("NewApi")
public class LockScreenActivity extends Activity {
	private RelativeLayout main_background;
	private RelativeLayout dateLayout_background;
	private RelativeLayout timeLayout_background;
	private TextView tvTime;
	private TextView tvPower;
	private TextView tvDate;
	private ImageView batteryImg;

	private ImageView zipImageView;
	private ImageButton imgbtn_Setting;
	/**
	 * Horizontal band, in zipper-view pixels, that both the grab and every drag must stay inside;
	 * it is recomputed on each touch from the view's current width.
	 */
	private int mEndWidthRange;
	private int mStartWidthRange;
	private int mScreenHeight;
	private int mScreenWidth;
	
	private TimeChangeReceiver timeChangeReceiver;
	private PowerChangeReceiver powerChangeReceiver;
	private boolean isTimeReceiverRegistered;
	private boolean isPowerReceiverRegistered;
	/**
	 * One past the index of the last frame setImage showed; the touch listener reads it on
	 * release, where 10 means the bottom frame was reached.
	 */
	private int frameNumber = 0;
	/**
	 * True only while the current gesture began in the grab area at the top of the strip; moves
	 * from gestures that started elsewhere are ignored.
	 */
	private boolean isDownFromStart = false;

	private MediaPlayer soundClick;
	private StateListener phoneStateListener;
	private SharedPreferences prefs;
	private int theme;

	/**
	 * Shows the unlock toast and finishes the activity through setLockScreenHidden.
	 */
	public void closeLockScreen() {
		setLockScreenHidden();
		this.finish();
	}

	public void initializeComponents() {

		// This runs again on every resume, so the player made last time is released first.
		if (soundClick != null)
			soundClick.release();
		soundClick = MediaPlayer.create( this, R.raw.trouser_zipper_down_fast );
		prefs = getSharedPreferences(Constant.SETTING_PREFERENCE, 
				Context.MODE_PRIVATE);
		tvPower = (TextView) findViewById(R.id.tv_power);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvDate = (TextView) findViewById(R.id.tv_date);
		batteryImg = (ImageView) findViewById(R.id.batteryImg);

		zipImageView = (ImageView) findViewById(R.id.zipImageView);
		
		main_background = (RelativeLayout) findViewById(R.id.main_background);
		dateLayout_background = (RelativeLayout)findViewById(R.id.dateLayout);
		timeLayout_background= (RelativeLayout) findViewById(R.id.timeLayout);
		
		imgbtn_Setting = (ImageButton) findViewById(R.id.imgbtn_Setting);
		
		imgbtn_Setting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LockScreenActivity.this, MainActivity.class);
			     startActivity(intent);	
			}
		});
	    /**
		 * add font to textview
		 */
	    Typeface typeface = Typeface.createFromAsset(getAssets(),  
                "fonts/iskpota.ttf");  
	    tvTime.setTypeface(typeface);
	    tvDate.setTypeface(typeface);
	    
	    // Theme index from settings, default 0; it selects the row in every Utility resource
	    // table, so it must stay within their bounds.
	    theme = prefs.getInt(Constant.SETTING_LOCKSCREEN_THEME, 0);
	    
	    // A saved colour wins; without one, each text falls back to the theme's colour. The power
	    // text shares the date colour key.
	    tvTime.setTextColor(prefs.getInt(Constant.SETTING_TIME_COLOR_KEY, 
	    		Utility.image_Date_color[theme]));
	    tvDate.setTextColor(prefs.getInt(Constant.SETTING_DATE_COLOR_KEY, 
	    		Utility.image_Date_color[theme]));
	    tvPower.setTextColor(prefs.getInt(Constant.SETTING_DATE_COLOR_KEY, 
	    		Utility.image_Date_color[theme]));
	    // Starts on frame 0 of the same table that setImage steps through.
	    zipImageView.setBackgroundResource(Utility.IMAGE_UNZIP[theme][0]);
	    main_background.setBackgroundResource(Utility.image_backg[theme]);
	    dateLayout_background.setBackgroundResource(Utility.Image_Date[theme]);
	    timeLayout_background.setBackgroundResource(Utility.Image_time[theme]);
	    
	    new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				zipImageView.setBackgroundResource(Utility.IMAGE_UNZIP[theme][msg.arg1]);
				frameNumber = msg.arg1;
				return false;
			}
		});
	    
		zipImageView.setOnTouchListener(new View.OnTouchListener() {


			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Sizes are read at touch time, after layout has measured the view. Example: width
				// 500 gives a band from 200 to 300, and with integer division width 503 also gives
				// 200 to 300.
				mScreenHeight = zipImageView.getHeight();
				mScreenWidth =  zipImageView.getWidth();
				mStartWidthRange = mScreenWidth/5*2;
				mEndWidthRange = mScreenWidth/5*3;
							
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					Log.e("event.getX()", event.getX()+""+ "mStartWidthRange" + mStartWidthRange +"mEndWidthRange"+mEndWidthRange);
					// A grab counts only in the top sixth of the view and inside the band; with
					// height 600, y must be below 100.
					if (event.getY() < (mScreenHeight / 6) && (event.getX() > mStartWidthRange) && (event.getX() < mEndWidthRange)) {

						isDownFromStart = true;

					} else {
						isDownFromStart = false;

					}

					break;
				}

				case MotionEvent.ACTION_UP: {
					// Unlocks only if the last drag reached frame 9, which sets frameNumber to 10.
					// Otherwise the zipper snaps back to frame 0, and setImage leaves frameNumber
					// at 1.
					if (frameNumber >= 10) {
						frameNumber = 0;
						isDownFromStart = true;
						setLockScreenHidden();
						
					} else {
						frameNumber = 0;
						setImage(0);
					}

					break;
				}

				case MotionEvent.ACTION_MOVE: {

					if ((isDownFromStart)
							&& (event.getX() > mStartWidthRange)
							&& (event.getX() < mEndWidthRange)) {
						
						
						// Sound defaults to on. The clip is not restarted while it is still
						// playing, so a long drag plays it through instead of restarting it on
						// each move.
						if (prefs.getBoolean
								(Constant.SETTING_SOUND_ON, true)){
							if( !soundClick.isPlaying() )
							soundClick.start();
						}
						
						
						// The view height is split into ten bands, one per frame. Example: height
						// 600 gives bands of 60, so y 250 picks frame 4 and frameNumber becomes 5;
						// y at or past the bottom edge gives 10 or more, which setImage ignores.
						int height = mScreenHeight / 10;
						
						
						int frame = (int) (event.getY() / height);
						setImage(frame);
						
						
						
					}
					break;
				}

				}
				return true;
			}
		});

	}

	/**
	 * Shows frame 0 to 9 of the current theme and sets frameNumber to frame plus one; any other
	 * value leaves both the image and frameNumber unchanged.
	 */
	private void setImage( int frame ){
		switch (frame) {
		case 0: {
			zipImageView.setBackgroundResource(Utility.IMAGE_UNZIP[theme][0]);
			frameNumber = 1;
			break;
		}
		case 1:
			zipImageView
					.setBackgroundResource(Utility.IMAGE_UNZIP[theme][1]);
			frameNumber = 2;
			break;
		case 2:
			zipImageView
					.setBackgroundResource(Utility.IMAGE_UNZIP[theme][2]);
			frameNumber = 3;
			break;

		case 3:
			zipImageView
					.setBackgroundResource(Utility.IMAGE_UNZIP[theme][3]);
			frameNumber = 4;
			break;

		case 4:
			zipImageView
					.setBackgroundResource(Utility.IMAGE_UNZIP[theme][4]);
			frameNumber = 5;
			break;

		case 5:
			zipImageView
					.setBackgroundResource(Utility.IMAGE_UNZIP[theme][5]);
			frameNumber = 6;
			break;

		case 6:
			zipImageView
					.setBackgroundResource(Utility.IMAGE_UNZIP[theme][6]);
			frameNumber = 7;
			break;

		case 7:
			zipImageView
					.setBackgroundResource(Utility.IMAGE_UNZIP[theme][7]);
			frameNumber = 8;
			break;
		case 8:
			zipImageView
					.setBackgroundResource(Utility.IMAGE_UNZIP[theme][8]);
			frameNumber = 9;
			break;
		case 9:
			zipImageView
					.setBackgroundResource(Utility.IMAGE_UNZIP[theme][9]);
			frameNumber = 10;
			break;

		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Title removal has to be requested before setContentView, so these window changes come
		// first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_lock_screen);
		
		 // Builds a banner ad view in code, adds it to the ad layout, then loads a default request
		 // into it.
		 LinearLayout adLayout=(LinearLayout) findViewById(R.id.adlayout);
		 AdView adView = new AdView(this);
		 adView.setAdSize(AdSize.BANNER);
		 adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		 adLayout.addView(adView);
		 AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		 
		initializeComponents();

		// ACTION_TIME_TICK arrives once a minute, so the direct setTimeAndDate call below fills
		// the views until the first tick comes.
		IntentFilter timeFilter = new IntentFilter();
		timeFilter.addAction(Intent.ACTION_TIME_TICK);
		timeChangeReceiver = new TimeChangeReceiver(tvTime, tvDate);
		registerReceiver(timeChangeReceiver, timeFilter);
		isTimeReceiverRegistered = true;

		TimeAndDateSetter setter = new TimeAndDateSetter(tvTime, tvDate);
		setter.setTimeAndDate();

		// Call-state changes go to StateListener, which closes the lock screen during a call.
		phoneStateListener = new StateListener();
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);

		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
		// state right after it is registered.
		IntentFilter powerFilter = new IntentFilter();
		powerFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		powerChangeReceiver = new PowerChangeReceiver(tvPower, batteryImg);
		registerReceiver(powerChangeReceiver, powerFilter);
		isPowerReceiverRegistered = true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The flags keep onDestroy from unregistering a receiver that was never registered, which
		// would throw. Call-state updates are then stopped with LISTEN_NONE, and the sound player
		// is released.
		if( isTimeReceiverRegistered)
			unregisterReceiver(timeChangeReceiver);
		if( isPowerReceiverRegistered )
		unregisterReceiver(powerChangeReceiver);
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
				.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		if (soundClick != null)
			soundClick.release();
	}

	/**
	 * Returns true when the base activity of the most recent task belongs to another package; an
	 * empty task list or any exception returns false.
	 */
	public boolean isApplicationSentToBackground(final Context context) {

		try {
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
			if (!tasks.isEmpty()) {
				ComponentName topActivity = tasks.get(0).baseActivity;
				if (!topActivity.getPackageName()
						.equals(context.getPackageName())) {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public void onPause() {
		// Bring the lock screen back when another app comes to the front
		if (isApplicationSentToBackground(this)) {
			// Finishing this instance and starting a new one without animation puts the lock
			// screen back over the app that took the front.
			this.finish();
			Intent i = new Intent(getApplicationContext(),LockScreenActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		}
		super.onPause();
	}

	/**
	 * Finishes the activity once the phone goes off hook, which means a call is active or being
	 * dialled; all other states are ignored.
	 */
	class StateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);

			switch (state) {
			case TelephonyManager.CALL_STATE_OFFHOOK:
				System.out.println("call Activity off hook");
				finish();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Reports power, volume and home keys as handled whenever they reach this activity.
		if (event.getKeyCode() == KeyEvent.KEYCODE_POWER)
			return true;
		else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)
			return true;
		else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)
			return true;
		else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE)
			return true;
		else if (event.getKeyCode() == KeyEvent.KEYCODE_HOME)
			return true;
		return false;
	}

	
	/**
	 * Left empty, so the back key does not close the lock screen.
	 */
	@Override
	public void onBackPressed() {
	}
	
	/**
	 * Returning false keeps the search UI from opening over the lock screen.
	 */
	@Override
	public boolean onSearchRequested() {
		return false;
	}
	
	/**
	 * Returning false keeps the options menu from opening.
	 */
	@Override
	public boolean onMenuOpened( int featureId, Menu menu ) {
		return false;
	}

	protected void onStop(){
		super.onStop();
	}

	/**
	 * Shows a long "Screen Unlock" toast on the application context, then finishes the activity.
	 */
	public void setLockScreenHidden() {
		Toast.makeText(this.getApplicationContext(), "Screen Unlock",
				Toast.LENGTH_LONG).show();
			finish();
	}

	@Override
	protected void onResume() {
		// initializeComponents runs in both onCreate and onResume, so listeners, colours and the
		// click sound player (replacing the old one) are set up again on every resume.
		initializeComponents();
		super.onResume();
	}
	

}
