/*
 * Builds one purchase card: a vertical layout holding a title, a description text and a purchase
 * button. The caller supplies the click listener and an id that is set on the button, so one
 * listener can tell cards apart by the clicked view's id. After construction the button state can
 * be changed through setPurchase or setNotAvailable, which both act on the same stored button.
 */
package ch.android.iap.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.android.tca.world.R;

public class ChPurchaseView extends LinearLayout {

	/** private final instances */
	private final View 	f_titleView;
	private final View 	f_txtView;
	private final View 	f_purchaseButton;
	
	public ChPurchaseView(Context context, String _title, String _txt, int _id, int _imgId,
							boolean _available, View.OnClickListener _ocl) {
		super(context);
		
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundResource(R.drawable.iap_bg);
		
		f_titleView = getTitleView(context, _title);
		f_txtView = getTxtView(context, _txt);
		// The image resource becomes the description's background instead of a separate image
		// view.
		f_txtView.setBackgroundResource(_imgId);
		f_purchaseButton = getPurchaseButton(context, _available);
		
		f_purchaseButton.setOnClickListener(_ocl);
		f_purchaseButton.setId(_id);
		
		LinearLayout.LayoutParams lp = null;
		
		// The title and the button stretch to the card's width; the description wraps its content
		// and gets wider margins.
		lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(5, 5, 5, 5);
		addView(f_titleView, lp);
		
		lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(10, 10, 10, 10);
		addView(f_txtView, lp);
		
		lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		addView(f_purchaseButton, lp);
	}
	
	private View getTitleView(Context _context, String _txt) {
		TextView txtView = new TextView(_context);
		txtView.setText(_txt);
		txtView.setTextColor( 0xffb5a288 );
		txtView.setBackgroundColor(0xff66200e);
		txtView.setPaintFlags(txtView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		txtView.setGravity(Gravity.CENTER_HORIZONTAL);
		
		return txtView;
	}
	
	private View getTxtView(Context _context, String _txt) {
		TextView txtView = new TextView(_context);
		txtView.setText(_txt);
		txtView.setTextColor(Color.BLACK);
		txtView.setGravity(Gravity.CENTER_HORIZONTAL);
		txtView.setLineSpacing(0.0F, 1.2F);
		
		return txtView;
	}
	
	private View getPurchaseButton(Context _context, boolean _available) {
		Button button = new Button(_context);
		setButtonPurchase(button, _available);
		
		return button;	
	}
	
	/**
	 * Only the unavailable branch changes the enabled state, which is why setPurchase sets
	 * enabled, clickable and focusable itself before calling this.
	 */
	private void setButtonPurchase(View _view, boolean _available) {
		Button button = (Button)_view;
		if (_available) {		
			button.setText(R.string.purchase_available);
		} else {
			button.setEnabled(false);
			button.setText(R.string.purchase_already);
		}
	}
	
	public void setPurchase(boolean _available) {
		f_purchaseButton.setEnabled(_available);
		f_purchaseButton.setClickable(_available);
		f_purchaseButton.setFocusable(_available);
		setButtonPurchase(f_purchaseButton, _available);
	}
	
	/**
	 * Disables the button the same way setPurchase(false) does, but shows a third label instead of
	 * the already-purchased one.
	 */
	public void setNotAvailable() {
		f_purchaseButton.setEnabled(false);
		f_purchaseButton.setClickable(false);
		f_purchaseButton.setFocusable(false);
		
		((Button)f_purchaseButton).setText(R.string.purchase_not_available);
	}
	
}
