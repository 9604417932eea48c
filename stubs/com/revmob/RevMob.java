// Stand-in for the RevMob ad network (outside code that can't be had here): there is no ad
// network, so opening an ad link only logs that and opens nothing.
package com.revmob;

import android.app.Activity;
import android.util.Log;

public class RevMob {
	public static final String TAG = "RevMob";
	private final String mAppId;

	private RevMob(String appId) {
		mAppId = appId;
	}

	public static RevMob start(Activity activity, String appId) {
		return new RevMob(appId);
	}

	/**
	 * Only logs, whereas RevMob opens an ad.
	 */
	public void openAdLink(Activity activity) {
		Log.i(TAG, "no ad network here: no ad link opened for " + mAppId);
	}
}
