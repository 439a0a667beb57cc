// Stand-in for taptwo's ViewFlow: shows one full-width page at a time from an Adapter; a horizontal
// swipe (even one starting on a clickable page) switches to the next or previous page, then tells
// the indicator and the ViewSwitchListener.
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

public class ViewFlow extends AdapterView<Adapter> {

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	private Adapter mAdapter;
	private int mCurrent;
	private View mCurrentView;
	private FlowIndicator mIndicator;
	private ViewSwitchListener mListener;
	private final int mTouchSlop;
	private float mDownX;
	private float mDownY;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		// No data-set observer is registered here, unlike taptwo's ViewFlow, so later changes to
		// the adapter show only when setAdapter or setSelection runs again.
		mAdapter = adapter;
		setSelection(0);
	}

	public void setFlowIndicator(FlowIndicator indicator) {
		mIndicator = indicator;
		mIndicator.setViewFlow(this);
		mIndicator.onSwitched(mCurrentView, mCurrent);
	}

	public void setOnViewSwitchListener(ViewSwitchListener listener) {
		mListener = listener;
	}

	@Override
	public View getSelectedView() {
		return mCurrentView;
	}

	@Override
	public int getSelectedItemPosition() {
		return mCurrent;
	}

	@Override
	public int getCount() {
		return mAdapter == null ? 0 : mAdapter.getCount();
	}

	/** Shows page position without telling the ViewSwitchListener (the indicator is told). */
	@Override
	public void setSelection(int position) {
		removeAllViewsInLayout();
		mCurrentView = null;
		mCurrent = 0;
		if (position >= 0 && position < getCount()) {
			mCurrent = position;
			mCurrentView = mAdapter.getView(position, null, this);
			ViewGroup.LayoutParams lp = mCurrentView.getLayoutParams();
			if (lp == null) {
				lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(mCurrentView, -1, lp, true);
			// Already sized: lay the page out now rather than at the next frame.
			if (getWidth() > 0) {
				mCurrentView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
				mCurrentView.layout(0, 0, getWidth(), getHeight());
			}
		}
		requestLayout();
		invalidate();
		if (mIndicator != null) {
			mIndicator.onSwitched(mCurrentView, mCurrent);
		}
	}

	private void switchTo(int position) {
		if (position < 0 || position >= getCount() || position == mCurrent) {
			return;
		}
		setSelection(position);
		if (mListener != null) {
			mListener.onSwitched(mCurrentView, mCurrent);
		}
	}

	/** A swipe to the left shows the next page, to the right the previous one. */
	private void finishSwipe(float dx) {
		// The page changes at once when the finger lifts; taptwo's ViewFlow scrolls the pages
		// under the finger and animates the snap to the new page.
		switchTo(dx < 0 ? mCurrent + 1 : mCurrent - 1);
	}

	private boolean isHorizontalSwipe(MotionEvent ev) {
		float dx = ev.getX() - mDownX;
		return Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			return false;
		case MotionEvent.ACTION_MOVE:
			return isHorizontalSwipe(ev);
		case MotionEvent.ACTION_UP:
			// A swipe with no move in between: take it from the child here.
			if (isHorizontalSwipe(ev)) {
				finishSwipe(ev.getX() - mDownX);
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			return true;
		case MotionEvent.ACTION_UP:
			if (isHorizontalSwipe(ev)) {
				finishSwipe(ev.getX() - mDownX);
			}
			return true;
		default:
			return true;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A height spec that is not EXACTLY is allowed here and wraps the page, whereas taptwo's
		// ViewFlow throws IllegalStateException outside edit mode when its width or height spec is
		// not EXACTLY.
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (mCurrentView != null) {
			int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
					? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
					: MeasureSpec.makeMeasureSpec(height, heightMode);
			mCurrentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
			if (heightMode != MeasureSpec.EXACTLY) {
				height = resolveSize(mCurrentView.getMeasuredHeight(), heightMeasureSpec);
			}
		} else if (heightMode != MeasureSpec.EXACTLY) {
			height = 0;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (mCurrentView != null) {
			mCurrentView.layout(0, 0, r - l, b - t);
		}
	}
}
