/*
 * Builds a horizontal row with an image on the left and one line of text on the right. Each
 * constructor pads the row, gets the image from an initImgView overload, creates the text with
 * Ui.createTextView at medium size in the given colour, and then calls addViews. The resource-id
 * and drawable-name overloads both end in the Bitmap overload. Images from resources are therefore
 * enlarged by 1.6, while a passed Bitmap is shown at its own size.
 */
package ch.android.api.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImageTextView extends LinearLayout {
	private final ImageView f_imgView;
	private final TextView f_textView;
	
	public ImageTextView(final Context context, final int _imgId, final int _txtId, final int _color) {
		super(context);
		// Padding is in raw pixels: 10 left and right, 3 top and bottom, with no density scaling.
		this.setPadding(10, 3, 10, 3);
		this.f_imgView = this.initImgView(context, _imgId);
		this.f_textView = Ui.createTextView(context, _txtId, UiConst.TEXT_SIZE_MEDIUM);
		this.f_textView.setTextColor(_color);
		this.f_textView.setGravity(Gravity.CENTER_VERTICAL);
		this.addViews(context);
	}
	
	public ImageTextView(final Context context, final String _imgName, final String _txt, final int _color) {
		super(context);
		this.setPadding(10, 3, 10, 3);
		this.f_imgView = this.initImgView(context, _imgName);
		this.f_textView = Ui.createTextView(context, _txt, UiConst.TEXT_SIZE_MEDIUM);
		this.f_textView.setTextColor(_color);
		this.f_textView.setGravity(Gravity.CENTER_VERTICAL);
		this.addViews(context);
	}
	
	public ImageTextView(final Context context, final Bitmap _img, final String _txt, final int _color) {
		super(context);
		this.setPadding(10, 3, 10, 3);
		this.f_imgView = this.initImgView(context, _img);
		this.f_textView = Ui.createTextView(context, _txt, UiConst.TEXT_SIZE_MEDIUM);
		this.f_textView.setTextColor(_color);
		this.f_textView.setGravity(Gravity.CENTER_VERTICAL);
		this.addViews(context);
	}
	
	public ImageTextView(final Context context, final Bitmap _img, final int _txtId, final int _color) {
		super(context);
		this.setPadding(10, 3, 10, 3);
		this.f_imgView = this.initImgView(context, _img);
		this.f_textView = Ui.createTextView(context, _txtId, UiConst.TEXT_SIZE_MEDIUM);
		this.f_textView.setTextColor(_color);
		this.f_textView.setGravity(Gravity.CENTER_VERTICAL);
		this.addViews(context);
	}
	
	public String getText() {
		return this.f_textView.getText().toString();
	}
	
	public void setTextPadding(final int left, final int top, final int right, final int bottom) {
		this.f_textView.setPadding(left, top, right, bottom);
	}
	
	private ImageView initImgView(final Context _context, final Bitmap _bmp) {
		final ImageView iv = new ImageView(_context);
		iv.setImageBitmap(_bmp);
		return iv;
	}
	
	private ImageView initImgView(final Context _context, final int _imgId) {
		final Resources res = _context.getResources();
		Bitmap bmp = BitmapFactory.decodeResource(res, _imgId);
		// Both sides are multiplied by 1.6 and truncated, so a 25 x 33 pixel resource becomes 40 x
		// 52, since 33 * 1.6 = 52.8. The last argument turns bilinear filtering off.
		bmp = Bitmap.createScaledBitmap(bmp, (int) ((double)bmp.getWidth() * 1.6) , (int) ((double)bmp.getHeight() * 1.6), false);
		return this.initImgView(_context, bmp);
	}
	
	public void setTextSize(final int _size) {
		// The size is read as density-independent pixels, so 14 becomes 21 physical pixels at
		// density 1.5.
		this.f_textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, _size);
	}
	
	private ImageView initImgView(final Context _context, final String _imgName) {
		// Looks the name up as a drawable in the ch.android.tca.world package and passes the id to
		// the resource overload, so the 1.6 scaling applies here too. getIdentifier yields 0 when
		// no such drawable exists.
		return this.initImgView(_context, _context.getResources().getIdentifier(_imgName, "drawable", "ch.android.tca.world"));
	}
	
	private void addViews(final Context _context) {
		// The image is added first, so it sits left of the text. The text gets the full row height
		// and is centred vertically, so it lines up with an image taller than the line.
		this.setOrientation(HORIZONTAL);
		LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.addView(this.f_imgView, lp1);
		LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		lp2.gravity = Gravity.CENTER_VERTICAL;
		this.addView(this.f_textView, lp2);
	}
	
	public void cleanBmp() {
		// Clears the callback of the drawable now shown, so that drawable no longer refers back to
		// this view.
		this.f_imgView.getDrawable().setCallback(null);
	}
}
