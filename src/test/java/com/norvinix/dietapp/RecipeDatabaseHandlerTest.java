/*
 * Checks RecipeDatabaseHandler against its tables directly, with no screen involved. A weight with
 * a repeated date replaces the earlier one. Settings stay a single row that returns every field. A
 * purchased item stored twice stays one row.
 */
package com.norvinix.dietapp;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;

import java.util.List;

import org.junit.Test;

public class RecipeDatabaseHandlerTest extends AppTestBase {
	private final RecipeDatabaseHandler db = new RecipeDatabaseHandler(context);

	@Test
	public void aSecondWeightOnOneDateReplacesTheFirst() {
		db.insertWeight(new Weight(80f, 1000L));
		db.insertWeight(new Weight(79f, 2000L));
		// The third insert repeats date 1000L, so it replaces 80 with 78.5. The 1000L entry is
		// still listed before the 2000L one.
		db.insertWeight(new Weight(78.5f, 1000L));
		List<Weight> weights = db.getAllWeights();
		assertEquals(2, weights.size());
		assertEquals(78.5f, weights.get(0).mWeight, 0f);
		assertEquals(79f, weights.get(1).mWeight, 0f);
	}

	@Test
	public void settingsStayOneRowAndComeBackWhole() {
		Settings s = new Settings();
		// Settings are inserted once with their defaults and again with every field changed. The
		// table still holds one row, and that row carries the second values.
		db.insertSettings(s);
		s.setUnit(GlobalConst.Unit.Metric);
		s.setSex(GlobalConst.Sex.FeMale);
		s.setHeight(170f);
		s.setWeight(70f);
		s.setStartDay(123456789L);
		db.insertSettings(s);
		assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), RecipeDatabaseHandler.TABLE_SETTINGS));
		Settings back = db.getSettings();
		assertEquals(GlobalConst.Unit.Metric, back.getUnit());
		assertEquals(GlobalConst.Sex.FeMale, back.getSex());
		assertEquals(170f, back.getHeight(), 0f);
		assertEquals(70f, back.getWeight(), 0f);
		assertEquals(123456789L, back.getStartDay());
	}

	@Test
	public void aPurchasedItemComesBackAndTheSameItemTwiceStaysOneRow() {
		db.insertPuchasedItem("recp_cat3", "PURCHASED", 1, 42L, "payload");
		// The repeated item keeps the first row: the purchase time read back is 42, not 43.
		db.insertPuchasedItem("recp_cat3", "PURCHASED", 1, 43L, "payload");
		List<Item> items = db.getPurchasedItems();
		assertEquals(1, items.size());
		assertEquals("recp_cat3", items.get(0).getItemID());
		assertEquals("PURCHASED", items.get(0).getState());
		assertEquals(42L, items.get(0).getPurchaseTime());
	}
}
