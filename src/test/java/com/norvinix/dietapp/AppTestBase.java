package com.norvinix.dietapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app's screens as Android does, and reads what they show. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected final Context context = RuntimeEnvironment.getApplication();
	private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

	/** Data is one per process; each test is a new process of the app. */
	@Before
	public void newProcess() throws Exception {
		// Clears the static singleton so the next getInstance builds fresh data, instead of
		// carrying state over from an earlier test.
		Field data = Data.class.getDeclaredField("mData");
		data.setAccessible(true);
		data.set(null, null);
	}

	@After
	public void closeActivities() {
		// Takes every screen a test started to destroy, so none outlives its test.
		for (ActivityController<?> c : controllers) {
			c.pause().stop().destroy();
		}
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup runs create, start, resume and makes the window visible, as a launch does.
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		controllers.add(c);
		// Runs queued main-looper work so posted changes are done before the test reads the
		// screen.
		idle();
		return c.get();
	}

	protected static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** MainActivity as a start after the first one opens it: on the home tab. */
	protected MainActivity openHome() {
		// The first start is the first run and stays on the tutorial. The second forwards to
		// MainActivity, whose intent is used here.
		start(TutorialActivity.class, null);
		return start(MainActivity.class, next(start(TutorialActivity.class, null)));
	}

	/** Stores settings whose plan started the given number of days ago. */
	protected void startedDaysAgo(int days) {
		Settings s = new Settings();
		// Start day is the midnight of that date in milliseconds. A negative count puts it in the
		// future.
		s.setStartDay(new LocalDate().minusDays(days).toDate().getTime());
		new RecipeDatabaseHandler(context).insertSettings(s);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void tap(View v) {
		v.performClick();
		idle();
	}

	protected static void tap(Activity a, int id) {
		tap(a.findViewById(id));
	}

	/** Presses and releases a key, as the device's key does. */
	protected static void key(Activity a, int keyCode) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		idle();
	}

	protected static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return text(a.findViewById(id));
	}

	protected static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The row views that a list shows, laid out as on the screen. */
	protected static List<View> rows(ListView list) {
		// A tall fixed size (480 by 8000) so every row gets a child view; a list creates children
		// only for rows that fit.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 8000);
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(list.getChildAt(i));
		}
		return rows;
	}

	protected static void tapRow(ListView list, int position) {
		// Lays out first so the child exists; child index equals position because the list is at
		// its top.
		rows(list);
		list.performItemClick(list.getChildAt(position), position, 0);
		idle();
	}

	/** Whether a drawable is the one that a resource gives. */
	protected boolean shows(Drawable d, int resId) {
		// Drawables from one resource share a constant state, so equal states identify the
		// resource.
		return d != null && d.getConstantState() == context.getDrawable(resId).getConstantState();
	}
}
