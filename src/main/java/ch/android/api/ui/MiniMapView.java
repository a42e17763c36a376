/*
 * Builds a vertical panel that shows a map name, a minimap image or a "location not allowed"
 * message, a progress bar and an OK button. GamePaint draws the minimap into a 120 by 120 bitmap.
 * The rate it returns becomes the progress bar's value. setOnClickListener wires only the OK
 * button. Callers should call cleanUp once the panel is done with, to free the progress bar images
 * and the scaled map bitmap.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;
import ch.drarora.tca.GamePaint;
import ch.drarora.tca.wraper.Graphics;

public class MiniMapView extends LinearLayout {
	private final int MINI_MAP_W = 120;
	
	private final int MINI_MAP_H = 120;
	
	private final ProgressBarView f_progress;
	
	private final TextView f_mapName;
	
	private Bitmap m_mapBmp; 
	
	private final TransparentButton f_ok;
	
	public MiniMapView(Context context, int _mapNum, String _mapName, GamePaint _gamePaint) {
		super( context );
		super.setOrientation( LinearLayout.VERTICAL );
		super.setBackgroundResource( R.drawable.minimap_box );
		
		f_mapName = Ui.createTextView( context, _mapName.trim(), UiConst.TEXT_SIZE_MEDIUM );
		f_mapName.setBackgroundColor( 0xffede5ce );
		LayoutParams lp1 = new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT );
		lp1.setMargins( 5, 5, 5, 5 );
		float density = DisplayInfo.getInstance().density;
		Bitmap map = Bitmap.createBitmap( MINI_MAP_W, MINI_MAP_H, Bitmap.Config.ARGB_8888 );
		Graphics g = new Graphics();
		g.setCanvas( new Canvas( map ) );
		// drawMinimap runs even when the map will not be shown, because its return value always
		// feeds the progress bar.
		int rate = _gamePaint.drawMinimap( g, MINI_MAP_W, MINI_MAP_H );
		
		View mapView = null;
		// The image is shown only for map numbers up to 10, exactly 30, or 38 and above; map 15,
		// for example, gets the text placeholder instead.
		if( _mapNum == 30 || _mapNum <= 10 || _mapNum >= 38 ){
			ImageView mapImgView = new ImageView( context );
			// Enlarges the map 1.4 times in density-scaled pixels, so at density 2.0 it becomes
			// 120 * 1.4 * 2 = 336 pixels square; the unscaled bitmap is then recycled because only
			// m_mapBmp is kept.
			m_mapBmp = Bitmap.createScaledBitmap( 
					map, 
					(int) ( ( map.getWidth() * 1.4 ) * density ), 
					(int) ( ( map.getHeight() * 1.4 ) * density ), false );
			mapImgView.setImageBitmap( m_mapBmp );
			mapView = mapImgView;
			map.recycle();
		} else {
			TextView txtView = Ui.createTextView( context, R.string.location_not_allow, UiConst.TEXT_SIZE_MEDIUM );
			// The placeholder text is given the same 1.4x density-scaled footprint as the image,
			// so the panel's size does not depend on which branch ran.
			txtView.setWidth( (int) ( ( MINI_MAP_W + MINI_MAP_W * 0.4 ) * density ) );
			txtView.setHeight( (int) ( ( MINI_MAP_H + MINI_MAP_H * 0.4 ) * density ) );
			txtView.setGravity( Gravity.CENTER );
			mapView = txtView;
			m_mapBmp = null;
		}
		
		f_progress = new ProgressBarView( context, rate );
		f_progress.setPadding( 0, 5, 0, 5 );
		f_ok = new TransparentButton( context, R.string.ok, ButtonID.MAP_BACK, UiConst.TEXT_SIZE_MEDIUM, 128 );
		f_ok.setBackgroundResource( R.drawable.item_bt_cancel );
		
		super.addView( f_mapName, lp1 );
		super.addView( mapView );
		super.addView( f_progress );
		super.addView( f_ok, new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );
	}
	
	public void setOnClickListener( View.OnClickListener _ocl ){
		f_ok.setOnClickListener( _ocl );
	}
	
	public void cleanUp(){
		f_progress.cleanUp();
		// Clearing the drawable callback detaches the button's background drawable from the view.
		f_ok.getBackground().setCallback( null );
		// m_mapBmp is null when the placeholder was shown, and the isRecycled check lets cleanUp
		// run more than once without error.
		if( m_mapBmp != null && !m_mapBmp.isRecycled() )
			m_mapBmp.recycle();
	}
}
