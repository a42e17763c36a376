/*
 * Builds a vertical dialog that lists five teleport destinations under a title image, followed by
 * a cancel button. Each destination row shows a name from the engine's tmp_str1 when the matching
 * gate entry equals 1, and "?" otherwise. That outcome is stored in a parallel flag array, which
 * isTeleportable reads by row index. Rows get ids VERTICAL_LIST_0 + index, so the single listener
 * passed to setOnClickListener can tell the rows apart from the cancel button, whose id the caller
 * supplies.
 */
package ch.android.api.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;
import ch.drarora.tca.GameEngine;

public class TeleportListView extends LinearLayout {
	
	private final ImageView f_title;
	private final TextView[] f_teleports;
	/**
	 * Parallel to f_teleports: index i is true only when gate[telNum[i]] was 1 at construction,
	 * and it is never refreshed afterwards.
	 */
	private final boolean[] f_teleportables;
	
	private final ImageButton f_cancelButton;
	
	public TeleportListView(Context context, GameEngine _engine, int _cancelId) {
	    super(context);
	    
	    super.setOrientation(LinearLayout.VERTICAL);
	    super.setBackgroundResource(R.drawable.box___1);
	    
	    f_title = new ImageView(context);
	    f_title.setImageResource(R.drawable.warp_title);
	    super.addView(f_title, new LinearLayout.LayoutParams(
	                                                LayoutParams.FILL_PARENT,
	                                                LayoutParams.WRAP_CONTENT));
	    ImageView line1 = new ImageView(context);
	    line1.setImageResource(R.drawable.status_line);
	    line1.setPadding(0, 5, 0, 10);
	    super.addView(line1);
	    
	    // Exactly five rows, matching the five entries of telNum, so telNum[i] never goes out of
	    // range in the loop.
	    f_teleports = new TextView[5];
	    f_teleportables = new boolean[5];
	    // gate indices checked for each teleport destination
	    byte[] telNum = {3, 5, 7, 9, 25};
	    
	    // Padding scales with screen density and the int cast truncates; at density 1.5, 5 becomes
	    // 7 px and 7 becomes 10 px.
	    float density = DisplayInfo.getInstance().density;
	    
	    int wPadding = (int) (5 * density);
	    int hPadding = (int) (7 * density);
	    
	    for(int i=0; i<f_teleports.length; i++) {
		    // Row i checks gate[telNum[i]], so row 4 checks gate[25]; an unlocked row shows
		    // tmp_str1[i], so tmp_str1 must have an entry at each unlocked index.
		    if(_engine.gate[telNum[i]] == 1) {
		        f_teleports[i] = Ui.createTextView(context, _engine.tmp_str1[i],
		                                            UiConst.TEXT_SIZE_MEDIUM);
		        f_teleportables[i] = true;
		    } else {
		        f_teleports[i] = Ui.createTextView(context, "?",
		                                            UiConst.TEXT_SIZE_MEDIUM);
		        f_teleportables[i] = false;
		    }
		    
		    // Subtracting VERTICAL_LIST_0 from a clicked view's id gives the index that
		    // isTeleportable expects.
		    f_teleports[i].setId(ButtonID.VERTICAL_LIST_0 + i);
		    f_teleports[i].setGravity(Gravity.CENTER_HORIZONTAL);
		    f_teleports[i].setPadding(wPadding, hPadding, wPadding, hPadding);
		    f_teleports[i].setBackgroundColor(0xffa3947a);
		    
		    LinearLayout.LayoutParams tcLp = 
		        new LinearLayout.LayoutParams(
		                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		    tcLp.setMargins(20, 0, 20, 0);
		    
		    super.addView(f_teleports[i], tcLp);
	    }
	    
	    ImageView line2 = new ImageView(context);
	    line2.setImageResource(R.drawable.status_line);
	    line2.setPadding(0, 10, 0, 10);
	    super.addView(line2);
	    
	    f_cancelButton = Ui.createImageButton(context,
	                                R.drawable.button__2, -1);
	    f_cancelButton.setId(_cancelId);
	    f_cancelButton.setPadding(20, 0, 0, 0);
	    LinearLayout.LayoutParams lp =
	            new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
	                                          LayoutParams.WRAP_CONTENT);
	    lp.gravity = Gravity.LEFT;
	    super.addView(f_cancelButton, lp);
	}
	
	@Override
	public void setOnClickListener(OnClickListener _ocl) {
	    // Locked "?" rows get the listener too, so a click handler has to check isTeleportable
	    // before acting.
	    for(TextView tv : f_teleports) tv.setOnClickListener(_ocl);
	    f_cancelButton.setOnClickListener(_ocl);
	}
	
	/**
	 * Valid indices are 0 to 4; any other value throws ArrayIndexOutOfBoundsException.
	 */
	public boolean isTeleportable(int _index) {
	    return f_teleportables[_index];
	}
}
