/*
 * Drives the home screen for the shared diet data. onLoad inflates the layout, finds the views and
 * sends four clickable views to this one listener. onResume needs those views, so onLoad must run
 * before it. Each time onResume runs, it asks Data to recompute the day number from the stored
 * start day, then shows today's date, the shown day number, and the current plan's title and
 * background image. Clicks push a meal plan or recipe category fragment, open an ad link, or start
 * the tutorial activity with a flag set.
 */
package com.norvinix.dietapp;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.revmob.RevMob;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class HomeTabFragment extends MyFragment implements View.OnClickListener{
	public static final String TAG = "HomeTabFragment";
	
	ImageView mImgView;
	TextView mDayNameTxt;
	TextView mDateTxt;
	TextView mDayTxt;
	ImageView mInfoImg;
	Button mMealPlanBtn;
	Button mRecipesBtn;
	Button mAdsBtn;
	private final  Data mData = Data.getInstance();
	/**
	 * The ad session is started when the fragment object is constructed, using the application ID
	 * from GlobalConst.
	 */
	private RevMob revmob = RevMob.start(getActivity(), GlobalConst.APPLICATION_ID);
	/**
	 * Constructor of HomeTabFragment
	 * 
	 * @param activity
	 */
	public HomeTabFragment(MyFragmentActivity activity){
		super(activity);
	}
	/**
	 * onLoad it will inflate the layout and find the views
	 */
	@Override
	public void onLoad() {
		setFragmentView(R.layout.home_frag_layout);
		mImgView = (ImageView) mRootView.findViewById(R.id.body_img);
		mDayNameTxt = (TextView) mRootView.findViewById(R.id.txt_dayname);
		mDateTxt = (TextView) mRootView.findViewById(R.id.txt_date);
		mDayTxt = (TextView) mRootView.findViewById(R.id.txt_day);
		mInfoImg = (ImageView) mRootView.findViewById(R.id.img_info);
		mMealPlanBtn = (Button) mRootView.findViewById(R.id.btn_mealplan);
		mRecipesBtn = (Button) mRootView.findViewById(R.id.btn_recipes);
		mAdsBtn = (Button) mRootView.findViewById(R.id.btn_Ads); 
		mInfoImg.setOnClickListener(this);
		mMealPlanBtn.setOnClickListener(this);
		mRecipesBtn.setOnClickListener(this);
		mAdsBtn.setOnClickListener(this);
		
		
	}
	/**
	 * onResume will update the views based on the users settings
	 */
	@Override
	public void onResume() {
		// This must run before the day number and plan are read, so that both reflect today rather
		// than the last resume.
		mData.initHomeData();
		LocalDate d = new LocalDate();
		DateTimeFormatter fmt = DateTimeFormat.forPattern("MMM d, yyyy");
		mDateTxt.setText(d.toString(fmt));
		
		// Converts the zero-based count to the number shown; for example, the start day shows "Day
		// 1" and the day before it shows "Day 0".
		int dayNumber = mData.getCurrentDayNumber()+1;
		String txt = getActivity().getString(R.string.day)+" "+dayNumber;
		mDayTxt.setText(txt);
		
	    Day day = mData.getCurrentDay();
	    mDayNameTxt.setText(day.getTitleID());
	    mImgView.setImageResource(day.getBgImageID());
	}
	@Override
	public void onDestory() {
		
	}
	/**
	 * Button Handling of 'Meal Plan', 'Recipes', ads and info
	 */
	@Override
	public void onClick(View v) {
		// The clicked view is matched by reference against the views found in onLoad.
		if(v==mMealPlanBtn){
			MealplanView mealplanView = new MealplanView(getActivity());
			pushFragment(mealplanView);
		}else if(v==mRecipesBtn){
			RecipeCategoryView recipeCatView = new RecipeCategoryView(getActivity());
			pushFragment(recipeCatView);
		}
		else if(v==mAdsBtn){
			Log.d(TAG, "Button pressed");
			//ADS
		    revmob.openAdLink(getActivity());
		}
		else if(v==mInfoImg){
			/**
			 * intent to the Tutorial Activity to show tutorial
			 */
			Intent intent = new Intent(getActivity() ,TutorialActivity.class);
			// Passes true under the shared GlobalConst key so that the tutorial activity can tell
			// it was opened from this screen.
			intent.putExtra(GlobalConst.APP_GO_BACK, true);
			getActivity().startActivity(intent);
		}
		
	}

}
