// Stand-in for the market's in-app billing client. No market is reached and nothing is ever paid:
// billing is reported as supported, every purchase request ends with the user not paying, and a
// restore completes with nothing bought. No PURCHASED state is ever sent.
package ch.android.iab;

import android.content.Context;

public class BillingService {

	public class RequestPurchase {
		public final String mProductId;

		RequestPurchase(String productId) {
			mProductId = productId;
		}
	}

	public class RestoreTransactions {
	}

	public void setContext(Context context) {
	}

	public boolean checkBillingSupported() {
		ResponseHandler.answer(new ResponseHandler.Answer() {
			@Override
			public void to(PurchaseObserver observer) {
				observer.onBillingSupported(true);
			}
		});
		return true;
	}

	public boolean requestPurchase(String productId, String developerPayload) {
		final RequestPurchase request = new RequestPurchase(productId);
		ResponseHandler.answer(new ResponseHandler.Answer() {
			@Override
			public void to(PurchaseObserver observer) {
				observer.onRequestPurchaseResponse(request, Consts.ResponseCode.RESULT_USER_CANCELED);
			}
		});
		return true;
	}

	public boolean restoreTransactions() {
		final RestoreTransactions request = new RestoreTransactions();
		ResponseHandler.answer(new ResponseHandler.Answer() {
			@Override
			public void to(PurchaseObserver observer) {
				observer.onRestoreTransactionsResponse(request, Consts.ResponseCode.RESULT_OK);
			}
		});
		return true;
	}

	public void unbind() {
	}
}
