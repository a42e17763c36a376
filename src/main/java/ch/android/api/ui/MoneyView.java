/*
 * Icon-and-amount view, created only through createMoneyView, which decodes the money icon and
 * shows the amount as decimal text at size 11.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ch.android.tca.world.R;

public class MoneyView extends ImageTextView {
	
	public static MoneyView createMoneyView( Context _context, int _money ){
		Bitmap moneyIcon = BitmapFactory.decodeResource( _context.getResources(), R.drawable.money_icon );
		MoneyView view = new MoneyView( _context, moneyIcon, String.valueOf( _money ), UiConst.TEXT_COLOR );
		view.setTextSize( 11 );
		return view;
	}
	
	/**
	 * Private, so every instance comes from createMoneyView with the icon and text size already
	 * set.
	 */
	private MoneyView( Context context,
    		Bitmap _img,
    		String _txt,
    		int _color ){
		super( context, _img, _txt, _color );
	}
}
