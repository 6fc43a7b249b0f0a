package com.dornero.features.userengagement.birthdatepopin.router

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dornero.vpcore.route.link.compose.ComposableEvent
import com.dornero.vpcore.route.link.compose.ComposableLink
import com.dornero.vpcore.route.link.compose.ComposableName
import com.dornero.vpcore.route.link.compose.ComposableNameMapper

/**
 * The birth-date pop-in's routes. No link of the tree names the pop-in, so this maps no name yet; the pop-in is
 * an activity of the manifest.
 */
object BirthDatePopInRouterModule : ComposableNameMapper {
    override fun getComposableNames(): Array<out ComposableName> = emptyArray()

    @Composable
    override fun Render(link: ComposableLink<out ComposableName, out ComposableEvent>, modifier: Modifier) = Unit
}
