/*
 * Manages the app's SQLite database: weight entries, one settings row and purchased items.
 * onCreate builds the weight and settings tables from string resources and the purchase table from
 * a formatted statement. Each public method opens its own database handle and closes it before
 * returning. Weights and settings are saved as upserts, querying first and then updating or
 * inserting. Rows are read back by column position, so the readers depend on the column order in
 * the table definitions.
 */
package com.norvinix.dietapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RecipeDatabaseHandler extends SQLiteOpenHelper {
	private final Context context;
	
	public static final String TABLE_WEIGHT = "tWeight";
	public static final String TABLE_SETTINGS = "tSettings";
	
	public static final String TABLE_PURCHASED = "purchased_table";
	
	/**
	 * Order matters: createPurchaseTable fills its placeholders in this order, and
	 * getPurchasedItems reads cursor columns 0 to 4 in the same order.
	 */
	private static final String [] TABLE_PURCHASED_COLUMNS = {
		"item_id",
		"state",
		"quantity",
		"purchase_time",
		"developer_payload"};
	
	public static final String COL_USER_NAME =  "sUserName";
	public static final String COL_RECEPIE_ID = "dietapp.db";
	public static final String COL_IMAGE_PATH = "";
	public static final String COL_INGREDEINTS = "";
	public static final String COL_NUTRITION_CATEGORY = "";
	public static final String COL_AVAILABILITY_STATUS = "";
	public static final String COL_HEIGHT = "sHeight";
	public static final String COL_WEIGHT = "sWeight"; 
	public static final String COL_UNITS = "sUnits";
	public static final String COL_SEX = "sSex";
	public static final String COL_DATE = "sDate";
	public static final String COL_WEIGHT_ID = "sID";
	public static final String COL_SETTINGS_ID = "sSettings_id";
	public static final String COL_WEIGHTT = "sWeight";
	public static final String COL_START_DATE = "sStartDate";
	
	public static final String COL_ITEM_ID = "item_id";
	public static final String COL_STATE = "state" ;
	public static final String COL_QUANTITY = "quantity" ;
	public static final String COL_PURCHASE_TIME = "purchase_time" ;
	public static final String COL_DEVELOPER_PAYLOAD = "developer_payload";

	
	public static final String DB_NAME = "dietapp.db";
	/**
	 * onUpgrade is empty, so raising this number runs no migration on an existing database.
	 */
	public static final int DB_VERSION = 1;
	public static final String TAG = "DbHelper";

	public RecipeDatabaseHandler(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	/**
	 * The weight and settings schemas live in string resources, so their column order, which
	 * getAllWeights and getSettings read by index, is set there.
	 */
	private void createTables(SQLiteDatabase db){

		String sql = context.getString(R.string.sql_weight_table);
		 
		db.execSQL(sql);
		sql = context.getString(R.string.sql_settings_table);
		db.execSQL(sql);
		createPurchaseTable(db);
		Log.d(TAG, "database created...");
	}
	
	/**
	 * Keeps one row per date: if a row with the same mDate exists, it is updated through the id in
	 * its first column; otherwise a new row is inserted. Saving twice for the same date leaves one
	 * row holding the later values.
	 */
	public void insertWeight(Weight weight){
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query(TABLE_WEIGHT, null, COL_DATE+"=?",
				new String[] { String.valueOf(weight.mDate) }, null, null, null);
		
		ContentValues values = new ContentValues();
		values.put(COL_WEIGHT, weight.mWeight);
		values.put(COL_HEIGHT, weight.mHeight);
		values.put(COL_DATE, weight.mDate);
		
		if (cursor.moveToFirst()){
			 int id = cursor.getInt(0);
			 db.update(TABLE_WEIGHT, values, COL_WEIGHT_ID + " = ?",
					new String[] { String.valueOf(id) });
			 Log.d(TAG, "weight updated");
		}
		else{
			db.insert(TABLE_WEIGHT, null, values);
			Log.d(TAG, "weight inserted");
		}
		
		cursor.close();
		db.close();
	}

	/**
	 * Maps columns by position (0 id, 1 weight, 2 height, 3 date) in the order the query returns
	 * rows; an empty table gives an empty list.
	 */
	public List<Weight> getAllWeights(){
		List<Weight> weights = new ArrayList<Weight>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.query(TABLE_WEIGHT, null, null, null, null, null, null);
		
		if (cursor.moveToFirst()){
			do { 
				Weight w = new Weight();
				w.mID = cursor.getInt(0);
				w.mWeight = cursor.getFloat(1);
				w.mHeight = cursor.getFloat(2);
				w.mDate = cursor.getLong(3);
				weights.add(w);
			}
			while(cursor.moveToNext());
		}
		
		cursor.close();
		db.close();
		return weights;
	}

	/**
	 * Settings are a single row whose id is fixed at 1; if that row exists it is updated,
	 * otherwise it is inserted.
	 */
	public void insertSettings(Settings settings){
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query(TABLE_SETTINGS, 
				new String[] { COL_SETTINGS_ID }, COL_SETTINGS_ID + " = ?",
				new String[] { String.valueOf(1) }, null, null, null);
		ContentValues values = new ContentValues();

		values.put(COL_SETTINGS_ID,1);
		values.put(COL_USER_NAME, settings.getUserName());
		values.put(COL_HEIGHT, settings.getHeight());
		values.put(COL_WEIGHTT, settings.getWeight());
		// Unit and sex are stored as their ordinal written as text, and getSettings turns them
		// back through valueOf with the parsed int, so reordering those enum constants changes
		// what stored rows mean.
		values.put(COL_UNITS, Integer.toString(settings.getUnit().ordinal()));
		values.put(COL_SEX, Integer.toString(settings.getSex().ordinal()));
		values.put(COL_START_DATE, settings.getStartDay());
		
		if (cursor.moveToFirst()){
			db.update(TABLE_SETTINGS, values, COL_SETTINGS_ID + " = ?",
					new String[] { String.valueOf(1) });
			Log.d(TAG, "Settings updated...");
		}
		else{			
			db.insert(TABLE_SETTINGS, null, values);
			Log.d(TAG, "Settings inserted...");
		}
		cursor.close();
		db.close();
	}
	
	/**
	 * With no row, the freshly constructed Settings is returned unchanged; otherwise only the
	 * first row is read, by column position 0 to 6.
	 */
	public Settings getSettings(){
		Settings s = new Settings();
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_SETTINGS, null, null, null, null, null, null);
		
		if (cursor.moveToFirst()){
			s.setID(cursor.getInt(0));
			s.setUserName(cursor.getString(1));
			s.setHeight(cursor.getFloat(2));
			s.setWeight(cursor.getFloat(3));
			s.setUnit(GlobalConst.Unit.valueOf(Integer.parseInt(cursor.getString(4))));
			s.setSex(GlobalConst.Sex.valueOf(Integer.parseInt(cursor.getString(5))));
			s.setStartDay(cursor.getLong(6));
		}
		
		cursor.close();
		db.close();
		
		return s;
	}
	
	/**
	 * For example this produces "CREATE TABLE [purchased_table] ( [item_id] TEXT NOT NULL PRIMARY
	 * KEY, [state] TEXT NOT NULL, ...", making item_id unique.
	 */
	private void createPurchaseTable(SQLiteDatabase db){
		String sql = "CREATE TABLE [%s] ( [%s] TEXT  NOT NULL PRIMARY KEY, [%s] TEXT  NOT NULL, " +
				"[%s] INTEGER  NOT NULL, [%s] INTEGER  NOT NULL, [%s] TEXT)";
		
		sql = String.format(sql, TABLE_PURCHASED, TABLE_PURCHASED_COLUMNS[0],
				TABLE_PURCHASED_COLUMNS[1], 
				TABLE_PURCHASED_COLUMNS[2], 
				TABLE_PURCHASED_COLUMNS[3],
				TABLE_PURCHASED_COLUMNS[4]);
		
		db.execSQL(sql);
		Log.d(TAG, sql);
	}
	
	/**
	 * A plain insert: because item_id is the primary key, inserting an id that already exists
	 * fails and leaves the stored row unchanged, so existing items should go through
	 * updatePurchasedItem.
	 */
	public void insertPuchasedItem(Item item){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(COL_ITEM_ID,item.getItemID());
		values.put(COL_STATE, item.getState());
		values.put(COL_QUANTITY,item.getQuantity());
		values.put(COL_PURCHASE_TIME, item.getPurchaseTime());
		values.put(COL_DEVELOPER_PAYLOAD, item.getDeveloperPayload());
		
		db.insert(TABLE_PURCHASED, null, values);
		db.close();
	}
	
	public void insertPuchasedItem(String itemID, String state, int quantity, long purchaseTime, String developerPayload){
		Item item = new Item(itemID, state, quantity, purchaseTime, developerPayload);
		insertPuchasedItem(item);
	}
	
	/**
	 * Reads every purchase row by position into a new Item; an empty table gives an empty list.
	 */
	public ArrayList<Item> getPurchasedItems(){
		ArrayList<Item> items = new ArrayList<Item>();
		
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query(TABLE_PURCHASED, null, null, null, null, null, null);
		
		if(cursor.moveToFirst()){
			do {
				Item item = new Item();
				item.setItemID(cursor.getString(0));
				item.setState(cursor.getString(1));
				item.setQuantity(cursor.getInt(2));
				item.setPurchaseTime(cursor.getLong(3));
				item.setDeveloperPayload(cursor.getString(4));
				
				items.add(item);
			} while(cursor.moveToNext());
		}
		
		db.close();
		return items;
	}
	
	/**
	 * Overwrites every column except item_id on the row matching the item's id; if no row matches,
	 * nothing changes.
	 */
	public void updatePurchasedItem(Item item){
		ContentValues values = new ContentValues();
		values.put(COL_STATE, item.getState());
		values.put(COL_QUANTITY,item.getQuantity());
		values.put(COL_PURCHASE_TIME, item.getPurchaseTime());
		values.put(COL_DEVELOPER_PAYLOAD, item.getDeveloperPayload());

		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_PURCHASED, values, COL_ITEM_ID + " = ?", new String[] {item.getItemID()});
		db.close();
	}
}
