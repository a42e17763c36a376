/*
 * Drives the in-app purchase screen: it builds a ChIabTestLayout whose buttons report back through
 * onClick, sends purchase and restore requests through BillingService, and receives results in the
 * nested DungeonsPurchaseObserver, which writes purchase states to DBAdapter and mirrors them onto
 * the layout. A purchase click sets m_requestPurchase, and a RESULT_OK response then shows a
 * progress dialog and arms a 10-second timeout on m_purchaseHandler. A purchase-state change
 * cancels that timeout; otherwise it fires and offers a restore dialog. The flag, the timeout and
 * the progress dialog are guarded by synchronizing on the observer instance.
 */
package ch.android.iab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import ch.android.tca.db.DBAdapter;
import ch.android.tca.world.R;

import java.util.Locale;

/**
 * アプリ内課金の購入画面。
 */
public class ChIabActivity extends Activity implements View.OnClickListener {

	/**
	 * Set in onCreate; the callbacks read item states from it, treating 1 as purchased and -1 as a
	 * state that could not be read.
	 */
	private DBAdapter m_dba;

	//Dialog ids
	private static final int DIALOG_CANNOT_CONNECT_ID = 1;
	private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;

	//application items
	private final String m_itemId01 = "ad_remove";
	/**
	 * Both ids are sent to requestPurchase and matched case-insensitively in
	 * onPurchaseStateChange; the first maps to DB index 0 and view 0, the second to index 1 and
	 * view 1.
	 */
	private final String m_itemId02 = "continue_item";

	//Selected item
	private String mItemName;
	private String mSku;

	//For managed and unmanaged purchase
	private enum Managed {MANAGED, UNMANAGED}

	//Handler
	private Handler mHandler;

	private ChIabTestLayout m_iabTestLayout;
	private ProgressDialog m_progressDialog;

	/**
	 * True from a purchase-button click until a purchase-state change or the timeout clears it; a
	 * RESULT_OK response arms the timeout only while it is set.
	 */
	private boolean m_requestPurchase;
	/**
	 * Milliseconds between a RESULT_OK purchase response and the restore offer: 10000 is 10
	 * seconds.
	 */
	private final int REQUEST_PURCHASE_WAITING_TIME = 10000;
	private Handler m_purchaseHandler;
	/**
	 * Runs only if no purchase-state change removed it in time; it closes the waiting dialog,
	 * offers a restore and clears the flag so the request no longer counts as pending.
	 */
	private Runnable m_purchaseRestoreRunnable = new Runnable() {
		@Override
		public void run() {
			// Same monitor as the observer callbacks, so this check-and-clear cannot interleave
			// with onPurchaseStateChange clearing the flag.
			synchronized (mDungeonsPurchaseObserver) {
				if (m_requestPurchase) {
					if (m_progressDialog != null) {
						m_progressDialog.dismiss();
					}
					showRestoreDialog();
					Log.i("IAB", "m_purchaseHandler.postDelayed(m_purchaseRestoreRunnable, REQUEST_PURCHASE_WAITING_TIME);");
					m_requestPurchase = false;
				}
			}
		}
	};

	/**
	 * A {@link PurchaseObserver} is used to get callbacks when Android Market sends
	 * messages to this application so that we can update the UI.
	 */
	private class DungeonsPurchaseObserver extends PurchaseObserver {
		public DungeonsPurchaseObserver(Handler handler) {
			super(ChIabActivity.this, handler);
		}

		/**
		 * When billing works, a restore is requested if either DB state is -1, and each state
		 * equal to 1 marks its item purchased on the layout; otherwise the not-supported dialog is
		 * shown and purchases and restore are disabled. In both cases any progress dialog is
		 * closed.
		 */
		@Override
		public void onBillingSupported(boolean supported) {
			Log.i("IAB", "supported: " + supported);
			if (supported) {
				final boolean restore;
				final int adItemState = m_dba.isPurchasedAdRemoveItem();
				final int nextItemState = m_dba.isPurchasedNextItem();
				restore = adItemState == -1 || nextItemState == -1;
				if (restore) {
					//アドレモアアイテムの状態を取得できなかったか、次アイテムの状態が取得できなかった時
					//リストアしたほうが良い
					mBillingService.restoreTransactions();
				}
				if (1 == adItemState) {
					//アドレモアアイテムを購入済みにする。
					m_iabTestLayout.setAdRemoveItemToPurchased(true);
				}
				if (1 == nextItemState) {
					//次アイテムを購入済みにする。
					m_iabTestLayout.setNextItemToPurchased(true);
				}
			} else {
				showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
				//ボタンを無効にする
				m_iabTestLayout.setToDisable();
			}
			//プログレスダイアログを閉じる
			if (null != m_progressDialog) {
				m_progressDialog.dismiss();
			}
		}

