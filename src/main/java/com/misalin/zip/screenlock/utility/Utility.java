/*
 * Holds parallel resource tables with three entries each, so one theme index picks a set of unzip
 * drawables, a date image, a time image, a background and two text colours together.
 */
package com.misalin.zip.screenlock.utility;

import android.graphics.Color;

import com.misalin.zip.screenlock.R;

public class Utility {

	/**
	 * A row is chosen by theme index and each row holds ten drawables, so IMAGE_UNZIP[2][9] is the
	 * tenth entry of the third row.
	 */
	public static final int[][] IMAGE_UNZIP = {
			{ R.drawable.unzip_1, R.drawable.unzip_2, R.drawable.unzip_3,
					R.drawable.unzip_4, R.drawable.unzip_4, R.drawable.unzip_5,
					R.drawable.unzip_6, R.drawable.unzip_7, R.drawable.unzip_8,
					R.drawable.unzip_9 },

			{ R.drawable.brown_1, R.drawable.brown_2, R.drawable.brown_3,
					R.drawable.brown_4, R.drawable.brown_5, R.drawable.brown_6,
					R.drawable.brown_7, R.drawable.brown_8, R.drawable.brown_9,
					R.drawable.brown_10 },
			{ R.drawable.white_1, R.drawable.white_2, R.drawable.white_3,
					R.drawable.white_4, R.drawable.white_5, R.drawable.white_6,
					R.drawable.white_7, R.drawable.white_8, R.drawable.white_9,
					R.drawable.white_10 } };

	public static final int[] Image_Date = { R.drawable.date_img,
			R.drawable.brown_rang, R.drawable.img_silver_date };

	public static final int[] Image_time = { R.drawable.time_img,
			R.drawable.brown_rang_2, R.drawable.img_silver_time };

	public static final int[] image_backg = { R.drawable.black_back_ground,
			R.drawable.brown_background, R.drawable.white_background };
	/**
	 * These hold colour values rather than resource ids: index 0 gives green, 1 white and 2 black.
	 */
	public static final int[] image_Date_color = { Color.GREEN, Color.WHITE, Color.BLACK };
	public static final int[] image_time_color = { Color.GREEN, Color.WHITE, Color.BLACK };

}
