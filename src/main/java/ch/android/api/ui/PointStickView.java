/*
 * Draws a horizontal gauge into a bitmap it owns and shows that bitmap. The background image is
 * copied first, then the bar image is stretched to a width proportional to current over max
 * points. f_srcRect is the band where the bar sits, centred vertically. Each setter recomputes the
 * right edge of m_dstRect and calls updateHp to redraw.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.widget.ImageView;

public class PointStickView extends ImageView {
	
	private Rect m_dstRect;
	
	private final Rect f_srcRect;
	
	private final Bitmap f_stickBmp;
	
	private final Bitmap f_stickBgBmp;
	
	private final Bitmap f_bmp;
	
	private final Canvas f_canvas;
	
	private int m_maxPoints;
	
	private int m_curPoints;
	
	public PointStickView( Context context, int _max, int _cur, int _stickId, int _stickBgId ) {
		super( context );
		f_stickBmp = BitmapFactory.decodeResource( context.getResources(), _stickId );
		f_stickBgBmp = BitmapFactory.decodeResource( context.getResources(), _stickBgId );
		
		f_bmp = Bitmap.createBitmap( 
				f_stickBgBmp.getWidth(), 
				f_stickBgBmp.getHeight(), 
				Bitmap.Config.ARGB_8888);
		
		f_canvas = new Canvas( f_bmp );
		m_maxPoints = _max;
		m_curPoints = _cur;
		int left = 0;
		// The bar's area is the bar's width, centred vertically in the background.
		int top = ( f_stickBgBmp.getHeight() - f_stickBmp.getHeight() ) / 2;
		int right = left + f_stickBmp.getWidth();
		int bottom = top + f_stickBmp.getHeight();
		f_srcRect = new Rect( left, top, right, bottom );
		// Float math keeps the ratio from truncating to zero; with a bar 100 pixels wide and 30 of
		// 120 points, the right edge is 100 * 30 / 120 = 25 pixels.
		m_dstRect = new Rect( 0, top, (int) ( (float) f_stickBmp.getWidth() * m_curPoints / m_maxPoints ), bottom );
		Log.d("TCA", String.valueOf( (float) m_curPoints / m_maxPoints ));
		updateHp();
	}
	
	public void setCurPoint( int _point ){
		m_curPoints = _point;
		if( m_curPoints > m_maxPoints )
			m_curPoints = m_maxPoints;
		m_dstRect.right = (int) ( (float) f_stickBmp.getWidth() * m_curPoints / m_maxPoints );
		updateHp();
	}
	
	public void setPoints( int _max, int _cur ){
		m_maxPoints = _max;
		m_curPoints = _cur;
		m_dstRect.right = (int) ( (float) f_stickBmp.getWidth() * m_curPoints / m_maxPoints );
		Log.d( "TCA", "m_dstRect.right:" + m_dstRect.right );
		updateHp();
	}
	
	private void updateHp(){
		if( f_stickBgBmp != null ){
			// The canvas is reused between updates, so the background band is repainted first to
			// erase the previous, possibly longer, bar.
			f_canvas.drawBitmap( f_stickBgBmp, f_srcRect, f_srcRect, null );
			f_canvas.drawBitmap( f_stickBmp, null, m_dstRect, null );
			// Re-setting the bitmap and invalidating make the view show the redrawn contents.
			super.setImageBitmap( f_bmp );
			super.invalidate();
		}
	}
}
