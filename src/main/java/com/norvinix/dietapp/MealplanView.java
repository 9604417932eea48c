/*
 * A screen that shows the current day's breakfast, lunch and dinner from the shared Data instance;
 * its recipes button pushes a RecipeCategoryView onto the current tab's stack.
 */
package com.norvinix.dietapp;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MealplanView extends MyFragment implements View.OnClickListener {
	private TextView mBreakfastTxt;
	private TextView mLunchTxt;
	private TextView mDinnerTxt;
	private Button mRecipsBtn;

	public MealplanView(MyFragmentActivity activity) {
		super(activity);
	}

	@Override
	public void onLoad() {
		setFragmentView(R.layout.mealplan_view);

		mBreakfastTxt = (TextView) mRootView.findViewById(R.id.txt_breakfast);
		mLunchTxt = (TextView) mRootView.findViewById(R.id.txt_lunch);
		mDinnerTxt = (TextView) mRootView.findViewById(R.id.txt_dinner);

		mRecipsBtn = (Button) mRootView.findViewById(R.id.btn_recipes);
		mRecipsBtn.setOnClickListener(this);

		// The texts are set once, in onLoad; onResume is empty, so they are not refreshed when the
		// current day changes.
		Day day = Data.getInstance().getCurrentDay();
		mBreakfastTxt.setText(day.getBreakfastID());
		mLunchTxt.setText(day.getLunchID());
		mDinnerTxt.setText(day.getDinnerID());
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onDestory() {
	}

	@Override
	public void onClick(View v) {
		if (mRecipsBtn == v) {
			pushFragment(new RecipeCategoryView(getActivity()));
		}
	}
}
