package com.dornero.features.postsales.personal.data.legacy.presentation;

import android.view.View;

/** The e-mail's validate button: the typed address is checked and sent. */
public final class ValidateMailClickListener implements View.OnClickListener {
	private final PersonalDataFragment fragment;

	public ValidateMailClickListener(final PersonalDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		fragment.saveMail();
	}
}
