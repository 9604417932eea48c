/*
 * Holds shared preference keys, the ad application ID, and two enums for unit system and sex that
 * are decoded from stored integers.
 */
package com.norvinix.dietapp;

/**
 * Class: GlobalConst	
 * Define the enumerations for gender and Units
 *
 */
public class GlobalConst {
	
	 
	/* SHARED PREFERENCES */
	public static final String PREF_LOCALE       = "locale";
	public static final String PREFS_NAME        = "";
	public static final String PREFS_KEY         = "";
	public static final String APP_FIRST_TIME    = "";
	public static final String APP_GO_BACK       = "";
	
	public static String APPLICATION_ID = "YOUR_REVMOB_APP_ID";
	
	public enum Unit{
		Metric,
		Imperical,
		ResultError;
		
		/**
		 * This overloads the enum's generated valueOf(String) to take an ordinal instead. For
		 * example, 1 gives Imperical, while -1 or 3 gives ResultError in place of an exception.
		 */
		public static Unit valueOf(int value) {
	        final Unit[] units = values();
	        return (value >= 0 && value < units.length) ? units[value]
	                : ResultError;
	    }
	}
	
	public enum Sex{
		Male,
		FeMale,
		ResultError;
		
		/**
		 * Works the same way as Unit.valueOf: 0 gives Male, and any out-of-range value gives
		 * ResultError.
		 */
		public static Sex valueOf(int value) {
	        final Sex[] values = values();
	        return (value >= 0 && value < values.length) ? values[value]
	                : ResultError;
	    }
	}
}
