/*
 * Binds each ScheduleData in the given list to a row showing a day image, a date and a day title.
 * Items are looked up by position in the list reference held from construction, and every item
 * reports id 0.
 */
package com.norvinix.dietapp.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinix.dietapp.R;
import com.norvinix.dietapp.ScheduleData;

import java.util.ArrayList;

public class ScheduleAdapter extends BaseAdapter {

	private final LayoutInflater inflater;

	private final Activity activity;
	
	private final ArrayList<ScheduleData> mScheduleDatas;

	public ScheduleAdapter(Activity act, ArrayList<ScheduleData> sdList) {

		super();
		
		this.activity = act;
		inflater = LayoutInflater.from(act);
		mScheduleDatas = sdList;

	}

	@Override
	public int getCount() {
		
		return mScheduleDatas.size();
	}

	@Override
	public Object getItem(int position) {
	
		return mScheduleDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
	
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;

		if( convertView == null ){
			// With a null parent, the layout_ attributes on the row layout's root are not applied.
			row = inflater.inflate(R.layout.schedule_row, null);
		}
		
		ImageView imgDay = (ImageView)row.findViewById(R.id.img_day);
		TextView txtDate = (TextView)row.findViewById(R.id.txt_date);
		TextView txtDayTitle = (TextView)row.findViewById(R.id.txt_day_title);
		
		// All three views are overwritten on every call, so a recycled row shows no leftover
		// content from its earlier item.
		ScheduleData data = mScheduleDatas.get(position);
		imgDay.setImageResource( data.getImageID() );
		txtDate.setText( data.getDate() );
		txtDayTitle.setText( data.getDayTitleID() );

		return row;
	}

}
