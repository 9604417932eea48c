// Stand-in for the in-app billing service's observer (outside code that can't be had here):
// the app overrides the four callbacks; the answers run on the Handler it gives.
package com.android.dietapp.inapp;

import android.app.Activity;
import android.os.Handler;

public abstract class PurchaseObserver {
	private final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler) {
		// The activity is ignored here, so no buy page is ever started.
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported, String type);

	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState,
			String itemId, int quantity, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request,
			Consts.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
			Consts.ResponseCode responseCode);

	/** Runs an answer on this observer's Handler. */
	void post(Runnable answer) {
		mHandler.post(answer);
	}
}
