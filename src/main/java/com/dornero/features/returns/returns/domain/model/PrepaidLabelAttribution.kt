package com.dornero.features.returns.returns.domain.model

/**
 * The prepaid label the backend attributed to a return demand.
 */
data class PrepaidLabelAttribution(
    val attributionMode: LabelAttributionMethod,
    val labelType: LabelType,
    val errorType: ErrorLevel,
)
