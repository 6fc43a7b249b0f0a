package com.dornero.features.legacy.operation.webview;

import android.content.Intent;

import com.dornero.vpcore.route.RouteBundles;
import com.garrinia.features.operation.webview.OperationWebViewActivityParameter;

/**
 * What OperationWebViewActivity shows, read from the OperationWebViewActivityParameter its link
 * carries. Entertainment sales sell tickets, so they show the ticket cart menu.
 */
public final class OperationParams {
	public final String url;
	public final String title;
	public final int categories;
	public final boolean showCartMenu;

	public OperationParams(final String url, final String title, final int categories, final boolean showCartMenu) {
		this.url = url;
		this.title = title;
		this.categories = categories;
		this.showCartMenu = showCartMenu;
	}

	public static OperationParams fromIntent(final Intent intent) {
		final OperationWebViewActivityParameter parameter = RouteBundles.INSTANCE.getParameter(intent);
		return new OperationParams(parameter.getExternalDestinationURL(), null, parameter.getCategories(),
				parameter.isEntertainmentSale());
	}
}
