package com.dornero.features.returns.returns.domain.model

/**
 * Who pays the prepaid return label.
 */
enum class LabelType {
    WITHOUT,
    DEDUCE_FROM_REIMBOURSMENT,
    OFFERED_BY_VP,
}
