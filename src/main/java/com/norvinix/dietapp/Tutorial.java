/*
 * Bundles the three IDs of one tutorial page; TutorialFragment passes them to setText for heading
 * and paragraph and to setImageResource for the background.
 */
package com.norvinix.dietapp;

public class Tutorial
{
	private int headingID;
	private int paraID;
	private int bgImageID;
	
	/**
	 * Leaves all three IDs at zero.
	 */
	public Tutorial()
	{
	}
	
	public Tutorial(int headingID, int paraID, int bgImageID)
	{
		this.headingID = headingID;
		this.paraID = paraID;
		this.bgImageID = bgImageID;
	}
	
	public int getHeadingID() {
		return headingID;
	}
	public void setHeadingID(int headingID) {
		this.headingID = headingID;
	}
	public int getParaID() {
		return paraID;
	}
	public void setParaID(int paraID) {
		this.paraID = paraID;
	}
	public int getBgImageID() {
		return bgImageID;
	}
	public void setBgImageID(int bgImageID) {
		this.bgImageID = bgImageID;
	}
}