		/**
		 * Any state change ends the pending purchase: under the lock the flag is cleared and the
		 * timeout removed, so the restore runnable cannot fire later. PURCHASED and REFUNDED then
		 * write true or false to the item's DB index and view; CANCELED and unknown item ids
		 * change nothing.
		 */
		@Override
		public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
										  int quantity, long purchaseTime, String developerPayload) {
			Log.i("IAB", "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState);
			synchronized (mDungeonsPurchaseObserver) {
				m_requestPurchase = false;
				m_purchaseHandler.removeCallbacks(m_purchaseRestoreRunnable);
				Log.i("IAB", "m_purchaseHandler.removeCallbacks(m_purchaseRestoreRunnable);");
				if (m_progressDialog != null) {
					if (m_progressDialog.isShowing()) {
						m_progressDialog.dismiss();
					}
				}
			}
			switch (purchaseState) {
				case PURCHASED:
					if (itemId.equalsIgnoreCase(m_itemId01)) {
						Toast.makeText(ChIabActivity.this, "item is purchased!", Toast.LENGTH_LONG).show();
						m_dba.setIapValue(0, true);
						m_iabTestLayout.setAdRemoveItemToPurchased(true);
					} else {
						if (itemId.equalsIgnoreCase(m_itemId02)) {
							Toast.makeText(ChIabActivity.this, "item is purchased!", Toast.LENGTH_LONG).show();
							m_dba.setIapValue(1, true);
							m_iabTestLayout.setNextItemToPurchased(true);
						}
					}
					break;
				case CANCELED:
					break;
				case REFUNDED:
					if (itemId.equalsIgnoreCase(m_itemId01)) {
						Toast.makeText(ChIabActivity.this, "item is refunded!", Toast.LENGTH_LONG).show();
						m_dba.setIapValue(0, false);
						m_iabTestLayout.setAdRemoveItemToPurchased(false);
					} else {
						if (itemId.equalsIgnoreCase(m_itemId02)) {
							Toast.makeText(ChIabActivity.this, "item is refunded!", Toast.LENGTH_LONG).show();
							m_dba.setIapValue(1, false);
							m_iabTestLayout.setNextItemToPurchased(false);
						}
					}
					break;
			}
		}

		/**
		 * Only RESULT_OK while a click is pending shows the waiting dialog and arms the timeout;
		 * user cancel and other codes only log, leaving m_requestPurchase set.
		 */
		@Override
		public void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode) {
			Log.d("IAB", request.mProductId + ": " + responseCode);
			if (responseCode == Consts.ResponseCode.RESULT_OK) {
				//購入リクエストが成功した
				synchronized (mDungeonsPurchaseObserver) {
					if (m_requestPurchase) {
						m_progressDialog = ProgressDialog.show(ChIabActivity.this, "", "Waiting for response...", true);
						m_purchaseHandler.postDelayed(m_purchaseRestoreRunnable, REQUEST_PURCHASE_WAITING_TIME);
						Log.i("IAB", "m_purchaseHandler.postDelayed(m_purchaseRestoreRunnable, REQUEST_PURCHASE_WAITING_TIME);");
					}
				}
				Log.i("IAB", "purchase was successfully sent to server");
			} else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
				//ユーザーが取消を行った
				Log.i("IAB", "user canceled purchase");
			} else {
				//失敗
				Log.i("IAB", "purchase failed");
			}
		}

		/**
		 * After a successful restore, any item whose DB state is still -1 is switched off through
		 * setAdMode(false) or setDungeonOpen(false); on failure an error toast is shown and the
		 * progress dialog closed.
		 */
		@Override
		public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
												  Consts.ResponseCode responseCode) {
			if (responseCode == Consts.ResponseCode.RESULT_OK) {
				Log.d("IAB", "completed RestoreTransactions request");
				final int adItemPurchaseState = m_dba.isPurchasedAdRemoveItem();
				final int nextItemPurchaseState = m_dba.isPurchasedNextItem();
				if (-1 == adItemPurchaseState) {
					//アドレモアアイテムを購入済みでない状態にする。
					m_dba.setAdMode(false);
				}
				if (-1 == nextItemPurchaseState) {
					//次アイテムを購入済みでない状態にする。
					m_dba.setDungeonOpen(false);
				}
				//復元できました。
				Toast.makeText(ChIabActivity.this, "completed RestoreTransactions request", Toast.LENGTH_LONG).show();
			} else {
				//リストアに失敗
				Toast.makeText(ChIabActivity.this, "RestoreTransactions error: " + responseCode, Toast.LENGTH_LONG).show();
				if (m_progressDialog != null) {
					m_progressDialog.dismiss();
				}
			}
		}
	}

	/**
	 * Created in onCreate; also the lock object for m_requestPurchase, the timeout and
	 * m_progressDialog.
	 */
	private DungeonsPurchaseObserver mDungeonsPurchaseObserver;
	private BillingService mBillingService;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		m_iabTestLayout = new ChIabTestLayout(this.getApplicationContext(), this);
		this.setContentView(m_iabTestLayout);

		// Initialize the DB
		m_dba = DBAdapter.getInstance(this.getApplicationContext());

		mHandler = new Handler();
		mDungeonsPurchaseObserver = new DungeonsPurchaseObserver(mHandler);
		mBillingService = new BillingService();
		mBillingService.setContext(this);

		// Check if billing is supported.
		ResponseHandler.register(mDungeonsPurchaseObserver);
		// The observer is registered before this check so the onBillingSupported answer has a
		// listener; a false return shows the cannot-connect dialog.
		if (!mBillingService.checkBillingSupported()) {
			showDialog(DIALOG_CANNOT_CONNECT_ID);
		}

		// Posts and removes m_purchaseRestoreRunnable on the thread that ran onCreate.
		m_purchaseHandler = new Handler();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered on every start and unregistered in onStop, so callbacks reach the observer
		// only while the activity is started.
		ResponseHandler.register(mDungeonsPurchaseObserver);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ResponseHandler.unregister(mDungeonsPurchaseObserver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mBillingService.unbind();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Builds the two dialogs requested through showDialog; any other id yields null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
			case DIALOG_CANNOT_CONNECT_ID:
				dialog = createDialog(R.string.cannot_connect_title, R.string.cannot_connect_message);
				break;
			case DIALOG_BILLING_NOT_SUPPORTED_ID:
				dialog = createDialog(R.string.billing_not_supported_title, R.string.billing_not_supported_message);
				break;
			default:
				dialog = null;
		}
		return dialog;
	}

	/**
	 * OK only closes the dialog, learn-more opens the help URL with ACTION_VIEW, and
	 * setCancelable(false) stops the back key from dismissing it.
	 */
	private Dialog createDialog(int titleId, int messageId) {
		String helpUrl = replaceLanguageAndRegion(getString(R.string.help_url));
		Log.i("IAB", helpUrl);
		final Uri helpUri = Uri.parse(helpUrl);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titleId)
				.setIcon(android.R.drawable.stat_sys_warning)
				.setMessage(messageId)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, null)
				.setNegativeButton(R.string.learn_more, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW, helpUri);
						startActivity(intent);
					}
				});
		return builder.create();
	}

	/**
	 * Replaces the language and/or country of the device into the given string.
	 * The pattern "%lang%" will be replaced by the device's language code and
	 * the pattern "%region%" will be replaced with the device's country code.
	 *
	 * @param str the string to replace the language/country within
	 * @return a string containing the local language and region codes
	 */
	private String replaceLanguageAndRegion(String str) {
		// Substitute language and or region if present in string
		if (str.contains("%lang%") || str.contains("%region%")) {
			// Example: default locale ja_JP turns "%lang%" into "ja" and "%region%" into "jp"; a
			// string with neither pattern is returned unchanged.
			Locale locale = Locale.getDefault();
			str = str.replace("%lang%", locale.getLanguage().toLowerCase());
			str = str.replace("%region%", locale.getCountry().toLowerCase());
		}
		return str;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case ChIabTestLayout.BUTTON01:
				Log.d("IAB", "buying: BUTTON01");
				// Set before requestPurchase so a RESULT_OK response for this request finds it
				// pending; a false return shows the not-supported dialog and leaves the flag set.
				m_requestPurchase = true;
				if (!mBillingService.requestPurchase(m_itemId01, null)) {
					showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
				}
				break;
			case ChIabTestLayout.BUTTON02:
				Log.d("IAB", "buying: BUTTON02");
				m_requestPurchase = true;
				if (!mBillingService.requestPurchase(m_itemId02, null)) {
					showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
				}
				break;
			case ChIabTestLayout.BUTTON_BACK:
				// Result code 5000 goes back to the activity that started this one before it
				// finishes.
				super.setResult(5000);
				super.finish();
				break;
			case ChIabTestLayout.BUTTON_RESTORE:
				this.showRestoreDialog();
				break;
		}
	}

	/**
	 * リストアダイアログを表示する
	 */
	private void showRestoreDialog() {
		// Confirming calls restoreTransactions, whose result arrives in
		// onRestoreTransactionsResponse; cancelling does nothing.
		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage(R.string.iap_restore_txt);
		dialogBuilder.setPositiveButton(R.string.iap_restore, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mBillingService.restoreTransactions();
			}
		});
		dialogBuilder.setNegativeButton(R.string.item_cancel, null);
		dialogBuilder.show();
	}

}
