package com.dornero.features.legacy.operation.webview;

import android.content.Context;

import com.garrinia.R;

/**
 * The logo a sale's toolbar shows when its categories name no logo of their own: the app's.
 */
public final class ToolbarLogo {
	private ToolbarLogo() {
	}

	public static int defaultLogo(final Context context) {
		return R.drawable.home_logo;
	}
}
