package com.norvinix.dietapp;

import android.view.LayoutInflater;
import android.view.View;

/** MyFragment is like a screen */
public abstract class MyFragment {
	private final MyFragmentActivity mActivity;
	protected View mRootView;

	public MyFragment(MyFragmentActivity activity) {
		mActivity = activity;
	}

	MyFragmentActivity getActivity() {
		return mActivity;
	}

	/** inflate a traditional activity xml layout file */
	public View inflateView(int layout) {
		// Inflated with no parent, so the view can be attached later to whatever container the
		// activity uses in setContent.
		View v = LayoutInflater.from(mActivity).inflate(layout, null);
		return v;
	}

	/** call when the fragment created for the first time */
	public abstract void onLoad();

	/** call when fragment resume */
	public abstract void onResume();

	/** call when fragment destroy */
	public abstract void onDestory();

	/**
	 * Must be called in onLoad before any findViewById on mRootView; until then getView returns
	 * null.
	 */
	public void setFragmentView(int layout) {
		mRootView = inflateView(layout);
	}

	/** return the relevant fragment's layout view which is going to display */
	public View getView() {
		return mRootView;
	}

	public void pushFragment(MyFragment fragment) {
		mActivity.pushFragment(fragment);
	}

	public void popFragment() {
		mActivity.popFragment();
	}

}
