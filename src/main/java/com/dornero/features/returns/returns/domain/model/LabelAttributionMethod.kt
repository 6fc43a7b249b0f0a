package com.dornero.features.returns.returns.domain.model

/**
 * How the return label was attributed.
 */
enum class LabelAttributionMethod {
    AUTOMATIC,
    MANUAL,
}
