package com.dornero.vpcore.route.link.compose

import com.dornero.vpcore.route.link.ParcelableParameter

/**
 * A link to a composable: the name the router resolves, the parameter handed to it and where its
 * events go.
 */
interface ComposableLink<N : ComposableName, E : ComposableEvent> {
    val composableName: N

    val parameter: ParcelableParameter?

    val onEvent: (E) -> Unit
}
