/*
 * Click listener that puts the fragment's e-mail field into edit mode. The clicked view itself is
 * not used.
 */
package com.dornero.features.postsales.personal.data.legacy.presentation;

import android.view.View;

/** The e-mail's edit button: the field becomes editable. */
public final class EditMailClickListener implements View.OnClickListener {
	private final PersonalDataFragment fragment;

	public EditMailClickListener(final PersonalDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		fragment.setMailEditMode(true);
	}
}
