/*
 * Panel that centres a quest text inside a relative layout and pins a cancel button to the bottom.
 * setOnClickListener wires only that button, whose id is QUEST_CANCEL.
 */
package ch.android.api.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.android.tca.world.R;

public class QuestView extends LinearLayout {

	private final TextView f_txt;
	
	private final TransparentButton f_cancel;
	
	public QuestView( Context context, String _txt ) {
		super( context );
		
		f_txt = Ui.createTextView( context, _txt, UiConst.TEXT_SIZE_MEDIUM );
		f_cancel = new TransparentButton( context, R.string.item_cancel, ButtonID.QUEST_CANCEL, UiConst.TEXT_SIZE_MEDIUM, 128 );
		RelativeLayout rl = new RelativeLayout( context );
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams( 
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT );
		// Centres the text within the relative layout.
		lp1.addRule( RelativeLayout.CENTER_IN_PARENT );
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams( 
				LayoutParams.FILL_PARENT, 
				LayoutParams.WRAP_CONTENT );
		// The cancel button spans the full width and sits at the bottom, below the centred text.
		lp2.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
		rl.addView( f_txt, lp1 );
		rl.addView( f_cancel, lp2 );
		
		super.setOrientation( LinearLayout.VERTICAL );
		super.setBackgroundResource( R.drawable.box__2 );
		super.addView( rl, new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );
	}
	
	/**
	 * Overrides the View method, so the panel itself gets no listener; only the cancel button
	 * does.
	 */
	@Override
	public void setOnClickListener( View.OnClickListener _ocl ){
		f_cancel.setOnClickListener( _ocl );
	}
}
