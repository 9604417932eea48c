/*
 * Shows every recipe category in a list and opens a RecipeListView for the one tapped. The
 * categories come from the shared Data singleton and are the same list the adapter shows, so a
 * list position maps straight to a category. onLoad builds the view and adapter, onResume
 * refreshes the adapter, and onItemClick pushes the next fragment.
 */
package com.norvinix.dietapp;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvinix.dietapp.adapters.RecipeCategoryAdapter;

import java.util.ArrayList;

public class RecipeCategoryView extends MyFragment implements AdapterView.OnItemClickListener {

	RecipeCategoryAdapter mAdapter;
	ListView mListView;
	final Data mData = Data.getInstance();
	/**
	 * Read once at construction, but it is the same list object Data holds, so later changes to it
	 * show after a refresh.
	 */
	private final ArrayList<RecipeCategory> mRecipeCategories = mData.getRecipeCategories();
	
	public RecipeCategoryView(MyFragmentActivity activity) {
		super(activity);
		
	}
	
	@Override
	public void onLoad() {
		setFragmentView(R.layout.recipe_list_view);
		TextView title = (TextView) mRootView.findViewById(R.id.txt_title);
		mListView = (ListView) mRootView.findViewById(R.id.recipe_list);

		title.setText(getActivity().getString(R.string.recipes_text));

		mAdapter = new RecipeCategoryAdapter(getActivity(), mRecipeCategories);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onResume() {
		// mAdapter is only created in onLoad, so this relies on onLoad having run first; the
		// refresh picks up changes such as a category's bought flag.
		mAdapter.notifyDataSetChanged();
		Log.d("Let see what he", "this is resume called");
	}

	@Override
	public void onDestory() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// The adapter was built from this same list, so the clicked position indexes it directly.
		RecipeCategory cat = mRecipeCategories.get(position);
		RecipeListView r = new RecipeListView(getActivity(), cat);
		pushFragment(r);
		
	}

}
