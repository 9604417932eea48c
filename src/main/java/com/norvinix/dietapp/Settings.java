/*
 * Holds one user's settings with a default for each field; SettingsTabFragment fills one when
 * saving, with height and weight already converted to metric, and reads one back from
 * RecipeDatabaseHandler.
 */
package com.norvinix.dietapp;

import com.norvinix.dietapp.GlobalConst.Sex;
import com.norvinix.dietapp.GlobalConst.Unit;

import org.joda.time.LocalDate;

public class Settings
{
	private int mID;
	private String mUserName = "developer";
	private float mHeight = 5.6f;
	private float mWeight = 48.0f;
	private Unit mUnit = Unit.Imperical;
	private Sex mSex = Sex.Male;
	/**
	 * Today's date at the start of the day in the default time zone, as epoch milliseconds,
	 * because LocalDate.toDate drops the time of day.
	 */
	private long mStartDay = new LocalDate().toDate().getTime();
	
	public int getID() 
	{
		return mID;
	}
	public void setID(int mID) 
	{
		this.mID = mID;
	}
	public String getUserName() 
	{
		return mUserName;
	}
	public void setUserName(String mUserName) 
	{
		this.mUserName = mUserName;
	}
	public float getHeight() 
	{
		return mHeight;
	}
	public void setHeight(float mHeight) 
	{
		this.mHeight = mHeight;
	}
	public float getWeight() 
	{
		return mWeight;
	}
	public void setWeight(float mWeight) 
	{
		this.mWeight = mWeight;
	}
	public Unit getUnit() 
	{
		return mUnit;
	}
	public void setUnit(Unit mUnit) 
	{
		this.mUnit = mUnit;
	}
	public Sex getSex() 
	{
		return mSex;
	}
	public void setSex(Sex mSex) 
	{
		this.mSex = mSex;
	}
	public long getStartDay() 
	{
		return mStartDay;
	}
	public void setStartDay(long mStartDay) 
	{
		this.mStartDay = mStartDay;
	}
}
