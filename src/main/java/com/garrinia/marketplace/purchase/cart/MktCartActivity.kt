/*
 * Hosts the cart screen. On first creation it adds MktCartFragment to the container. When the
 * delivery step, started from that fragment, returns RESULT_OK under REQUEST_DELIVERY, it swaps
 * the container's fragment for PaymentFragment. The fragment starts the delivery step through this
 * activity, so the result arrives here rather than in the fragment.
 */
package com.garrinia.marketplace.purchase.cart

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garrinia.features.base.ToolbarBaseActivity
import com.garrinia.marketplace.R
import com.garrinia.marketplace.purchase.payment.PaymentFragment

/**
 * The marketplace cart's host: it shows [MktCartFragment], then, once the delivery step
 * (DeliveryModeActivity) is done, the payment ([PaymentFragment]).
 */
class MktCartActivity : ToolbarBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mkt_cart)
        setupToolbar()
        if (savedInstanceState == null) {
            // This is skipped on recreation because the fragment manager restores the fragment
            // already added; adding it again would put a second cart in the container.
            supportFragmentManager.beginTransaction().add(R.id.mkt_cart_container, MktCartFragment()).commitNow()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_DELIVERY && resultCode == Activity.RESULT_OK) {
            supportFragmentManager.beginTransaction().replace(R.id.mkt_cart_container, PaymentFragment()).commitNow()
        }
    }

    companion object {
        const val REQUEST_DELIVERY = 41

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, MktCartActivity::class.java)
    }
}
