/*
 * Lists the recipes of one category and opens a RecipesFragment for the one tapped. The
 * constructor first loads each recipe's text through Utility.getString, using the recipe file plus
 * the file name from Data, and sets the text's first line as the recipe's title. onLoad then shows
 * the category title and the recipes through a RecipeListAdapter.
 */
package com.norvinix.dietapp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvinix.dietapp.adapters.RecipeListAdapter;

import java.util.ArrayList;

public class RecipeListView extends MyFragment implements AdapterView.OnItemClickListener {

	private ListView mListView;
	private int mTitleID;
	private final ArrayList<Recipe> mRecipes;
	
	public RecipeListView(MyFragmentActivity activity, RecipeCategory category) {
		super(activity);
		mTitleID = category.getTitleID();
		// This is the category's own list, so the description and title set below are stored on
		// the shared Recipe objects.
		mRecipes = category.getRecipes();
		
		// Runs on every construction, so each time a category is opened its recipe text is loaded
		// again and overwrites the previous description and title.
		for (Recipe recipe : mRecipes){
			String desc = Utility.getString(getActivity(), recipe.getRecipeFile() + Data.getInstance().getFileName());
			String title = Utility.getFirstLine(desc);
			recipe.setDescription(desc);
			recipe.setTitle(title);
		}
	}

	@Override
	public void onLoad() {
		setFragmentView(R.layout.recipe_list_view);
		
		TextView title = (TextView) mRootView.findViewById(R.id.txt_title);
		mListView = (ListView) mRootView.findViewById(R.id.recipe_list);
		
		// mTitleID is a string resource id, so this int overload of setText looks the text up.
		title.setText(mTitleID);
		
		RecipeListAdapter adapter = new RecipeListAdapter(getActivity(), mRecipes);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onDestory() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {

		// The adapter was given this same list, so position indexes it directly.
		Recipe recipe = mRecipes.get(position);
		RecipesFragment f = new RecipesFragment(getActivity(), recipe);
		
		pushFragment(f);
		
	}

}
