package com.dornero.features.postsales.personal.data.legacy.presentation;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The keyboard's done action in the e-mail field saves it, as the validate button does. */
public final class MailEditorActionListener implements TextView.OnEditorActionListener {
	private final PersonalDataFragment fragment;

	public MailEditorActionListener(final PersonalDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
		if (actionId != EditorInfo.IME_ACTION_DONE) {
			return false;
		}
		fragment.saveMail();
		return true;
	}
}
