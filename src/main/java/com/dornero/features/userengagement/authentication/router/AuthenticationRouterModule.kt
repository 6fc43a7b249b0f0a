package com.dornero.features.userengagement.authentication.router

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dornero.vpcore.route.link.compose.ComposableEvent
import com.dornero.vpcore.route.link.compose.ComposableLink
import com.dornero.vpcore.route.link.compose.ComposableName
import com.dornero.vpcore.route.link.compose.ComposableNameMapper

/**
 * The authentication's routes. No link of the tree names the authentication screen or a composable of it,
 * so this maps no name yet; the screen is an activity of the manifest.
 */
object AuthenticationRouterModule : ComposableNameMapper {
    override fun getComposableNames(): Array<out ComposableName> = emptyArray()

    @Composable
    override fun Render(link: ComposableLink<out ComposableName, out ComposableEvent>, modifier: Modifier) = Unit
}
