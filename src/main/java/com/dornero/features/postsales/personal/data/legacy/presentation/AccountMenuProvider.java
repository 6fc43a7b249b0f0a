/*
 * Handles the toolbar menu for PersonalDataFragment: it inflates no items and consumes only the
 * home (up) item, which it turns into a back press.
 */
package com.dornero.features.postsales.personal.data.legacy.presentation;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;

/** The page adds no item of its own; the toolbar's up arrow leaves it. */
public final class AccountMenuProvider implements MenuProvider {
	private final PersonalDataFragment fragment;

	public AccountMenuProvider(final PersonalDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCreateMenu(@NonNull final Menu menu, @NonNull final MenuInflater menuInflater) {
	}

	@Override
	public boolean onMenuItemSelected(@NonNull final MenuItem menuItem) {
		// Any other item returns false, so the activity or another provider can still handle it.
		if (menuItem.getItemId() != android.R.id.home) {
			return false;
		}
		// Going through the OnBackPressedDispatcher lets registered back callbacks run, as a real
		// back press would. requireActivity throws if the fragment is not attached.
		fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
		return true;
	}
}
