package com.misalin.zip.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;
    private SharedPreferences prefs;
    private MainActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(Constant.SETTING_PREFERENCE, Context.MODE_PRIVATE);
    }

    private MainActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        return activity;
    }

    static int backgroundRes(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private int swatch(int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private String label() {
        return ((TextView) activity.findViewById(R.id.zipSelected)).getText().toString();
    }

    @Test
    public void settingsScreenShowsDefaults() {
        launch();
        assertEquals(Color.GREEN, swatch(R.id.time_color));
        assertEquals(Color.RED, swatch(R.id.date_color));
        assertEquals(R.drawable.check, backgroundRes(activity.findViewById(R.id.soundCheckBox)));
        assertEquals(R.drawable.uncheck, backgroundRes(activity.findViewById(R.id.lockerCheckBox)));
        assertEquals("Black Color Zip is selected", label());
        LinearLayout adLayout = activity.findViewById(R.id.adlayout);
        assertTrue(adLayout.getChildAt(0) instanceof AdView);
    }

    @Test
    public void settingsScreenShowsSavedValues() {
        prefs.edit().putInt(Constant.SETTING_TIME_COLOR_KEY, Color.BLUE)
                .putInt(Constant.SETTING_DATE_COLOR_KEY, Color.YELLOW)
                .putBoolean(Constant.SETTING_SOUND_ON, false)
                .putBoolean(Constant.SETTING_LOCKSCREEN_SERVICE_STATUS, true)
                .putInt(Constant.SETTING_LOCKSCREEN_THEME, 1).commit();
        launch();
        assertEquals(Color.BLUE, swatch(R.id.time_color));
        assertEquals(Color.YELLOW, swatch(R.id.date_color));
        assertEquals(R.drawable.uncheck, backgroundRes(activity.findViewById(R.id.soundCheckBox)));
        assertEquals(R.drawable.check, backgroundRes(activity.findViewById(R.id.lockerCheckBox)));
        assertEquals("Brown Color Zip is selected", label());
    }

    private static void collectSeekBars(View view, List<SeekBar> bars) {
        if (view instanceof SeekBar) {
            bars.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSeekBars(((ViewGroup) view).getChildAt(i), bars);
            }
        }
    }

    /** Taps the row, moves the picker to pure green and presses the given button. */
    private AlertDialog pickGreen(int rowId, int button) {
        activity.findViewById(rowId).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HSVColorPickerDialog);
        List<SeekBar> bars = new ArrayList<>();
        collectSeekBars(dialog.getWindow().getDecorView(), bars);
        assertEquals(3, bars.size());
        bars.get(0).setProgress(120);
        bars.get(1).setProgress(100);
        bars.get(2).setProgress(100);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void timeColorOkSavesAndPaints() {
        launch();
        AlertDialog dialog = pickGreen(R.id.timeLayout, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Pick time color", shadowOf(dialog).getTitle().toString());
        assertEquals(0xFF00FF00, prefs.getInt(Constant.SETTING_TIME_COLOR_KEY, 0));
        assertEquals(0xFF00FF00, swatch(R.id.time_color));
    }

    @Test
    public void dateColorOkSavesAndPaints() {
        launch();
        AlertDialog dialog = pickGreen(R.id.dateLayout, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Pick date color", shadowOf(dialog).getTitle().toString());
        assertEquals(0xFF00FF00, prefs.getInt(Constant.SETTING_DATE_COLOR_KEY, 0));
        assertEquals(0xFF00FF00, swatch(R.id.date_color));
    }

    @Test
    public void colorCancelSavesNothing() {
        launch();
        pickGreen(R.id.timeLayout, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(prefs.contains(Constant.SETTING_TIME_COLOR_KEY));
        assertEquals(Color.GREEN, swatch(R.id.time_color));
    }

    @Test
    public void soundRowFlipsSettingAndIcon() {
        launch();
        View row = activity.findViewById(R.id.soundLayout);
        row.performClick();
        assertFalse(prefs.getBoolean(Constant.SETTING_SOUND_ON, true));
        assertEquals(R.drawable.uncheck, backgroundRes(activity.findViewById(R.id.soundCheckBox)));
        row.performClick();
        assertTrue(prefs.getBoolean(Constant.SETTING_SOUND_ON, false));
        assertEquals(R.drawable.check, backgroundRes(activity.findViewById(R.id.soundCheckBox)));
    }

    private static boolean radioChecked(Gallery gallery, int position) {
        View item = gallery.getAdapter().getView(position, null, gallery);
        return ((RadioButton) item.findViewById(R.id.radioBtn)).isChecked();
    }

    private Gallery openThemeDialog() {
        activity.findViewById(R.id.zipView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.gallery);
    }

    @Test
    public void themeDialogOkSavesAndCancelKeeps() {
        launch();
        Gallery gallery = openThemeDialog();
        assertEquals(3, gallery.getAdapter().getCount());
        assertTrue(radioChecked(gallery, 0));
        gallery.performItemClick(null, 2, 0);
        assertTrue(radioChecked(gallery, 2));
        assertFalse(radioChecked(gallery, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.okBtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, prefs.getInt(Constant.SETTING_LOCKSCREEN_THEME, 0));
        assertEquals("White Color Zip is selected", label());

        gallery = openThemeDialog();
        assertTrue(radioChecked(gallery, 2));
        gallery.performItemClick(null, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        assertEquals(2, prefs.getInt(Constant.SETTING_LOCKSCREEN_THEME, 0));
        assertEquals("White Color Zip is selected", label());
    }

    @Test
    public void moreAppsOpensStorePage() {
        launch();
        activity.findViewById(R.id.moreAppLayout).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }

    @Test
    public void shareOffersStoreLink() {
        launch();
        activity.findViewById(R.id.shareLayout).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share this app via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("play.google.com/store/apps/details?id=com.misalin.zip.screenlock"));
    }

    @Test
    public void lockRowStartsAndStopsService() {
        launch();
        View lockRow = (View) activity.findViewById(R.id.lockerCheckBox).getParent();
        lockRow.performClick();
        assertEquals(LockScreenService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(prefs.getBoolean(Constant.SETTING_LOCKSCREEN_SERVICE_STATUS, false));
        assertEquals(R.drawable.check, backgroundRes(activity.findViewById(R.id.lockerCheckBox)));

        lockRow.performClick();
        assertEquals(LockScreenService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(prefs.getBoolean(Constant.SETTING_LOCKSCREEN_SERVICE_STATUS, true));
        assertEquals(R.drawable.uncheck, backgroundRes(activity.findViewById(R.id.lockerCheckBox)));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
