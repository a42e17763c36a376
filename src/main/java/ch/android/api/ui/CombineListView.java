/*
 * Builds the combine selection panel on a framed background, stacked vertically. From top to
 * bottom it holds a title image, a VerticalList of outlined item icons with their items and
 * colours between two divider lines, and a cancel button whose id the caller chooses. One click
 * listener set on the panel is handed to both the list and the cancel button.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;
import ch.drarora.tca.G_Item;

public class CombineListView extends LinearLayout {
    private final ImageView f_title;
    private final VerticalList f_list;
    private final ImageButton f_cancelButton;

    public CombineListView(Context context, int _size, Bitmap[] _imgs, G_Item[] _items, int[] _colors, int _cancelId) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.box___1);

        float density = DisplayInfo.getInstance().density;
        f_title = new ImageView(context);
        f_title.setImageResource(R.drawable.combine_title);
        // Same length as _imgs. Slots whose source is null are only logged and stay null, so
        // VerticalList receives them as gaps.
        Bitmap[] scaledImgs = new Bitmap[_imgs.length];

        for (int i = 0; i < _imgs.length; i++) {
            if (_imgs[i] != null) {
                // Thicker outline on high-density screens
                if (density > 1.0f) {
                    scaledImgs[i] = Ui.getOutlinedBitmap(_imgs[i], 2);
                } else {
                    scaledImgs[i] = Ui.getOutlinedBitmap(_imgs[i], 1.7f);
                }
            } else {
                Log.e("TCA", "CombineListView.CombineListView : _imgs[" + i + "] is null");
            }
        }

        // _size, _items and _colors go to VerticalList as given, next to the outlined icons.
        f_list = new VerticalList(context, _size, scaledImgs, _items, _colors);
        int wPadding = (int) (10 * density);
        int hPadding = (int) (5 * density);
        f_list.setPadding(wPadding, hPadding, 0, hPadding);

        // List item padding depends on screen density
        if (density > 1.0f) {
			// Above density 1, rows get vertical padding of hPadding, e.g. 7 px at density 1.5 (5
			// × 1.5 = 7.5, truncated). At density 1 or below, rows get none.
			f_list.setListItemPadding(wPadding, hPadding, wPadding, hPadding);
			f_list.setTextPadding(wPadding, 2, wPadding, 2);
		} else {
			f_list.setListItemPadding(wPadding, 0, wPadding, 0);
			f_list.setTextPadding(wPadding, 0, wPadding, 0);
		}
        // Opaque colour (alpha ff) drawn behind the list rows.
        f_list.setBackgroundColor(0xffa3947a);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        int wMargin = (int) (20 * density);
        // The side margins scale with density (20 dp, so 30 px at 1.5), while the 5 px top and
        // bottom margins stay fixed.
        lp.setMargins(wMargin, 5, wMargin, 5);
        lp.gravity = Gravity.CENTER_HORIZONTAL;

        addView(f_title, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        ImageView line1 = new ImageView(context);
        line1.setImageResource(R.drawable.status_line);
        line1.setPadding(0, 2, 0, 2);
        addView(line1);
        addView(f_list, lp);
        ImageView line2 = new ImageView(context);
        line2.setImageResource(R.drawable.status_line);
        line2.setPadding(0, 2, 0, 2);
        addView(line2);

        f_cancelButton = Ui.createImageButton(context, R.drawable.button__2, Color.WHITE);
        // The caller picks the id, so a shared listener can tell cancel apart from list rows by
        // getId.
        f_cancelButton.setId(_cancelId);
        f_cancelButton.setPadding(20, 0, 0, 0);

        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp3.gravity = Gravity.LEFT;
        addView(f_cancelButton, lp3);
    }

    /**
     * Routes the listener only to the list and the cancel button. The panel itself never gets it,
     * because super is not called.
     */
    @Override
    public void setOnClickListener(OnClickListener _ocl) {
        f_list.setOnClickListener(_ocl);
        f_cancelButton.setOnClickListener(_ocl);
    }
}
