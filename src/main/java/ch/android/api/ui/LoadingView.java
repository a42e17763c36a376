/*
 * Fills the view with one of three loading pictures, picked at random, on a black background.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ch.android.tca.world.R;

public class LoadingView extends LinearLayout {
	private ImageView f_img;
	
	public LoadingView(final Context context) {
		super(context);
		f_img = new ImageView(context);
		// Math.random() * 10 truncates to 0 to 9. Modulo 3 maps four of those values to 0 and
		// three each to 1 and 2, so the first picture is picked 40 percent of the time.
		final int index = ((int)(Math.random() * 10)) % 3;
		int imgId;
		switch (index) {
			case 0:
				imgId = R.drawable.loading_bg_01;
				break;
			case 1:
				imgId = R.drawable.loading_bg_02;
				break;
			default:
				imgId = R.drawable.loading_bg_03;
				break;
		}
		f_img.setImageResource(imgId);
		f_img.setBackgroundColor(Color.BLACK);
		this.setBackgroundColor(Color.BLACK);
		super.addView(f_img, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}
}
