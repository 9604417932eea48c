/*
 * Checks MainActivity's own behaviour. Each tab button shows its screen and highlights itself. The
 * back key pops the tab's screens until the root, where it finishes the activity. The menu key
 * opens a language dialog that switches the recipe texts. The buy button and the purchase callback
 * decide whether buy buttons are shown.
 */
package com.norvinix.dietapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.android.dietapp.inapp.Consts;
import com.android.dietapp.inapp.ResponseHandler;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {
	/**
	 * TABS, NORMAL, OVER and SHOWN are parallel arrays indexed by tab number: 0 home, 1 schedule,
	 * 2 progress, 3 settings.
	 */
	private static final int[] TABS = {R.id.btn_home, R.id.btn_schedule, R.id.btn_progress, R.id.btn_settings};
	private static final int[] NORMAL = {R.drawable.tabs_home, R.drawable.tabs_schedule, R.drawable.tabs_progress, R.drawable.tabs_settings};
	private static final int[] OVER = {R.drawable.tabs_over_home, R.drawable.tabs_over_schedule, R.drawable.tabs_over_progress, R.drawable.tabs_over_settings};
	private static final int[] SHOWN = {R.id.txt_dayname, R.id.lv_schedule, R.id.btn_addtodaysweight, R.id.btn_save_settings};

	@Test
	public void eachTabShowsItsScreenAndMarksItsButton() {
		MainActivity main = openHome();
		// Home is visited last, so the home tab is also checked when it is reached from another
		// tab, not just as the starting one.
		for (int tab : new int[] {1, 2, 3, 0}) {
			tap(main, TABS[tab]);
			assertEquals(tab, main.getCurrentTab());
			assertTrue(main.findViewById(SHOWN[tab]).isShown());
			for (int other = 0; other < 4; other++) {
				int image = other == tab ? OVER[other] : NORMAL[other];
				assertTrue(shows(main.findViewById(TABS[other]).getBackground(), image));
				if (other != tab) {
					// Another tab's marker view is not just hidden; it is absent from the view
					// tree, so the tab's content is replaced rather than stacked.
					assertTrue(main.findViewById(SHOWN[other]) == null);
				}
			}
		}
	}

	@Test
	public void backPopsTheTabsScreensThenClosesOnItsRoot() {
		MainActivity main = openHome();
		tap(main, R.id.btn_mealplan);
		tap(main, R.id.btn_recipes);
		key(main, KeyEvent.KEYCODE_BACK);
		assertTrue(main.findViewById(R.id.txt_breakfast).isShown());
		key(main, KeyEvent.KEYCODE_BACK);
		assertTrue(main.findViewById(R.id.txt_dayname).isShown());
		assertFalse(main.isFinishing());
		key(main, KeyEvent.KEYCODE_BACK);
		// On the home tab's root screen, back finishes the activity instead of popping.
		assertTrue(main.isFinishing());
	}

	@Test
	public void menuKeyLanguageChoiceReadsRecipesInThatLanguage() {
		MainActivity main = openHome();
		key(main, KeyEvent.KEYCODE_MENU);
		Dialog dialog = dialog();
		assertTrue(dialog.isShowing());
		// English is the checked language until another is chosen.
		assertTrue(((RadioButton) dialog.findViewById(R.id.rb_eng)).isChecked());
		tap(dialog.findViewById(R.id.rb_ger));
		tap(dialog.findViewById(R.id.btn_ok));
		assertFalse(dialog.isShowing());
		// The toast asks for a restart, yet the recipe list read next is already German, so the
		// new language takes effect without one.
		assertEquals("Please restart the application to changes may take effect", ShadowToast.getTextOfLatestToast());

		tap(main, R.id.btn_recipes);
		tapRow((ListView) main.findViewById(R.id.recipe_list), 0);
		List<View> rows = rows((ListView) main.findViewById(R.id.recipe_list));
		assertEquals("Gebackener Schnapper mit Speck und Kapern", text(rows.get(0)));
		tapRow((ListView) main.findViewById(R.id.recipe_list), 3);
		assertEquals("Frickadellen mit Kräutern", text(main, R.id.txt_title));
	}

	@Test
	public void buyStaysUnboughtUnpaidAndHidesOncePurchased() {
		MainActivity main = openHome();
		tap(main, R.id.btn_recipes);
		ListView list = (ListView) main.findViewById(R.id.recipe_list);
		tap(rows(list).get(1).findViewById(R.id.btn_buy));
		// Tapping buy changes nothing: the button stays visible and no purchase row is stored.
		assertEquals(View.VISIBLE, rows(list).get(1).findViewById(R.id.btn_buy).getVisibility());
		assertTrue(new RecipeDatabaseHandler(context).getPurchasedItems().isEmpty());

		// The purchase is made by calling ResponseHandler directly with a PURCHASED state. idle()
		// then lets the posted updates run before the rows are read.
		ResponseHandler.purchaseResponse(Consts.PurchaseState.PURCHASED, "recp_cat2", 1, 1L, "purchase recip");
		idle();
		assertEquals("recp_cat2", new RecipeDatabaseHandler(context).getPurchasedItems().get(0).getItemID());
		List<View> rows = rows(list);
		assertEquals(View.INVISIBLE, rows.get(1).findViewById(R.id.btn_buy).getVisibility());
		// After recp_cat2 is bought, rows 1 and 4 both hide their buy button and row 0 keeps its
		// button.
		assertEquals(View.INVISIBLE, rows.get(4).findViewById(R.id.btn_buy).getVisibility());
		assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.btn_buy).getVisibility());
	}
}
