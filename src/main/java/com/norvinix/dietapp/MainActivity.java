/*
 * Hosts four tabs (home, schedule, progress, settings) in one content frame and connects them to
 * in-app billing. onCreate starts billing, loads the shared Data instance, sizes the tab buttons
 * and builds the tab fragments through the base class. A nested observer handles billing
 * callbacks: it stores purchases through RecipeDatabaseHandler, then marks the matching recipe
 * categories in Data as bought. onStart registers the observer and reapplies owned items, onStop
 * unregisters it, and onDestroy unbinds the billing service. The menu key opens a language picker.
 */
package com.norvinix.dietapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.dietapp.inapp.BillingService;
import com.android.dietapp.inapp.Consts;
import com.android.dietapp.inapp.PurchaseObserver;
import com.android.dietapp.inapp.ResponseHandler;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends MyFragmentActivity implements
		View.OnClickListener {
	private static final String DB_INITIALIZED = "db_initialized";
	FrameLayout mContentLayout;
	Button mHomeBtn;
	Button mScheduleBtn;
	Button mProgressBtn;
	Button mSettingsBtn;
	/**
	 * Separate from the base class's private tab index, which tab switching and getCurrentTab use;
	 * this field is only written and read inside onCreate.
	 */
	int mCurrentTab = 0;	
	private Handler mHandler;
	private RecipePurchaseObserver mPurchaseObserver;
	private BillingService mBillingService;
	private static final String LOG_TEXT_KEY = "DUNGEONS_LOG_TEXT";
	private Data mData;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The observer is registered with ResponseHandler before the two support checks are
		// issued; its onBillingSupported starts restoreDatabase when in-app billing is reported
		// supported.
		mHandler = new Handler();
		mPurchaseObserver = new RecipePurchaseObserver(this, mHandler);
		mBillingService = new BillingService();
		mBillingService.setContext(this);

		ResponseHandler.register(mPurchaseObserver);
		mBillingService.checkBillingSupported();
		mBillingService.checkBillingSupported("inapp");
		
		// Data is a shared singleton; it is initialized with this activity and given the device
		// locale before addTab creates the tab fragments.
		mData = Data.getInstance();
		mData.init(this);
		Locale locale = getResources().getConfiguration().locale;
		mData.setLocale(locale);
		mContentLayout = (FrameLayout) findViewById(R.id.content_framelayout);
		mHomeBtn = (Button) findViewById(R.id.btn_home);
		mScheduleBtn = (Button) findViewById(R.id.btn_schedule);
		mProgressBtn = (Button) findViewById(R.id.btn_progress);
		mSettingsBtn = (Button) findViewById(R.id.btn_settings);

		mHomeBtn.setOnClickListener(this);
		mScheduleBtn.setOnClickListener(this);
		mProgressBtn.setOnClickListener(this);
		mSettingsBtn.setOnClickListener(this);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		// Each of the four buttons gets a quarter of the screen width by integer division: a
		// 1080-pixel-wide display gives 270 pixels each, and at 1081 pixels the leftover pixel is
		// dropped.
		int dw = width / 4;
		mHomeBtn.getLayoutParams().width = dw;
		mScheduleBtn.getLayoutParams().width = dw;
		mProgressBtn.getLayoutParams().width = dw;
		mSettingsBtn.getLayoutParams().width = dw;

		// addTab registers the tabs as indexes 0 to 3 in the order home, schedule, progress,
		// settings, and the indexes in onClick rely on that order; each registration also shows
		// its root view, so the frame shows settings until setCurrentTab(0) switches to home.
		addTab();
		mCurrentTab = 0;
		setCurrentTab(mCurrentTab);
		mHomeBtn.setBackgroundResource(R.drawable.tabs_over_home);
		// When the launching intent's boolean extra is true, the settings tab (index 3) is shown
		// instead of home; normalAll first clears the home highlight.
		boolean firstTime = getIntent().getBooleanExtra("", false);
		if (firstTime) {
			normalAll();
			mCurrentTab = 3;
			setCurrentTab(mCurrentTab);
			mSettingsBtn.setBackgroundResource(R.drawable.tabs_over_settings);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with the unregister in onStop, so the observer is registered only while the
		// activity is started; bought flags are reapplied from the database on each start.
		ResponseHandler.register(mPurchaseObserver);
		initializeOwnedItems();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ResponseHandler.unregister(mPurchaseObserver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mBillingService.unbind();
	}

	@Override
	public void onClick(View v) {
		// All four buttons are reset to their normal background first, so only the clicked one
		// ends up highlighted.
		normalAll();

		if (v == mHomeBtn) {
			// setCurrentTab is skipped when the tab is already showing, so tapping it again does
			// not re-resume its top fragment; switching shows the top of that tab's own stack, so
			// screens pushed inside a tab stay in place.
			if (getCurrentTab() != 0)
				setCurrentTab(0);
			mHomeBtn.setBackgroundResource(R.drawable.tabs_over_home);
		} else if (v == mScheduleBtn) {
			if (getCurrentTab() != 1)
				setCurrentTab(1);
			mScheduleBtn.setBackgroundResource(R.drawable.tabs_over_schedule);
		} else if (v == mProgressBtn) {
			if (getCurrentTab() != 2)
				setCurrentTab(2);
			mProgressBtn.setBackgroundResource(R.drawable.tabs_over_progress);
		} else if (v == mSettingsBtn) {
			if (getCurrentTab() != 3)
				setCurrentTab(3);
			mSettingsBtn.setBackgroundResource(R.drawable.tabs_over_settings);
		}
	}

	public void addTab() {
		HomeTabFragment homeTab = new HomeTabFragment(this);
		ScheduleTabFragment scheduleTab = new ScheduleTabFragment(this);
		ProgressTabFragment progressTab = new ProgressTabFragment(this);
		SettingsTabFragment settingsTab = new SettingsTabFragment(this);

		addTabFragment(homeTab);
		addTabFragment(scheduleTab);
		addTabFragment(progressTab);
		addTabFragment(settingsTab);
	}

	@Override
	public void setContent(View v) {
		// Clearing the frame first keeps exactly one screen in it; the base class calls this on
		// every push, pop and tab switch.
		mContentLayout.removeAllViews();
		mContentLayout.addView(v);
	}

	public void purchaseItem(RecipeCategory recipeCategory) {
		// Only whether the request could be sent is checked here; a false result shows the toast.
		// A completed purchase is stored later, in onPurchaseStateChange.
		boolean result = mBillingService.requestPurchase(
				recipeCategory.getProductID(), "inapp", "purchase recip");
		if (!result) {
			Toast.makeText(this, "Unable to connect to Android Market",
					Toast.LENGTH_LONG).show();
		}
	}

	private void normalAll() {
		mHomeBtn.setBackgroundResource(R.drawable.tabs_home);
		mScheduleBtn.setBackgroundResource(R.drawable.tabs_schedule);
		mProgressBtn.setBackgroundResource(R.drawable.tabs_progress);
		mSettingsBtn.setBackgroundResource(R.drawable.tabs_settings);
	}

	private void restoreDatabase() {
		// getPreferences is private to this activity; a missing DB_INITIALIZED key reads as false,
		// which triggers restoreTransactions.
		SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
		boolean initialized = prefs.getBoolean(DB_INITIALIZED, false);
		if (!initialized) {
			mBillingService.restoreTransactions();
		}
	}

	private void initializeOwnedItems() {
		RecipeDatabaseHandler db = new RecipeDatabaseHandler(this);
		ArrayList<Item> items = db.getPurchasedItems();

		ArrayList<RecipeCategory> categories = mData.getRecipeCategories();

		// Each purchased item is compared with every category by product ID, ignoring case, so
		// item "Pack_A" marks category "pack_a" as bought; flags are only set here, never cleared.
		for (Item item : items) {
			for (RecipeCategory category : categories) {
				if (item.getItemID().compareToIgnoreCase(
						category.getProductID()) == 0) {
					category.setBought(true);
				}
			}
		}
		// The base onResume resumes the top fragment of the current tab, so it can redraw with the
		// new bought flags.
		onResume();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The menu key opens the language dialog and reports the event as handled; other keys go
		// to the base class, where the back key pops the current tab's stack.
		boolean result = true;

		if (keyCode == KeyEvent.KEYCODE_MENU) {
			createLocaleDialog();
		} else
			result = super.onKeyUp(keyCode, event);

		return result;
	};

	private void createLocaleDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.locale_dialog_layout);
		dialog.setTitle("Select Language");
		final RadioGroup localeGroup = (RadioGroup) dialog
				.findViewById(R.id.rg_locale);
		final RadioButton b1 = (RadioButton) dialog.findViewById(R.id.rb_eng);
		final RadioButton b2 = (RadioButton) dialog.findViewById(R.id.rb_esp);
		final RadioButton b3 = (RadioButton) dialog.findViewById(R.id.rb_ger);
		final RadioButton b4 = (RadioButton) dialog.findViewById(R.id.rb_jpn);
		final RadioButton b5 = (RadioButton) dialog.findViewById(R.id.rb_rus);

		Button okBtn = (Button) dialog.findViewById(R.id.btn_ok);

		// Checks the radio button for the current language; a code outside the listed ones leaves
		// no button checked.
		String language = mData.getLocale().getLanguage();
		if (language.compareToIgnoreCase("") == 0) {
			b1.setChecked(true);
		} else if (language.compareToIgnoreCase("de") == 0) {
			b3.setChecked(true);
		} else if (language.compareToIgnoreCase("en") == 0) {
			b1.setChecked(true);
		} else if (language.compareToIgnoreCase("es") == 0) {
			b2.setChecked(true);
		} else if (language.compareToIgnoreCase("ja") == 0) {
			b4.setChecked(true);
		} else if (language.compareToIgnoreCase("ru") == 0) {
			b5.setChecked(true);
		}

		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// English is the fallback if no button is checked when OK is pressed.
				Locale locale = new Locale("en");
				int selectedId = localeGroup.getCheckedRadioButtonId();

				if (selectedId == b1.getId()) {
					locale = new Locale("en");
				} else if (selectedId == b2.getId()) {
					locale = new Locale("es");
				} else if (selectedId == b3.getId()) {
					locale = new Locale("de");
				} else if (selectedId == b4.getId()) {
					locale = new Locale("ja");
				} else if (selectedId == b5.getId()) {
					locale = new Locale("ru");
				}
				dialog.dismiss();			
				// Both the default locale and the base context's resource configuration are
				// updated, and Data keeps the choice; screens already built are not rebuilt here,
				// hence the restart notice.
				Locale.setDefault(locale);
				Configuration config = new Configuration();
				config.locale = locale;
				getBaseContext().getResources().updateConfiguration(config,
						null);
				mData.setLocale(locale);
				Toast.makeText(MainActivity.this, "Please restart the application to changes may take effect", Toast.LENGTH_LONG).show();
			}
		});

		dialog.show();

	}

	/**
	 * Routes billing callbacks into this activity: a support response can start a transaction
	 * restore, and purchases are stored and applied; the two request-response callbacks do
	 * nothing.
	 */
	private class RecipePurchaseObserver extends PurchaseObserver {
		public RecipePurchaseObserver(Activity activity, Handler handler) {
			super(activity, handler);
		}

		@Override
		public void onBillingSupported(boolean supported, String type) {
			Log.i(MyFragmentActivity.TAG, "supported: " + supported);
			// A null type is treated like "inapp"; support for any other type is only logged.
			if (type == null || type.equals("inapp")) {
				if (supported) {
					restoreDatabase();
				}
			} 
		}

		@Override
		public void onPurchaseStateChange(Consts.PurchaseState purchaseState,
				String itemId, int quantity, long purchaseTime,
				String developerPayload) {
			Log.i(MyFragmentActivity.TAG, "onPurchaseStateChange : "
					+ purchaseState.name() + ", " + itemId + ", "
					+ developerPayload);
			// Only the PURCHASED state is written to the database, and other states are just
			// logged; initializeOwnedItems then reloads purchased items and marks their categories
			// bought.
			if (purchaseState == Consts.PurchaseState.PURCHASED) {
				RecipeDatabaseHandler db = new RecipeDatabaseHandler(
						MainActivity.this);
				db.insertPuchasedItem(itemId, purchaseState.name(), quantity,
						purchaseTime, developerPayload);
				initializeOwnedItems();
			}

		}

		@Override
		public void onRequestPurchaseResponse(BillingService.RequestPurchase request,
				Consts.ResponseCode responseCode) {

		}

		@Override
		public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
				Consts.ResponseCode responseCode) {

		}
	}
}
