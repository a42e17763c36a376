/*
 * Horizontal strip with a monster's level and name beside its HP bar. It starts hidden. init shows
 * it for a non-null monster and hides it for null, die hides it, and isDie reports whether it is
 * hidden. The two update overloads pass new current HP, or new max and current HP, straight to the
 * bar.
 */
package ch.android.api.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.android.tca.world.R;
import ch.drarora.tca.G_Monster;

public class MonsterHpView extends LinearLayout {
	
	private final TextView f_txt;
	
	private final PointStickView f_hp;
	
	public MonsterHpView( Context context, G_Monster _monster ) {
		super( context );
		super.setOrientation( LinearLayout.HORIZONTAL );
		super.setBackgroundResource( R.drawable.mon_bg );
		if( _monster != null ){
			f_txt = Ui.createTextView( context, "Lv." + (int) _monster.level + " " + _monster.name, UiConst.TEXT_SIZE_SMALL, UiConst.TEXT_COLOR );
			f_hp = new PointStickView( context, _monster.max_Hp, _monster.current_Hp, R.drawable.hp_stick, R.drawable.mp_stick );
		} else {
			f_txt = Ui.createTextView( context, "Lv. unknown", UiConst.TEXT_SIZE_SMALL, UiConst.TEXT_COLOR );
			// With no monster, a placeholder bar is drawn full at 10 of 10, over a different
			// background image.
			f_hp = new PointStickView( context, 10, 10, R.drawable.hp_stick, R.drawable.mon_stick_bg );
		}
		f_txt.setPadding( 5, 0, 0, 0 );
		f_txt.setGravity( Gravity.CENTER_VERTICAL );
		LayoutParams lp = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT );
		lp.gravity = Gravity.CENTER_VERTICAL;
		lp.setMargins( 5, 0, 5, 0 );
		super.addView( f_txt, lp );
		super.addView( f_hp, lp );
		// Hidden until init receives a real monster.
		super.setVisibility( View.INVISIBLE );
	}
	
	public void init( G_Monster _monster ){
		if( _monster != null ){
			f_txt.setText( "Lv." + (int) _monster.level + " " + _monster.name );
			f_hp.setPoints( _monster.max_Hp, _monster.current_Hp );
			super.setVisibility( View.VISIBLE );
		} else {
			super.setVisibility( View.INVISIBLE );
		}
	}
	
	public void die(){
		super.setVisibility( View.INVISIBLE );
	}
	
	public void update( int _cur ){
		f_hp.setCurPoint( _cur );
	}
	
	public void update( int _max, int _cur ){
		f_hp.setPoints( _max, _cur );
	}
	
	/**
	 * True for any state other than VISIBLE, so it is also true before the first init and after
	 * init(null).
	 */
	public boolean isDie(){
		return super.getVisibility() != View.VISIBLE;
	}
}
