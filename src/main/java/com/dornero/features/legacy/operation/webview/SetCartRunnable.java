package com.dornero.features.legacy.operation.webview;

/**
 * Shows the page's cart count on the cart menu (run on the UI thread); an empty cart hides it.
 */
public final class SetCartRunnable implements Runnable {
	private final OperationWebViewActivity activity;
	private final int cartCount;

	public SetCartRunnable(final OperationWebViewActivity activity, final int cartCount) {
		this.activity = activity;
		this.cartCount = cartCount;
	}

	@Override
	public void run() {
		activity.cartState.active = cartCount > 0;
		activity.cartLabel.setText(String.valueOf(cartCount));
		if (activity.cartMenuItem != null) {
			activity.cartMenuItem.setVisible(cartCount > 0);
		}
	}
}
