/*
 * Shows the hero's equipment next to the inventory. The left part is the base hero drawable with
 * every worn item drawn onto it. The right part is an `InvenView` of all items. `refresh` rebuilds
 * both parts and is already called by the constructor, so `m_inven` exists once construction ends.
 * The click listener is kept in `m_ocl` so it can be attached again to each new `InvenView`.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;
import ch.drarora.tca.G_Item;

public class HeroInven extends LinearLayout {
	private final Context f_context;
	private final ImageView f_hero;
	private InvenView m_inven;
	private View.OnClickListener m_ocl;
	public HeroInven(Context _context, G_Item[] _items, Bitmap[] _itemImgs) {
		super(_context);
		f_context = _context;
		super.setOrientation(LinearLayout.HORIZONTAL);
		f_hero = new ImageView(_context);
		f_hero.setPadding(2, 0, 5, 0);
		super.addView(f_hero, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		refresh(_items, _itemImgs);
	}
	@Override
	public void setOnClickListener(View.OnClickListener _ocl){
		m_ocl = _ocl;
		m_inven.setOnClickListener(m_ocl);
	}
	public Bitmap getItemImage(int _index){
		// Delegates to the current `InvenView`, so the index follows that view's own numbering.
		return m_inven.getImage(_index);
	}
	public void refresh(G_Item[] _items, Bitmap[] _itemImgs){
		// The old inventory view is detached first, so that only one is ever attached next to the
		// hero image.
		if(m_inven != null) {
			super.removeView(m_inven);
		}
		// `BitmapFactory` may return an immutable bitmap, and `Canvas` needs a mutable one. The
		// decoded image is therefore copied as mutable `ARGB_8888`.
		Bitmap img = BitmapFactory.decodeResource(f_context.getResources(), R.drawable.inven__0).copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(img);
		float density = DisplayInfo.getInstance().density;
		// draw equipped item 
		for(int i=0; i<_itemImgs.length; i++){
			// The loop runs over the length of `_itemImgs`, so `_items` must be at least that
			// long. Null entries and items whose `wear_equipment` is not 1 are skipped.
			if(_items[i] == null || _itemImgs[i] == null || _items[i].wear_equipment != 1) continue;
			// Each side is scaled by density, truncated, then doubled. A 16×16 icon at density 1.5
			// becomes (int)24 × 2 = 48 px square.
			Bitmap scaledBmp = Bitmap.createScaledBitmap(_itemImgs[i], ((int)(_itemImgs[i].getWidth()*density))*2, ((int)(_itemImgs[i].getHeight()*density))*2, false);
			// `itemType` picks the slot on the figure. Type 0 goes at the left edge, type 1 at the
			// right edge, and both start at mid-height. Types 2, 3 and 4 are centred horizontally
			// at 7, 42 and 110 dp from the top. Types 5 and 6 sit at the right edge, one and two
			// item heights above mid-height. Any other type is not drawn. Later items paint over
			// earlier ones.
			switch(_items[i].itemType){
			case 0:
				canvas.drawBitmap(scaledBmp, 0, img.getHeight()/2, null);
				break;
			case 1:
				canvas.drawBitmap(scaledBmp, img.getWidth() - scaledBmp.getWidth(), img.getHeight()/2, null);
				break;
			case 2:
				canvas.drawBitmap(scaledBmp, (img.getWidth()-scaledBmp.getWidth())/2, (int)(7*density), null);
				break;
			case 3:
				canvas.drawBitmap(scaledBmp, (img.getWidth()-scaledBmp.getWidth())/2, (int)(42*density), null);
				break;
			case 4:
				canvas.drawBitmap(scaledBmp, (img.getWidth()-scaledBmp.getWidth())/2, (int)(110*density), null);
				break;
			case 5:
				canvas.drawBitmap(scaledBmp, img.getWidth() - scaledBmp.getWidth(), img.getHeight()/2-scaledBmp.getHeight(), null);
				break;
			case 6:
				canvas.drawBitmap(scaledBmp, img.getWidth() - scaledBmp.getWidth(), img.getHeight()/2-scaledBmp.getHeight()*2, null);
				break;
			}
		}
		f_hero.setImageBitmap(img);

		if(m_inven != null) {
			// The previous `InvenView` is cleaned up before it is replaced, and it has already
			// been removed from the layout above.
			m_inven.cleanUp();
		}
		m_inven = new InvenView(f_context, _items, _itemImgs);
		// The inventory is made exactly as tall as the composited hero image.
		final LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, img.getHeight());
		lp.rightMargin = 3;
		super.addView(m_inven, lp);
		// Attaches the stored listener to the new inventory view. During construction this
		// listener is still null.
		setOnClickListener(m_ocl);
	}
	public void cleanUp(){
		m_inven.cleanUp();
	}
}
