package com.garrinia.features.home.ui.cart

import android.app.Activity
import android.net.Uri
import android.view.MenuItem
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dornero.router.deeplink.DeepLinkFactory
import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.vpcore.route.Router
import com.dornero.vpcore.route.link.deeplink.NoDeepLinkMapperException
import timber.log.Timber

/**
 * The cart button of a home toolbar: once attached to the menu's cart item, a tap opens the cart
 * through its deep link. It lets go of the activity and the item when its owner is destroyed.
 */
class CartToolbarDelegate(private val router: Router) : DefaultLifecycleObserver {

    private var activity: Activity? = null
    private var cartItem: MenuItem? = null

    fun attach(activity: Activity, cartItem: MenuItem) {
        this.activity = activity
        this.cartItem = cartItem.apply {
            isVisible = true
            setOnMenuItemClickListener { openCart() }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cartItem?.setOnMenuItemClickListener(null)
        cartItem = null
        activity = null
    }

    private fun openCart(): Boolean {
        val activity = activity ?: return false
        val cartLink = Uri.Builder().scheme(DeepLinkScheme.Dornero.value).authority(CART_PATH).build()
        // The purchase route maps the link (PurchaseDeepLinkRoute); a link no mapper takes is only logged.
        try {
            router.navigate(activity, DeepLinkFactory.fromUri(cartLink))
        } catch (e: NoDeepLinkMapperException) {
            Timber.e(e)
        }
        return true
    }

    private companion object {
        const val CART_PATH = "cart"
    }
}
