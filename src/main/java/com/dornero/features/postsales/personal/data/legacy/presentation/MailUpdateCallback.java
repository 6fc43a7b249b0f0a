package com.dornero.features.postsales.personal.data.legacy.presentation;

import android.content.Context;

import com.garrinia.features.shared.LoadingIndicator;
import com.garrinia.ws.callbacks.ServiceCallback;
import com.garrinia.ws.result.WsMsgResult;

/** The e-mail update's answer: back to read mode once saved; a refused address stays in edit mode. */
public final class MailUpdateCallback extends ServiceCallback<WsMsgResult> {
	private final PersonalDataFragment fragment;

	public MailUpdateCallback(final PersonalDataFragment fragment, final Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onRequestSuccess(final WsMsgResult response) {
		LoadingIndicator.hide();
		fragment.setMailEditMode(false);
	}

	@Override
	public void onRequestError() {
		LoadingIndicator.hide();
		super.onRequestError();
	}
}
