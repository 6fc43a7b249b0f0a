package com.dornero.vpcore.route.link.compose

/**
 * Names one composable screen part of a feature, usually as an enum constant.
 */
interface ComposableName
