/*
 * Lists schedule rows in a ListView: the adapter is built once over the list taken from
 * Data.getInstance(), onLoad attaches it, and onResume asks Data to rebuild the schedule and then
 * tells the adapter to redraw.
 */
package com.norvinix.dietapp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvinix.dietapp.adapters.ScheduleAdapter;

import java.util.ArrayList;

public class ScheduleTabFragment extends MyFragment implements AdapterView.OnItemClickListener
{
	ListView mScheduleView;
	private final Data mData = Data.getInstance();
	private final ArrayList<ScheduleData> mScheduleDatas = mData.getScheduleData();
	/**
	 * Field initializers run after super(activity) returns, so getActivity() is called only once
	 * the superclass constructor has run.
	 */
	ScheduleAdapter mAdapter = new ScheduleAdapter(getActivity(), mScheduleDatas);
	
	public ScheduleTabFragment(MyFragmentActivity activity) 
	{
		super(activity);
	}
	
	@Override
	public void onLoad() 
	{
		setFragmentView(R.layout.schedule_frag_layout);
		
		mScheduleView = (ListView)mRootView.findViewById(R.id.lv_schedule);
		mScheduleView.setAdapter(mAdapter);
	}
	
	@Override
	public void onResume() 
	{
		mData.initScheduleData();
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onDestory()
	{
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,long id) 
	{
	}

}
