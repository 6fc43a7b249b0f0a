package com.dornero.flashsales.core

import android.app.Activity
import android.view.MenuItem
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.features.home.ui.cart.CartToolbarDelegate

/**
 * Follows the flash-sale cart for a screen while its view lives.
 */
class CartObserver {
    val lifecycleObserver: LifecycleObserver = object : DefaultLifecycleObserver {}

    /** The screen's cart menu item opens the cart (its link) while [owner] lives; its visibility stays as set. */
    fun bindMenuItem(activity: Activity, owner: LifecycleOwner, item: MenuItem) {
        val visible = item.isVisible
        val delegate = CartToolbarDelegate(ApplicationComponentHolder.component.router)
        delegate.attach(activity, item)
        item.isVisible = visible
        owner.lifecycle.addObserver(delegate)
    }
}
