package com.dornero.features.returns.returns.data.model

/**
 * The web service's answer to a prepaid label attribution.
 */
data class PrepaidLabelAttributionResponseData(
    val attributionMode: LabelAttributionMethodData?,
    val labelType: LabelTypeData?,
    val errorType: ErrorLevelData?,
)
