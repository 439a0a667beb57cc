/*
 * Hosts the slide-out menu. On creation it activates the helper, puts a SlideLayout fragment
 * tagged "menu" in the placeholder, opens the panel and registers itself with the application's
 * activity list. Back finishes every registered activity and stores a true flag in the named
 * preferences.
 */
package com.selvorix.aboutdelhi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Window;

import com.korovyansk.android.slideout.SlideoutHelper;

public class MyFragment extends FragmentActivity {

	private SlideoutHelper mSlideoutHelper;

	@Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mSlideoutHelper = new SlideoutHelper(this);
		mSlideoutHelper.activate();
		FragmentManager fm = getSupportFragmentManager();
		fm.beginTransaction()
		.replace(R.id.slideout_placeholder, new  SlideLayout(),"menu").commit();
	    mSlideoutHelper.open();
	    
	  ((MyApplication) this.getApplicationContext()).addActivity(MyFragment.this);

   }
	
  public SlideoutHelper getSlideoutHelper() {
        return mSlideoutHelper;
 }
  public void onBackPressed() {

		super.onBackPressed();
		((MyApplication) this.getApplicationContext()).clearStack();
		// clearStack has just emptied the list, so this branch runs on every back press.
		if(MyApplication.activityList.isEmpty())
		{
		SharedPreferences shPrefrence=getSharedPreferences(getString(R.string.pref_name),Context.MODE_PRIVATE);
		
		SharedPreferences.Editor shPrefEditor=shPrefrence.edit();
			
		shPrefEditor.putBoolean(getString(R.string.isFragment), true);
		
		shPrefEditor.commit();
		finish();
		}
		
   }


}
