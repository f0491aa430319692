/*
 * Supplies a list of theme previews, one row per drawable in imgs_id, where each row's radio
 * button is checked only when its position equals the theme index saved in the settings
 * preferences (default 0). Rows are inflated once and then reused through a ViewHolder kept as the
 * view tag. The checked state is reread from preferences on every getView call, so a redraw after
 * saving a new theme shows the new selection.
 */
package com.misalin.zip.screenlock.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.misalin.zip.screenlock.Constant;
import com.misalin.zip.screenlock.R;

public class ThemeAdapter extends BaseAdapter {
	/** Image Ids */
	private int[] imgs_id = new int[] { R.drawable.unziper,
			R.drawable.img_gallery_brown, R.drawable.white_gallery_img };
	/** Settings preferences */
	private SharedPreferences prefs;
	/** Context */
	private Context context;

	public ThemeAdapter(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(Constant.SETTING_PREFERENCE, Context.MODE_PRIVATE);
	}

	@Override
	public int getCount() {
		return imgs_id.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.list_adapter, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) v.findViewById(R.id.imageView);
			holder.radioBtn = (RadioButton) v.findViewById(R.id.radioBtn);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		// Set on fresh and recycled rows alike, since a reused view still shows the image of the
		// row it last displayed.
		holder.imageView.setBackgroundResource(imgs_id[position]); 
		int currentTheme = prefs.getInt(Constant.SETTING_LOCKSCREEN_THEME, 0);
		// Both branches are needed because a recycled radio button keeps its previous checked
		// state.
		if (currentTheme == position) 
			holder.radioBtn.setChecked(true);
		else 
			holder.radioBtn.setChecked(false);
		return v;
	}

	private class ViewHolder {
		ImageView imageView;
		RadioButton radioBtn;

	}
}
