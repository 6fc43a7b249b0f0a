/*
 * Consumer that writes a received label, a space and the date given at construction into the
 * fragment's memberSinceLabel.
 */
package com.dornero.features.postsales.personal.data.legacy.presentation;

import com.garrinia.core.utils.Strings;

import java.util.function.Consumer;

/** Writes the translated "member since" label followed by the date. */
public final class MemberSinceTextCallback implements Consumer<String> {
	private final PersonalDataFragment fragment;
	private final String memberSince;

	public MemberSinceTextCallback(final PersonalDataFragment fragment, final String memberSince) {
		this.fragment = fragment;
		this.memberSince = memberSince;
	}

	@Override
	public void accept(final String label) {
		// For example, a label L and a memberSince D give the text "L D".
		fragment.memberSinceLabel.setText(Strings.concat(label, " ", memberSince));
	}
}
