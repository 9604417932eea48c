/*
 * Builds the list rows for recipe categories, each showing an icon, a title and a price taken from
 * a RecipeCategory, with a buy button on categories not yet bought. The adapter keeps the list
 * reference it is given rather than copying it. Tapping buy passes the category stored in the
 * button's tag to the hosting MainActivity's purchaseItem. A flag set while drawing any bought row
 * later hides the buy button on position 4.
 */
package com.norvinix.dietapp.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinix.dietapp.MainActivity;
import com.norvinix.dietapp.R;
import com.norvinix.dietapp.RecipeCategory;

import java.util.ArrayList;

public class RecipeCategoryAdapter extends BaseAdapter {

	private final LayoutInflater inflater;

	private final MainActivity activity;
	
	private final ArrayList<RecipeCategory> mRecipeCategories;
	
	/**
	 * Set the first time getView draws a bought category and never reset, so it reflects the rows
	 * drawn so far, not the whole list.
	 */
	private boolean anyPurchasedRecipe = false;

	public RecipeCategoryAdapter(Activity activity, ArrayList<RecipeCategory> recipeCategories) {

		super();
		
		// The cast means the constructor throws ClassCastException unless the activity passed in
		// is a MainActivity.
		this.activity = (MainActivity)activity;
		inflater = LayoutInflater.from(activity);
		mRecipeCategories = recipeCategories;

	}

	@Override
	public int getCount() {

		return mRecipeCategories.size();
	}

	@Override
	public Object getItem(int position) {

		return mRecipeCategories.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;

		// Recycled rows keep their old visibility and listener, so both branches below set the
		// button state explicitly.
		if( convertView == null ){
			row = inflater.inflate(R.layout.recp_cat_row, null);
		}

		Button buyBtn = (Button)row.findViewById(R.id.btn_buy);
		ImageView imgIcon = (ImageView)row.findViewById(R.id.img_icon);
		TextView titleTxt = (TextView)row.findViewById(R.id.txt_recp_cat);
		TextView priceTxt = (TextView)row.findViewById(R.id.txt_price);

		RecipeCategory cat = mRecipeCategories.get(position);
		imgIcon.setImageResource(cat.getIconID());
		titleTxt.setText(cat.getTitleID());
		priceTxt.setText(cat.getPriceID());
		
		if( cat.isBought() ){
			buyBtn.setVisibility(View.INVISIBLE);
			anyPurchasedRecipe = true;
		} else {
			buyBtn.setVisibility(View.VISIBLE);
			// The tag carries this row's category, so the listener reads the current item even
			// when the row view is reused.
			buyBtn.setTag(cat);
			buyBtn.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					RecipeCategory rc = (RecipeCategory)v.getTag();
					activity.purchaseItem( rc );
				}
				
			});
		}
		
		// once any category has been bought, the item at position 4 is no longer offered
		if( anyPurchasedRecipe && position == 4 ){
			buyBtn.setVisibility(View.INVISIBLE);
		}
		
		return row;
	}

}
