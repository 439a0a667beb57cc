/*
 * Shows a fixed terms-of-use text on a screen with a custom title bar. onCreate installs the title
 * layout, looks up the title and body views through initComponents, sets the title, and then
 * renders the HTML string into the body view. Pressing back closes the screen.
 */
package com.selvorix.aboutdelhi;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import customactivity.BaseActivity;

public class TermsOfUse  extends BaseActivity{

	TextView txtTerms;
@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom-title feature has to be requested before setContentView, and the title layout
		// can only be set after it, so these three calls must stay in this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_termsofuse);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title_layout);
		initComponents();
		addListener();
		txt_title_bar.setText("Terms of Use");
		String data="<HTML>This is a City Guide App for About Delhi. Information given in the App are provided through official sources.<BR/><BR/> Though all efforts have been made to ensure the accuracy of the content in this App, the same should not be construed as a statement of law or used for any legal purposes. Content uploaded in this App is as on publish date and you have to verify it before using it in any means. Further there are third party links given in this App which have been placed for your convenience. We are not responsible for the contents and reliability of the linked websites and does not necessarily endorse the views expressed in them. Mere presence of the link or its listing in this App should not be assumed as endorsement of any kind. We cannot guarantee that these links will work all the time and we have no control over availability of such links.<BR/><BR/> In no event will Acme Software Company, will be liable for any expense, loss or damage including, without limitation, indirect or consequential whatsoever arising from use, or loss of use, of data, arising out of or in connection with the use of this App.<BR/><BR/></HTML>";
		// Html.fromHtml turns the markup into styled text, so each BR tag becomes a line break
		// instead of appearing as a literal tag.
		txtTerms.setText(Html.fromHtml(data));
	}
@Override
public void initComponents() {
	txt_title_bar = (TextView) findViewById(R.id.txt_title_bar);
	// Both lookups must run before onCreate writes to these views, or the fields are still null.
	txtTerms=(TextView) findViewById(R.id.txtTermsOfUse);
}
@Override
public void addListener() {
	
}



@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	
if(keyCode==KeyEvent.KEYCODE_BACK)
	
		{
		// finish ends this screen, and the key event still goes on to the superclass handler.
		finish();
	}
	return super.onKeyDown(keyCode, event);
}
}
