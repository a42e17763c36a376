/*
 * Builds the detail card for one inventory item: an ItemNameView header, a divider line, and below
 * them one of two panels. The basic panel shows extra item info and the action buttons that
 * getDecisionButtons picks by item type; the delete panel asks for a final yes or no.
 * displayBasicInfo and displayFinalDecision swap the panels and record which one is shown. The
 * index getters tell a caller which position in the button array holds use, slot or delete.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;
import ch.drarora.tca.G_Item;

public class ItemView extends LinearLayout {
	
	private final Bitmap f_img;
	private final G_Item f_item;
	private final TextView f_addtionalInfo;
	private final TransparentButton[] f_decisionButtons;
	private final LinearLayout f_buttons;
	private final int f_use_index;
	private final int f_slot_index;
	private final int f_delete_index;
	private final LinearLayout f_basic;
	private final LinearLayout f_finalDecision;
	private final TransparentButton f_final_no;
	private final TransparentButton f_final_yes;
	private boolean m_isDelete;
	
	public ItemView(final Context context, final Bitmap _img, final G_Item _item) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		Log.d("TCA", "itemType:" + (int) _item.itemType + "num:" + _item.itemNum);
		// The header shows an outlined copy rather than _img itself. This copy is what
		// getItemImage returns and what cleanUp recycles.
		f_img = Ui.getOutlinedBitmap(_img, 1);
		f_item = _item;
		// Seventy density-independent pixels, for example 140 pixels at density 2. Both the info
		// text and the delete prompt use this height.
		final int innerHeight = (int)(70 * DisplayInfo.getInstance().density);
		f_addtionalInfo = Ui.createTextView(context, G_Item.getAddtionalInfo(_item), UiConst.TEXT_SIZE_SMALL, Color.WHITE);
		f_addtionalInfo.setHeight(innerHeight);
		f_addtionalInfo.setGravity(Gravity.CENTER);
		final ItemNameView inv = new ItemNameView(context, f_img, f_item);
		f_decisionButtons = this.getDecisionButtons(context, _item);
		f_buttons = new LinearLayout(context);
		// Every button except the last goes into one row with equal weights, so they share the
		// width. The last one, always cancel, is added on its own line below.
		for (int i = 0; i < f_decisionButtons.length - 1; i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			lp.weight = 1.0F;
			lp.setMargins(3, 0, 3, 0);
			f_buttons.addView(f_decisionButtons[i], lp);
		}
		this.setBackgroundResource(R.drawable.box___2);
		final ImageView line = new ImageView(context);
		line.setImageResource(R.drawable.itemview_line);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lp1.gravity = Gravity.CENTER_HORIZONTAL;
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp3.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		lp3.setMargins(3, 0, 3, 0);
		this.addView(inv, lp1);
		this.addView(line);
		// Position 0 holds the first action of each array: equip, take off, use, or delete for
		// unlisted types.
		f_use_index = 0;
		// These indices mirror getDecisionButtons. Types 7 and 8 hold use, slot, delete, cancel,
		// so slot is 1 and delete is 2. Type 9 holds use, delete, cancel. Unlisted types hold
		// delete then cancel. A value of -1 marks that there is no slot button.
		switch (f_item.itemType) {
			case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 9:
				f_slot_index = -1;
				f_delete_index = 1;
				break;
			case 7: case 8:
				f_slot_index = 1;
				f_delete_index = 2;
				break;
			default:
				f_slot_index = -1;
				f_delete_index = 0;
				break;
		}
		
		f_basic = new LinearLayout(context);
		f_basic.setOrientation(LinearLayout.VERTICAL);
		f_finalDecision = new LinearLayout(context);
		f_finalDecision.setOrientation(LinearLayout.VERTICAL);
		
		f_basic.addView(f_addtionalInfo, new 
				LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		f_basic.addView(f_buttons, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		// The cancel button sits below the action row with bottom-centred gravity.
		f_basic.addView(f_decisionButtons[f_decisionButtons.length - 1], lp3);
		final TextView deleteTxt = Ui.createTextView(context, R.string.item_final_delete, UiConst.TEXT_SIZE_SMALL, Color.WHITE);
		deleteTxt.setGravity(Gravity.CENTER_HORIZONTAL);
		deleteTxt.setHeight(innerHeight);
		f_final_no = new TransparentButton(context, R.string.item_cancel, ButtonID.ITEM_DELETE_DECISION_NO, UiConst.TEXT_SIZE_MEDIUM, 128);
		f_final_yes = new TransparentButton(context, R.string.item_delete, ButtonID.ITEM_DELETE_DECISION_YES, UiConst.TEXT_SIZE_MEDIUM, 128);
		
		f_final_no.setBackgroundResource(R.drawable.item_bt_01);
		f_final_yes.setBackgroundResource(R.drawable.item_bt_01);
		LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lp4.weight = 1f;
		LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lp5.weight = 1f;
		f_finalDecision.addView(deleteTxt, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		final LinearLayout ll = new LinearLayout(context);
		ll.addView(f_final_no, lp4);
		ll.addView(f_final_yes, lp5);
		f_finalDecision.addView(ll, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		// Starts on the basic panel. f_finalDecision is not attached yet, so the removeView in
		// displayBasicInfo removes nothing.
		this.displayBasicInfo();
	}
	
	public void displayBasicInfo() {
		// The two display methods must alternate. Removing a view that is not a child does
		// nothing, but adding f_basic while it is already attached makes ViewGroup throw
		// IllegalStateException.
		this.removeView(f_finalDecision);
		this.addView(f_basic);
		m_isDelete = false;
	}
	
	public void displayFinalDecision() {
		this.removeView(f_basic);
		this.addView(f_finalDecision);
		m_isDelete = true;
	}
	
	/**
	 * True while the delete prompt is shown, false while the basic panel is shown.
	 */
	public boolean isDelete() {
		return m_isDelete;
	}
	
	private TransparentButton[] getDecisionButtons(final Context _context, final G_Item _item) {
		final TransparentButton[] tbs;
		
		// Each branch sizes the array one larger than its actions and leaves the last element
		// empty for the cancel button set after the switch.
		switch (_item.itemType) {
			case 0: case 1: case 2: case 3: case 4: case 5: case 6:
				// Unworn items of types 0 to 6 get equip and delete; worn ones get only take off.
				if (_item.wear_equipment == 0) {
					tbs = new TransparentButton[3];
					tbs[0] = new TransparentButton(_context, R.string.item_equip, ButtonID.ITEM_EQUIP, UiConst.TEXT_SIZE_MEDIUM, 128);
					tbs[0].setBackgroundResource(R.drawable.item_bt_01);
					tbs[1] = new TransparentButton(_context, R.string.item_delete, ButtonID.ITEM_DELETE, UiConst.TEXT_SIZE_MEDIUM, 128);
					tbs[1].setBackgroundResource(R.drawable.item_bt_01);
				} else {
					tbs = new TransparentButton[2];
					tbs[0] = new TransparentButton(_context, R.string.item_off, ButtonID.ITEM_OFF, UiConst.TEXT_SIZE_MEDIUM, 128);
					tbs[0].setBackgroundResource(R.drawable.item_bt_cancel);
				}
				break;
			case 7: case 8:
				tbs = new TransparentButton[4];
				tbs[0] = new TransparentButton(_context, R.string.item_use, ButtonID.ITEM_USE, UiConst.TEXT_SIZE_MEDIUM, 128);
				tbs[1] = new TransparentButton(_context, R.string.item_slot, ButtonID.ITEM_SLOT, UiConst.TEXT_SIZE_MEDIUM, 128);
				tbs[2] = new TransparentButton(_context, R.string.item_delete, ButtonID.ITEM_DELETE, UiConst.TEXT_SIZE_MEDIUM, 128);
				tbs[0].setBackgroundResource(R.drawable.item_bt_01);
				tbs[1].setBackgroundResource(R.drawable.item_bt_01);
				tbs[2].setBackgroundResource(R.drawable.item_bt_01);
				break;
			case 9:
				tbs = new TransparentButton[3];
				tbs[0] = new TransparentButton(_context, R.string.item_use, ButtonID.ITEM_USE, UiConst.TEXT_SIZE_MEDIUM, 128);
				tbs[1] = new TransparentButton(_context, R.string.item_delete, ButtonID.ITEM_DELETE, UiConst.TEXT_SIZE_MEDIUM, 128);
				tbs[0].setBackgroundResource(R.drawable.item_bt_01);
				tbs[1].setBackgroundResource(R.drawable.item_bt_01);
				break;
			default:
				tbs = new TransparentButton[2];
				tbs[0] = new TransparentButton(_context, R.string.item_delete, ButtonID.ITEM_DELETE, UiConst.TEXT_SIZE_MEDIUM, 128);
				tbs[0].setBackgroundResource(R.drawable.item_bt_cancel);
				break;
		}
		tbs[tbs.length - 1] = new TransparentButton(_context, R.string.item_cancel, ButtonID.ITEM_CANCEL, UiConst.TEXT_SIZE_MEDIUM, 128);
		tbs[tbs.length - 1].setBackgroundResource(R.drawable.item_bt_cancel);
		
		for (View tb : tbs) {
			tb.setPadding(5, 0, 5, 0);
		}
		
		return tbs;
	}
	
	@Override
	public void setOnClickListener(final OnClickListener _ocl) {
		// Listeners go on the buttons rather than on the card, including the yes and no buttons of
		// a panel that is not currently shown. A handler tells them apart by ButtonID.
		for (TransparentButton tb : f_decisionButtons) {
			tb.setOnClickListener(_ocl);
		}
		f_final_no.setOnClickListener(_ocl);
		f_final_yes.setOnClickListener(_ocl);
	}
	
	public G_Item getItem() {
		return this.f_item;
	}
	
	public int getUseIndex() {
		return f_use_index;
	}
	
	public int getOffIndex() {
		// Take off and equip share position 0 with use, since each is the first button of its
		// array.
		return this.getUseIndex();
	}
	
	public int getEquipIndex() {
		return this.getUseIndex();
	}
	
	public int getSlotIndex() {
		return f_slot_index;
	}
	
	public int getDeleteIndex() {
		return f_delete_index;
	}
	
	public Bitmap getItemImage() {
		return f_img;
	}
	public void cleanUp(){
		// Recycles the outlined bitmap that the header also displays, so the card must not be
		// drawn after this.
		f_img.recycle();
		for (View v : f_decisionButtons) {
			v.getBackground().setCallback(null);
		}
	}
	
}
