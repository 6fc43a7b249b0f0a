/*
 * Renders each SummaryViewState it receives onto the fragment's views. The progress bar follows
 * Loading only. Success binds the cart and its edit mode, and the empty and expired carts show the
 * empty view with their own title and lock the cart. A frozen cart is passed to the notificator,
 * and an error shows the error view and tells the host.
 */
package com.dornero.cart.ui

import android.view.View
import androidx.lifecycle.Observer
import com.garrinia.R

/**
 * Shows the cart summary's state: the cart (in edit mode or not), the empty or expired cart, the frozen cart (told
 * to the host) or the error view.
 */
class SummaryStateObserver(private val fragment: SummaryFragment) : Observer<SummaryViewState> {
    override fun onChanged(value: SummaryViewState) {
        val binding = fragment.binding
        // Set before the when, so every state other than Loading hides the progress bar.
        binding.summaryProgress.visibility = if (value is SummaryViewState.Loading) View.VISIBLE else View.GONE
        when (value) {
            SummaryViewState.Loading -> Unit
            is SummaryViewState.Success -> {
                fragment.bindSuccessState(value)
                // Edit mode is on only for Success.Edit, and the delete-cart button is shown only
                // when that Edit state asks for it.
                fragment.setEditMode(value is SummaryViewState.Success.Edit, (value as? SummaryViewState.Success.Edit)?.showDeleteCartButton == true)
                binding.cartBottomSummaries.visibility = View.VISIBLE
            }
            is SummaryViewState.EmptyCart -> showEmpty(R.string.cart_empty_title)
            SummaryViewState.ExpiredCart -> showEmpty(R.string.cart_expired_title)
            is SummaryViewState.FrozenCart -> fragment.cartStatusNotificatorProvider.notifyCartFrozen(value.payment)
            is SummaryViewState.Error -> {
                binding.cartBottomSummaries.visibility = View.GONE
                fragment.updateVisibility(withEmptyView = false, withErrorView = true)
                fragment.contractProvider.displayFailure(true)
            }
        }
    }

    private fun showEmpty(title: Int) {
        fragment.binding.emptyCartInclude.emptyCartTitle.setText(title)
        fragment.binding.cartBottomSummaries.visibility = View.GONE
        fragment.updateVisibility(withEmptyView = true, withErrorView = false)
        fragment.cartStatusNotificatorProvider.notifyCartLocked()
    }
}
