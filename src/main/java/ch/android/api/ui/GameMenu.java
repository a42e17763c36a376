/*
 * Builds a vertical game menu of five text entries, each with its own ButtonID. All entries share
 * one click listener, which tells them apart by view id.
 */
package ch.android.api.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;

public class GameMenu extends LinearLayout {

	private final TextView[] f_mainmenus;

	public GameMenu(Context context) {
		super(context);
		super.setOrientation(LinearLayout.VERTICAL);
		f_mainmenus = new TextView[5];
		f_mainmenus[0] = Ui.createTextView(context, R.string.gamemenu_continue);
		f_mainmenus[0].setId(ButtonID.GAMEMENU_CONTINUE);
		f_mainmenus[1] = Ui.createTextView(context, R.string.gamemenu_save);
		f_mainmenus[1].setId(ButtonID.GAMEMENU_SAVE);
		f_mainmenus[2] = Ui.createTextView(context, R.string.gamemenu_option);
		f_mainmenus[2].setId(ButtonID.GAMEMENU_OPTION);
		f_mainmenus[3] = Ui.createTextView(context, R.string.gamemenu_help);
		f_mainmenus[3].setId(ButtonID.GAMEMENU_HELP);
		f_mainmenus[4] = Ui.createTextView(context, R.string.gamemenu_mainmenu);
		f_mainmenus[4].setId(ButtonID.GAMEMENU_MAINMENU);

		// 188 dp is shared among the entries; the cast runs before the integer division, so
		// density 1.5 gives 282 / 5 = 56 pixels each.
		int height = (int)(188.0f *
				DisplayInfo.getInstance().density) / f_mainmenus.length;
		for (TextView tb : f_mainmenus) {
			tb.setHeight(height);
			addView(tb, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
		}

		setPadding(0, 10, 0, 0);
	}

	/**
	 * Not passed to super, so the layout itself gets no listener.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener _ocl) {
		for (TextView tb : f_mainmenus) {
			tb.setOnClickListener(_ocl);
		}
	}
}
