/*
 * Holds one sale as plain values: its identity and dates as nullable strings, its flags and prices
 * for delivery, and its media templates. There is no logic here; equality and copies come from the
 * data class.
 */
package com.garrinia.features.home.domain.model

/**
 * A sale as the home's modules know it, with what its detail tells of delivery and its media
 * templates by kind.
 */
data class Operation2(
    val operationCode: String?,
    val saleSector: Int?,
    val saleSubSector: Int?,
    val openingTimeOfDay: String?,
    val id: Int,
    val endDate: String?,
    val fullName: String?,
    val category: Int,
    val logo: String?,
    val operationTemplate: Int,
    val isQueueStockActive: Boolean,
    val isVBIExtern: Boolean,
    val isBrandAlert: Boolean,
    val hasRelayPackage: Boolean,
    val isEligibleDiscountPrice: Boolean,
    val isDEEE: Boolean,
    val sizeChartUrl: String,
    val shippingCostIncluded: Boolean,
    val flatPriceTTC: Float,
    val isDeliveryPriceTSMT: Boolean,
    val isDeliveryPricePackage: Boolean,
    val shippingCostRelayPackage: Float?,
    val showMemberDeliveryDate: Boolean,
    val beginDelivery: String,
    val endDelivery: String,
    val autoplay: Boolean,
    val mediaTemplates: Map<String, List<MediaTemplate2>>,
    val isPreopening: Boolean
)

/**
 * One entry of mediaTemplates, which groups lists of these under string keys; each entry keeps
 * width and height alongside its URL and extension.
 */
data class MediaTemplate2(val width: Int, val height: Int, val url: String, val ext: String)
