package com.garrinia.ui.widget.deliverypass

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.garrinia.R
import com.garrinia.utils.PriceFormatter
import com.garrinia.utils.ResourceProvider

/** The delivery pass's two-part row: what the pass needs before it pays the delivery, and the amount still missing. */
class DeliveryPassTwixView(context: Context) : LinearLayout(context) {
    private val message = TextView(context)
    private val amount = TextView(context)

    init {
        orientation = VERTICAL
        message.text = ResourceProvider.getString(R.string.mobile_orderpipe_cart_text_vpassremainingamount, context)
        addView(message)
        addView(amount)
    }

    fun setRemainingAmountText(remainingAmount: Float) {
        amount.text = PriceFormatter.formatPrice(remainingAmount, context)
    }
}
