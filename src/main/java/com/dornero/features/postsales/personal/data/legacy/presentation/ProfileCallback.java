/*
 * Service callback for the profile request. It hides the loading indicator on both outcomes and,
 * on success, passes the member profile to the fragment.
 */
package com.dornero.features.postsales.personal.data.legacy.presentation;

import android.content.Context;

import com.garrinia.features.shared.LoadingIndicator;
import com.garrinia.ws.callbacks.ServiceCallback;
import com.garrinia.ws.result.profile.GetProfileResult;

/** The profile's answer: the loading dialog goes and the profile is shown. */
public final class ProfileCallback extends ServiceCallback<GetProfileResult> {
	private final PersonalDataFragment fragment;

	public ProfileCallback(final PersonalDataFragment fragment, final Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onRequestSuccess(final GetProfileResult response) {
		LoadingIndicator.hide();
		// A response without memberProfile only hides the indicator, and the page keeps whatever
		// it already showed.
		if (response.memberProfile != null) {
			fragment.showProfile(response.memberProfile);
		}
	}

	@Override
	public void onRequestError() {
		// The indicator is hidden before the base class's error handling runs, so it goes away
		// whatever that handling does.
		LoadingIndicator.hide();
		super.onRequestError();
	}
}
