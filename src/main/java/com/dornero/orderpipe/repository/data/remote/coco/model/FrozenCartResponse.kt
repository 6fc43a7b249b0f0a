/*
 * Exposes the parsed checkoutPaymentUrl as the Payment interface's url, passing null through
 * unchanged.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep

import com.dornero.orderpipe.abstraction.v3.Payment

@Keep
internal data class FrozenCartResponse(
        val checkoutPaymentUrl: String?
) : Payment {
    override val url: String?
        get() = checkoutPaymentUrl
}
