/*
 * Formats the current time as zero-padded 24-hour HH:mm and the date as weekday, day of month and
 * month name. It writes both into the two TextViews given to the constructor each time
 * setTimeAndDate is called.
 */
package com.misalin.zip.screenlock;

import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class TimeAndDateSetter
{
	private String[] days = new String[] { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };

	private String[] months = new String[] { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };

	private TextView tvTime, tvDate;

	public TimeAndDateSetter(TextView textTime, TextView textDate)
	{
		this.tvTime = textTime;
		this.tvDate = textDate;
	}

	public void setTimeAndDate()
	{
		// Does nothing when either view is null.
		if (tvTime != null && tvDate != null)
		{
			Calendar c = Calendar.getInstance(Locale.getDefault());
			int hh = c.get(Calendar.HOUR_OF_DAY);
			int mm = c.get(Calendar.MINUTE);
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the -1, while MONTH is already 0-based.
			// For example, DAY_OF_WEEK 3, day 4 and MONTH 2 give "Tuesday, 4 March", and 9:05
			// gives "09:05".
			String dayName = days[c.get(Calendar.DAY_OF_WEEK)-1];
			int dd = c.get(Calendar.DAY_OF_MONTH);
			String monthName = months[c.get(Calendar.MONTH)];

			String hhStr = hh < 10?"0"+hh:""+hh;
			String mmStr = mm < 10?"0"+mm:""+mm;
			String timeStr = hhStr + ":" + mmStr;

			String dateStr = dayName + ", " + dd + " " + monthName;

			tvTime.setText(timeStr);
			tvDate.setText(dateStr);
		}
	}
}
