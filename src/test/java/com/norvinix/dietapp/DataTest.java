/*
 * Checks two things that Data derives. The first is the plan day for starts from 0 to 89 days ago,
 * compared with ScheduleTest.planDay. The second is which recipe text file it picks for each
 * language.
 */
package com.norvinix.dietapp;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class DataTest extends AppTestBase {

	@Test
	public void currentDayTurnsFourDaysWithTheWaterDayAt30And60And90() {
		openHome();
		Data data = Data.getInstance();
		for (int day = 0; day < 90; day++) {
			startedDaysAgo(day);
			// initHomeData is called again after each new start is stored, because the settings it
			// reads change on every pass.
			data.initHomeData();
			assertEquals(day, data.getCurrentDayNumber());
			assertEquals(data.getDays().get(ScheduleTest.planDay(day)), data.getCurrentDay());
		}
		// The loop ends on zero-based day 89, which is plan day 90. Since (89 + 1) % 30 == 0, that
		// day is the water day, whose title is day5_name.
		assertEquals(R.string.day5_name, data.getCurrentDay().getTitleID());
	}

	@Test
	public void recipeFileFollowsTheLanguageAndFallsBackToEnglish() {
		Data data = Data.getInstance();
		// French and the empty language have no file of their own, so both fall back to the
		// English one.
		String[][] files = {{"en", "/eng.txt"}, {"es", "/esp.txt"}, {"de", "/ger.txt"}, {"ja", "/jpn.txt"},
				{"ru", "/rus.txt"}, {"fr", "/eng.txt"}, {"", "/eng.txt"}};
		for (String[] f : files) {
			data.setLocale(new Locale(f[0]));
			assertEquals(f[1], data.getFileName());
		}
	}
}
