package com.garrinia.features.cart.service

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.core.app.FixedJobIntentService
import com.garrinia.datasource.CartDao
import com.garrinia.datasource.CartDataStore
import com.garrinia.datasource.CartDetailDao

/**
 * Runs as queued background work after a login: the cart kept on the device for the previous session is
 * dropped, so that the member's cart is read afresh from the cart service when it is next shown.
 */
@SuppressLint("RestrictedApi")
class RefreshCartService : FixedJobIntentService() {

    override fun onHandleWork(intent: Intent) {
        val cartDataStore = CartDataStore(CartDao(), CartDetailDao())
        cartDataStore.clearCart()
        cartDataStore.clearCartDetail()
    }

    companion object {
        private val jobId = RefreshCartService::class.java.hashCode()

        fun scheduleCartRefresh(context: Context) {
            enqueueWork(context, RefreshCartService::class.java, jobId, Intent(context, RefreshCartService::class.java))
        }
    }
}
