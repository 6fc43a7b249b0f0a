package com.dornero.vpcore.route.link.compose

/**
 * The composable name mapper a feature sets on the router: setting one replaces the one held.
 */
class ComposableNameMapperHolder {
    var current: ComposableNameMapper? = null
        private set

    fun setMapper(mapper: ComposableNameMapper) {
        current = mapper
    }
}
