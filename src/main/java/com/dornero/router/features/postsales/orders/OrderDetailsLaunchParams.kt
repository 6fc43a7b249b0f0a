package com.dornero.router.features.postsales.orders

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * What the legacy order details (LegacyOrderDetailsActivity) open with: the order's [details], and whether it
 * is a past order of the former Privalia or Vex shops (shown by the past-order screen).
 */
@Parcelize
data class OrderDetailsLaunchParams(
    val details: OrderDetailsData,
    val isPrivalia: Boolean,
    val isVex: Boolean,
) : ParcelableParameter

/**
 * The order as its legacy details' web service describes it (the order list's legacy details call).
 */
@Parcelize
data class OrderDetailsData(
    val orderUrl: String,
    val orderId: Long,
    val canBeReturned: Boolean,
    val eligibleToRegain: Boolean,
    val operationName: String,
    val operationCode: String,
    val operationId: Int,
    val orderStatus: Int,
    val orderDate: String,
) : android.os.Parcelable
