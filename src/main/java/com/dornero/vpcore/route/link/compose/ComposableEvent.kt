package com.dornero.vpcore.route.link.compose

/**
 * What a composable rendered from a [ComposableLink] reports back to the screen that holds it.
 */
interface ComposableEvent
