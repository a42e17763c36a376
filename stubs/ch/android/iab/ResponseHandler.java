// Stand-in for the market's in-app billing client: hands the market's answers to the registered
// observer.
package ch.android.iab;

public class ResponseHandler {
	private static PurchaseObserver observer;

	public static synchronized void register(PurchaseObserver _observer) {
		observer = _observer;
	}

	public static synchronized void unregister(PurchaseObserver _observer) {
		if (observer == _observer) {
			observer = null;
		}
	}

	static synchronized void answer(final Answer answer) {
		final PurchaseObserver target = observer;
		if (target != null) {
			target.post(new Runnable() {
				@Override
				public void run() {
					answer.to(target);
				}
			});
		}
	}

	interface Answer {
		void to(PurchaseObserver observer);
	}
}
