/*
 * Stacks five menu entries vertically: start, load, option, help and in-app purchase. Each entry
 * is a text view with its own ButtonID, and all their clicks go to one listener.
 */
package ch.android.api.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;

public class MainMenu extends LinearLayout {
	
	private final TextView[] f_mainmenus;
	
	public MainMenu(final Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		f_mainmenus = new TextView[5];
		f_mainmenus[0] = Ui.createTextView(context, R.string.mainmenu_start);
		f_mainmenus[0].setId(ButtonID.MAINMENU_START);
		f_mainmenus[1] = Ui.createTextView(context, R.string.mainmenu_load);
		f_mainmenus[1].setId(ButtonID.MAINMENU_LOAD);
		f_mainmenus[2] = Ui.createTextView(context, R.string.mainmenu_option);
		f_mainmenus[2].setId(ButtonID.MAINMENU_OPTION);
		f_mainmenus[3] = Ui.createTextView(context, R.string.mainmenu_help);
		f_mainmenus[3].setId(ButtonID.MAINMENU_HELP);
		f_mainmenus[4] = Ui.createTextView(context, R.string.mainmenu_iap);
		f_mainmenus[4].setId(ButtonID.MAINMENU_IAP);
		// A 188 density-independent pixel block is split evenly among the entries. At density 1.5
		// it is 282 pixels, which gives 56 per entry after integer division.
		final int height = (int) (188 * DisplayInfo.getInstance().density) / f_mainmenus.length;
		for (TextView tb : f_mainmenus) {
			tb.setHeight(height);
			this.addView(tb, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}
	
	@Override
	public void setOnClickListener(final OnClickListener _ocl) {
		// The listener goes on each entry rather than on the layout, and a handler tells the
		// entries apart by id.
		for (TextView tb : f_mainmenus) {
			tb.setOnClickListener(_ocl);
		}
	}
}
