// Stand-in for the korovyansk slide-out menu's SlideoutHelper: the activity shows the menu
// placeholder under the picture SlideoutActivity.prepare kept; open() slides the picture aside,
// leaving the prepared width of it showing, and close() (or a tap on it) slides it back and finishes.
package com.korovyansk.android.slideout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selvorix.aboutdelhi.R;

public class SlideoutHelper {

	private final Activity mActivity;
	private ImageView mCover;

	public SlideoutHelper(Activity activity) {
		mActivity = activity;
	}

	public void activate() {
		FrameLayout root = new FrameLayout(mActivity);
		FrameLayout placeholder = new FrameLayout(mActivity);
		placeholder.setId(R.id.slideout_placeholder);
		root.addView(placeholder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		mCover = new ImageView(mActivity);
		mCover.setScaleType(ImageView.ScaleType.MATRIX);
		mCover.setImageBitmap(SlideoutActivity.sCoverBitmap);
		mCover.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});
		root.addView(mCover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		mActivity.setContentView(root);
	}

	/** Slides the picture to the right until only the prepared width of it shows. */
	public void open() {
		int screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
		mCover.setTranslationX(Math.max(0, screenWidth - SlideoutActivity.sWidth));
	}

	public void close() {
		mCover.setTranslationX(0);
		mActivity.finish();
		mActivity.overridePendingTransition(0, 0);
	}
}
