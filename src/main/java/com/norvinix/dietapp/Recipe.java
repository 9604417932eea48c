package com.norvinix.dietapp;

/**
 * One recipe: the asset folder of its texts and the asset path of its image. The title and
 * description are read from the texts when its category's list is built.
 */
public class Recipe
{
	/**
	 * Fixed at construction. Title and description stay null until the list of the recipe's
	 * category sets them.
	 */
	private final String recipeFile;
	private final String imageFile;
	private String title;
	private String description;
	
	public Recipe(String recipeFile, String imageFile)
	{
		this.recipeFile = recipeFile;
		this.imageFile = imageFile;
	}
	
	public String getRecipeFile() {
		return recipeFile;
	}
	public String getImageFile() {
		return imageFile;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
