/*
 * Drives MainActivity's home tab through AppTestBase, starting each test with a fresh Data. It
 * checks the date and plan day shown for a stored start. It checks the meal plan and the route
 * from recipes to categories to recipes to one recipe. It checks the ads button and the info icon.
 * Each screen is reached by taps, and the views are looked up again afterwards because the tab
 * replaces its content.
 */
package com.norvinix.dietapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class HomeTest extends AppTestBase {

	@Test
	public void homeShowsTodayAndThePlanDayOfTheStoredStart() {
		// A start 29 days ago makes today zero-based day 29, shown as "Day 30". Because (29 + 1) %
		// 30 == 0, it is also the water day, so the name and picture are those of day five.
		startedDaysAgo(29);
		MainActivity main = openHome();
		assertEquals(new LocalDate().toString(DateTimeFormat.forPattern("MMM d, yyyy")), text(main, R.id.txt_date));
		assertEquals("Day 30", text(main, R.id.txt_day));
		assertEquals(context.getString(R.string.day5_name), text(main, R.id.txt_dayname));
		assertTrue(shows(((ImageView) main.findViewById(R.id.body_img)).getDrawable(), R.drawable.layout_water_day));

		// The log is cleared first so that get(0) is the entry written by the tap, not one left
		// from the launch.
		ShadowLog.clear();
		tap(main, R.id.btn_Ads);
		assertTrue(ShadowLog.getLogsForTag(HomeTabFragment.TAG).get(0).msg.contains("Button pressed"));
		assertTrue(ShadowLog.getLogsForTag("RevMob").get(0).msg.contains("no ad link opened"));
		// No ad link opens, so the activity starts nothing.
		assertNull(next(main));
	}

	@Test
	public void aStartDayAfterTodayShowsTheFirstPlanDay() {
		// A negative count puts the start three days ahead. The screen then falls back to the
		// first plan day rather than a negative day.
		startedDaysAgo(-3);
		MainActivity main = openHome();
		assertEquals(context.getString(R.string.day1_name), text(main, R.id.txt_dayname));
		tap(main, R.id.btn_mealplan);
		assertEquals(context.getString(R.string.day1_lunch), text(main, R.id.txt_lunch));
	}

	@Test
	public void mealPlanShowsTheDaysMealsAndOpensTheRecipes() {
		// Two days ago is zero-based day 2, which is plan day 2 % 4 = 2, so the third day's lunch
		// and dinner are shown. Breakfast uses one string for every day.
		startedDaysAgo(2);
		MainActivity main = openHome();
		tap(main, R.id.btn_mealplan);
		assertEquals(context.getString(R.string.day_breakfast), text(main, R.id.txt_breakfast));
		assertEquals(context.getString(R.string.day3_lunch), text(main, R.id.txt_lunch));
		assertEquals(context.getString(R.string.day3_dinner), text(main, R.id.txt_dinner));
		tap(main, R.id.btn_recipes);
		assertEquals(context.getString(R.string.recipes_text), text(main, R.id.txt_title));
		assertEquals(5, rows((ListView) main.findViewById(R.id.recipe_list)).size());
	}

	@Test
	public void recipesListCategoriesTheirRecipesAndARecipe() {
		MainActivity main = openHome();
		tap(main, R.id.btn_recipes);
		ListView list = (ListView) main.findViewById(R.id.recipe_list);
		// rows() lays the list out 8000 pixels high, so all five category rows exist as children
		// and none is left unbuilt.
		List<View> rows = rows(list);
		assertEquals(5, rows.size());
		int[] titles = {R.string.recp_cat1, R.string.recp_cat2, R.string.recp_cat3, R.string.recp_cat4, R.string.recp_cat5};
		int[] prices = {R.string.cat_1_price, R.string.cat_2_price, R.string.cat_3_price, R.string.cat_4_price, R.string.cat_5_price};
		for (int i = 0; i < 5; i++) {
			assertEquals(context.getString(titles[i]), text(rows.get(i).findViewById(R.id.txt_recp_cat)));
			assertEquals(context.getString(prices[i]), text(rows.get(i).findViewById(R.id.txt_price)));
			assertEquals(View.VISIBLE, rows.get(i).findViewById(R.id.btn_buy).getVisibility());
			assertTrue(((ImageView) rows.get(i).findViewById(R.id.img_icon)).getDrawable() != null);
		}

		tapRow(list, 0);
		assertEquals(context.getString(R.string.recp_cat1), text(main, R.id.txt_title));
		// The category tap replaces the screen, so the list is found again by its ID before its
		// rows are read.
		list = (ListView) main.findViewById(R.id.recipe_list);
		rows = rows(list);
		assertEquals(5, rows.size());
		assertEquals("Baked snapper with bacon and capers", text(rows.get(0)));
		assertEquals("Roasted lamb with salad", text(rows.get(4)));

		// Position 2 in the first category is the chicken curry. Its description begins with the
		// title and a line break.
		tapRow(list, 2);
		assertEquals("Chicken curry", text(main, R.id.txt_title));
		assertTrue(text(main, R.id.txt_description).startsWith("Chicken curry\n"));
		assertTrue(text(main, R.id.txt_description).contains("curry powder"));
		ImageView image = (ImageView) main.findViewById(R.id.img_recipe);
		assertTrue(image.getDrawable() != null);

		// Two back presses go from the recipe to the recipe list and then to the categories.
		key(main, KeyEvent.KEYCODE_BACK);
		key(main, KeyEvent.KEYCODE_BACK);
		tapRow((ListView) main.findViewById(R.id.recipe_list), 4);
		tapRow((ListView) main.findViewById(R.id.recipe_list), 0);
		assertEquals("Lemon and herb dressing", text(main, R.id.txt_title));
		image = (ImageView) main.findViewById(R.id.img_recipe);
		// The first recipe of the fifth category has no image. The image view is left empty and
		// shrunk to 1 pixel wide.
		assertNull(image.getDrawable());
		assertEquals(1, image.getLayoutParams().width);
	}

	@Test
	public void infoIconOpensTheSeenTutorialAgain() {
		MainActivity main = openHome();
		tap(main, R.id.img_info);
		Intent intent = next(main);
		assertEquals(TutorialActivity.class.getName(), intent.getComponent().getClassName());
		TutorialActivity again = start(TutorialActivity.class, intent);
		assertEquals(context.getString(R.string.tutorial_1_heading), text(again, R.id.txt_heading));
		assertFalse(again.isFinishing());
		assertNull(next(again));
	}
}
