// Stand-in for the in-app billing service (outside code that can't be had here): a store where
// nothing is paid. Billing is supported, a purchase request is taken and answered unpaid, and
// restoring transactions restores nothing.
package com.android.dietapp.inapp;

import android.content.Context;
import android.util.Log;

public class BillingService {
	private static final String TAG = "BillingService";

	/** A purchase request for one item. */
	public class RequestPurchase {
		public final String mProductId;
		public final String mItemType;
		public final String mDeveloperPayload;

		public RequestPurchase(String productId, String itemType, String developerPayload) {
			mProductId = productId;
			mItemType = itemType;
			mDeveloperPayload = developerPayload;
		}
	}

	/** A request to restore the transactions made before. */
	public class RestoreTransactions {
	}

	/** There is no store to bind to here. */
	public void setContext(Context context) {
	}

	public boolean checkBillingSupported() {
		ResponseHandler.checkBillingSupportedResponse(true, null);
		return true;
	}

	public boolean checkBillingSupported(String itemType) {
		ResponseHandler.checkBillingSupportedResponse(true, itemType);
		return true;
	}

	public boolean requestPurchase(String productId, String itemType, String developerPayload) {
		Log.i(TAG, "purchase of " + productId + " requested; nothing is paid here");
		ResponseHandler.responseCodeReceived(
				new RequestPurchase(productId, itemType, developerPayload),
				Consts.ResponseCode.RESULT_USER_CANCELED);
		// Every purchase is answered as canceled here, whereas the real service passes on the
		// state the store reports.
		ResponseHandler.purchaseResponse(Consts.PurchaseState.CANCELED, productId, 1,
				System.currentTimeMillis(), developerPayload);
		return true;
	}

	public boolean restoreTransactions() {
		ResponseHandler.responseCodeReceived(new RestoreTransactions(),
				Consts.ResponseCode.RESULT_OK);
		return true;
	}

	public void unbind() {
	}
}
