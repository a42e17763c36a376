/*
 * Shows one combine recipe in a framed vertical box. The result item and its name sit at the top,
 * then the combine_item_acientrune ingredient, a plus sign and a second ingredient whose name
 * depends on _type. A cancel/combine button pair sits at the bottom. The three bitmaps passed in
 * are replaced by outlined versions held in fields, which cleanUp later recycles. The buttons
 * carry COMBINE_CANCEL and COMBINE_OK, so one listener given to setOnClickListener can tell them
 * apart.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.android.tca.world.R;
import ch.drarora.tca.G_Item;

/**
 * 합성을 담당하는 View 클래스
 */
public class CombineView extends LinearLayout {
    /**
     * These hold the bitmaps returned by Ui.getOutlinedBitmap, not the ones the caller passed in.
     * cleanUp recycles these.
     */
    private final Bitmap f_resultBmp;
    private final Bitmap f_firstBmp;
    private final Bitmap f_secondBmp;

    private final ItemNameView f_result;
    private final ImageTextView f_first;
    private final TextView f_plus;
    private final ImageTextView f_second;
    private final TransparentButton f_cancel;
    private final TransparentButton f_ok;

    public CombineView(Context context, G_Item _item, int _type, Bitmap _resultBmp, Bitmap _firstBmp, Bitmap _second) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.box___2);

        // The outline width is fixed at 2 here, unlike CombineListView, which uses a thinner
        // outline at density 1 or below.
        f_resultBmp = Ui.getOutlinedBitmap(_resultBmp, 2);
        f_firstBmp = Ui.getOutlinedBitmap(_firstBmp, 2);
        f_secondBmp = Ui.getOutlinedBitmap(_second, 2);
        f_result = new ItemNameView(context, f_resultBmp, _item);
        f_first = new ImageTextView(context, f_firstBmp, R.string.combine_item_acientrune, UiConst.TEXT_COLOR);
        f_first.setTextPadding(10, 0, 10, 0);
        f_plus = Ui.createTextView(context, " + ");
        f_plus.setGravity(Gravity.CENTER_HORIZONTAL);
        f_second = new ImageTextView(context, f_secondBmp, getSecondItemNameId(_type), UiConst.TEXT_COLOR);
        f_second.setTextPadding(10, 0, 10, 0);

        // Both buttons get the same item_bt_cancel background. Only their text and ButtonID ids
        // set them apart.
        f_cancel = new TransparentButton(context, R.string.item_cancel, ButtonID.COMBINE_CANCEL, UiConst.TEXT_SIZE_MEDIUM, 128);
        f_ok = new TransparentButton(context, R.string.combine_txt, ButtonID.COMBINE_OK, UiConst.TEXT_SIZE_MEDIUM, 128);
        f_cancel.setBackgroundResource(R.drawable.item_bt_cancel);
        f_ok.setBackgroundResource(R.drawable.item_bt_cancel);

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);

        // Equal weights split the button row's width evenly between cancel and ok.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.weight = 1.0f;
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.weight = 1.0f;

        ll.addView(f_cancel, lp1);
        ll.addView(f_ok, lp2);

        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp3.gravity = Gravity.CENTER_HORIZONTAL;

        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp4.gravity = Gravity.CENTER_HORIZONTAL;

        // Children stack in this order: result, divider, first ingredient, plus sign, second
        // ingredient, button row.
        addView(f_result, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        ImageView line = new ImageView(context);
        line.setImageResource(R.drawable.itemview_line);
        addView(line);
        addView(f_first, lp3);
        addView(f_plus, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        addView(f_second, lp4);
        addView(ll, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Gives the listener only to the two buttons. The container gets none, because super is not
     * called.
     */
    @Override
    public void setOnClickListener(OnClickListener _ocl) {
        f_cancel.setOnClickListener(_ocl);
        f_ok.setOnClickListener(_ocl);
    }

    /**
     * Maps _type 0, 1 and 2 to their own piece strings. Any other value, negative ones included,
     * falls to piece3, so every type has a name; _type 5, for example, gives combine_item_piece3.
     */
    private int getSecondItemNameId(int _type) {
        int secondResId;

        switch (_type) {
            case 0:
                secondResId = R.string.combine_item_piece0;
                break;
            case 1:
                secondResId = R.string.combine_item_piece1;
                break;
            case 2:
                secondResId = R.string.combine_item_piece2;
                break;
            default:
                secondResId = R.string.combine_item_piece3;
                break;
        }

        return secondResId;
    }
    
    /**
     * The isRecycled checks let the bitmaps survive a repeated call. The getBackground calls rely
     * on the backgrounds set in the constructor.
     */
    public void cleanUp() {
    	if(!f_resultBmp.isRecycled()) {
    		f_resultBmp.recycle();
    	}
    	if(!f_firstBmp.isRecycled()) {
    		f_firstBmp.recycle();
    	}
    	if(!f_secondBmp.isRecycled()) {
    		f_secondBmp.recycle();
    	}
    	
    	Drawable drawable = f_cancel.getBackground();
    	drawable.setCallback(null);
    	f_ok.getBackground().setCallback(null);
    }
}
