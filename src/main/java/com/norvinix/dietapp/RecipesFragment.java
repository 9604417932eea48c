/*
 * Shows one recipe in the recipe_view layout: onLoad fills the title and description from the
 * Recipe given to the constructor and loads its asset image, while onResume and onDestory do
 * nothing.
 */
package com.norvinix.dietapp;

import android.widget.ImageView;
import android.widget.TextView;

public class RecipesFragment extends MyFragment
{
	public final static String TAG = "RecipesFragment";
	
	private final Recipe mRecipe;
	
	public RecipesFragment(MyFragmentActivity activity, Recipe recipe) 
	{
		super(activity);
		
		mRecipe = recipe;
	}
	
	@Override
	public void onLoad() 
	{
		setFragmentView(R.layout.recipe_view);
		TextView title = (TextView)mRootView.findViewById(R.id.txt_title);
		ImageView image = (ImageView)mRootView.findViewById(R.id.img_recipe);
		TextView desc = (TextView)mRootView.findViewById(R.id.txt_description);
		
		title.setText(mRecipe.getTitle());
		desc.setText(mRecipe.getDescription());
		
		// The test is a substring match, so "soup.png" loads through Utility.getBitmap while
		// "soup.jpg" or an empty name takes the collapse branch.
		if(mRecipe.getImageFile().contains(".png"))
		{
			image.setImageBitmap(Utility.getBitmap(getActivity(), mRecipe.getImageFile()));
		}
		else
		{
			// No image for this recipe: collapse the view
			image.getLayoutParams().width = 1;
			image.getLayoutParams().height = 1;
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



}
