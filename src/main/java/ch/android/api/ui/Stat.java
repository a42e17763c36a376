/*
 * Shows a label and an integer value side by side. The value can be stepped up without limit and
 * down to a fixed minimum, and the label turns red while selected. The value is kept only as the
 * text of a TextView and is parsed back on each read.
 */
package ch.android.api.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.android.tca.world.DisplayInfo;

/**
 * Hero情報のステイタス
 * 値の変更加能
 */

public class Stat extends LinearLayout {

  private final TextView f_name;
  private final TextView f_stat;

  private final int f_minStat;

  public Stat(Context _context, int _textId, int _id, int _minStat) {
    super(_context);

    setId( _id );

    f_minStat = _minStat;

    f_name = Ui.createTextView(_context, _textId );
    f_name.setTextColor(0xff000000);
    f_stat = Ui.createTextView(_context, String.valueOf(f_minStat) );
    f_stat.setGravity( Gravity.RIGHT );

    final float density = DisplayInfo.getInstance().density;

    // Widths are scaled by DisplayInfo's density, so 50 becomes 75 pixels at density 1.5.
    final int widthName = (int) (50 * density);
		final int widthStat = (int) (30 * density);

    setOrientation(LinearLayout.HORIZONTAL);

    addView(f_name, new LayoutParams(widthName, LayoutParams.WRAP_CONTENT));
    addView(f_stat, new LayoutParams(widthStat, LayoutParams.WRAP_CONTENT));
  }

  public int getStat(){
    return Integer.valueOf( f_stat.getText().toString() ).intValue();
  }

  public void select(){
    f_name.setTextColor( 0xffff0000 );
  }

  public void unSelect(){
    f_name.setTextColor( 0xff000000 );
  }

  public boolean upStat(){
    f_stat.setText(String.valueOf( getStat() + 1 ) );
    return true;
  }
  
  public boolean downStat(){
		
    int s = getStat() - 1;
    // With minimum 3 and value 3, s is 2, so the call returns false and the text is unchanged.
    if ( f_minStat > s ) return false;
    
    f_stat.setText(String.valueOf( s ) );
    return true;
  }

  public void initializePoints(){
    f_stat.setText( String.valueOf( f_minStat ) );
  }

}
