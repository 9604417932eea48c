/*
 * Holds one schedule row, two int IDs and a date string, kept in the list that ScheduleTabFragment
 * hands to its adapter.
 */
package com.norvinix.dietapp;

public class ScheduleData
{
	private int imageID;
	private int dayTitleID;
	private String date;
	
	/**
	 * Leaves the date as an empty string rather than null.
	 */
	public ScheduleData(int imageID, int dayTitleID)
	{
		this(imageID, dayTitleID, "");
	}
	
	public ScheduleData(int imageID, int dayTitleID, String date)
	{
		this.imageID = imageID;
		this.dayTitleID = dayTitleID;
		this.date = date;
	}
	
	public int getImageID() {
		return imageID;
	}
	public void setImageID(int imageID) {
		this.imageID = imageID;
	}
	public int getDayTitleID() {
		return dayTitleID;
	}
	public void setDayTitleID(int dayTitleID) {
		this.dayTitleID = dayTitleID;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
}
