/*
 * Settings screen for the zip lock screen. It reads the shared settings preferences (time and date
 * colours, sound flag, lock-screen service flag, chosen zip theme), shows each value in its views
 * and writes back every change at once. onCreate builds the interstitial and banner ads before
 * initializeComponents wires the click handlers, because the zip and lock handlers call show and
 * loadAd on the interstitial. The zip theme is picked in a dialog with a Gallery, and the index is
 * saved only on OK. The lock toggle starts or stops LockScreenService and records that state in
 * the same preferences.
 */
package com.misalin.zip.screenlock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

    private Button date_color, time_color;
    private RelativeLayout timeLayout, dateLayout, zipView, soundLayout, moreAppLayout, shareLayout;
    private SharedPreferences prefs;
    private Gallery gallery;
    /**
     * Gallery position picked in the theme dialog; it is seeded from preferences when the dialog
     * opens and written back only when OK is pressed.
     */
    private int currentIndex;
    private ImageView soundCheckBox, lockerCheckBox;
    private TextView zipSelected;
    /**
     * Used by onCreate, onBackPressed and the zip and lock handlers; each show is followed by
     * loadAd with the same stored request.
     */
    private InterstitialAd mInterstitialAd;
    AdRequest interstitialAdRequest;
    /**
     * Display names indexed by the stored theme number; index 0 (Black) is the default when no
     * theme has been saved.
     */
    private String[] colorZip = {"Black", "Brown", "White"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removing the title bar has to happen before setContentView, or the window feature
        // request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        // Create the interstitial.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        interstitialAdRequest = new AdRequest.Builder()
                .build();

        // Begin loading your interstitial.
        mInterstitialAd.loadAd(interstitialAdRequest);

        // Set an AdListener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

        // The banner is created in code and appended to the adlayout container in the activity
        // layout.
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adlayout);
        AdView adView = new AdView(this);

        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        // Runs after setContentView, because every findViewById in it looks inside activity_main.
        initializeComponents();
    }

    @Override
    public void onBackPressed() {
        if (mInterstitialAd != null) {
            // Clearing the listener means ad callbacks that arrive after leaving no longer reach
            // the listener set in onCreate.
            mInterstitialAd.setAdListener(null);
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @SuppressLint("NewApi")
    public void initializeComponents() {
        // Every handler below reads and commits through this one prefs object, so the on-screen
        // state and the stored values stay in step.
        prefs = getSharedPreferences(Constant.SETTING_PREFERENCE, MODE_PRIVATE);
        zipView = (RelativeLayout) findViewById(R.id.zipView);
        timeLayout = (RelativeLayout) findViewById(R.id.timeLayout);
        dateLayout = (RelativeLayout) findViewById(R.id.dateLayout);
        soundLayout = (RelativeLayout) findViewById(R.id.soundLayout);
        moreAppLayout = (RelativeLayout) findViewById(R.id.moreAppLayout);
        shareLayout = (RelativeLayout) findViewById(R.id.shareLayout);
        time_color = (Button) findViewById(R.id.time_color);
        date_color = (Button) findViewById(R.id.date_color);
        soundCheckBox = (ImageView) findViewById(R.id.soundCheckBox);
        lockerCheckBox = (ImageView) findViewById(R.id.lockerCheckBox);
        zipSelected = (TextView) findViewById(R.id.zipSelected);

        // Defaults apply until the user first changes each setting: green time, red date, sound
        // on, service off and theme 0.
        time_color.setBackgroundColor(prefs.getInt(Constant.SETTING_TIME_COLOR_KEY, Color.GREEN));
        date_color.setBackgroundColor(prefs.getInt(Constant.SETTING_DATE_COLOR_KEY, Color.RED));

        if (prefs.getBoolean(Constant.SETTING_SOUND_ON, true)) {
            soundCheckBox.setBackgroundResource(R.drawable.check);
        } else {
            soundCheckBox.setBackgroundResource(R.drawable.uncheck);
        }

        if (prefs.getBoolean(Constant.SETTING_LOCKSCREEN_SERVICE_STATUS, false)) {
            lockerCheckBox.setBackgroundResource(R.drawable.check);
        } else {
            lockerCheckBox.setBackgroundResource(R.drawable.uncheck);
        }

        // The stored theme is used directly as an index into colorZip, so it has to stay within 0
        // to 2.
        int zipNo = prefs.getInt(Constant.SETTING_LOCKSCREEN_THEME, 0);
        zipSelected.setText(colorZip[zipNo] + " Color Zip is selected");

        timeLayout.setOnClickListener(new OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                // The picker always opens at the fixed colour 0xFF4488CC rather than the saved
                // one. The chosen colour is painted on the button and committed at once.
                HSVColorPickerDialog cpd = new HSVColorPickerDialog(MainActivity.this, 0xFF4488CC,
                        new HSVColorPickerDialog.OnColorSelectedListener() {

                            @Override
                            public void colorSelected(Integer color) {
                                time_color.setBackgroundColor(color);
                                Editor editor = prefs.edit();
                                editor.putInt(Constant.SETTING_TIME_COLOR_KEY, color);
                                editor.commit();
                            }

                        });
                cpd.setTitle("Pick time color");
                cpd.show();

            }
        });

        dateLayout.setOnClickListener(new OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                HSVColorPickerDialog cpd = new HSVColorPickerDialog(MainActivity.this, 0xFF4488CC,
                        new HSVColorPickerDialog.OnColorSelectedListener() {

                            @Override
                            public void colorSelected(Integer color) {
                                date_color.setBackgroundColor(color);
                                Editor editor = prefs.edit();
                                editor.putInt(Constant.SETTING_DATE_COLOR_KEY, color);
                                editor.commit();
                            }

                        });
                cpd.setTitle("Pick date color");
                cpd.show();

            }
        });

        soundLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the stored flag rather than the icon, so preferences decide the
                // new state. Its default of true matches the startup check.
                if (prefs.getBoolean(Constant.SETTING_SOUND_ON, true)) {
                    soundCheckBox.setBackgroundResource(R.drawable.uncheck);
                    Editor editor = prefs.edit();
                    editor.putBoolean(Constant.SETTING_SOUND_ON, false);
                    editor.commit();
                } else {
                    soundCheckBox.setBackgroundResource(R.drawable.check);
                    Editor editor = prefs.edit();
                    editor.putBoolean(Constant.SETTING_SOUND_ON, true);
                    editor.commit();
                }
            }
        });

        zipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the current interstitial, then requests the next one. The theme dialog
                // opens every time, whether or not an ad was shown.
                mInterstitialAd.show();
                mInterstitialAd.loadAd(interstitialAdRequest);
                displayThemePopUp();
            }
        });
        // Opens the developer's store page through a view intent, handled by whatever app claims
        // the link.
        moreAppLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Developer"));
                startActivity(browserIntent);
            }
        });

        shareLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btnShareOnClick();
            }
        });
    }

    /**
     * Builds a plain-text share message with a subject and the app's store link, and lets the user
     * pick the target app through the system chooser.
     */
    private void btnShareOnClick() {
        String url = "https://play.google.com/store/apps/details?id=com.misalin.zip.screenlock&hl=en";

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Zip Screen Lock App Available here..Play Link " + url);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Zip Screen Lock App");
        startActivity(Intent.createChooser(sendIntent, "Share this app via"));
    }

    private void displayThemePopUp() {
        // A new dialog is built on every call. The buttons and gallery are looked up in the
        // dialog's own layout, not the activity's.
        final Dialog dialog = new Dialog(this, R.style.CustomStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.zip_theme_popup);
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
        Button okBtn = (Button) dialog.findViewById(R.id.okBtn);
        currentIndex = prefs.getInt(Constant.SETTING_LOCKSCREEN_THEME, 0);
        gallery = (Gallery) dialog.findViewById(R.id.gallery);
        gallery.setSpacing(10);
        // The adapter takes the current index when it is constructed, so changing the selection
        // means building a new adapter.
        galleryadapter = new Galleryadapter(getApplicationContext(), currentIndex);
        gallery.setAdapter(galleryadapter);

        gallery.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // A tap replaces the adapter with one built for the new position, and the gallery
                // is bound to it again. Nothing is persisted yet.
                currentIndex = position;
                galleryadapter = new Galleryadapter(getApplicationContext(), currentIndex);
                gallery.setAdapter(galleryadapter);
            }
        });

        okBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only OK persists currentIndex and updates the label. Cancel leaves the stored
                // theme unchanged, even if the gallery was tapped.
                Editor editor = prefs.edit();
                editor.putInt(Constant.SETTING_LOCKSCREEN_THEME, currentIndex);
                editor.commit();

                zipSelected.setText(colorZip[currentIndex] + " Color Zip is selected");
                dialog.cancel();
            }
        });

        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Flips the stored service flag. When the flag is false it starts LockScreenService, checks
     * the icon and stores true; otherwise it stops the service, unchecks the icon and stores
     * false. An interstitial is shown and reloaded first in both cases.
     */
    public void turnOnOffLockScreen(View view) {
        mInterstitialAd.show();
        mInterstitialAd.loadAd(interstitialAdRequest);
        if (!prefs.getBoolean(Constant.SETTING_LOCKSCREEN_SERVICE_STATUS, false)) {
            startService(new Intent(this, LockScreenService.class));
            lockerCheckBox.setBackgroundResource(R.drawable.check);
            Editor editor = prefs.edit();
            editor.putBoolean(Constant.SETTING_LOCKSCREEN_SERVICE_STATUS, true);
            editor.commit();
        } else {
            stopService(new Intent(this, LockScreenService.class));
            lockerCheckBox.setBackgroundResource(R.drawable.uncheck);
            Editor editor = prefs.edit();
            editor.putBoolean(Constant.SETTING_LOCKSCREEN_SERVICE_STATUS, false);
            editor.commit();
        }
    }

    /**
     * Replaced each time the theme dialog opens or a gallery item is tapped.
     */
    private Galleryadapter galleryadapter;

}
