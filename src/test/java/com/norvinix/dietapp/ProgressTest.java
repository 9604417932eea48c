/*
 * Checks the progress tab from stored settings: height 167.64 cm and weight 70 kg, shown in
 * imperial or metric units. Today's weight is entered through the dialog that the add button
 * opens. The tests check what is stored in kilograms, the weight, BMI and loss that the tab then
 * shows, and the graph that appears once a weight exists.
 */
package com.norvinix.dietapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jjoe64.graphview.GraphView;

import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProgressTest extends AppTestBase {

	/**
	 * Settings are stored before openHome so that the progress tab reads them when it is built.
	 */
	private MainActivity openProgress(GlobalConst.Unit unit) {
		Settings s = new Settings();
		s.setUnit(unit);
		// A height of 167.64 cm equals 66 inches, and the settings weight is 70 kg.
		s.setHeight(167.64f);
		s.setWeight(70f);
		new RecipeDatabaseHandler(context).insertSettings(s);
		MainActivity main = openHome();
		tap(main, R.id.btn_progress);
		return main;
	}

	private Dialog weightDialog(MainActivity main, String weight) {
		tap(main, R.id.btn_addtodaysweight);
		Dialog dialog = dialog();
		((EditText) dialog.findViewById(R.id.txt_weight)).setText(weight);
		return dialog;
	}

	@Test
	public void todaysWeightInPoundsIsStoredInKilogramsAndShownInPounds() {
		MainActivity main = openProgress(GlobalConst.Unit.Imperical);
		assertEquals("Current weight: 154.32 lb ", text(main, R.id.txt_weight));
		// BMI is 70 / 1.6764² = 70 / 2.8103 ≈ 24.91.
		assertEquals("Current BMI: 24.91", text(main, R.id.txt_bmi));
		// With no weights stored, no graph is added.
		assertEquals(0, ((LinearLayout) main.findViewById(R.id.graph_linearlayout)).getChildCount());

		Dialog dialog = weightDialog(main, "150");
		assertEquals("Date : " + new LocalDate().toString(DateTimeFormat.forPattern("MMM d, yyyy")), text(dialog.findViewById(R.id.txt_date)));
		assertEquals("lb", text(dialog.findViewById(R.id.txt_weight_unit)));
		tap(dialog.findViewById(R.id.btn_save));
		assertFalse(dialog.isShowing());
		assertEquals("Progress saved successfully", ShadowToast.getTextOfLatestToast());

		List<Weight> weights = new RecipeDatabaseHandler(context).getAllWeights();
		assertEquals(1, weights.size());
		// 150 lb is stored as 150 / 2.2 ≈ 68.18 kg. 68.18 / 2.8103 gives the new BMI of 24.26.
		assertEquals(150f / 2.2f, weights.get(0).mWeight, 0.001f);
		// The date is the start of today, so any later entry on the same day carries the same
		// date.
		assertEquals(new LocalDate().toDate().getTime(), weights.get(0).mDate);
		assertEquals("Current weight: 150.32 lb ", text(main, R.id.txt_weight));
		assertEquals("Current BMI: 24.26", text(main, R.id.txt_bmi));
		assertEquals("You have lost 4.01 lb  in 0 days", text(main, R.id.txt_progress_description));
		assertTrue(((LinearLayout) main.findViewById(R.id.graph_linearlayout)).getChildAt(0) instanceof GraphView);

		weightDialog(main, "149");
		tap(dialog().findViewById(R.id.btn_save));
		// A second save on the same day replaces the first, so one row remains.
		assertEquals(1, new RecipeDatabaseHandler(context).getAllWeights().size());
	}

	@Test
	public void metricShowsTheStoredNumbersAndAFieldThatIsNoNumberSavesNothing() {
		MainActivity main = openProgress(GlobalConst.Unit.Metric);
		assertEquals("Current weight: 70.00 kg ", text(main, R.id.txt_weight));
		assertEquals("Current BMI: 24.91", text(main, R.id.txt_bmi));

		// An empty field closes the dialog but stores nothing. A lone "." also stores nothing and
		// shows no toast.
		Dialog dialog = weightDialog(main, "");
		assertEquals("kg", text(dialog.findViewById(R.id.txt_weight_unit)));
		tap(dialog.findViewById(R.id.btn_save));
		assertFalse(dialog.isShowing());
		tap(weightDialog(main, ".").findViewById(R.id.btn_save));
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(new RecipeDatabaseHandler(context).getAllWeights().isEmpty());
	}
}
