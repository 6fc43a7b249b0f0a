package com.dornero.features.legacy.operation.webview;

import android.view.View;

/**
 * The cart action view's click: the same as selecting the cart menu item.
 */
public final class CartClickListener implements View.OnClickListener {
	private final OperationWebViewActivity activity;

	public CartClickListener(final OperationWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.onOptionsItemSelected(activity.cartMenuItem);
	}
}
