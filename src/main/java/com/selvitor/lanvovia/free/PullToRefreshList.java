package com.selvitor.lanvovia.free;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List of SavedPlays. Pulling it down from the top past PULL_DP and letting go shows the
 * refreshing header and calls the ActionCallback given to setOnRefreshListener; the header
 * stays until onRefreshComplete().
 */
public class PullToRefreshList extends ListView {
	private static final int PULL_DP = 60;
	private final TextView headerText;
	private ActionCallback refreshListener;
	private boolean refreshing = false;
	private boolean pulling = false;
	private float downY;

	public PullToRefreshList(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The text sits in a container, so the header row takes no height while the text is gone.
		LinearLayout header = new LinearLayout(context);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setPadding(0, 20, 0, 20);
		headerText.setVisibility(View.GONE);
		header.addView(headerText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addHeaderView(header, null, false);
	}

	final void setListAdapter(ListAdapter adapter) {
		setAdapter(adapter);
	}

	final void setOnRefreshListener(ActionCallback callback) {
		refreshListener = callback;
	}

	// Shows the refreshing header.
	final void prepareForRefresh() {
		refreshing = true;
		pulling = false;
		headerText.setText(getResources().getString(R.string.refreshing));
		headerText.setVisibility(View.VISIBLE);
	}

	// Scrolls back to the top, where the refreshing header is.
	final void refresh() {
		setSelection(0);
	}

	// Ends the refreshing state and hides the header.
	final void onRefreshComplete() {
		refreshing = false;
		pulling = false;
		headerText.setVisibility(View.GONE);
	}

	private boolean atTop() {
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!refreshing) {
			float pull = PULL_DP * getResources().getDisplayMetrics().density;
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				pulling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (atTop() && event.getY() - downY > pull) {
					pulling = true;
					headerText.setText(getResources().getString(R.string.release_to_refresh));
					headerText.setVisibility(View.VISIBLE);
				} else if (pulling) {
					pulling = false;
					headerText.setVisibility(View.GONE);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (pulling) {
					prepareForRefresh();
					refresh();
					if (refreshListener != null) {
						refreshListener.perform();
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				pulling = false;
				headerText.setVisibility(View.GONE);
				break;
			}
		}
		return super.onTouchEvent(event);
	}
}
