package com.dornero.features.returns.returns.presentation.common.model

/**
 * The return label chosen for the return.
 */
data class LabelAttributionSettings(
    val method: LabelAttributionMethodPresentation,
)
