/*
 * Dialog-style vertical panel with a title, a center area of fixed height for content and an
 * optional row of cancel and OK image buttons. The constructor does not attach the button row.
 * addViewInCenter adds content, gives the buttons their ids and visibility, and attaches the row
 * only when at least one id is not -1. changeViewInCenter swaps the title and content in a single
 * call.
 */
package ch.android.api.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;

public class ParchmentLayout extends LinearLayout {
	
	/**
	 * Fixed id given to the center container.
	 */
	private static final int CENTER_ID = 1234;
	
	private final TextView f_title;
	
	private final LinearLayout f_buttonLayout;
	
	private final LinearLayout f_linearLayout;
	
	private final ImageButton f_cancel;
	
	private final ImageButton f_ok;
	
	public ParchmentLayout( Context context, int _titleId ) {
		super( context );
		super.setOrientation( LinearLayout.VERTICAL );
		super.setBackgroundResource( R.drawable.box_0_ui );
		
		// The title starts with the given string until setText replaces it.
		f_title = Ui.createTextView( context, _titleId, 26 );
		f_title.setGravity( Gravity.CENTER_HORIZONTAL );
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT );
		
		f_linearLayout = new LinearLayout( context );
		f_linearLayout.setId( CENTER_ID );
		float density = DisplayInfo.getInstance().density;
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
				(int) ( 188 * density ) );
		lp2.gravity = Gravity.CENTER;
		
		// Both buttons start with id -1; their real ids are assigned in addViewInCenter.
		f_cancel = Ui.createImageButton( context, R.drawable.button_3, -1 );
		f_ok = Ui.createImageButton( context, R.drawable.button_4, -1 );
		
		f_buttonLayout = new LinearLayout( context );
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT );
		// Equal weights on the two buttons split the row's width evenly between them.
		lp3.weight = 1;
		f_buttonLayout.addView( f_cancel, lp3 );
		LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT );
		lp4.weight = 1;
		f_buttonLayout.addView( f_ok, lp4 );
		
		super.addView( f_title, lp1 );
		super.addView( f_linearLayout, lp2 );
	}
	
	/**
	 * Both buttons share the listener, which tells them apart by the ids set in addViewInCenter.
	 */
	public void setOnClickListener( View.OnClickListener _ocl ){
		f_cancel.setOnClickListener( _ocl );
		f_ok.setOnClickListener( _ocl );
	}
	
	public void setText( int _titleId ){
		f_title.setText( _titleId );
	}
	
	/**
	 * Content is appended to the center, not swapped in, so the previous view must be removed
	 * first, as changeViewInCenter does. An id of -1 hides that button; (view, -1, okId) shows
	 * only OK, while the invisible cancel button still holds half the row.
	 */
	public void addViewInCenter( View _view, int _cancelId, int _okId ){
		f_linearLayout.addView( _view );
		// Detaching the row first keeps it as the last child and avoids adding a view that already
		// has a parent.
		super.removeView( f_buttonLayout );
		f_cancel.setId( _cancelId );
		f_ok.setId( _okId );
		if( _cancelId != -1 )
			f_cancel.setVisibility( View.VISIBLE );
		else 
			f_cancel.setVisibility( View.INVISIBLE );
		if( _okId != -1 )
			f_ok.setVisibility( View.VISIBLE );
		else 
			f_ok.setVisibility( View.INVISIBLE );
		// When both ids are -1 the row stays detached, so no empty space is left under the
		// content.
		if( _cancelId != -1 || _okId != -1 ){
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT );
			lp.gravity = Gravity.CENTER_HORIZONTAL;
			super.addView( f_buttonLayout, lp );
		}
	}
	
	public void removeViewInCenter( View _view ){
		f_linearLayout.removeView( _view );
	}
	
	public void changeViewInCenter( int _titleId, View _remove, View _new, int _cancelId, int _okId ){
		setText( _titleId );
		removeViewInCenter( _remove );
		addViewInCenter( _new, _cancelId, _okId );
	}
}
