package com.garrinia.features.purchase.summary.view

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.garrinia.R
import com.garrinia.utils.ResourceProvider

/** The one shipping row of a sale whose delivery the member's delivery pass pays. */
class ShippingFeeView(context: Context) : AppCompatTextView(context) {
    init {
        text = ResourceProvider.getString(R.string.mobile_orderpipe_cart_text_vpassshippingcost, context)
    }
}
