/*
 * Builds the purchase screen as a vertical stack: a gallery of two ChPurchaseView cards above a
 * row with the restore button on the left and the back button on the right. Every button reports
 * to the single listener passed in, which tells them apart by their ids. Initial card states come
 * from DBAdapter, and later changes arrive through setToDisable and the two set...ToPurchased
 * methods.
 */
package ch.android.iab;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ch.android.iap.view.ChItemGallery;
import ch.android.iap.view.ChPurchaseView;
import ch.android.tca.db.DBAdapter;
import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;

@SuppressWarnings("deprecation")
public class ChIabTestLayout extends LinearLayout {
	private DBAdapter m_dba;

	/**
	 * Button ids the listener switches on in onClick; they must stay distinct.
	 */
	public static final int BUTTON01 = 100;
	public static final int BUTTON02 = 101;
	public static final int BUTTON_BACK = 400;
	public static final int BUTTON_RESTORE = 401;

	private final Button m_backButton;
	private final Button m_restoreButton;
	private ChPurchaseView[] m_purchaseViews;

	private static final String PRODUCT01_ID = "0900118082";
	private static final String PRODUCT02_ID = "0900118083";
	/**
	 * Only the length of this array is read; it fixes the card count at two, and the parallel
	 * arrays below share its positions, so index 0 is the ad-remove card and index 1 the next-item
	 * card.
	 */
	private static final String[] PRODUCT_IDS = {PRODUCT01_ID, PRODUCT02_ID};
	private static final int[] PRODUCT_NAMES = {R.string.iap_title01, R.string.iap_title02};
	private static final int[] PRODUCT_TXTS = {R.string.iap_txt01, R.string.iap_txt02};
	private static final int[] PRODUCT_IMGS = {R.drawable.iap_01, R.drawable.iap_02};
	private static final int[] REQUEST_BUTTON_IDS = {BUTTON01, BUTTON02};

	/**
	 * コンストラクタ
	 *
	 * @param context コンテキスト
	 */
	public ChIabTestLayout(final Context context, OnClickListener _ocl) {
		super(context);

		super.setOrientation(LinearLayout.VERTICAL);

		m_dba = DBAdapter.getInstance();

		Resources res = this.getResources();

		m_purchaseViews = new ChPurchaseView[PRODUCT_IDS.length];
		for (int i = 0; i < PRODUCT_IDS.length; i++) {
			String title = res.getString(PRODUCT_NAMES[i]);
			String txt = res.getString(PRODUCT_TXTS[i]);
			m_purchaseViews[i] = new ChPurchaseView(context, title, txt, REQUEST_BUTTON_IDS[i], PRODUCT_IMGS[i], false, _ocl);
		}

		// 購入状況の設定
		if (1 == m_dba.isPurchasedAdRemoveItem()) {
			// Inverted: a DB state of 1 (purchased) gives setPurchase(false), while 0 or -1 gives
			// setPurchase(true), matching setAdRemoveItemToPurchased and setNextItemToPurchased.
			m_purchaseViews[0].setPurchase(false);
		} else {
			m_purchaseViews[0].setPurchase(true);
		}
		if (1 == m_dba.isPurchasedNextItem()) {
			m_purchaseViews[1].setPurchase(false);
		} else {
			m_purchaseViews[1].setPurchase(true);
		}

		//Galleryを作成
		ChItemGallery itemGallery = new ChItemGallery(context, m_purchaseViews);

		itemGallery.initAdapter();

		// Card spacing scales with screen density: densityDpi 480 gives 160.
		itemGallery.setSpacing(DisplayInfo.getInstance().densityDpi / 3);

		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		this.addView(itemGallery, lp1);

		// ボタンを作成
		m_backButton = new Button(context);
		m_backButton.setId(BUTTON_BACK);
		m_backButton.setText(R.string.iap_back);
		m_backButton.setOnClickListener(_ocl);
		m_restoreButton = new Button(context);
		m_restoreButton.setId(BUTTON_RESTORE);
		m_restoreButton.setText(R.string.iap_restore);
		m_restoreButton.setOnClickListener(_ocl);

		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		final RelativeLayout buttonsLayout = new RelativeLayout(context);

		final RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		final RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		// Restore is pinned to the left edge and back to the right edge of a full-width row.
		buttonsLayout.addView(m_restoreButton, rlp1);
		buttonsLayout.addView(m_backButton, rlp2);

		this.addView(buttonsLayout, lp2);

	}

	/**
	 * ボタンを作成して返す。
	 *
	 * @param _context コンテキスト
	 * @param _id      ボタンID
	 * @param _txt     ボタンテキスト
	 * @param _ocl     リスナー
	 * @return ボタン
	 */
	public Button getButton(final Context _context, final int _id, final String _txt, final OnClickListener _ocl) {

		// Builds a standalone button with the given id, text and listener, not added to any
		// layout.
		final Button bt = new Button(_context);
		bt.setId(_id);
		bt.setText(_txt);
		bt.setOnClickListener(_ocl);
		return bt;
	}

	//購入ボタンとリストアボタンを無効にする
	public void setToDisable() {
		// Disables every card and the restore button; the back button stays enabled so the screen
		// can still be left.
		for (View purchaseView : m_purchaseViews) {
			purchaseView.setEnabled(false);
		}
		m_restoreButton.setEnabled(false);
	}

	public void setAdRemoveItemToPurchased(final boolean _purchased) {
		//ACTIVATEしたいのでpurcharedを逆にする
		m_purchaseViews[0].setPurchase(!_purchased);
	}

	public void setNextItemToPurchased(final boolean _purchased) {
		//ACTIVATEしたいのでpurcharedを逆にする
		m_purchaseViews[1].setPurchase(!_purchased);
	}
}
