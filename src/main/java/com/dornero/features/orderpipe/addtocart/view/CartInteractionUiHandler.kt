package com.dornero.features.orderpipe.addtocart.view

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dornero.orderpipe.abstraction.v3.CartException
import com.dornero.orderpipe.abstraction.v3.CartState
import com.dornero.orderpipe.common.OrderPipeRouter
import com.dornero.vpcore.route.Router
import com.garrinia.R

/** Tells the member how an add to the cart went. */
class CartInteractionUiHandler(private val router: Router) {

    /** The reason in the screen's notification; a tap on it tries again. */
    fun showError(
        cartException: CartException,
        notification: TextView,
        activity: FragmentActivity,
        onRetryException: () -> Unit,
    ) {
        notification.text = activity.getString(
            when (cartException) {
                CartException.ReservationNotEnoughStockException -> R.string.add_to_cart_not_enough_stock
                else -> R.string.checkout_errors_cart_product_not_added_notification
            }
        )
        notification.visibility = android.view.View.VISIBLE
        notification.setOnClickListener { onRetryException() }
    }

    /** An active cart shows what was added ([onActiveCartAction]); a cart in any other state opens the cart's page. */
    fun showSuccess(state: CartState, activity: FragmentActivity, onActiveCartAction: () -> Unit) {
        if (state is CartState.Active) {
            onActiveCartAction()
        } else {
            activity.startActivity(OrderPipeRouter(router).createIntent(activity))
        }
    }
}

/** Starts the add again: a fresh fragment with the same arguments sends the request once more. */
internal class RetryAddToCart(private val fragment: AddToCartFragment) : () -> Unit {
    override fun invoke() {
        val fresh = AddToCartFragment().apply { arguments = fragment.arguments }
        fragment.parentFragmentManager.beginTransaction()
            .remove(fragment)
            .add(fragment.id, fresh, fragment.tag)
            .commit()
    }
}

/** The product is in the cart: the add's place goes to the banner that shows it (AddToCartFeedbackRoute). */
internal class ActiveCartAction(private val fragment: AddToCartFragment) : () -> Unit {
    override fun invoke() {
        val banner = com.dornero.vpcore.route.RouterProvider.getRouter()
            .createFragment(com.dornero.features.orderpipe.addtocart.route.AddToCartFeedbackRoute)
        fragment.parentFragmentManager.beginTransaction()
            .remove(fragment)
            .add(fragment.id, banner)
            .commit()
    }
}
