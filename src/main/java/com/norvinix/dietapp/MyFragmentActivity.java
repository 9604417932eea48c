package com.norvinix.dietapp;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Stack;

/**
 * direct derivation of Activity, a full screen container that manages different
 * fragments (like screens)
 */
public abstract class MyFragmentActivity extends Activity {
	public static final String TAG = "MyFragmentActivity";
	/**
	 * Starts at -1 so that the first addTabFragment, which increments before use, creates tab 0.
	 */
	private int mCurrentTab = -1;
	private HashMap<Integer, Stack<MyFragment>> mFragments = new HashMap<Integer, Stack<MyFragment>>();

	/** tell the activity what content(view) is displaying */
	public abstract void setContent(View v);

	/** change the current tab and invoke it */
	public void setCurrentTab(int num) {
		mCurrentTab = num;
		// The tab must have been added first; an unknown index gives a null stack and this throws.
		MyFragment frag = mFragments.get(num).peek();
		frag.onResume();
		setContent(frag.getView());
	}

	/** what is the current tab? */
	public int getCurrentTab() {
		return mCurrentTab;
	}

	/** push a fragment */
	public void pushFragment(MyFragment fragment) {
		// onLoad runs before the push so the fragment's view exists when it is shown.
		fragment.onLoad();
		mFragments.get(mCurrentTab).push(fragment);
		setContent(fragment.getView());
	}

	/** pop the current fragment */
	public void popFragment() {
		// The root fragment of a tab is never popped; back on a root closes the activity instead.
		if (mFragments.get(mCurrentTab).size() < 2) {
			finish();
		} else {
			MyFragment frag = mFragments.get(mCurrentTab).pop();
			frag.onDestory();
			MyFragment top = mFragments.get(mCurrentTab).peek();
			setContent(top.getView());
		}
	}

	/** add a fragment as the root of a new tab */
	public void addTabFragment(MyFragment fragment) {
		Stack<MyFragment> stack = new Stack<MyFragment>();
		mCurrentTab++;
		mFragments.put(mCurrentTab, stack);
		fragment.onLoad();
		stack.push(fragment);
		setContent(fragment.getView());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes only the top fragment of the current tab; the other tabs are refreshed when
		// selected.
		mFragments.get(mCurrentTab).peek().onResume();
	}

	@Override
	public boolean onKeyUp(final int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			popFragment();
		} else
			result = super.onKeyUp(keyCode, event);
		return result;
	}
}
