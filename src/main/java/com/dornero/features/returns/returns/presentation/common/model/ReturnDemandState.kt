package com.dornero.features.returns.returns.presentation.common.model

/**
 * The return being put together: the products selected (by product id), the delivery mode and
 * the label settings chosen.
 */
data class ReturnDemandState(
    val productSelection: Map<Long, ReturnProductDetail> = emptyMap(),
    val deliveryMode: Int? = null,
    val labelAttributionSettings: LabelAttributionSettings? = null,
)
