package com.dornero.orderpipe.common.adapter.product

import android.widget.TextView
import com.dornero.orderpipe.abstraction.dto.LoyaltyCartProduct

/** The loyalty subscription's row of an order (the confirmation's loyalty block). */
class LoyaltyAdapter(private val view: TextView) {
    fun bind(product: LoyaltyCartProduct) {
        view.text = product.name
    }
}
