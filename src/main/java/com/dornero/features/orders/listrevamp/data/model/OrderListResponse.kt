/*
 * Top-level order list payload that exposes its parsed orders as the domain OrderList.
 */
package com.dornero.features.orders.listrevamp.data.model

import androidx.annotation.Keep
import com.dornero.features.orders.listrevamp.domain.dto.OrderList

@Keep
data class OrderListResponse(override val orders: List<OrderResponse>) : OrderList
