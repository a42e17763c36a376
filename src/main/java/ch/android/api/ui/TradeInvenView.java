/*
 * Shows buy and sell inventory panels side by side in a fixed-height row, with a separator and the
 * money amount below. Both panels are always built and displayed. f_isBuy, fixed at construction,
 * decides which panel receives clicks and which panel getItemImg reads from.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;
import ch.drarora.tca.G_Item;

public class TradeInvenView extends LinearLayout {
    
    private final InvenView f_buyInvenView;
    private final InvenView f_sellInvenView;
    /**
     * Set once in the constructor; it selects the active panel for both setOnClickListener and
     * getItemImg.
     */
    private final boolean f_isBuy;
    
    public TradeInvenView(Context context,
        boolean _isBuy, int _money,
        G_Item[] _buyItems, Bitmap[] _buyImgs,
        G_Item[] _sellItem, Bitmap[] _sellImgs) {
        super(context);
        
        super.setOrientation(VERTICAL);
        f_isBuy = _isBuy;
        
        f_buyInvenView = new InvenView(context, _buyItems, _buyImgs);
        f_sellInvenView = new InvenView(context, _sellItem, _sellImgs);
        
        LinearLayout ll1 = new LinearLayout(context);
        ll1.setOrientation(HORIZONTAL);
        
        LinearLayout.LayoutParams ll1Lp =
                new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        ll1Lp.setMargins(5, 0, 5, 0);
        
        LinearLayout.LayoutParams buyLp =
                new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        buyLp.setMargins(5, 0, 5, 0);
        LinearLayout.LayoutParams sellLp =
                new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        sellLp.setMargins(5, 0, 5, 0);
        ll1.addView(f_buyInvenView, buyLp);
        ll1.addView(f_sellInvenView, sellLp);
        
        float density = DisplayInfo.getInstance().density;
        
        // The panel row is 155 dp high (310 px at density 2), its width wraps content, and it is
        // centred horizontally.
        LinearLayout.LayoutParams lp1 = 
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                             (int)(155*density));
        lp1.gravity = Gravity.CENTER_HORIZONTAL;

        ImageView line = new ImageView(context);
        line.setPadding(0, 3, 0, 3);
        line.setImageResource(R.drawable.status_line);
        
        // Shows the money passed at construction; nothing here updates it later.
        MoneyView moneyView = MoneyView.createMoneyView(context, _money);
        
        LinearLayout.LayoutParams lp2 =
                new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                                            LayoutParams.WRAP_CONTENT);
        
        super.addView(ll1, lp1);
        super.addView(line);
        super.addView(moneyView, lp2);
    }
    
    @Override
    public void setOnClickListener(OnClickListener _ocl) {
        // Only the active panel gets the listener, so the other panel's items do not respond to
        // clicks.
        if(f_isBuy) {
            f_buyInvenView.setOnClickListener(_ocl);
        } else {
            f_sellInvenView.setOnClickListener(_ocl);
        }
    }
    
    public boolean isBuy() {
        return f_isBuy;
    }
    
    /**
     * _index refers to the items of the active panel, not the combined list.
     */
    public Bitmap getItemImg(int _index) {
        return f_isBuy ? f_buyInvenView.getImage(_index) :
                                f_sellInvenView.getImage(_index);
    }
    
}
