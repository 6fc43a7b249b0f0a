/*
 * Forwards the click to the fragment's host callback.
 */
package com.dornero.features.postsales.personal.data.legacy.presentation;

import android.view.View;

/** The change-password button: the host opens the password page. */
public final class ChangePasswordClickListener implements View.OnClickListener {
	private final PersonalDataFragment fragment;

	public ChangePasswordClickListener(final PersonalDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		// When the fragment's callback is null, the click does nothing.
		if (fragment.callback != null) {
			fragment.callback.onChangePasswordClick();
		}
	}
}
