/*
 * Builds a pull-to-refresh list from a LinearLayout holding a header and a ListView.
 * onInterceptTouchEvent watches the drag and claims the gesture once startPullIfDown begins a
 * pull. From then on, onTouchEvent moves the header through showPull. On release it either starts
 * a refresh and calls the OnRefreshListener, or hides the header again. setRefreshing is the one
 * place that resets the pull and sets the header's resting state.
 */
package com.branetix.game.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branetix.R;

/**
 * A ListView under a pull-to-refresh header. The header is hidden until the list is pulled down
 * from its top or a refresh is shown. Pulling past the header's height and releasing starts a
 * refresh, which lasts until setRefreshing(false) or showError().
 */
public class NearbyListView extends LinearLayout {

	/**
	 * The threshold when the header has no height of its own.
	 */
	private static final int MIN_THRESHOLD_DP = 60;

	private final View header;

	private final TextView headerText;

	private final ProgressBar headerProgress;

	private final ImageView headerImage;

	private final ListView listView;

	/**
	 * The layout's own top padding, to which the header returns whenever it rests.
	 */
	private final int headerPaddingTop;

	/**
	 * Measured once with unspecified size, so the header's natural height is known before it is
	 * ever laid out.
	 */
	private final int headerHeight;

	/**
	 * How far the list must be pulled (after the resistance) for a release to refresh.
	 */
	private final int threshold;

	private final int touchSlop;

	private OnRefreshListener onRefreshListener;

	private boolean refreshing;

	private boolean pulling;

	private float downY;

	private int pullDistance;

	public NearbyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = LayoutInflater.from(context).inflate(R.layout.yj_refresh_list_header, this, false);
		headerText = (TextView) header.findViewById(R.id.yj_pull_to_refresh_text);
		headerProgress = (ProgressBar) header.findViewById(R.id.yj_pull_to_refresh_progress);
		headerImage = (ImageView) header.findViewById(R.id.yj_pull_to_refresh_image);
		headerPaddingTop = header.getPaddingTop();
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		int minThreshold = (int) (MIN_THRESHOLD_DP * getResources().getDisplayMetrics().density);
		// Example: at density 2 the minimum is 120 px, so a header measuring 80 px gives a
		// threshold of 120, and one measuring 150 px gives 150.
		threshold = Math.max(headerHeight, minThreshold);
		// GONE keeps the header out of the layout, so the list fills the view until a pull or a
		// refresh shows it.
		header.setVisibility(GONE);
		addView(header);
		listView = new ListView(context);
		// Zero height with weight 1 lets the list take all the space the header leaves.
		addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public View getListView() {
		return listView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.onRefreshListener = listener;
	}

	/**
	 * True shows the header with the progress and the refreshing label; false hides it.
	 */
	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		pulling = false;
		// Resets the padding to rest, so a refresh shows the whole header whatever the last pull
		// left.
		setHeaderPadding(headerPaddingTop);
		if (refreshing) {
			headerImage.setVisibility(GONE);
			headerProgress.setVisibility(VISIBLE);
			headerText.setText(R.string.yj_pull_to_refresh_refreshing_label);
			header.setVisibility(VISIBLE);
		} else {
			header.setVisibility(GONE);
		}
	}

	public void showLoading() {
		setRefreshing(true);
	}

	/**
	 * Ends the refresh; the screen's own no-network view tells what went wrong.
	 */
	public void showError() {
		setRefreshing(false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			startPullIfDown(event.getY());
			break;
		default:
			break;
		}
		// Returning true once a pull has begun makes this view take over: the list gets a cancel,
		// and later events go to onTouchEvent.
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Only reached when no child took the touch, e.g. on an empty list.
			downY = event.getY();
			pulling = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (startPullIfDown(event.getY())) {
				// Halving the finger's travel gives the pull its resistance: 240 px below downY
				// shows a 120 px pull. The travel includes the slop already crossed.
				showPull((int) ((event.getY() - downY) / 2));
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (pulling) {
				pulling = false;
				// pullDistance holds the last value showPull set during this drag.
				if (pullDistance >= threshold) {
					setRefreshing(true);
					if (onRefreshListener != null) {
						onRefreshListener.onRefresh();
					}
				} else {
					setRefreshing(false);
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			// A cancel never starts a refresh; it only hides a pull in progress.
			if (pulling) {
				setRefreshing(false);
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	/**
	 * A pull starts when the finger has moved down past the touch slop while the list is at its
	 * top and no refresh is running.
	 */
	private boolean startPullIfDown(float y) {
		// The raw travel, before halving, is compared with the slop; while a refresh runs, no new
		// pull can start.
		if (!pulling && !refreshing && y - downY > touchSlop && isListAtTop()) {
			pulling = true;
			headerProgress.setVisibility(GONE);
			headerImage.setVisibility(VISIBLE);
			// The header starts fully hidden, one header height above rest, before it is made
			// visible, so it slides in rather than jumping.
			showPull(0);
			header.setVisibility(VISIBLE);
		}
		return pulling;
	}

	/**
	 * The header slides in as the list is pulled: its top padding starts a header's height above
	 * its resting place.
	 */
	private void showPull(int distance) {
		// Dragging back above downY clamps to 0. With paddingTop 10 and headerHeight 80, a pull of
		// 50 sets padding -20, which is 30 px less than at rest.
		pullDistance = Math.max(distance, 0);
		setHeaderPadding(headerPaddingTop - headerHeight + pullDistance);
		if (pullDistance >= threshold) {
			headerText.setText(R.string.yj_pull_to_refresh_release_label);
			headerImage.setRotation(180f);
		} else {
			headerText.setText(R.string.yj_pull_to_refresh_pull_label);
			headerImage.setRotation(0f);
		}
	}

	private boolean isListAtTop() {
		// An empty list counts as at its top, so it can always be pulled.
		if (listView.getCount() == 0) {
			return true;
		}
		if (listView.getFirstVisiblePosition() != 0) {
			return false;
		}
		View first = listView.getChildAt(0);
		// The first row must not be scrolled under the list's top padding; a child not yet laid
		// out counts as at the top.
		return first == null || first.getTop() >= listView.getPaddingTop();
	}

	/**
	 * Only the top padding changes; the other sides keep the layout's values.
	 */
	private void setHeaderPadding(int top) {
		header.setPadding(header.getPaddingLeft(), top, header.getPaddingRight(),
				header.getPaddingBottom());
	}
}
