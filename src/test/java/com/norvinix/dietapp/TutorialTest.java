/*
 * Checks TutorialActivity. The first start shows page one and stays open. A later start forwards
 * to MainActivity and finishes. Next and back walk the seven pages. Next on the last page, or
 * done, finishes the tutorial and opens MainActivity on the settings tab.
 */
package com.norvinix.dietapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

public class TutorialTest extends AppTestBase {

	private void assertPage(TutorialActivity a, int heading, int para, int image) {
		assertEquals(context.getString(heading), text(a, R.id.txt_heading));
		assertEquals(context.getString(para), text(a, R.id.txt_para));
		assertTrue(shows(((ImageView) a.findViewById(R.id.body_img)).getDrawable(), image));
	}

	@Test
	public void firstStartShowsPageOneAndALaterStartGoesHome() {
		TutorialActivity first = start(TutorialActivity.class, null);
		assertPage(first, R.string.tutorial_1_heading, R.string.tutorial_1_para, R.drawable.tutorial_page_1);
		// Page one has no back button; next and done are both shown.
		assertEquals(View.INVISIBLE, first.findViewById(R.id.btn_back).getVisibility());
		assertEquals(View.VISIBLE, first.findViewById(R.id.btn_next).getVisibility());
		assertEquals(View.VISIBLE, first.findViewById(R.id.btn_done).getVisibility());
		assertNull(next(first));
		assertFalse(first.isFinishing());

		// The first start leaves the tutorial marked as seen, so this second start forwards to
		// home and finishes.
		TutorialActivity later = start(TutorialActivity.class, null);
		Intent intent = next(later);
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(later.isFinishing());
		MainActivity main = start(MainActivity.class, intent);
		assertEquals(0, main.getCurrentTab());
		// No settings are stored here, so home shows day 1.
		assertEquals(context.getString(R.string.day) + " 1", text(main, R.id.txt_day));
	}

	@Test
	public void nextAndBackWalkTheSevenPagesThenNextOpensSettings() {
		TutorialActivity a = start(TutorialActivity.class, null);
		tap(a, R.id.btn_next);
		assertPage(a, R.string.tutorial_2_heading, R.string.tutorial_2_para, R.drawable.tutorial_page_2);
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn_back).getVisibility());
		tap(a, R.id.btn_back);
		assertPage(a, R.string.tutorial_1_heading, R.string.tutorial_1_para, R.drawable.tutorial_page_1);

		// Six taps from page one reach page seven.
		for (int page = 2; page <= 7; page++) {
			tap(a, R.id.btn_next);
		}
		assertPage(a, R.string.tutorial_7_heading, R.string.tutorial_7_para, R.drawable.tutorial_page_7);
		// While pages remain, next starts no activity. Only next on page seven starts one.
		assertNull(next(a));
		tap(a, R.id.btn_next);
		assertTrue(a.isFinishing());
		assertSettingsTab(start(MainActivity.class, next(a)));
	}

	@Test
	public void doneOpensSettings() {
		TutorialActivity a = start(TutorialActivity.class, null);
		tap(a, R.id.btn_done);
		assertTrue(a.isFinishing());
		assertSettingsTab(start(MainActivity.class, next(a)));
	}

	private void assertSettingsTab(MainActivity main) {
		assertEquals(3, main.getCurrentTab());
		assertTrue(main.findViewById(R.id.btn_save_settings).isShown());
		assertTrue(shows(main.findViewById(R.id.btn_settings).getBackground(), R.drawable.tabs_over_settings));
		assertTrue(shows(main.findViewById(R.id.btn_home).getBackground(), R.drawable.tabs_home));
	}
}
