package com.dornero.vpcore.route.link.compose

/**
 * Collects the features' name mappers; [build] gives the router that renders their links.
 */
class ComposableLinkRouterBuilder : ComposableLinkRouter.Builder {

    private val nameMappers = mutableListOf<ComposableNameMapper>()

    override fun withNameMapper(urlMapper: ComposableNameMapper): ComposableLinkRouterBuilder = apply {
        nameMappers.add(urlMapper)
    }

    override fun build(): ComposableLinkRouterImpl = ComposableLinkRouterImpl(nameMappers.toList())
}
