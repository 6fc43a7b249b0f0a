package com.dornero.features.postsales.personal.data.legacy.presentation;

import android.view.View;

/** The manage-account button (shown only when AccountManagementFeature allows it): the host opens the account management. */
public final class ManageAccountClickListener implements View.OnClickListener {
	private final PersonalDataFragment fragment;

	public ManageAccountClickListener(final PersonalDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		if (fragment.callback != null) {
			fragment.callback.onManageAccountClick();
		}
	}
}
