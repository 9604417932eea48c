/*
 * Keeps the app's shared diet content and the user's progress in one lazily created instance.
 * Construction fills fixed lists of five day plans, seven tutorial pages and five recipe
 * categories from resource IDs and asset paths, and none of this needs an Activity. init(Activity)
 * must run next: it opens the recipe database, reads the stored start day, and sets the zero-based
 * current day number and the locale. initHomeData and initScheduleData read the same settings
 * again later. getCurrentDay and initScheduleData both pick a plan from mDays by day number, so
 * they share one cycle of four plans, with the fifth plan on days 30, 60 and 90.
 */
package com.norvinix.dietapp;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Data {
	/**
	 * Set by init(Activity) and reused by init() and initHomeData, which both need it to open the
	 * database.
	 */
	private Activity    mActivity;
	private static Data mData=null;
	/**
	 * Order is fixed by initDaysData and is relied on: indexes 0 to 3 form the repeating cycle and
	 * index 4 is the special plan.
	 */
	private final ArrayList<Day> mDays = new ArrayList<Day>();
	private final ArrayList<RecipeCategory> mRecipeCategories = new ArrayList<RecipeCategory>();
	private final ArrayList<Tutorial>       mTutorials        = new ArrayList<Tutorial>();
	private final ArrayList<ScheduleData>   mScheduleDatas    = new ArrayList<ScheduleData>();
    /**
     * Zero-based count of days since the stored start day: 0 on the start day, negative before it.
     * It stays -1 until init or initHomeData runs.
     */
    private int     mCurrentDay = -1;
    private Locale  mLocale;
    private Settings mSettings;
    /**
     * Only init(Activity) creates this handler; initScheduleData uses it, so it needs init to have
     * run first.
     */
    private RecipeDatabaseHandler db;
	
	/**
	 * Builds only static content; settings-based state is filled later by init.
	 */
	private Data(){
		initDaysData();
		initTutorialData();
		initRecipesData();
	}
	
	/**
	 * The first call builds the instance and its static lists; later calls return that same
	 * object.
	 */
	public static final Data getInstance(){
		if(mData==null){
			mData = new Data();
		}
		return mData;
	}
	
	/**
	 * return the all the days 
	 * @return the ArrayList of Object day
	 */
	public ArrayList<Day> getDays(){
		// Returns the live list, so any change a caller makes is seen by every user of the
		// instance.
		return mDays;
	}
	
	
	/**
	 * return the all the RecipeCategories
	 * @return the ArrayList of Object RecipeCategory
	 */
	public ArrayList<RecipeCategory> getRecipeCategories(){
		return mRecipeCategories;
	}
	/**
	 * return the all the Tutorials 
	 * @return the ArrayList of Object Tutorial
	 */
	public ArrayList<Tutorial> getTutorials(){
		return mTutorials;
	}
	/**
	 * return the all the Schedule Data
	 * @return the ArrayList of Object ScheduleData
	 */
	public ArrayList<ScheduleData> getScheduleData(){
		return mScheduleDatas;
	}
	/**
	 * initialize the data Object Day
	 */
	private void initDaysData(){
		
		// Each plan uses the same breakfast string with its own lunch and dinner; the add order
		// sets the index used by the day-number lookups.
		Day protein = new Day(R.string.day1_name,R.drawable.layout_protein_day,R.drawable.cell_protein);
		protein.setMealplan(R.string.day_breakfast, R.string.day1_lunch, R.string.day1_dinner);
		mDays.add(protein);
		
		Day vegetable = new Day(R.string.day2_name,R.drawable.layout_vgetable_day,R.drawable.cell_vegetable);
		vegetable.setMealplan(R.string.day_breakfast, R.string.day2_lunch, R.string.day2_dinner);
		mDays.add(vegetable);
		
		Day carb = new Day(R.string.day3_name,R.drawable.layout_carb_day,R.drawable.cell_carbohydrate);
		carb.setMealplan(R.string.day_breakfast, R.string.day3_lunch, R.string.day3_dinner);
		mDays.add(carb);
		
		
		Day fruit = new Day(R.string.day4_name,R.drawable.layout_fruit_day,R.drawable.cell_fruit);
		fruit.setMealplan(R.string.day_breakfast, R.string.day4_lunch, R.string.day4_dinner);
		mDays.add(fruit);
		
		
		// Added last so it sits at index 4, the plan reserved for days 30, 60 and 90.
		Day water = new Day(R.string.day5_name,R.drawable.layout_water_day,R.drawable.cell_waterfast);
		water.setMealplan(R.string.day_breakfast, R.string.day5_lunch, R.string.day5_dinner);
		mDays.add(water);
		
	}
/**
 * initialize the data Object RecipeCategory	
 */
	private void initRecipesData(){
		
		// Categories follow the day order, and each uses the matching day's cell icon; the fifth
		// category reuses the vegetable icon.
		RecipeCategory category = new RecipeCategory(R.string.recp_cat1,R.string.cat_1_price,R.drawable.cell_protein);
		// The product ID is a plain string that is kept separate from the display name and price
		// resources.
		category.setProductID("recp_cat1");
		// Each recipe is an asset path paired with an image file name.
		category.addRecipe("recipes/day1/baked_snapper_with_bacon_and_capers", "snapper.png");
		category.addRecipe("recipes/day1/bream_with_tomatoes_and_cheese", "bream.png");
		category.addRecipe("recipes/day1/chicken_curry", "chickencurry.png");
		category.addRecipe("recipes/day1/frickadellen_with_herbs", "Frickadellen.png");
		category.addRecipe("recipes/day1/roasted_lamb_with_salad", "lamb.png");
		mRecipeCategories.add(category);
		
		category = new RecipeCategory(R.string.recp_cat2,R.string.cat_2_price,R.drawable.cell_vegetable);
		category.setProductID("recp_cat2");
		category.addRecipe("recipes/day2/french_potato_soup","frenchpotatosoup.png");
		category.addRecipe("recipes/day2/rice_stuffed_peppers","rice-stuffed-peppers.png");
		category.addRecipe("recipes/day2/sweet_spicy_lentils","sweetspicylentils.png");
		category.addRecipe("recipes/day2/vegetable_stew","vegetablestew.png");
		category.addRecipe("recipes/day2/wheat_pot","wheatpot.png");
		mRecipeCategories.add(category);
		
		category = new RecipeCategory(R.string.recp_cat3,R.string.cat_3_price,R.drawable.cell_carbohydrate);
		category.setProductID("recp_cat3");
		category.addRecipe("recipes/day3/penne_with_eggplant_sauce","penne-eggplant.png");
		category.addRecipe("recipes/day3/rotini_with_basil","rotiniwithbasil.png");
		category.addRecipe("recipes/day3/spaghetti_aglio_e_olio","spaghetti-aglio.png");
		category.addRecipe("recipes/day3/spaghetti_with_peas_pesto","speghatti-peas.png");
		category.addRecipe("recipes/day3/vegetarian_pizza","veg-pizza.png");
		category.addRecipe("recipes/day3/vegetarian_pizza_with_vegetables","veg-pizza-with-vegetables.png");
		mRecipeCategories.add(category);
		
		category = new RecipeCategory(R.string.recp_cat4,R.string.cat_4_price,R.drawable.cell_fruit);
		category.setProductID("recp_cat4");
		category.addRecipe("recipes/day4/apple_salad", "apple-salad.png");
		category.addRecipe("recipes/day4/avocados_with_lemon_and_chillies","Avocado.png");
		category.addRecipe("recipes/day4/baked_banana","baked-banana.png");
		category.addRecipe("recipes/day4/banana_apple_muesli","banana-apple.png");
		category.addRecipe("recipes/day4/stuffed_cantaloupe","stuffed-cantaloupe.png");
		mRecipeCategories.add(category);
		
		category = new RecipeCategory(R.string.recp_cat5,R.string.cat_5_price,R.drawable.cell_vegetable);
		category.setProductID("recp_cat5");
		category.addRecipe("recipes/salad/dressing1","");
		category.addRecipe("recipes/salad/dressing2","");
		category.addRecipe("recipes/salad/dressing3","");
		category.addRecipe("recipes/salad/dressing4","");
		category.addRecipe("recipes/salad/dressing5", "");
		category.addRecipe("recipes/salad/dressing6", "");
		category.addRecipe("recipes/salad/dressing7","");
		mRecipeCategories.add(category);
	}
/**
 * init the data Object Tutorial
 */
	private void initTutorialData(){
		// Seven pages are added in display order, so getTutorial(0) through getTutorial(6) return
		// them in that order.
		Tutorial tutorial1 = new Tutorial();
		tutorial1.setHeadingID(R.string.tutorial_1_heading);
		tutorial1.setParaID(R.string.tutorial_1_para);
		tutorial1.setBgImageID(R.drawable.tutorial_page_1);
		mTutorials.add(tutorial1);
		
		Tutorial tutorial2 = new Tutorial();
		tutorial2.setHeadingID(R.string.tutorial_2_heading);
		tutorial2.setParaID(R.string.tutorial_2_para);
		tutorial2.setBgImageID(R.drawable.tutorial_page_2);
		mTutorials.add(tutorial2);
		
		Tutorial tutorial3 = new Tutorial();
		tutorial3.setHeadingID(R.string.tutorial_3_heading);
		tutorial3.setParaID(R.string.tutorial_3_para);
		tutorial3.setBgImageID(R.drawable.tutorial_page_3);
		mTutorials.add(tutorial3);
		
		Tutorial tutorial4 = new Tutorial();
		tutorial4.setHeadingID(R.string.tutorial_4_heading);
		tutorial4.setParaID(R.string.tutorial_4_para);
		tutorial4.setBgImageID(R.drawable.tutorial_page_4);
		mTutorials.add(tutorial4);
		
		Tutorial tutorial5 = new Tutorial();
		tutorial5.setHeadingID(R.string.tutorial_5_heading);
		tutorial5.setParaID(R.string.tutorial_5_para);
		tutorial5.setBgImageID(R.drawable.tutorial_page_5);
		mTutorials.add(tutorial5);
		
		Tutorial tutorial6 = new Tutorial();
		tutorial6.setHeadingID(R.string.tutorial_6_heading);
		tutorial6.setParaID(R.string.tutorial_6_para);
		tutorial6.setBgImageID(R.drawable.tutorial_page_6);
		mTutorials.add(tutorial6);
		
		Tutorial tutorial7 = new Tutorial();
		tutorial7.setHeadingID(R.string.tutorial_7_heading);
		tutorial7.setParaID(R.string.tutorial_7_para);
		tutorial7.setBgImageID(R.drawable.tutorial_page_7);
		mTutorials.add(tutorial7);
	}
	
	/**
     * Return current Day number
     * 
     * @return current day number
     */
    public int getCurrentDayNumber(){
    	return mCurrentDay;
    }
    
    /**
     * Returns the plan of the current day: the first four plans repeat in turn,
     * and days 30, 60 and 90 use the fifth plan.
     * 
     * @return Object Day 
     */
    public Day getCurrentDay(){
        // For example, mCurrentDay 29 (shown as day 30) gives index 4, while mCurrentDay 30 gives
        // 30 % 4 = 2, the carb day. Before the start day (negative) it is the first day's plan.
        if((mCurrentDay+1 == 30) || (mCurrentDay+1 == 60) || (mCurrentDay+1 == 90)){
            return mDays.get(4);
        }
    	// Math.max is needed because Java's % keeps the sign of the dividend, so -3 % 4 is -3,
    	// which would be an invalid list index.
    	return mDays.get((Math.max(mCurrentDay, 0)%4));
    }
    
    
    /**
     * This Function will initialize the schedule data.
     * 
     */
    public void initScheduleData(){
    	// Clearing first stops repeated calls from appending a second run of 90 entries.
    	mScheduleDatas.clear();
    	Settings setting = db.getSettings();
		Day tmpDay;
		
		// Each entry's date is formatted with this pattern, as a short month name followed by the
		// day without a leading zero.
		DateTimeFormatter fmt = DateTimeFormat.forPattern("MMM d");
		LocalDate startDate = new LocalDate(setting.getStartDay());
    	// Builds exactly 90 entries. Entry i is day i+1, dated start plus i days, and uses the
    	// same rule as getCurrentDay; for example, i=4 gives 4 % 4 = 0, the protein plan, and i=29
    	// gives the water plan.
    	for(int i=0;i<90;i++){
    	    LocalDate tempDateTime = startDate.plusDays(i);
    	    if(((i+1)==30) || ((i+1)==60) || ((i+1)==90)){
                tmpDay = mDays.get(4);
            }else{
                tmpDay = mDays.get(i%4);
            }
    	    
    	    // Only the plan's icon and title are copied into the entry; the meal IDs are not.
    	    ScheduleData sdata = new ScheduleData(tmpDay.getIconID(),tmpDay.getTitleID());
    	    sdata.setDate(tempDateTime.toString(fmt));
    	    mScheduleDatas.add(sdata);
    	}
    }
    
    
    public void init(Activity activity){
        mActivity = activity;
        db = new RecipeDatabaseHandler(mActivity);
        mSettings = db.getSettings();
        LocalDate currentDate = new LocalDate();
        LocalDate oldDate     = new LocalDate(mSettings.getStartDay());
        // A whole-day difference between two dates, so the time of day does not matter. The result
        // is 0 when today is the start day and negative when the start day is in the future.
        Days d = Days.daysBetween(oldDate, currentDate);
        mCurrentDay = d.getDays();
        // Overwrites any locale set earlier through setLocale.
        mLocale = Locale.getDefault();
    }

    //re-initialize
    public void init(){
    	// Recomputes the day number and resets the locale using the Activity stored by the last
    	// init(Activity).
    	init(mActivity);
    }
    /**
     * It will return one tutorial stored in Array List
     * @param pos the index of tutorial in the Array List
     * @return one Object Tutorial
     */
    
    public Tutorial getTutorial(int pos){
        // A pos outside 0 to 6 throws IndexOutOfBoundsException from ArrayList.
        return mTutorials.get(pos);
    }

    /**
     * Set the Language
     * @param newLocale
     */
    public void setLocale(Locale newLocale){
        mLocale = newLocale;
    }
    /**
     * return the name of the text file based on the language
     * @return file name
     */
    public String getFileName(){
        // Call only after init or setLocale has set mLocale. The match ignores case, so "DE" also
        // gives "/ger.txt", and any language not listed keeps the "/eng.txt" default.
        String filename = "/eng.txt";
        final String language = mLocale.getLanguage();
        if(language.compareToIgnoreCase("") == 0){
            filename = "/eng.txt";
        }else if(language.compareToIgnoreCase("de") == 0){
            filename = "/ger.txt";
        }else if(language.compareToIgnoreCase("en") == 0){
            filename = "/eng.txt";
        }else if(language.compareToIgnoreCase("es") == 0){
            filename = "/esp.txt";
        }else if(language.compareToIgnoreCase("ja") == 0){
            filename = "/jpn.txt";
        }else if(language.compareToIgnoreCase("ru") == 0){
            filename = "/rus.txt";
        }
        return filename;
    	
    }
/**
 * Recomputes the current day number from the stored start day.
 */
    public void initHomeData(){
        // This uses a new local handler rather than the db field, and it updates only mCurrentDay,
        // leaving mSettings and mLocale as they were.
        RecipeDatabaseHandler db = new RecipeDatabaseHandler(mActivity);
        Settings setting = db.getSettings();
        LocalDate currentDate = new LocalDate();
		LocalDate oldDate = new LocalDate(setting.getStartDay());
		Days d = Days.daysBetween(oldDate, currentDate);
		mCurrentDay = d.getDays();
    }
    /**
     * It will return the current Locale that specify language being used
     * @return mLocale 
     */
    public Locale getLocale() {
		return mLocale;
	}
}
