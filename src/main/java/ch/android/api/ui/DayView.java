/*
 * Composites a moon or sun image onto a background bitmap and shows the result as a
 * half-transparent image view. The constructor decodes the bitmaps and draws the first state,
 * setNight repaints only when the day/night state changes, and cleanUp recycles the bitmaps, after
 * which setNight returns without drawing.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.widget.ImageView;

import ch.android.tca.world.R;

// 밤일 때 낮일 때 나타나는 아이템
public class DayView extends ImageView {
	
	private final Bitmap f_bg;
	private Bitmap f_img;
	private Canvas f_canvas;

	private final Bitmap f_moonBmp;
	private final Bitmap f_sunBmp;
	
	private boolean m_isNight;

	private Context f_context;

	public DayView(Context context, boolean _isNight) {
		super(context);
		f_context = context;
		f_bg = BitmapFactory.decodeResource(f_context.getResources(), R.drawable.day_bg);
		f_img = Bitmap.createBitmap(f_bg.getWidth(), f_bg.getHeight(), Bitmap.Config.ARGB_8888);
		f_canvas = new Canvas(f_img);
		
		f_moonBmp = BitmapFactory.decodeResource(f_context.getResources(), R.drawable.day_moon);
        f_sunBmp = BitmapFactory.decodeResource(f_context.getResources(), R.drawable.day_sun);
        
        // Starting from the opposite state makes the setNight call below see a change and draw the
        // first image.
        m_isNight = !_isNight;
        setNight(_isNight);
        
        super.setAlpha(128);
        super.setId(ButtonID.DAY_VIEW);
	}
	
	public void setNight(boolean _night) {
		if (f_moonBmp.isRecycled() || f_sunBmp.isRecycled() || f_img.isRecycled()) {
		    return;
		}
		if (m_isNight != _night) { 
    	    Bitmap bmp;
    	    if (_night) { // 밤이면
    	        bmp = f_moonBmp;
    	    } else { // 낮이면
    	        bmp = f_sunBmp;
    	    }
    	    f_canvas.drawBitmap(f_bg, 0, 0, null);
    		// Centers the icon horizontally and aligns it to the bottom edge: a 100x60 background
    		// with a 20x20 moon puts the moon at (40, 40).
    		f_canvas.drawBitmap(bmp, (f_bg.getWidth() - bmp.getWidth()) / 2, f_bg.getHeight() - bmp.getHeight(), null);
    		super.setImageBitmap(f_img);
    		super.invalidate();
        }	
		m_isNight = _night;
	}
	
	public void cleanUp() {
	    f_moonBmp.recycle();
	    f_sunBmp.recycle();
	    f_img.recycle();
	    f_bg.recycle();
	}
}
