package com.dornero.features.legacy.operation.webview;

import androidx.appcompat.app.ActionBar;

/**
 * Shows the title and subtitle the page sends in the action bar (run on the UI thread).
 */
public final class HeaderUpdateRunnable implements Runnable {
	private final OperationWebViewActivity activity;
	private final String title;
	private final String subtitle;

	public HeaderUpdateRunnable(final OperationWebViewActivity activity, final String title, final String subtitle) {
		this.activity = activity;
		this.title = title;
		this.subtitle = subtitle;
	}

	@Override
	public void run() {
		final ActionBar actionBar = activity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setTitle(title);
			actionBar.setSubtitle(subtitle);
		}
	}
}
