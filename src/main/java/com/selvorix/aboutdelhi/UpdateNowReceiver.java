/*
 * Handles an "update now" broadcast by removing the notification named in the intent, collapsing
 * the system dialogs and opening the app's store listing.
 */
package com.selvorix.aboutdelhi;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UpdateNowReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// If the extra is missing, this defaults to 0, so notification 0 is cancelled.
		int notificationId = intent.getIntExtra("notificationId", 0);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE); 
		manager.cancel(notificationId);
	
		// Closing the system dialogs hides the notification shade so the store page can be seen.
		Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		context.sendBroadcast(it);

		/*** Start Google play Intent ***/
		
		Uri storePageLocation = Uri
				.parse("https://play.google.com/store/apps/details?id=com.selvorix.aboutdelhi");
		Intent storePageIntent = new Intent(Intent.ACTION_VIEW,
				storePageLocation);
		// A receiver's context is not an activity, so starting an activity from it needs the
		// new-task flag.
		storePageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(storePageIntent);
		
		/*** End Google play Intent ***/		
	}
}
