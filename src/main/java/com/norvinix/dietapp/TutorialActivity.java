/*
 * Hosts the tutorial pages in a FrameLayout, starting with page 0, after checking a stored
 * preference flag for whether the tutorial was already seen.
 */
package com.norvinix.dietapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Locale;

public class TutorialActivity extends MyFragmentActivity 
{
	FrameLayout mContentHolder;

	private Locale locale = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tutorial_view_holder);

		SharedPreferences settings = getSharedPreferences("", 0);
		// A true boolean extra in the starting intent bypasses the check below, so the tutorial
		// shows even after it was viewed.
		boolean isComingBack = getIntent().getBooleanExtra("", false);

		// Skip the tutorial if it has been viewed before
		if(!isComingBack)
		{
			if (settings.contains(""))
			{
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra("", false);
				startActivity(intent);
				finish();
			}
			else
			{
				// The flag is written on the first run before any page shows, so leaving the
				// tutorial early still counts as viewed; commit writes synchronously.
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("", "viewed");
				editor.commit();
			}
		}

		mContentHolder = (FrameLayout)findViewById(R.id.content_holder);
		TutorialFragment f = new TutorialFragment(this, 0);
		addTabFragment(f);
	}

	@Override
	public void setContent(View v) 
	{
		mContentHolder.removeAllViews();
		mContentHolder.addView(v);
	}
}
