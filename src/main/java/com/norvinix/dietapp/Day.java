/*
 * Holds the resource IDs for one diet day: its title, background image, list icon, and the
 * breakfast, lunch and dinner texts. The constructor sets only the title, background and icon, so
 * the meal IDs stay 0 until setMealplan or the single setters assign them.
 */
package com.norvinix.dietapp;

public class Day {
	private int titleID;
	private int bgImageID;
	private int iconID;
	private int breakfastID;
	private int lunchID;
	private int dinnerID;
	
	public Day(int titleID,int bgImageID, int iconID){
		this.titleID   = titleID;
		this.bgImageID = bgImageID;
		this.iconID    = iconID;
	}

	public int getTitleID() {
		return titleID;
	}

	public void setTitleID(int titleID) {
		this.titleID = titleID;
	}

	public int getBgImageID() {
		return bgImageID;
	}

	public void setBgImageID(int bgImageID) {
		this.bgImageID = bgImageID;
	}

	public int getIconID() {
		return iconID;
	}

	public void setIconID(int iconID) {
		this.iconID = iconID;
	}

	public int getBreakfastID() {
		return breakfastID;
	}

	public void setBreakfastID(int breakfastID) {
		this.breakfastID = breakfastID;
	}

	public int getLunchID() {
		return lunchID;
	}

	public void setLunchID(int lunchID) {
		this.lunchID = lunchID;
	}

	public int getDinnerID() {
		return dinnerID;
	}

	public void setDinnerID(int dinnerID) {
		this.dinnerID = dinnerID;
	}
	
	/**
	 * Assigns all three meal resource IDs in one call, replacing any values set earlier.
	 */
	public void setMealplan(int breakfastID, int lunchID, int dinnerID){
		this.breakfastID = breakfastID;
		this.lunchID     = lunchID;
		this.dinnerID    = dinnerID;

	}
}
