package com.dornero.vpcore.route.link.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Renders a link with the mapper that declares its name; a name no mapper declares is a
 * programming error.
 */
class ComposableLinkRouterImpl(private val nameMappers: List<ComposableNameMapper>) : ComposableLinkRouter {

    @Composable
    override fun renderLink(link: ComposableLink<out ComposableName, out ComposableEvent>, modifier: Modifier) {
        val mapper = nameMappers.firstOrNull { link.composableName in it.getComposableNames() }
            ?: throw IllegalArgumentException("No ComposableNameMapper for ${link.composableName}")
        mapper.Render(link, modifier)
    }
}
