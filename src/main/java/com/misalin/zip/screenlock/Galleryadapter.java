/*
 * Adapter for a gallery of three theme previews. Each item is inflated from its own layout, and
 * its radio button is checked only for the item at currentIndex.
 */
package com.misalin.zip.screenlock;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;

public class Galleryadapter extends BaseAdapter {
	
	private Context context;
    private int mGalleryItemBackground;
    private int[] imgs_id = {R.drawable.unziper, R.drawable.img_gallery_brown,
    		R.drawable.white_gallery_img};
    private int currentIndex;
	private SharedPreferences prefs;

    /**
     * currentIndexIn is the position whose radio button shows as checked; only values from 0 to 2
     * match an item.
     */
    Galleryadapter(Context c, int currentIndexIn){
    	context = c;
    	currentIndex = currentIndexIn;
    	
    	// Reads the gallery item background from the styled attributes, with 0 if it is unset,
    	// then recycles the TypedArray before the constructor returns.
    	TypedArray attr = context.obtainStyledAttributes(R.styleable.HelloGallery);
        mGalleryItemBackground = attr.getResourceId(R.styleable.HelloGallery_android_galleryItemBackground, 0);
        attr.recycle();
        prefs = context.getSharedPreferences(Constant.SETTING_PREFERENCE, 
    			Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return imgs_id.length; //gives the number of images in the gallery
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
    	View v = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.gallery_adapter, null);
    	
    	RadioButton radioButton = (RadioButton) v.findViewById(R.id.radioBtn);
    	ImageView imageView = (ImageView) v.findViewById(R.id.themeImg);
    	
        // position indexes imgs_id directly, so getCount must keep returning that array's length.
        imageView.setImageResource(imgs_id[position]);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundResource(mGalleryItemBackground);
        
        
        // Both branches set the radio button, so a view never keeps a stale check and only the
        // item at currentIndex appears selected.
        if(currentIndex == position){
        	radioButton.setChecked(true);
        }
        else{
        	radioButton.setChecked(false);
        }
        return v;
    }
}
