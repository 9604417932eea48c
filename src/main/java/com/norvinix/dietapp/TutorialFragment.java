/*
 * Shows one tutorial page chosen by index and moves between pages: Next pushes a new fragment for
 * the following index, Back pops the current one, and Done, or Next on the last page, starts
 * MainActivity with a true boolean extra and finishes the tutorial activity. Page content comes
 * from Data.getTutorial.
 */
package com.norvinix.dietapp;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class TutorialFragment extends MyFragment implements OnClickListener
{
	private final int mTutorialIndex;
	private final Data mData;

	private TextView mHeadingTxt;
	private TextView mParaTxt;
	private ImageView mBgImage;
	private Button mDoneBtn;
	private Button mNextBtn;
	private Button mBackBtn;

	public TutorialFragment(MyFragmentActivity activity, int index) 
	{
		super(activity);
		mTutorialIndex = index;
		mData = Data.getInstance(); 
	}

	@Override
	public void onLoad() 
	{
		setFragmentView(R.layout.tutorial_page);

		mHeadingTxt = (TextView) mRootView.findViewById(R.id.txt_heading);
		mParaTxt = (TextView) mRootView.findViewById(R.id.txt_para);
		mBgImage = (ImageView) mRootView.findViewById(R.id.body_img);
		mDoneBtn = (Button) mRootView.findViewById(R.id.btn_done);
		mNextBtn = (Button) mRootView.findViewById(R.id.btn_next);
		mBackBtn = (Button) mRootView.findViewById(R.id.btn_back);

		Tutorial t = mData.getTutorial(mTutorialIndex);

		mHeadingTxt.setText(t.getHeadingID());
		mParaTxt.setText(t.getParaID());
		mBgImage.setImageResource(t.getBgImageID());

		mDoneBtn.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);
		mNextBtn.setOnClickListener(this);

		// INVISIBLE hides Back on the first page but, unlike GONE, keeps its space in the layout.
		if(mTutorialIndex == 0)
		{
			mBackBtn.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onResume() 
	{	
	}

	@Override
	public void onDestory()
	{	
	}

	@Override
	public void onClick(View v) 
	{
		if(v == mNextBtn)
		{
			// Pages start at index 0; Next on index 6 gives 7, which leaves the tutorial, so Next
			// reaches pages 0 to 6 at most.
			int index = mTutorialIndex + 1;
			
			// After the last page, go to the main screen
			if(index == 7)
			{
				Intent intent = new Intent(getActivity(), MainActivity.class);
				intent.putExtra("", true);
				getActivity().startActivity(intent);
				getActivity().finish();
			}
			else
			{
				TutorialFragment f = new TutorialFragment(getActivity(), index);
				pushFragment(f);
			}
		}
		else if(v==mBackBtn)
		{
			// Reverses the push made by Next on the previous page.
			popFragment();
		}
		else if(v==mDoneBtn)
		{
			Intent intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("", true);
			getActivity().startActivity(intent);
			getActivity().finish();
		}
	}
}
