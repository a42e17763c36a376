/*
 * Builds a vertical enchant panel with a title, an InvenView of the given items and images, and a
 * cancel button. One click listener is shared by the inventory and the cancel button.
 * isEnchantable checks a chosen item type against the enchant item number and shows a toast when
 * the type does not fit.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;
import ch.drarora.tca.G_Item;
import ch.drarora.tca.wraper.ToastMessage;

public class EnchantView extends LinearLayout {

	private final static int ENCHANT_HEIGHT = 140; // dp 세로 크기
	
	private final TextView f_text;
	private final TransparentButton f_cancel;
	private final InvenView f_inven;
	private final int f_enchantItemNum;

	public EnchantView(Context context, int _enchantItemNum, G_Item[] _items, Bitmap[] _imgs) {
		super(context);
		super.setOrientation(LinearLayout.VERTICAL);
		super.setBackgroundResource(R.drawable.minimap_box);
		f_enchantItemNum = _enchantItemNum;
		
		f_text = Ui.createTextView(context, R.string.item_enchant, UiConst.TEXT_SIZE_SMALL);
		f_text.setBackgroundColor(-1186354);
		f_text.setGravity(Gravity.CENTER_HORIZONTAL);
		f_inven = new InvenView(context, _items, _imgs);
		f_cancel = new TransparentButton(context, R.string.item_cancel, ButtonID.ENCHANT_CANCEL, UiConst.TEXT_SIZE_SMALL, 128);
		f_cancel.setBackgroundResource(R.drawable.item_bt_cancel);
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(5, 5, 5, 5);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		super.addView(f_text, lp);
		
		DisplayInfo displayInfo = DisplayInfo.getInstance();
		// 140 dp is converted to pixels, so density 1.5 gives 210; the margins are raw pixels.
		lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(ENCHANT_HEIGHT * displayInfo.density));
		lp.setMargins(10, 10, 10, 10);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		super.addView(f_inven, lp);
		super.addView(f_cancel, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Does not call super, so only the inventory and the cancel button get the listener, not the
	 * panel itself.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener _ocl) {
		f_inven.setOnClickListener(_ocl);
		f_cancel.setOnClickListener(_ocl);
	}

	/**
	 * Number 120 accepts type 0 only and 121 accepts types 1 to 4; any other number accepts
	 * nothing and toasts enchant_amor_plz. For example, 121 with type 0 returns false after that
	 * toast.
	 */
	public boolean isEnchantable(int _type) {
		boolean isEnchantable;
		if (
				f_enchantItemNum == 120 && 0 == _type ||
				f_enchantItemNum == 121 && 1 <= _type && _type <= 4) {
			isEnchantable = true;
		} else {
			if (f_enchantItemNum == 120) {
				ToastMessage.toasting(R.string.enchant_sword_plz);	
			} else {
				ToastMessage.toasting(R.string.enchant_amor_plz);
			}
			isEnchantable = false;
		}
		return isEnchantable;
	}
	
	public void cleanUp() {
	    // Clears the drawable's callback so the cancel button's background no longer refers back
	    // to the view.
	    f_cancel.getBackground().setCallback(null);
	}
}
