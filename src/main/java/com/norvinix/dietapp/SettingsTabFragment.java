/*
 * Lets the user edit unit system, sex, height, weight and start date and store them. onLoad binds
 * the views and calls retriveValues, which loads the stored Settings into the fields. The unit
 * dialog changes mUnit and reconverts the typed numbers through updateUnits, and the sex dialog
 * changes mSex. The save button runs saveValues, which converts back to metric and inserts a
 * Settings record. mUnit and mSex are the state all of these share.
 */
package com.norvinix.dietapp;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.norvinix.dietapp.GlobalConst.Sex;
import com.norvinix.dietapp.GlobalConst.Unit;

import org.joda.time.LocalDate;

public class SettingsTabFragment extends MyFragment implements OnClickListener
{
	/**
	 * Working copies of the choices; they start as Imperical and Male until retriveValues replaces
	 * them with the stored values.
	 */
	Unit mUnit = Unit.Imperical;
	Sex mSex = Sex.Male;
	
	LinearLayout mUnitLayout;
	LinearLayout mSexLayout;
	TextView mUnitText;
	TextView mSexText;
	DatePicker mDatePicker;
	EditText mHeight;
	EditText mWeight;
	TextView mHeightUnit;
	TextView mWeightUnit;
	Button mSaveBtn;
	
	
	public SettingsTabFragment(MyFragmentActivity activity) 
	{
		super(activity);
	}
	
	@Override
	public void onLoad() 
	{
		setFragmentView(R.layout.settings_frag_layout);
		
		mUnitLayout = (LinearLayout)mRootView.findViewById(R.id.units_linearlayout);
		mSexLayout = (LinearLayout)mRootView.findViewById(R.id.sex_linearlayout);
		mDatePicker = (DatePicker)mRootView.findViewById(R.id.dpResult);
		mUnitText = (TextView)mRootView.findViewById(R.id.txt_unit);
		mSexText = (TextView)mRootView.findViewById(R.id.txt_sex);
		
		mHeight = (EditText)mRootView.findViewById(R.id.txt_height);
		mWeight = (EditText)mRootView.findViewById(R.id.txt_weight);
		
		mHeightUnit = (TextView)mRootView.findViewById(R.id.txt_height_unit);
		mWeightUnit = (TextView)mRootView.findViewById(R.id.txt_weight_unit);
		mSaveBtn = (Button)mRootView.findViewById(R.id.btn_save_settings);
		
		mUnitLayout.setOnClickListener(this);
		mSexLayout.setOnClickListener(this);
		mSaveBtn.setOnClickListener(this);
		
		retriveValues();
	}
	
	@Override
	public void onResume()
	{
		
	}
	
	@Override
	public void onDestory() 
	{
		
	}
	
	@Override
	public void onClick(View v) 
	{
		// The three tests are independent, but a view matches at most one of them.
		if(v==mUnitLayout)
		{
			createUnitDialog();
		}
		if(v==mSexLayout)
		{
			createSexDialog(mSexText.getText().toString());
		}
		if(v==mSaveBtn)
		{
			saveValues();
		}
	}
	
