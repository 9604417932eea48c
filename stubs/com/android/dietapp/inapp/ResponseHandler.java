// Stand-in for the in-app billing service's response handler (outside code that can't be had
// here): passes each answer once to every registered observer, on that observer's Handler.
package com.android.dietapp.inapp;

import java.util.LinkedHashSet;
import java.util.Set;

public class ResponseHandler {
	/**
	 * Keeps every registered observer, where the real handler keeps one observer that each
	 * register call replaces.
	 */
	private static final Set<PurchaseObserver> sObservers = new LinkedHashSet<PurchaseObserver>();

	public static synchronized void register(PurchaseObserver observer) {
		sObservers.add(observer);
	}

	public static synchronized void unregister(PurchaseObserver observer) {
		sObservers.remove(observer);
	}

	private static synchronized PurchaseObserver[] observers() {
		return sObservers.toArray(new PurchaseObserver[0]);
	}

	static void checkBillingSupportedResponse(final boolean supported, final String type) {
		for (final PurchaseObserver o : observers()) {
			o.post(() -> o.onBillingSupported(supported, type));
		}
	}

	/**
	 * Reports a change of an item's purchase state. BillingService reports every request as
	 * unpaid; nothing here reports PURCHASED unless a test calls this itself.
	 */
	public static void purchaseResponse(final Consts.PurchaseState purchaseState,
			final String itemId, final int quantity, final long purchaseTime,
			final String developerPayload) {
		for (final PurchaseObserver o : observers()) {
			o.post(() -> o.onPurchaseStateChange(purchaseState, itemId, quantity,
					purchaseTime, developerPayload));
		}
	}

	static void responseCodeReceived(final BillingService.RequestPurchase request,
			final Consts.ResponseCode responseCode) {
		for (final PurchaseObserver o : observers()) {
			o.post(() -> o.onRequestPurchaseResponse(request, responseCode));
		}
	}

	static void responseCodeReceived(final BillingService.RestoreTransactions request,
			final Consts.ResponseCode responseCode) {
		for (final PurchaseObserver o : observers()) {
			o.post(() -> o.onRestoreTransactionsResponse(request, responseCode));
		}
	}
}
