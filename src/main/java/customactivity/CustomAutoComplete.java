/*
 * A plain AutoCompleteTextView subclass that adds no behaviour. Each of its three constructors
 * passes its arguments unchanged to the matching superclass constructor, so layouts can inflate it
 * like the base widget.
 */
package customactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/** The station name fields of the metro search. */
public class CustomAutoComplete extends AutoCompleteTextView {

	public CustomAutoComplete(Context context) {
		super(context);
	}

	public CustomAutoComplete(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomAutoComplete(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
