package com.dornero.vpcore.route.link.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Maps the composable names of one feature to their content.
 */
interface ComposableNameMapper {
    fun getComposableNames(): Array<out ComposableName>

    @Composable
    fun Render(link: ComposableLink<out ComposableName, out ComposableEvent>, modifier: Modifier)
}
