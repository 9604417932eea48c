/*
 * Checks the settings tab. Its dialogs switch the unit and sex. Saving stores height and weight in
 * metric whatever unit is shown, and reopening converts them back for display. A future start date
 * or an empty field is refused with a toast, and no settings row is written.
 */
package com.norvinix.dietapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.database.DatabaseUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {

	private MainActivity openSettings() {
		MainActivity main = openHome();
		tap(main, R.id.btn_settings);
		return main;
	}

	private static void enter(MainActivity main, String height, String weight, LocalDate start) {
		((EditText) main.findViewById(R.id.txt_height)).setText(height);
		((EditText) main.findViewById(R.id.txt_weight)).setText(weight);
		((DatePicker) main.findViewById(R.id.dpResult)).updateDate(start.getYear(), start.getMonthOfYear() - 1, start.getDayOfMonth());
		tap(main, R.id.btn_save_settings);
	}

	private static float number(MainActivity main, int id) {
		return Float.parseFloat(text(main, id));
	}

	@Test
	public void dialogsChangeUnitAndSexAndSaveStoresMetric() {
		MainActivity main = openSettings();
		assertEquals("Imperial", text(main, R.id.txt_unit));
		assertEquals("Male", text(main, R.id.txt_sex));
		assertEquals("in", text(main, R.id.txt_height_unit));
		// With nothing stored, the defaults are shown converted to imperial: 5.6 × .39 inches and
		// 48 × 2.2 pounds.
		assertEquals(5.6f * .39f, number(main, R.id.txt_height), 0.001f);
		assertEquals(48f * 2.2f, number(main, R.id.txt_weight), 0.001f);

		tap(main, R.id.units_linearlayout);
		Dialog units = dialog();
		assertEquals(true, ((RadioButton) units.findViewById(R.id.rb_imperical)).isChecked());
		tap(units.findViewById(R.id.rb_metric));
		assertFalse(units.isShowing());
		assertEquals("Metric", text(main, R.id.txt_unit));
		assertEquals("cm", text(main, R.id.txt_height_unit));
		assertEquals("kg", text(main, R.id.txt_weight_unit));
		// Switching to metric shows the default weight as 48 kg again.
		assertEquals(48f, number(main, R.id.txt_weight), 0.001f);

		tap(main, R.id.sex_linearlayout);
		tap(dialog().findViewById(R.id.rb_female));
		assertEquals("Female", text(main, R.id.txt_sex));

		LocalDate start = new LocalDate().minusDays(10);
		enter(main, "170", "70", start);
		assertEquals("Saved successfully...", ShadowToast.getTextOfLatestToast());
		Settings s = new RecipeDatabaseHandler(context).getSettings();
		assertEquals(GlobalConst.Unit.Metric, s.getUnit());
		assertEquals(GlobalConst.Sex.FeMale, s.getSex());
		assertEquals(170f, s.getHeight(), 0f);
		assertEquals(70f, s.getWeight(), 0f);
		assertEquals(start.toDate().getTime(), s.getStartDay());

		main = openSettings();
		assertEquals("Metric", text(main, R.id.txt_unit));
		assertEquals("Female", text(main, R.id.txt_sex));
		assertEquals("170.0", text(main, R.id.txt_height));
		assertEquals("70.0", text(main, R.id.txt_weight));
		// The stored start of 10 days ago makes today "Day 11" on the home tab.
		assertEquals("Day 11", text(openHome(), R.id.txt_day));
	}

	@Test
	public void imperialIsStoredMetricAndShownConvertedOnce() {
		MainActivity main = openSettings();
		enter(main, "66", "154", new LocalDate());
		Settings s = new RecipeDatabaseHandler(context).getSettings();
		// 66 inches is stored as 66 × 2.54 = 167.64 cm, and 154 lb as 154 / 2.2 = 70 kg.
		assertEquals(167.64f, s.getHeight(), 0.001f);
		assertEquals(70f, s.getWeight(), 0.001f);

		main = openSettings();
		assertEquals("Imperial", text(main, R.id.txt_unit));
		// Reopening converts the stored height once: 167.64 × .39 ≈ 65.38. The weight reads back
		// as 154.0.
		assertEquals(65.38f, number(main, R.id.txt_height), 0.01f);
		assertEquals("154.0", text(main, R.id.txt_weight));
	}

	@Test
	public void aStartDateAfterTodayOrAnEmptyFieldIsRefusedAndNothingStored() {
		MainActivity main = openSettings();
		enter(main, "66", "154", new LocalDate().plusDays(1));
		assertEquals("Please correct the date and then press save.", ShadowToast.getTextOfLatestToast());
		enter(main, "", "154", new LocalDate());
		assertEquals("Please correct the height and weight and then press save.", ShadowToast.getTextOfLatestToast());
		// Neither refused save writes a settings row.
		assertEquals(0, DatabaseUtils.queryNumEntries(new RecipeDatabaseHandler(context).getReadableDatabase(), RecipeDatabaseHandler.TABLE_SETTINGS));

		tap(main, R.id.units_linearlayout);
		tap(dialog().findViewById(R.id.rb_metric));
		assertEquals("Metric", text(main, R.id.txt_unit));
		// After the unit switch, the empty height stays empty and the 154 lb in the field becomes
		// 70 kg.
		assertEquals("", text(main, R.id.txt_height));
		assertEquals(70f, number(main, R.id.txt_weight), 0.001f);
	}
}
