/*
 * Shows a trade dialog for one item: a name header, additional info text, an optional quantity
 * selector, a price line, and cancel and OK buttons. m_count starts at 1. increase and decrease
 * change it and then call updateQuantityAndPrice to rewrite the quantity and price text, and
 * isBuyable checks the resulting total against the hero's money. The buy/sell flag is passed again
 * to each of these methods rather than stored, so the price text stays consistent only if callers
 * pass the same value the constructor got. Quantity changes apply only to item types above 6; for
 * other types the count stays at 1.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.android.tca.world.R;
import ch.drarora.tca.G_Item;

public class TradeView extends LinearLayout {
    
    private final View f_itemNameView;
    private final TextView f_text;
    private final ImageButton f_left;
    private final TextView f_quantity;
    private final ImageButton f_right;
    private final TextView f_price;
    private final TransparentButton f_cancel;
    private final TransparentButton f_ok;
    
    /**
     * A snapshot of the hero's money taken at construction; every buy limit compares against this
     * value.
     */
    private final int f_heroMoney;
    /**
     * The label from either the buy-price or the sell-price string, chosen by _isBuy.
     */
    private final String f_priceTxt;
    
    /**
     * Kept at 1 or more by decrease, and capped by increase.
     */
    private int m_count;
    private G_Item f_item;
    
    public TradeView(Context context,
            Bitmap _itemImg, G_Item _item,
            int _heroMoney, boolean _isBuy) {
        super(context);
        
        f_heroMoney = _heroMoney;
        m_count = 1;
        f_item = _item;
        if (_isBuy)
            f_priceTxt = context.getResources().getString(
                    R.string.trade_buyprice);
        else
            f_priceTxt = context.getResources().getString(
                    R.string.trade_sellprice);
        
        f_itemNameView =
              new ItemNameView(context,
                                Ui.getOutlinedBitmap(_itemImg, 1.f),
                                _item);
        
        ImageView line = new ImageView(context);
        line.setImageResource(R.drawable.itemview_line);
        
        TextView additionalTxt = Ui.createTextView(
                                    context,
                                    G_Item.getAddtionalInfo(_item),
                                    UiConst.TEXT_SIZE_SMALL);
        additionalTxt.setTextColor(Color.WHITE);
        
        f_text = Ui.createTextView(context,
                    R.string.trade_quantity, UiConst.TEXT_SIZE_BIG, Color.WHITE);
        
        f_left = Ui.createImageButton(context,
                    R.drawable.tab_left, ButtonID.TRADE_LEFT);
        
        // The initial "0" is replaced with "1" straight away by updateQuantityAndPrice.
        f_quantity = Ui.createTextView(context,
                    String.valueOf(0), UiConst.TEXT_SIZE_BIG, Color.WHITE);
        
        f_right = Ui.createImageButton(context,
                    R.drawable.tab_right, ButtonID.TRADE_RIGHT);
        
        f_price = Ui.createTextView(context, "", UiConst.TEXT_SIZE_MEDIUM, Color.WHITE);
        // Must run after f_quantity and f_price exist, because it writes both.
        updateQuantityAndPrice(_isBuy);
        
        f_cancel = new TransparentButton(
                context, R.string.trade_cancel, ButtonID.TRADE_CANCEL,
                UiConst.TEXT_SIZE_MEDIUM, 128);
        
        // The two branches differ only in the OK label.
        if(_isBuy) {
            f_ok = new TransparentButton(
                       context, R.string.trade_buy_ok, ButtonID.TRADE_OK,
                       UiConst.TEXT_SIZE_MEDIUM, 128);
        } else {
            f_ok = new TransparentButton(context, R.string.trade_sell_ok,
                    ButtonID.TRADE_OK, UiConst.TEXT_SIZE_MEDIUM, 128);
        }
        f_cancel.setBackgroundResource(R.drawable.item_bt_01);
        f_ok.setBackgroundResource(R.drawable.item_bt_01);
        
        super.setOrientation(VERTICAL);
        
        LinearLayout ll2 = new LinearLayout(context);
        ll2.setOrientation(HORIZONTAL);
        
        LinearLayout.LayoutParams cLp =
                new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        // A weight of 1 on both buttons splits the row evenly between cancel and OK.
        cLp.weight = 1.f;
        LinearLayout.LayoutParams oLp =
                new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        oLp.weight = 1.f;
        
        ll2.addView(f_cancel, cLp);
        ll2.addView(f_ok, oLp);
        
        super.addView(f_itemNameView,
                new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(line);
        super.addView(additionalTxt,
                new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        
        // quantity selection only for stackable item types
        if (f_item.itemType > 6) {
            // For types 6 and below, the label, arrows and count are left out of the layout.
            super.addView(f_text,
                    new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            
            LinearLayout ll1 = new LinearLayout(context);
            ll1.setOrientation(HORIZONTAL);
            
            LinearLayout.LayoutParams lp1 =
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                          LayoutParams.WRAP_CONTENT);
            
            ll1.addView(f_left, lp1);
            ll1.addView(f_quantity, lp1);
            ll1.addView(f_right, lp1);
            ll1.setGravity(Gravity.CENTER_HORIZONTAL);
            
            super.addView(ll1, new LinearLayout.LayoutParams(
                               LayoutParams.FILL_PARENT,
                               LayoutParams.WRAP_CONTENT));
        }
        
        super.addView(f_price,
                new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(ll2,
                new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        
        super.setBackgroundResource(R.drawable.box___2);
    }
    
    public boolean increase(boolean _isBuy) {
        if(f_item.itemType > 6) {
            if(_isBuy) {
                // Buying one more is allowed only if money strictly exceeds the new total; with a
                // price of 100, money of 300 and a count of 2, 300 <= 300 refuses, so the count
                // stops at 2.
                if(f_heroMoney <= f_item.buyPrice*(m_count+1)) return false;
            } else {
                // When selling, the count cannot pass option[1]; with option[1] = 3, the count
                // goes 1, 2, 3 and then stops.
                if(f_item.option[1] <= m_count) return false;
            }
            m_count++;
            updateQuantityAndPrice(_isBuy);
            return true;
        }
        return false;
    }
    
    /**
     * Both buy and sell stop at 1, as the engine's count does.
     */
    public boolean decrease(boolean _isBuy) {
        if (f_item.itemType > 6){
            if(m_count <= 1) return false;
            m_count--;
            updateQuantityAndPrice(_isBuy);
            return true;
        }
        return false;
    }
    
    /**
     * Sell always returns true. Buy needs money strictly above the total.
     */
    public boolean isBuyable(boolean _isBuy) {
        // With a price of 100 and a count of 3, money of 300 gives false, because equal money is
        // not enough.
        if (f_heroMoney > f_item.buyPrice * m_count || !_isBuy)
            return true;
        return false;
    }
    
    /**
     * True only when wear_equipment is exactly 1; both outcomes are logged with the item name.
     */
    public boolean isEquip(){
        boolean ret = false;
        if(f_item.wear_equipment == 1) {
            Log.d("UI", "f_item.wear_equipment : EQUIP : " + f_item.name + "," + f_item.wear_equipment);
            ret = true;
        } else {
            Log.d("UI", "f_item.wear_equipment : NOT_EQUIP : " + f_item.name + "," + f_item.wear_equipment);
        }
        return ret;
    }
    
    
    
    private void updateQuantityAndPrice(boolean _isBuy) {
        f_quantity.setText(String.valueOf(m_count));
        if (_isBuy)
            f_price.setText(f_priceTxt + " : "
                    + String.valueOf(f_item.buyPrice * m_count) + "/"
                    + String.valueOf(f_heroMoney));
        else {
            // base sell rate, raised for each active option on equipment
            int rate = 15;
            
            // Only types below 7 add 2 per positive option[1..4], so the rate ranges from 15 to
            // 23.
            if(f_item.itemType < 7) {
                for (int i=0; i<4; i++) {
                    if(f_item.option[i+1]>0) {
                        rate += 2;
                    }
                }
            }
            // The unit price is truncated before multiplying: a price of 250 at rate 17 gives
            // 250*17/100 = 42, so a count of 2 shows 84.
            f_price.setText(f_priceTxt + " : "
                    + String.valueOf( m_count * (f_item.buyPrice * rate / 100)));
        }
    }
    
    @Override
    public void setOnClickListener(OnClickListener _ocl) {
        // The arrow buttons receive the listener even when they are not in the layout.
        f_left.setOnClickListener(_ocl);
        f_right.setOnClickListener(_ocl);
        f_cancel.setOnClickListener(_ocl);
        f_ok.setOnClickListener(_ocl);
    }
}
