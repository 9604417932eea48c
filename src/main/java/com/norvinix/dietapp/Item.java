/*
 * Holds the stored fields of one purchased item as plain values. The no-argument constructor
 * leaves the strings null and the numbers zero, for the setters to fill. The five-argument
 * constructor sets every field at once. RecipeDatabaseHandler.getPurchasedItems returns these
 * objects, and the tests read the item ID, state and purchase time from them.
 */
package com.norvinix.dietapp;

/**
 * One purchased in-app item as stored in the purchase table.
 */
public class Item
{
	private String itemID;
	/**
	 * The state is kept as text, as in "PURCHASED", not as an enum, so any comparison must match
	 * the stored string exactly.
	 */
	private String state;
	private int quantity;
	/**
	 * A raw long with no unit conversion here. The purchase-table test stores 42L and expects 42L
	 * back unchanged.
	 */
	private long purchaseTime;
	private String developerPayload;
	
	public Item()
	{
	}
	
	public Item(String itemID, String state, int quantity, long purchaseTime, String developerPayload)
	{
		this.itemID = itemID;
		this.state = state;
		this.quantity = quantity;
		this.purchaseTime = purchaseTime;
		this.developerPayload = developerPayload;
	}
	
	public String getItemID() {
		return itemID;
	}
	public void setItemID(String itemID) {
		this.itemID = itemID;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public long getPurchaseTime() {
		return purchaseTime;
	}
	public void setPurchaseTime(long purchaseTime) {
		this.purchaseTime = purchaseTime;
	}
	public String getDeveloperPayload() {
		return developerPayload;
	}
	public void setDeveloperPayload(String developerPayload) {
		this.developerPayload = developerPayload;
	}
}
