package com.dornero.orderpipe.common

import android.content.Context

/** Takes the cart on through the order pipe (OrderPipeRouter): its pages from the summary to the payment. */
class OrderPipeHelper(private val router: OrderPipeRouter) {
    fun openOrderPipe(context: Context) = context.startActivity(router.createIntent(context))
}
