package com.dornero.accountmanagment.compose

import androidx.compose.runtime.Composable

/**
 * A screen's Compose content as the Compose compiler records a composable lambda: its group [key],
 * the [content] itself and whether it is [tracked] for recomposition. Hosts show it with [Content].
 */
class ComposableContent(
    val key: Int,
    private val content: @Composable () -> Unit,
    val tracked: Boolean,
) {
    @Composable
    fun Content() = content()
}
