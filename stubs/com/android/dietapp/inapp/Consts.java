// Stand-in for the in-app billing service's constants (outside code that can't be had here).
package com.android.dietapp.inapp;

public class Consts {
	/** The state of a purchase as the store reports it. */
	public enum PurchaseState {
		PURCHASED,
		CANCELED,
		REFUNDED
	}

	/** The store's answer to a request. */
	public enum ResponseCode {
		RESULT_OK,
		RESULT_USER_CANCELED,
		RESULT_ERROR
	}
}
