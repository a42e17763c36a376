/*
 * Arranges ImageTextView rows vertically. Each row has a weight of 1 and the id VERTICAL_LIST_0 +
 * index, the same scheme TeleportListView uses. One constructor builds rows from image names and
 * texts; the other builds them from bitmaps and item names for the first _size entries. The bulk
 * methods apply padding, the click listener or bitmap cleanup to every row.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.LinearLayout;

import ch.drarora.tca.G_Item;

public class VerticalList extends LinearLayout {
    
    private final ImageTextView[] f_imgTxtViews;
    
    public VerticalList(Context context,
            String[] _imgNames, String[] _txts, int[] _colors) {
        super(context);
        
        super.setOrientation(VERTICAL);
        
        // The row count comes from _imgNames, so _txts and a non-null _colors must be at least as
        // long.
        f_imgTxtViews = new ImageTextView[_imgNames.length];
        for(int i=0; i<_imgNames.length; i++) {
            f_imgTxtViews[i] = new ImageTextView(context, _imgNames[i], _txts[i],
                            _colors == null ? UiConst.TEXT_COLOR : _colors[i]);
            f_imgTxtViews[i].setId(ButtonID.VERTICAL_LIST_0+i);
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(
               LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
            // A weight of 1 on every row shares the list's spare height evenly among the rows.
            lp.weight = 1;
            super.addView(f_imgTxtViews[i], lp);
        }
    }
    
    public VerticalList(Context context,
            int _size, Bitmap[] _imgs, G_Item[] _items, int[] _colors) {
        super(context);
        
        super.setOrientation(VERTICAL);
        
        // Only the first _size entries are used, and each _items[i] must be non-null because its
        // name is read.
        f_imgTxtViews = new ImageTextView[_size];
        for(int i=0; i<_size; i++) {
            f_imgTxtViews[i] = new ImageTextView(context, _imgs[i], _items[i].name,
                            _colors == null ? UiConst.TEXT_COLOR : _colors[i]);
            f_imgTxtViews[i].setId(ButtonID.VERTICAL_LIST_0+i);
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(
               LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
            lp.weight = 1;
            super.addView(f_imgTxtViews[i], lp);
        }
    }
    
    public void setTextPadding(int left, int top, int right, int bottom) {
        for(ImageTextView itv : f_imgTxtViews) {
            itv.setTextPadding(left, top, right, bottom);
        }
    }
    
    public void setListItemPadding(int left, int top, int right, int bottom) {
        for(ImageTextView itv : f_imgTxtViews) {
            itv.setPadding(left, top, right, bottom);
        }
    }
    
    @Override
    public void setOnClickListener(OnClickListener _ocl) {
        for(ImageTextView itv : f_imgTxtViews) {
            itv.setOnClickListener(_ocl);
        }
    }
    
    /**
     * Calls cleanBmp on every row built by either constructor.
     */
    public void cleanBmps() {
        for(ImageTextView itv : f_imgTxtViews) {
            itv.cleanBmp();
        }
    }
}
