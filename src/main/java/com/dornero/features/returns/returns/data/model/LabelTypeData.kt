package com.dornero.features.returns.returns.data.model

/**
 * Who pays the prepaid return label, as the web service names it.
 */
enum class LabelTypeData {
    WITHOUT,
    DEDUCE_FROM_REIMBOURSMENT,
    OFFERED_BY_VP,
}
