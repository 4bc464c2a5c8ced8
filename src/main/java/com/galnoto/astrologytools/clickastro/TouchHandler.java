/*
 * Detects horizontal swipes from raw touch events. A down event records the start point, and the
 * matching up event measures the move and may call `openScreen`.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.view.MotionEvent;

/** A horizontal swipe opens the next screen (right to left, openScreen(3)) or the previous one (openScreen(4)). */
public class TouchHandler {
	private final ScreenSwitchListener listener;
	private final float minDistance;
	private float downX, downY;

	public TouchHandler(Activity activity, ScreenSwitchListener listener) {
		this.listener = listener;
		minDistance = 100 * activity.getResources().getDisplayMetrics().density;
	}

	public void handleTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - downX;
			// A swipe must be longer than 100 dp and more than twice its vertical drift. At
			// density 2, dx = -250 px and dy = 100 px pass both tests (250 > 200 and 250 > 200),
			// so `openScreen(3)` runs.
			if (Math.abs(dx) > minDistance && Math.abs(dx) > 2 * Math.abs(event.getY() - downY)) {
				listener.openScreen(dx < 0 ? 3 : 4);
			}
		}
	}
}
