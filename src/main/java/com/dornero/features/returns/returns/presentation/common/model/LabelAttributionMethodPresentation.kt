package com.dornero.features.returns.returns.presentation.common.model

/**
 * How the return label is attributed, as the screens show it.
 */
enum class LabelAttributionMethodPresentation {
    AUTOMATIC,
    MANUAL,
}