	void createUnitDialog()
	{
		final Dialog dialog = new Dialog(getActivity());
		dialog.setContentView(R.layout.units_dialog_layout);
		dialog.setTitle(R.string.units_text);
		
		final RadioGroup r = (RadioGroup)dialog.findViewById(R.id.rg_unit);
		RadioButton rbImperial = (RadioButton)dialog.findViewById(R.id.rb_imperical);
		RadioButton rbMetric = (RadioButton)dialog.findViewById(R.id.rb_metric);
		
		// Pre-checking happens before the listener is attached below, so opening the dialog does
		// not trigger a conversion.
		if(mUnit == Unit.Imperical)
		{
			rbImperial.setChecked(true);
		}
		else if(mUnit == Unit.Metric)
		{
			rbMetric.setChecked(true);
		}
		
		r.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) 
			{
				// Fires on any change of the checked button, closing the dialog and converting the
				// field numbers to the new unit; re-picking the selected unit changes nothing, so
				// nothing converts.
				if(r.getCheckedRadioButtonId()== R.id.rb_imperical)
				{
					mUnit = Unit.Imperical;
				}
				else if(r.getCheckedRadioButtonId()== R.id.rb_metric)
				{
					mUnit = Unit.Metric;
				}
				dialog.dismiss();
				updateUnits(true);
			}
		});
		
		// OK only closes the dialog, leaving mUnit as it was.
		Button btnOK = (Button)dialog.findViewById(R.id.btn_ok);
		btnOK.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}

	void createSexDialog(String selectedBtn)
	{
		final Dialog dialog = new Dialog(getActivity());
		dialog.setContentView(R.layout.sex_dialog_layout);
		dialog.setTitle(R.string.sex_text);
		
		final RadioGroup r = (RadioGroup)dialog.findViewById(R.id.rg_sex);
		RadioButton rbMale = (RadioButton)dialog.findViewById(R.id.rb_male);
		RadioButton rbFemale = (RadioButton)dialog.findViewById(R.id.rb_female);
		
		// Same order as the unit dialog: the current sex is checked before the listener exists.
		if(mSex == Sex.Male)
		{
			rbMale.setChecked(true);
		}
		else if(mSex == Sex.FeMale)
		{
			rbFemale.setChecked(true);
		}
		
		r.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) 
			{
				// The label is set here directly because no call to updateUnits follows.
				if(r.getCheckedRadioButtonId()== R.id.rb_male)
				{
					mSex = Sex.Male;
					mSexText.setText(R.string.male_text);
				}
				else if(r.getCheckedRadioButtonId()== R.id.rb_female)
				{
					mSex = Sex.FeMale;
					mSexText.setText(R.string.female_text);
				}
				dialog.dismiss();
			}
		});
		
		Button btnOK = (Button)dialog.findViewById(R.id.btn_ok);
		btnOK.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	/**
	 * Builds a Settings record from the fields and inserts it through RecipeDatabaseHandler, or
	 * shows a toast and stores nothing if a number fails to parse or the date is in the future.
	 */
	private void saveValues()
	{
		Settings s = new Settings();
		float height;
		float weight;
		// A field that is empty or not a number is refused and nothing is saved.
		try
		{
			height = Float.parseFloat(mHeight.getText().toString());
			weight = Float.parseFloat(mWeight.getText().toString());
		}
		catch (NumberFormatException e)
		{
			Toast.makeText(getActivity(), "Please correct the height and weight and then press save.", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Values are stored in metric units
		if(mUnit == Unit.Imperical)
		{
			// Example in Imperical: 66 in and 150 lb become 167.64 cm and about 68.18 kg.
			height *= 2.54f;
			weight /= 2.2f;
		}
		
		s.setUserName("developer");
		s.setUnit(mUnit);
		s.setSex(mSex);
		s.setHeight(height);
		s.setWeight(weight);
		// DatePicker months count from zero, so a shown March gives 2 and becomes 3 for LocalDate.
		int day = mDatePicker.getDayOfMonth();
		int month = mDatePicker.getMonth() + 1;
		int year = mDatePicker.getYear();
		LocalDate currentDate = new LocalDate();
		LocalDate d = new LocalDate(year,month,day);
		
		// Both dates are midnight of their day, so today itself passes and only a later day is
		// refused.
		if(d.toDate().getTime() > currentDate.toDate().getTime())
		{
			Toast.makeText(getActivity(), "Please correct the date and then press save.", Toast.LENGTH_SHORT).show();
		}
		else
		{
			s.setStartDay(d.toDate().getTime());
			
			RecipeDatabaseHandler databaseHandler  = new RecipeDatabaseHandler(getActivity());
			databaseHandler.insertSettings(s);
		
			Toast.makeText(getActivity(), "Saved successfully...", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Loads the stored Settings into mUnit, mSex and the fields, sets the picker to the start day,
	 * then refreshes labels and units.
	 */
	private void retriveValues()
	{
		RecipeDatabaseHandler databaseHandler = new RecipeDatabaseHandler(getActivity());
		Settings s = databaseHandler.getSettings();
		
		mUnit = s.getUnit();
		mSex = s.getSex();
		mHeight.setText(Float.toString(s.getHeight()));
		mWeight.setText(Float.toString(s.getWeight()));
		
		LocalDate d = new LocalDate(s.getStartDay());
		
		// Passing null registers no date-change listener; the month goes back to zero-based for
		// the picker.
		mDatePicker.init(d.getYear(), d.getMonthOfYear() -1, d.getDayOfMonth(),null);
		
		// The stored values are metric, so only Imperial converts them.
		updateUnits(mUnit == Unit.Imperical);
	}
	
	/**
	 * Sets unit and sex labels and, when convert is set, converts the numbers now in the fields
	 * from the other unit to the selected unit.
	 */
	private void updateUnits(boolean convert)
	{
		// These zero defaults are written back only when the matching parse succeeded, so they
		// never reach the fields.
		float height = 0;
		float weight = 0;
		// A field that is empty or not a number is left as typed and not converted.
		boolean heightIsNumber = true;
		boolean weightIsNumber = true;
		try
		{
			height = Float.parseFloat(mHeight.getText().toString());
		}
		catch (NumberFormatException e)
		{
			heightIsNumber = false;
		}
		try
		{
			weight = Float.parseFloat(mWeight.getText().toString());
		}
		catch (NumberFormatException e)
		{
			weightIsNumber = false;
		}
		
		// The branch follows the unit just chosen: switching to Metric turns 66 in into 167.64 cm,
		// and switching to Imperical turns 167.64 cm into about 65.38 in and 68.18 kg into about
		// 150 lb.
		if(mUnit == Unit.Metric)
		{
			mUnitText.setText(R.string.metric_text);
			mHeightUnit.setText(R.string.centi_meter_text);
			mWeightUnit.setText(R.string.kg_text);
			if(convert)
			{
				height *= 2.54f;
				weight /= 2.2f;
			}
		}
		else
		{
			mUnitText.setText(R.string.imperical_text);
			mHeightUnit.setText(R.string.inches_text);
			mWeightUnit.setText(R.string.pounds_text);
			if(convert)
			{
				height *= .39f;
				weight *= 2.2f;
			}
		}
		
		// The sex label is refreshed on every call, which is how retriveValues shows the stored
		// sex.
		if(mSex == Sex.Male)
		{
			mSexText.setText(R.string.male_text);
		}
		else
		{
			mSexText.setText(R.string.female_text);
		}
		
		if(convert && heightIsNumber)
		{
			mHeight .setText(Float.toString(height));
		}
		if(convert && weightIsNumber)
		{
			mWeight.setText(Float.toString(weight));
		}
	}
}
