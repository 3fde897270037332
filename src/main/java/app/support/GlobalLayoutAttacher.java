/*
 * Registers one global-layout listener on both the activity's decor view and the given content
 * view, at most once per instance.
 */
package app.support;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import ads.LayoutObserver;

public final class GlobalLayoutAttacher {
	public final ViewTreeObserver.OnGlobalLayoutListener listener;
	public final View view;
	public Activity activity;
	public boolean attached;
	public boolean dirty;
	public boolean pending;

	public GlobalLayoutAttacher(Activity activity, View contentView, ViewTreeObserver.OnGlobalLayoutListener listener) {
		this.activity = activity;
		this.view = contentView;
		this.listener = listener;

	}

	public final void attach() {
		// attached makes later attach calls do nothing, and it is set even when neither observer
		// was found.
		if (!attached) {
			// A null activity, window or decor view skips only the decor registration; the content
			// view is still handled through LayoutObserver.
			if (activity != null) {
				// listen on the activity's decor view as well
				Window window = activity.getWindow();
				ViewTreeObserver decorObserver = null;
				if (window != null) {
					View decorView = window.getDecorView();
					if (decorView != null) {
						decorObserver = decorView.getViewTreeObserver();
					}
				}
				if (decorObserver != null) {
					decorObserver.addOnGlobalLayoutListener(listener);
				}
			}
			LayoutObserver layoutObserver = new LayoutObserver(view, listener);
			ViewTreeObserver contentObserver = layoutObserver.findObserver();
			if (contentObserver != null) {
				layoutObserver.attachTo(contentObserver);
			}
			attached = true;
		}
	}
}
