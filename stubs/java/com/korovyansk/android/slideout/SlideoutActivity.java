// Stand-in for the korovyansk slide-out menu's SlideoutActivity: prepare() keeps a picture of the
// screen that opens the menu, and the width of it left showing; SlideoutHelper shows them.
package com.korovyansk.android.slideout;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

public class SlideoutActivity {

	static Bitmap sCoverBitmap;
	static int sWidth;

	public SlideoutActivity() {
	}

	/** Draws the view viewId of activity into a picture; a view not laid out yet gets the window's size. */
	public static void prepare(Activity activity, int viewId, int width) {
		View view = activity.findViewById(viewId);
		int w = view != null ? view.getWidth() : 0;
		int h = view != null ? view.getHeight() : 0;
		if (w <= 0 || h <= 0) {
			DisplayMetrics dm = activity.getResources().getDisplayMetrics();
			w = Math.max(1, dm.widthPixels);
			h = Math.max(1, dm.heightPixels);
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		if (view != null) {
			view.draw(new Canvas(bitmap));
		}
		sCoverBitmap = bitmap;
		sWidth = width;
	}
}
