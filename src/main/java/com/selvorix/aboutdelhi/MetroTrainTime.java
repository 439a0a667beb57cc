/*
 * Shows the first or last metro train time between two stations chosen from two spinners, using
 * only the local database. The boolean extra isFirst selects which pair of station queries fills
 * the spinners and which result query runs on Submit. The database opened in onCreate stays open
 * for the clicks and is closed in onDestroy.
 */
package com.selvorix.aboutdelhi;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import constantcodes.Constants;

import customactivity.BaseActivity;

import database.DBHelper;

import java.util.ArrayList;

public class MetroTrainTime extends BaseActivity implements View.OnClickListener{
	SQLiteDatabase db = null;
	DBHelper dbHelper = null;
	/**
	 * Hold the station-list queries; curSource is later replaced by each result query.
	 */
	Cursor curSource = null, curDestination = null;
	ArrayList<String> listSoure = new ArrayList<String>();
	ArrayList<String> listDestination = new ArrayList<String>();
	Spinner spinnerFrom, spinnerTo;
	Button btSubmit;
	TextView txtResult, txtTrain;
	ImageView imgMetroCommon;
	boolean isFirst;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.metro_traintime);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.custom_title_layout);
		
		initComponents();
		addListener();

		txt_title_bar.setText(Html.fromHtml("Metro Detail"));
		
		// high resolution devices
		if (Constants.DeviceVersion == 2)
		{
			imgMetroCommon.setBackgroundResource(R.drawable.hd_metro_common);
		}
		
		Bundle b = getIntent().getExtras();
		// getExtras returns null when the intent carries no extras, so this screen must be started
		// with the isFirst extra.
		isFirst = b.getBoolean("isFirst");

		dbHelper = new DBHelper(this);
		db = SQLiteDatabase.openDatabase(MyApplication.database_path, null,SQLiteDatabase.OPEN_READWRITE);

		if (isFirst) {
			txtTrain.setText("First Train Time");
			curSource = dbHelper.selectFromMetroFirstTrainSource(db);
			curDestination = dbHelper.selectFromMetroFirstTrainDestination(db);
			
		} else {
			txtTrain.setText("Last Train Time");
			curSource = dbHelper.selectFromMetroLastTrainSource(db);
			curDestination = dbHelper.selectFromMetroLastTrainDestination(db);
		}

		// Hands the cursors to the activity, which manages them through its lifecycle, so they are
		// not closed here.
		startManagingCursor(curSource);
		startManagingCursor(curDestination);

		System.out.println("total data = " + curSource.getCount());

		// Column 0 of each row is a station name; an empty cursor leaves its spinner empty.
		if (curSource.moveToFirst()) {
			while (curSource.isAfterLast() == false) {
				listSoure.add(curSource.getString(0));
				curSource.moveToNext();
			}
		}

		if (curDestination.moveToFirst()) {
			while (curDestination.isAfterLast() == false) {
				listDestination.add(curDestination.getString(0));
				curDestination.moveToNext();
			}
		}

		// Each spinner row uses the spinner_row layout, with the name placed in its txtSpinner
		// view.
		ArrayAdapter<String> sourceAdapter = new ArrayAdapter<String>(this,R.layout.spinner_row, R.id.txtSpinner, listSoure);
		spinnerFrom.setAdapter(sourceAdapter);
		
		ArrayAdapter<String> destinationAdapter = new ArrayAdapter<String>(this,R.layout.spinner_row, R.id.txtSpinner, listDestination);
		spinnerTo.setAdapter(destinationAdapter);
	}

	

	/* (non-Javadoc)
	 * @see customactivity.BaseActivity#initComponents()
	 */
	public void initComponents() {
		txt_title_bar=(TextView)findViewById(R.id.txt_title_bar);
		spinnerFrom = (Spinner) findViewById(R.id.spinnerFrom);
		spinnerTo = (Spinner) findViewById(R.id.spinnerTo);
		btSubmit = (Button) findViewById(R.id.btSubmit);
		txtResult = (TextView) findViewById(R.id.txtResult);
		txtTrain = (TextView) findViewById(R.id.txtTrainName);
		imgMetroCommon=(ImageView)findViewById(R.id.imgMetroCommon);
	}

	/* (non-Javadoc)
	 * @see customactivity.BaseActivity#addListener()
	 */
	public void addListener() {
		btSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == btSubmit) {
			String from = (String) spinnerFrom.getItemAtPosition(spinnerFrom.getSelectedItemPosition());
			String to = (String) spinnerTo.getItemAtPosition(spinnerTo.getSelectedItemPosition());

			// The same isFirst choice made in onCreate picks the result query.
			if (isFirst)
				curSource = dbHelper.selectFromMetroFirstTrainResult(db,from, to);
			else
				curSource = dbHelper.selectFromMetroLastTrainResult(db,from, to);
			
			startManagingCursor(curSource);
			System.out.println("total data = " + curSource.getCount());
			String result = "";
			// Column 0 of each result row is appended on its own line; with no rows the text
			// becomes No Route Found.
			if (curSource.moveToFirst()) {
				while (curSource.isAfterLast() == false) {
					result += curSource.getString(0) + "\n";
					curSource.moveToNext();
				}
			} else
				result = "No Route Found";

			txtResult.setText(result);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database kept open since onCreate for the Submit queries.
		db.close();
	}

}
