/*
 * Card data for a related product; retailPrice holds formatted text and may be null.
 */
package com.dornero.flashsales.productdetails.presentation

import com.dornero.flashsales.core.entity.Pricing

data class OtherProduct(
    val id: String,
    val pricing: Pricing,
    val retailPrice: String?,
    val mediaUrl: String,
    val title: String
)
