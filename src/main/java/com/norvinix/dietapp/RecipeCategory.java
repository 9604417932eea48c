/*
 * Holds one recipe category's display resource ids, a product id and a purchased flag, along with
 * the list of recipes it contains.
 */
package com.norvinix.dietapp;

import java.util.ArrayList;

public class RecipeCategory {
	private int titleID;
	private int priceID;
	private int iconID;
	private String productID;
	private boolean bought;
	
	/**
	 * The same list object is handed out by getRecipes, so callers such as RecipeListView change
	 * these recipes in place.
	 */
	private final ArrayList<Recipe> recipes = new ArrayList<Recipe>();

	public RecipeCategory(int titleID, int priceID, int iconID) {
		this.titleID = titleID;
		this.priceID = priceID;
		this.iconID = iconID;
		
		// Every category starts unbought and changes only through setBought.
		this.bought = false;
	}
	
	public String getProductID() {
		return productID;
	}
	
	public void setProductID(String productID) {
		this.productID = productID;
	}
	
	public int getTitleID() {
		return titleID;
	}
	public void setTitleID(int titleID) {
		this.titleID = titleID;
	}
	public int getPriceID() {
		return priceID;
	}
	public void setPriceID(int priceID) {
		this.priceID = priceID;
	}
	public int getIconID() {
		return iconID;
	}
	public void setIconID(int iconID) {
		this.iconID = iconID;
	}
	public boolean isBought() {
		return bought;
	}
	public void setBought(boolean bought) {
		this.bought = bought;
	}
	
	public ArrayList<Recipe> getRecipes() {
		return recipes;
	}
	
	public void addRecipe(Recipe recipe) {
		recipes.add(recipe);
	}
	
	/**
	 * Builds the image path under the recipe file's folder: for example ("salad", "pic.png") gives
	 * a recipe with file "salad" and image "salad/pic.png".
	 */
	public void addRecipe(String recipeFile, String imageFile) {
		Recipe r = new Recipe(recipeFile, recipeFile + "/" + imageFile);
		recipes.add(r);
	}
}
