/*
 * Scrollable column of save slot buttons, one per entry of _txts, where null marks an empty slot.
 * In load mode the last entry is the autosave slot. It is added first, in red, with id
 * SAVE_SLOT_25, and the remaining entries become regular slots. In save mode every entry becomes a
 * regular slot. f_empties records which slots are empty, for isEmpty.
 */
package ch.android.api.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import ch.android.tca.world.R;

public class SaveSlots extends ScrollView {
	
	private final TransparentButton f_slots[];
	
	private final TableLayout f_tableLayout;
	
	private final boolean f_empties[];
	
	public SaveSlots( Context context, String[] _txts, boolean _isLoad ) {
		super( context );
		f_tableLayout = new TableLayout( context );
		
		Resources res = context.getResources();
		
		f_slots = new TransparentButton[_txts.length];
		f_empties = new boolean[_txts.length];
		int size;
		if( _isLoad ) {
			// With 25 entries in load mode, index 24 is the autosave and indices 0 to 23 become
			// Slot.1 to Slot.24; in save mode all 25 are regular slots.
			size = _txts.length - 1;
			int index = size;
			if( _txts[index] == null ){
				f_slots[index] = new TransparentButton( 
						context, 
						res.getString( R.string.autosave_txt ) + " \n" + res.getString( R.string.saveslot_empty ), 
						ButtonID.SAVE_SLOT_25 );
				f_slots[index].setTextColor( Color.RED );
				f_empties[index] = true;
			} else {
				f_slots[index] = new TransparentButton( 
						context, 
						res.getString( R.string.autosave_txt ) + " " + _txts[index], 
						ButtonID.SAVE_SLOT_25 );
				f_slots[index].setTextColor( Color.RED );
				f_empties[index] = false;
			}
			f_tableLayout.addView( f_slots[index], new FrameLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );
		} else {
			size = _txts.length;
		}
		
		for( int i = 0; i < size; ++i ){
			// Regular slot ids run up from SAVE_SLOT_1, and labels are 1-based, so index 0 is
			// "Slot.1".
			int id = ButtonID.SAVE_SLOT_1 + i;
			String SlotTxt = "Slot." + String.valueOf( i + 1 ) + " ";
			if( _txts[i] == null ){
				f_slots[i] = new TransparentButton( context, SlotTxt + "\n" + res.getString( R.string.saveslot_empty ), id );
				f_empties[i] = true;
			} else {
				f_slots[i] = new TransparentButton( context, SlotTxt + _txts[i], id );
				f_empties[i] = false;
			}
			f_tableLayout.addView( f_slots[i], new FrameLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );
		}
		
		super.addView( f_tableLayout, new FrameLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );
	}
	
	@Override
	public void setOnClickListener( View.OnClickListener _ocl ){
		// In either mode every array element has been filled by the constructor, so every slot
		// button gets the listener.
		for( TransparentButton tb : f_slots )
			tb.setOnClickListener( _ocl );
	}
	
	public boolean isEmpty( int _index ){
		// An index past the end counts as empty.
		return ( _index < f_empties.length ) ? f_empties[_index] : true;
	}
}
