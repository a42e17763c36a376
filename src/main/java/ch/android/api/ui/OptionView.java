/*
 * Vertical list of four checkboxes for background music, sound effects, vibration and
 * antialiasing. Each box carries a ButtonID id, so one listener can tell the boxes apart by view
 * id. init pushes saved states into the boxes, and the is...Check getters read the current states
 * back. The view itself keeps no copy of the settings.
 */
package ch.android.api.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import ch.android.tca.world.R;

public class OptionView extends LinearLayout {
	
	private final CheckBox f_bgm;
	
	private final CheckBox f_effect;
	
	private final CheckBox f_vibrator;
	
	private final CheckBox f_antialiasing;
	
	public OptionView( Context context ) {
		super( context );
		super.setOrientation( LinearLayout.VERTICAL );
		f_bgm = generateCheckBox( context, R.string.option_bgm, ButtonID.OPTION_BGM );
		f_effect = generateCheckBox( context, R.string.option_soundeffect, ButtonID.OPTION_SOUND_EFFECT );
		f_vibrator = generateCheckBox( context, R.string.option_vibrator, ButtonID.OPTION_VIBRATOR );
		f_antialiasing = generateCheckBox( context, R.string.option_antialiasing, ButtonID.OPTION_ANTIALIASING );
		super.addView( f_bgm, new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );
		super.addView( f_effect, new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );
		super.addView( f_vibrator, new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );
		super.addView( f_antialiasing, new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );
	}
	
	/**
	 * Creates one checkbox with its label resource, its ButtonID id and the shared text color;
	 * click handlers rely on the id to know which option changed.
	 */
	private CheckBox generateCheckBox( Context _context, int _txtId, int _id ){
		CheckBox cb = new CheckBox( _context );
		cb.setText( _txtId );
		cb.setId( _id );
		cb.setTextColor( UiConst.TEXT_COLOR );
		return cb;
	}
	
	/**
	 * Overrides View.setOnClickListener, so the listener goes onto all four checkboxes and the
	 * layout itself never receives clicks.
	 */
	public void setOnClickListener( View.OnClickListener _ocl ){
		f_bgm.setOnClickListener( _ocl );
		f_effect.setOnClickListener( _ocl );
		f_vibrator.setOnClickListener( _ocl );
		f_antialiasing.setOnClickListener( _ocl );
	}
	
	public boolean isBgmCheck(){
		return f_bgm.isChecked();
	}
	
	public boolean isSoundEffectCheck(){
		return f_effect.isChecked();
	}
	
	public boolean isVibratorCheck(){
		return f_vibrator.isChecked();
	}
	
	public boolean isAntialiasingCheck(){
		return f_antialiasing.isChecked();
	}
	
	/**
	 * setChecked changes the state without a click, so the click listener is not called while the
	 * boxes are being initialised.
	 */
	public void init( boolean _bgm, boolean _soundEffect, boolean _vibrator, boolean _antialiasing ){
		f_bgm.setChecked( _bgm );
		f_effect.setChecked( _soundEffect );
		f_vibrator.setChecked( _vibrator );
		f_antialiasing.setChecked( _antialiasing );
	}
}
