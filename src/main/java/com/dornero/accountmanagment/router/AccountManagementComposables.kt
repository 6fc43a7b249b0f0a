package com.dornero.accountmanagment.router

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dornero.vpcore.route.link.compose.ComposableEvent
import com.dornero.vpcore.route.link.compose.ComposableLink
import com.dornero.vpcore.route.link.compose.ComposableName
import com.dornero.vpcore.route.link.compose.ComposableNameMapper as RouterComposableNameMapper

/**
 * The account management's composable routes: the flow is shown by AccountManagementFragment, and no
 * link of the tree names one of its composables, so these map no name.
 */
object ComposableRouteProvider : RouterComposableNameMapper {
    override fun getComposableNames(): Array<out ComposableName> = emptyArray()

    @Composable
    override fun Render(link: ComposableLink<out ComposableName, out ComposableEvent>, modifier: Modifier) {
        throw IllegalArgumentException("No account management composable for ${link.composableName}")
    }
}

object ComposableNameMapper : RouterComposableNameMapper by ComposableRouteProvider
