package com.dornero.features.legacy.operation.webview;

/**
 * Once the page loads, builds the cart menu if the activity wants it and has not found its views
 * yet, so that the page's setCart calls can reach them.
 */
public final class OperationPageLoadListener implements OperationWebViewActivity.OnPageLoadListener {
	private final OperationWebViewActivity activity;

	public OperationPageLoadListener(final OperationWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageLoad() {
		if (activity.showCartMenu && activity.cartMenuItem == null) {
			activity.supportInvalidateOptionsMenu();
		}
	}
}
