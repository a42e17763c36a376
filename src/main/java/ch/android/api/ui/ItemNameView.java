/*
 * Shows an item header: the picture on the left with 15 pixel padding, and beside it a column with
 * the name in black medium text above a smaller explanation. One constructor takes the name and
 * explanation from a G_Item and writes the explanation in white. The other takes both strings
 * directly and uses UiConst.TEXT_COLOR.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.android.tca.world.DisplayInfo;
import ch.drarora.tca.G_Item;

public class ItemNameView extends LinearLayout {
	
	private final ImageView f_itemImage;
	private final TextView f_itemName;
	private final TextView f_itemExplain;
	
	public ItemNameView(final Context context, final Bitmap _img, final G_Item _item) {
		super(context);
		f_itemImage = new ImageView(context);
		f_itemImage.setImageBitmap(_img);
		f_itemImage.setPadding(15, 15, 15, 15);
		// Name and explanation are read from the item once, at construction; later changes to the
		// item are not shown.
		f_itemName = Ui.createTextView(context, _item.name, UiConst.TEXT_SIZE_MEDIUM);
		f_itemName.setTextColor(Color.BLACK);
		f_itemName.setPadding(0, 5, 0, 5);
		f_itemExplain = Ui.createTextView(context, _item.getExplain(), UiConst.TEXT_SIZE_SMALL);
		f_itemExplain.setTextColor(Color.WHITE);
		LinearLayout txtLayout = new LinearLayout(context);
		txtLayout.setOrientation(LinearLayout.VERTICAL);
		txtLayout.addView(f_itemName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A right margin of 6 density-independent pixels keeps the explanation off the edge, for
		// example 9 pixels at density 1.5. The string-based constructor has no such margin.
		lp.rightMargin = (int) (6 * DisplayInfo.getInstance().density);
		txtLayout.addView(f_itemExplain, lp);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.addView(f_itemImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		this.addView(txtLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
	
	public ItemNameView(final Context context, final Bitmap _img, final String _name, final String _txt) {
		super(context);
		f_itemImage = new ImageView(context);
		f_itemImage.setImageBitmap(_img);
		f_itemImage.setPadding(15, 15, 15, 15);
		f_itemName = Ui.createTextView(context, _name, UiConst.TEXT_SIZE_MEDIUM);
		f_itemName.setTextColor(Color.BLACK);
		f_itemName.setPadding(0, 5, 0, 5);
		f_itemExplain = Ui.createTextView(context, _txt, UiConst.TEXT_SIZE_SMALL);
		f_itemExplain.setTextColor(UiConst.TEXT_COLOR);
		LinearLayout txtLayout = new LinearLayout(context);
		txtLayout.setOrientation(LinearLayout.VERTICAL);
		txtLayout.addView(f_itemName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		txtLayout.addView(f_itemExplain, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.addView(f_itemImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		this.addView(txtLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
}
