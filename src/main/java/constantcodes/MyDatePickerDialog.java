package constantcodes;

import android.app.DatePickerDialog;
import android.content.Context;

/** The check-in and check-out date pickers of the hotel search. */
public class MyDatePickerDialog extends DatePickerDialog {

	public MyDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int day) {
		super(context, listener, year, month, day);
	}
}
