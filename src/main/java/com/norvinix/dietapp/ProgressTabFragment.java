/*
 * Shows weight progress: the current weight, the BMI, the weight lost since the starting weight in
 * the settings, and a line graph of every recorded weight with its BMI. onLoad binds the views
 * once, and onResume rebuilds all values through init, which reads weights and settings from
 * RecipeDatabaseHandler. The add-weight button opens a dialog that stores a new entry in kilograms
 * and then runs init again. updateText prints the values in kilograms or pounds, following the
 * unit in the settings.
 */
package com.norvinix.dietapp;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.LineGraphView;

import java.text.DecimalFormat;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ProgressTabFragment extends MyFragment implements View.OnClickListener {
	TextView mWeightDescTxt;
	TextView mCurrentWeightTxt;
	TextView mCurrentBMITxt;
	Button mAddTodayWeightBtn;
	LinearLayout mGraphPlace;

	public ProgressTabFragment(MyFragmentActivity activity) {
		super(activity);
	}

	@Override
	public void onLoad() {
		setFragmentView(R.layout.progress_frag_layout);

		mWeightDescTxt = (TextView) mRootView
				.findViewById(R.id.txt_progress_description);
		mCurrentWeightTxt = (TextView) mRootView.findViewById(R.id.txt_weight);
		mCurrentBMITxt = (TextView) mRootView.findViewById(R.id.txt_bmi);
		mAddTodayWeightBtn = (Button) mRootView
				.findViewById(R.id.btn_addtodaysweight);
		mGraphPlace = (LinearLayout) mRootView
				.findViewById(R.id.graph_linearlayout);

		mAddTodayWeightBtn.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		init();
	}

	@Override
	public void onDestory() {
	}

	@Override
	public void onClick(View v) {
		if (v == mAddTodayWeightBtn) {
			createWeightDialog();
		}
	}

	private void init() {
		RecipeDatabaseHandler db = new RecipeDatabaseHandler(getActivity());
		List<Weight> weights = db.getAllWeights();
		Settings settings = db.getSettings();
		if (weights.size() >= 1) {
			// The last element of the weight list is taken as the current weight; with no entries,
			// the else branch falls back to the settings' weight.
			Weight w = weights.get(weights.size() - 1);
			// BMI is kilograms over height in metres squared, with height stored in centimetres:
			// for 70 kg at 175 cm, 175/100*175/100 = 3.0625, so the BMI is 22.86. It is computed
			// from kilograms even for imperial users.
			float bmi = w.mWeight
					/ (settings.getHeight() / 100.0F * settings.getHeight() / 100.0F);
			// A positive value means weight lost: 80 kg in the settings and 78.5 kg now gives 1.5,
			// which is converted to pounds for imperial display; a gain shows as a negative value.
			float dm = settings.getWeight() - w.mWeight;
			int days = Data.getInstance().getCurrentDayNumber();
			if (settings.getUnit() == GlobalConst.Unit.Imperical) {
				dm = Utility.toPounds(dm);
				updateText(Utility.toPounds(w.mWeight), bmi, dm, days, GlobalConst.Unit.Imperical);
			} else {
				updateText(w.mWeight, bmi, dm, days, GlobalConst.Unit.Metric);
			}

			// Points are plotted by entry index, not by date, so the x axis counts entries; both
			// series use the same indexes.
			int size = weights.size();
			GraphView.GraphViewData[] weightData = new GraphView.GraphViewData[size];
			GraphView.GraphViewData[] bmisData = new GraphView.GraphViewData[size];

			for (int i = 0; i < size; i++) {
				float weightValue = weights.get(i).mWeight;
				float bmiValue = weightValue
						/ (settings.getHeight() / 100.0F * settings.getHeight() / 100.0F);
				weightData[i] = new GraphView.GraphViewData(i, weightValue);
				bmisData[i] = new GraphView.GraphViewData(i, bmiValue);

			}
			LineGraphView graphView = new LineGraphView(getActivity(),
					"Progress Graph");
			GraphViewSeries weightSeries = new GraphViewSeries("Wight",
					new GraphViewSeries.GraphViewStyle(Color.BLUE, 3), weightData);
			GraphViewSeries bmiSeries = new GraphViewSeries("BMI",
					new GraphViewSeries.GraphViewStyle(Color.RED, 3), bmisData);
			graphView.addSeries(weightSeries);
			graphView.addSeries(bmiSeries);
			graphView.setShowLegend(true);
			graphView.setLegendAlign(GraphView.LegendAlign.BOTTOM);
			// The viewport starts at index 0 with a span of 7, and scaling lets the user reach
			// later entries.
			graphView.setViewPort(0, 7);
			graphView.setScalable(true);
			// The previous graph is removed, so repeated resumes do not stack graphs.
			mGraphPlace.removeAllViews();
			mGraphPlace.addView(graphView);
		} else {
			// no entered weight: the stored settings are metric in both units
			float bmi = settings.getWeight()
					/ (settings.getHeight() / 100.0F * settings.getHeight() / 100.0F);
			int days = Data.getInstance().getCurrentDayNumber();
			if (settings.getUnit() == GlobalConst.Unit.Imperical) {
				updateText(Utility.toPounds(settings.getWeight()), bmi, 0, days,
						GlobalConst.Unit.Imperical);
			} else {
				updateText(settings.getWeight(), bmi, 0, days,
						GlobalConst.Unit.Metric);
			}
		}
	}

	void createWeightDialog() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.setContentView(R.layout.weight_height_dialog_layout);
		dialog.setTitle("Progress");

		TextView dateTxt = (TextView) dialog.findViewById(R.id.txt_date);
		final EditText weight = (EditText) dialog.findViewById(R.id.txt_weight);
		TextView weightUnit = (TextView) dialog
				.findViewById(R.id.txt_weight_unit);
		Button saveBtn = (Button) dialog.findViewById(R.id.btn_save);
		RecipeDatabaseHandler db = new RecipeDatabaseHandler(getActivity());
		final Settings settings = db.getSettings();

		DateTimeFormatter fmt = DateTimeFormat.forPattern("MMM d, yyyy");
		LocalDate date = new LocalDate();
		dateTxt.setText("Date : " + date.toString(fmt));

		if (settings.getUnit() == GlobalConst.Unit.Metric) {
			weightUnit.setText(R.string.kg_text);
		} else {
			weightUnit.setText(R.string.pounds_text);
		}

		saveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes first, so an empty field, or one that is not a number such
				// as ".", just closes it without saving.
				dialog.dismiss();

				if (weight.getText().toString().compareTo("") != 0) {
					float fw;
					try {
						fw = Float.parseFloat(weight.getText().toString());
					} catch (NumberFormatException e) {
						return;
					}
					// LocalDate.toDate gives midnight at the start of today in the default time
					// zone, so all entries saved on the same day get the same time.
					long date = new LocalDate().toDate().getTime();

					// Pounds are converted to kilograms before storing, so the database holds only
					// kilograms and init converts back for display.
					if (settings.getUnit() == GlobalConst.Unit.Imperical) {
						fw = Utility.toKilogaram(fw);
					}

					Weight w = new Weight(fw, date);
					db.insertWeight(w);
					Toast.makeText(getActivity(),
							"Progress saved successfully", Toast.LENGTH_LONG)
							.show();
					// Refreshes the texts and the graph so they include the new entry.
					init();
				}
			}
		});

		dialog.show();
	}

	private void updateText(float weight, float bmi, float dweight, int days,
			GlobalConst.Unit unit) {
		Resources res = getActivity().getResources();
		// Always two decimals: 1.5 becomes 1.50 and 22.857 becomes 22.86. The unit suffix is
		// appended to the weight before it fills the resource placeholder, and weight_lost also
		// takes the day count.
		DecimalFormat form = new DecimalFormat("0.00");
		if (unit == GlobalConst.Unit.Imperical) {
			String w = String.format(res.getString(R.string.current_weight),
					form.format(weight) + " lb ");
			mCurrentWeightTxt.setText(w);
			String b = String.format(res.getString(R.string.current_bmi),
					form.format(bmi));
			mCurrentBMITxt.setText(b);
			String d = String.format(res.getString(R.string.weight_lost),
					form.format(dweight) + " lb ", Integer.toString(days));
			mWeightDescTxt.setText(d);
		} else {
			String w = String.format(res.getString(R.string.current_weight),
					form.format(weight) + " kg ");
			mCurrentWeightTxt.setText(w);
			String b = String.format(res.getString(R.string.current_bmi),
					form.format(bmi));
			mCurrentBMITxt.setText(b);
			String d = String.format(res.getString(R.string.weight_lost),
					form.format(dweight) + " kg ", Integer.toString(days));
			mWeightDescTxt.setText(d);
		}
	}
}
