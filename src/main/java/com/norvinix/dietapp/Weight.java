/*
 * Public-field record of one weight entry with height, date and row ID.
 */
package com.norvinix.dietapp;

public class Weight
{
	public int mID;
	public float mWeight;
	public float mHeight;
	public long mDate;
	
	public Weight(){}
	
	/**
	 * Without a height, 5.4 is used, and both short constructors set the ID to 0.
	 */
	public Weight(float weight, long date)
	{
		this(0,weight,5.4f,date);
	}
	
	public Weight(float weight,float height, long date)
	{
		this(0,weight,height,date);
	}
	
	public Weight(int id, float weight, float height, long date)
	{
		mID = id;
		mWeight = weight;
		mHeight = height;
		mDate = date;
	}
	
	@Override
	public String toString()
	{
		return "Weight : " + mID + ", " + mWeight + ", " +mDate; 
	}
}
