/*
 * Pairs a flash sale's origin with an optional sale logo URL, which may be null.
 */
package com.dornero.flashsales.productdetails.presentation

import com.dornero.router.features.flashsales.FlashSaleOrigin

data class BrandAlertInfo(
    val state: FlashSaleOrigin,
    val saleLogoUrl: String?
)
