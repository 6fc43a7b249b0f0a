package com.dornero.orderpipe.repository.data.remote.proxy.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.dornero.orderpipe.abstraction.v3.RecoverableItems

/**
 * Implementation of [RecoverableItems]
 */
@Keep
data class RecoverableItemsResponse(
    @SerializedName("item_list") override val itemList: List<LastCartItemResponse> = emptyList(),
    @SerializedName("total_savings") override val totalSavings: Double = 0.0,
    @SerializedName("total_units") override val totalUnits: Int = 0
) : RecoverableItems
