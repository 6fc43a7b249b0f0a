/*
 * Sets a translated title on the activity's cart menu item, if that item exists.
 */
package com.dornero.features.legacy.operation.webview;

import java.util.function.Consumer;

/**
 * Sets the translated title of the cart menu item.
 */
public final class OperationTitleCallback implements Consumer<String> {
	private final OperationWebViewActivity activity;

	public OperationTitleCallback(final OperationWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(final String title) {
		// If the menu is not built yet, the title is dropped, not saved to apply later.
		if (activity.cartMenuItem != null) {
			activity.cartMenuItem.setTitle(title);
		}
	}
}
