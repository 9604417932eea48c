/*
 * Feeds a ListView from the recipe list given to the constructor. The adapter holds that same list
 * object, so its count, items and row titles always follow the list's current contents. Each row
 * shows only the recipe's title; the recipe's files and description are not used here.
 */
package com.norvinix.dietapp.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvinix.dietapp.R;
import com.norvinix.dietapp.Recipe;

import java.util.ArrayList;

/**
 * List adapter showing one row per recipe, with the recipe's title.
 */
public class RecipeListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;

	private final ArrayList<Recipe> mRecipes;

	public RecipeListAdapter(Activity act, ArrayList<Recipe> recipes) {

		super();
		
		inflater = LayoutInflater.from(act);
		mRecipes = recipes;

	}

	@Override
	public int getCount() {
		
		return mRecipes.size();
	}

	@Override
	public Object getItem(int position) {
	
		return mRecipes.get(position);
	}

	@Override
	public long getItemId(int position) {
	
		// Every position reports ID 0, so item IDs cannot tell rows apart and click handling must
		// go by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;

		// Only a row that is not being recycled is inflated. The title is set afterwards in both
		// cases, so a reused row never keeps the title of the recipe it showed before.
		if( convertView == null ){
			row = inflater.inflate(R.layout.recp_list_row, null);
		}
		
		TextView txtTitle = (TextView)row.findViewById(R.id.txt_title);
		txtTitle.setText( mRecipes.get(position).getTitle() );

		return row;
	}

}
