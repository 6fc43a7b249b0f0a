package com.dornero.orderpipe.repository.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The order pipe's kept cart state: one row per [tableKey]. [totalUnits] is the number of units in
 * the cart and [expirationDate] the cart's expiry (epoch milliseconds), both unknown until a cart
 * has been read; [cartStatus], [cartProxyType] and [funnelTheme] are stored by name.
 */
@Entity
data class OrderPipeEntity(
    @PrimaryKey
    val tableKey: Int,
    val totalUnits: Int?,
    val expirationDate: Long?,
    val cartStatus: String,
    val cartProxyType: String,
    val funnelTheme: String
)
