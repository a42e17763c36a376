/*
 * Lays out an inventory as a scrolling grid of image buttons: seven rows of items.length / 7
 * columns, filled row by row, so slot index = row * columns + column. Occupied slots get a frame
 * with the item picture and a count or enchant level drawn on it, and empty ones get a plain
 * frame. The bitmaps and buttons sit in arrays indexed like the items, which getImage,
 * setOnClickListener and cleanUp walk.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;
import ch.drarora.tca.G_Item;

public class InvenView extends ScrollView {
	private G_Item[] f_items;
	private final TableLayout f_table;
	private ImageButton[] f_imageButtons;
	private Bitmap[] f_images;
	
	public InvenView(final Context context, final G_Item[] _items, final Bitmap[] _itemImgs) {
		super(context);
		f_table = new TableLayout(context);
		f_items = _items;
		// One entry for each slot that init builds: 7 rows of items.length / 7.
		f_images = new Bitmap[f_items.length / 7 * 7];
		f_imageButtons = new ImageButton[f_items.length / 7 * 7];
		this.init(context, _items, _itemImgs);
	}
	
	public void init(final Context context, final G_Item[] _items, final Bitmap[] _itemImgs) {
		int itemIndex = 0;
		float density = DisplayInfo.getInstance().density;
		// Items past 7 * (items.length / 7) are never visited, so 37 items give 5 columns and the
		// last 2 are not shown. Fewer than 7 items give seven empty rows.
		for (int line = 0; line < 7; line++) {
			TableRow tr = new TableRow(context);
			for (int i = 0; i < (f_items.length / 7); i++) {
				int id;
				// A slot counts as occupied only when the item exists, its itemNum is nonzero and
				// an image is supplied at the same index.
				if(_items[itemIndex] != null && _items[itemIndex].itemNum != 0 && _itemImgs != null && _itemImgs[itemIndex] != null){
					Bitmap img = BitmapFactory.decodeResource(context.getResources(), R.drawable.inven__1).copy(Bitmap.Config.ARGB_8888, true);
					// The frame is scaled to twice its width on both axes, which makes a square
					// slot.
					f_images[itemIndex] = Bitmap.createScaledBitmap(img, img.getWidth() * 2, img.getWidth() * 2, false);
					Canvas canvas = new Canvas(f_images[itemIndex]);
					// The item picture is scaled by screen density and doubled, then drawn at the
					// slot's top-left corner. For example, 32 pixels wide at density 1.5 gives
					// (int)48 * 2 = 96.
					Bitmap itemImg = Bitmap.createScaledBitmap(_itemImgs[itemIndex],(int)(_itemImgs[itemIndex].getWidth() * density) *2, 
							(int)(_itemImgs[itemIndex].getWidth() * density) *2, false);
					canvas.drawBitmap(itemImg,0, 0, null);
					// Types above 6 show the quantity from option[1]; types 0 to 6 show the
					// enchant number for itemLevel.
					if(_items[itemIndex].itemType > 6){
						Ui.drawNumOfItems(context, canvas,_items[itemIndex].option[1],f_images[itemIndex].getWidth(), f_images[itemIndex].getHeight());
					} else if(_items[itemIndex].itemType < 7) {
						Ui.drawEnchantNum(context, canvas,_items[itemIndex],
								_items[itemIndex].itemLevel,f_images[itemIndex].getWidth(), f_images[itemIndex].getHeight());
					}
					// Puts the slot index in the button id, so a click handler can recover it as
					// id - 100000; slot 13 gets 100013.
					id = 100000 + itemIndex;
				} else {
					Bitmap img = BitmapFactory.decodeResource(context.getResources(), R.drawable.inven__1);
					id = ButtonID.INVEN_EMPTY;
					f_images[itemIndex] = Bitmap.createScaledBitmap(img, img.getWidth() * 2, img.getWidth() * 2, false);
				}
				f_imageButtons[itemIndex] = Ui.createImageButton(context, f_images[itemIndex], id);
				f_imageButtons[itemIndex].setPadding(2, 2, 2, 2);
				tr.addView(f_imageButtons[itemIndex]);
				tr.setPadding(2, 2, 2, 2);
				itemIndex++;
			}
			f_table.addView(tr);
			f_table.setBackgroundColor(0xffa5967b);
		}
		this.addView(f_table);
		this.setBackgroundColor(0xffa5967b);
		this.setPadding(5, 5, 5, 5);
	}

	
	@Override
	public void setOnClickListener(final OnClickListener _ocl) {
		// Every slot, empty or not, gets the same listener.
		for (ImageButton ib : f_imageButtons) {
			ib.setOnClickListener(_ocl);
		}
	}
	
	public Bitmap getImage(final int _index) {
		return f_images[_index];
	}
	public void cleanUp(){
		// Once this runs, every bitmap is recycled, so the bitmaps from getImage and this view
		// must not be drawn again.
		for (ImageButton ib : f_imageButtons) {
			ib.getBackground().setCallback(null);
		}
		for (Bitmap bmp : f_images){
			bmp.recycle();
		}
	}
}
