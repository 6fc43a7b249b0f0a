package com.dornero.features.returns.returns.presentation.common.model

/**
 * The return screen's toolbar: its title and whether it offers a way back.
 */
data class ToolbarState(
    val title: String,
    val isBackVisible: Boolean,
)
