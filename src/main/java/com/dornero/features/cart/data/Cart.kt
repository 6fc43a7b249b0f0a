package com.dornero.features.cart.data

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/*
Cart table with all cart list
 */
@Keep
@Entity
data  class Cart(
    @PrimaryKey
    @ColumnInfo
    val id: Int? = 0,
    @ColumnInfo
    val originalOrderId: Int? = null,
    @ColumnInfo
    val nbProducts: Int = 0,
    @ColumnInfo
    val expirationCountDown: Long = 0,
    @ColumnInfo
    val totalAmount: Float = 0F
)
