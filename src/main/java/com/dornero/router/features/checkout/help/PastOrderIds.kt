package com.dornero.router.features.checkout.help

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The past order a contact message is about (its order id, and its marketplace order id if any).
 */
@Parcelize
data class PastOrderIds(
    val orderId: String,
    val miraklOrderId: String? = null,
) : Parcelable
