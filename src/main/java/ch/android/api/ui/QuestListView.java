/*
 * Two quest sections stacked vertically, split by a line image and sharing the height equally;
 * each has an image title, a target line and a description of limited width. One title,
 * description and target view is built for every entry in _imgNames, but only indices 0 and 1 are
 * placed. The arrays therefore need at least two entries, and _questNames and _questTargets at
 * least as many as _imgNames. setOnClickListener makes clickable only the entries whose title is
 * not the quest_empty text.
 */
package ch.android.api.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;

public class QuestListView extends LinearLayout {

	private final ImageTextView f_imgTitle[];
	
	private final TextView f_txts[];
	
	private final TextView f_targets[];

	private final Context f_context;
	
	public QuestListView( Context _context,
			String[] _imgNames,
			String[] _questNames,
			String[] _questTxts,
			String[] _subQuestTxts,
			String[] _questTargets ) {
		super( _context );
		super.setOrientation( LinearLayout.VERTICAL );
		
		f_context = _context;
		f_imgTitle = new ImageTextView[_imgNames.length];
		f_txts = new TextView[_imgNames.length];
		f_targets = new TextView[_imgNames.length];
		for( int i = 0; i < _imgNames.length; ++i ){
			f_imgTitle[i] = new ImageTextView( _context, _imgNames[i], _questNames[i], UiConst.TEXT_COLOR );
			f_imgTitle[i].setGravity( Gravity.LEFT );
			// The id is QUEST_FIRST plus the index, so a shared listener can tell which quest was
			// tapped.
			f_imgTitle[i].setId( ButtonID.QUEST_FIRST + i );
			f_imgTitle[i].setTextPadding( 15, 0, 0, 5 );
			f_txts[i] = new TextView( _context );
			f_targets[i] = new TextView( _context );
		}
		
		// A null array gives empty text; entries are joined with no separator, so {"a", "b"}
		// becomes "ab".
		String questTxt = "";
		if( _questTxts != null )
			for( String txt : _questTxts )
				questTxt += txt;
		
		String subQuestTxt = "";
		if( _subQuestTxts != null )
			for( String txt : _subQuestTxts )
				subQuestTxt += txt;
		
		DisplayInfo di = DisplayInfo.getInstance();
		// Left indent of 30 density-independent pixels, for example 60 pixels at density 2.0,
		// shared by descriptions and targets.
		int targetLeftPadding = (int) ( 30.0f * di.density );
		f_txts[0].setText( questTxt );
		f_txts[0].setTextColor( UiConst.TEXT_COLOR );
		f_txts[0].setTextSize( TypedValue.COMPLEX_UNIT_DIP, 11 );
		f_txts[0].setPadding( targetLeftPadding, 5, 0, 0 );
		f_txts[0].setGravity( Gravity.LEFT );
		
		f_txts[1].setText( subQuestTxt );
		f_txts[1].setTextColor( UiConst.TEXT_COLOR );
		f_txts[1].setTextSize( TypedValue.COMPLEX_UNIT_DIP, 11 );
		f_txts[1].setGravity( Gravity.LEFT );
		f_txts[1].setPadding( targetLeftPadding, 5, 0, 0 );
		
		for( int i = 0; i < f_targets.length; ++i ){
			// A null target shows as empty text, so the line stays in place with nothing in it.
			if( _questTargets[i] != null )
				f_targets[i].setText( _questTargets[i] );
			else 
				f_targets[i].setText( "" );
			f_targets[i].setTextColor( UiConst.TEXT_COLOR );
			f_targets[i].setTextSize( TypedValue.COMPLEX_UNIT_DIP, 11 );
			f_targets[i].setPadding( targetLeftPadding, 0, 0, 0 );
		}
		
		// Descriptions are limited to 90% of 300 density-independent pixels; at density 1.5 that
		// is 300 * 1.5 * 9 / 10 = 405 pixels.
		int width = (int) ( 300.0f * di.density * 9 / 10 );
		LinearLayout ll1 = new LinearLayout( _context );
		ll1.setOrientation( LinearLayout.VERTICAL );
		ll1.addView( f_imgTitle[0], new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );
		ll1.addView( f_targets[0], new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );
		ll1.addView( f_txts[0], new LinearLayout.LayoutParams( width, LayoutParams.WRAP_CONTENT ) );
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT );
		// Both sections get weight 1, so they split the height left after the line image equally.
		lp1.weight = 1;
		
		LinearLayout ll2 = new LinearLayout( _context );
		ll2.setOrientation( LinearLayout.VERTICAL );
		ll2.addView( f_imgTitle[1], new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );
		ll2.addView( f_targets[1], new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );
		ll2.addView( f_txts[1], new LinearLayout.LayoutParams( width, LayoutParams.WRAP_CONTENT ) );
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT );
		lp2.weight = 1;
		
		ImageView line = new ImageView( _context );
		line.setImageResource( R.drawable.status_line );
		
		super.addView( ll1, lp1 );
		super.addView( line );
		super.addView( ll2, lp2 );
	}
	
	@Override
	public void setOnClickListener( View.OnClickListener _ocl ){
		for( int i = 0; i < f_imgTitle.length; ++i ){
			// Titles matching the quest_empty resource text, in any letter case, get no listener,
			// so empty quest slots stay unclickable; the title, description and target of a filled
			// entry all share the listener.
			if( !f_imgTitle[i].getText().equalsIgnoreCase( f_context.getResources().getString( R.string.quest_empty ) ) ){
				f_imgTitle[i].setOnClickListener( _ocl );
				f_txts[i].setOnClickListener( _ocl );
				f_targets[i].setOnClickListener( _ocl );
			}
		}
	}
}
