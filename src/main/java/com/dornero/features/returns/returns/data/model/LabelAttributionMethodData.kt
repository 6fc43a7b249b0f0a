package com.dornero.features.returns.returns.data.model

/**
 * How the return label was attributed, as the web service names it.
 */
enum class LabelAttributionMethodData {
    AUTOMATIC,
    MANUAL,
}
