/*
 * Name of the shared preferences file and the keys stored in it for colours, sound, lock screen
 * service status and theme.
 */
package com.misalin.zip.screenlock;

public class Constant {
	public static String SETTING_PREFERENCE = "settingPreference";
	public static String SETTING_TIME_COLOR_KEY = "settingTimeColor";
	public static String SETTING_DATE_COLOR_KEY = "settingDateColor";
	public static String SETTING_SOUND_ON = "settingSound";
	public static String SETTING_LOCKSCREEN_SERVICE_STATUS = "LOCKSCREEN_SERVICE_STATUS";
	public static String SETTING_LOCKSCREEN_THEME = "LOCKSCREEN_Theme";
	
}
