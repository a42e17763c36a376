// Stand-in for the market's in-app billing client: the states and answers the market reports.
package ch.android.iab;

public class Consts {
	public enum PurchaseState {
		PURCHASED, CANCELED, REFUNDED
	}

	public enum ResponseCode {
		RESULT_OK, RESULT_USER_CANCELED
	}
}
