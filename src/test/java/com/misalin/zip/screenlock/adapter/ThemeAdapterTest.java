package com.misalin.zip.screenlock.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.misalin.zip.screenlock.Constant;
import com.misalin.zip.screenlock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeAdapterTest {

    private static boolean checked(View row) {
        return ((RadioButton) row.findViewById(R.id.radioBtn)).isChecked();
    }

    @Test
    public void rowsShowThumbnailsAndCheckSavedTheme() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(Constant.SETTING_PREFERENCE, Context.MODE_PRIVATE).edit()
                .putInt(Constant.SETTING_LOCKSCREEN_THEME, 1).commit();
        ListView list = new ListView(app);
        list.setAdapter(new ThemeAdapter(app));
        assertEquals(3, list.getAdapter().getCount());

        View brown = list.getAdapter().getView(1, null, list);
        assertTrue(checked(brown));
        assertEquals(R.drawable.img_gallery_brown,
                shadowOf(brown.findViewById(R.id.imageView).getBackground()).getCreatedFromResId());
        // A recycled checked row bound to another theme is unchecked and shows that theme.
        View white = list.getAdapter().getView(2, brown, list);
        assertSame(brown, white);
        assertFalse(checked(white));
        assertEquals(R.drawable.white_gallery_img,
                shadowOf(white.findViewById(R.id.imageView).getBackground()).getCreatedFromResId());
    }
}
