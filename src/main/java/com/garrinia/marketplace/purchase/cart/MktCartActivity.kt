package com.garrinia.marketplace.purchase.cart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garrinia.features.base.ToolbarBaseActivity
import com.garrinia.marketplace.R

/** The marketplace cart's host: it shows [MktCartFragment]. */
class MktCartActivity : ToolbarBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mkt_cart)
        setupToolbar()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.mkt_cart_container, MktCartFragment()).commitNow()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, MktCartActivity::class.java)
    }
}
