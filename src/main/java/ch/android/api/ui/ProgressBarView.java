/*
 * Composes a fixed percentage bar once, at construction. It draws the background, then the bar
 * image stretched to the given percent at a density-scaled offset, then the percentage text
 * through Ui.drawPercentage, and shows the result. cleanUp recycles the two decoded source images,
 * while the composed bitmap stays on screen.
 */
package ch.android.api.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.ImageView;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;

class ProgressBarView extends ImageView {
	
	private final Bitmap f_bg;
	
	private final Bitmap f_bar;
	
	private final Resources f_res;
	
	public ProgressBarView( Context context, int _progress ) {
		super( context );
		f_res = context.getResources();
		f_bg = BitmapFactory.decodeResource( f_res, R.drawable.progress_bg );
		f_bar = BitmapFactory.decodeResource( f_res, R.drawable.progress_bar );
		
		Bitmap bmp = Bitmap.createBitmap( 
				f_bg.getWidth(), 
				f_bg.getHeight(), 
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas( bmp );
		canvas.drawBitmap( f_bg, 0, 0, null );
		Rect dstRect = new Rect();
		float density = DisplayInfo.getInstance().density;
		// The bar starts 82 by 7 density-independent pixels into the background image.
		dstRect.left = (int) ( 82.0f * density );
		dstRect.top = (int) ( 7.0f * density );
		// The width is the bar image's width times progress / 100; a 200-pixel bar at 45 gives 90
		// pixels, and values over 100 draw past the bar's natural width.
		dstRect.right = dstRect.left + (int) ( f_bar.getWidth() * ( (float) _progress / 100 ) );
		dstRect.bottom = dstRect.top + f_bar.getHeight();
		canvas.drawBitmap( f_bar, null, dstRect, null );
		Ui.drawPercentage( context, 
				canvas, 
				_progress, 
				(int) ( 160 * density ),
				(int) ( 6 * density ) );
		super.setImageBitmap( bmp );
	}
	
	public void cleanUp(){
		f_bg.recycle();
		f_bar.recycle();
	}
}
