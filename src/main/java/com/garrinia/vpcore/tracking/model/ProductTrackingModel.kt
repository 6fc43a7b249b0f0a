package com.garrinia.vpcore.tracking.model

/** A product as the trackers report it. */
data class ProductTrackingModel(
    val id: Int,
    val name: String?,
    val designation: String?,
    val price: Double,
    val productFamilyId: Int
)
