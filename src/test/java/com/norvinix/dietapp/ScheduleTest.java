/*
 * Checks that the schedule tab lists 90 days from the stored start. Each row shows the date, the
 * plan day's name and its icon, following planDay.
 */
package com.norvinix.dietapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.junit.Test;

public class ScheduleTest extends AppTestBase {
	/**
	 * NAMES and ICONS are indexed by planDay's result: 0 to 3 for the four rotating days and 4 for
	 * the water day.
	 */
	private static final int[] NAMES = {R.string.day1_name, R.string.day2_name, R.string.day3_name, R.string.day4_name, R.string.day5_name};
	private static final int[] ICONS = {R.drawable.cell_protein, R.drawable.cell_vegetable, R.drawable.cell_carbohydrate, R.drawable.cell_fruit, R.drawable.cell_waterfast};

	/** The plan's rule: the four days in turn, and the water day on days 30, 60 and 90. */
	static int planDay(int zeroBasedDay) {
		// Examples: day 5 gives 5 % 4 = 1, the second day. Day 29 gives (29 + 1) % 30 == 0, the
		// water day, as do days 59 and 89. The water day takes the rotation's place but does not
		// shift it, so day 30 is 30 % 4 = 2.
		return (zeroBasedDay + 1) % 30 == 0 ? 4 : zeroBasedDay % 4;
	}

	@Test
	public void scheduleShowsNinetyDaysFromTheStartDay() {
		startedDaysAgo(10);
		MainActivity main = openHome();
		tap(main, R.id.btn_schedule);
		List<View> rows = rows((ListView) main.findViewById(R.id.lv_schedule));
		// All 90 rows exist because rows() lays the list out 8000 pixels high.
		assertEquals(90, rows.size());
		LocalDate start = new LocalDate().minusDays(10);
		for (int i = 0; i < 90; i++) {
			View row = rows.get(i);
			assertEquals(start.plusDays(i).toString(DateTimeFormat.forPattern("MMM d")), text(row.findViewById(R.id.txt_date)));
			assertEquals(context.getString(NAMES[planDay(i)]), text(row.findViewById(R.id.txt_day_title)));
			assertTrue(shows(((ImageView) row.findViewById(R.id.img_day)).getDrawable(), ICONS[planDay(i)]));
		}
		assertEquals(context.getString(R.string.day5_name), text(rows.get(29).findViewById(R.id.txt_day_title)));
	}
}
