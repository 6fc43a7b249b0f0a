package com.dornero.features.userengagement.opendoor.router

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dornero.vpcore.route.link.compose.ComposableEvent
import com.dornero.vpcore.route.link.compose.ComposableLink
import com.dornero.vpcore.route.link.compose.ComposableName
import com.dornero.vpcore.route.link.compose.ComposableNameMapper

/**
 * The open-door welcome's routes. No link of the tree names the open-door welcome or a composable of it, so
 * this maps no name yet; the screen is an activity of the manifest.
 */
object OpenDoorWelcomeRoutes : ComposableNameMapper {
    override fun getComposableNames(): Array<out ComposableName> = emptyArray()

    @Composable
    override fun Render(link: ComposableLink<out ComposableName, out ComposableEvent>, modifier: Modifier) = Unit
}
