/*
 * Defines a router that renders a composable link with a modifier. Its nested builder takes a name
 * mapper and then builds the router implementation.
 */
package com.dornero.vpcore.route.link.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dornero.vpcore.route.link.compose.ComposableLinkRouterImpl

interface ComposableLinkRouter {
    @Composable
    fun renderLink(link: ComposableLink<out ComposableName, out ComposableEvent>, modifier: Modifier)

    interface Builder {
        fun withNameMapper(urlMapper: ComposableNameMapper): ComposableLinkRouterBuilder
        fun build(): ComposableLinkRouterImpl
    }
}
