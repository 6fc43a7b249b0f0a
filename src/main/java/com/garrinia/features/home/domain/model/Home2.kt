/*
 * Domain shapes for homes. Home2 is sealed; HomeModel and GridHome extend it and share identity,
 * links, modules and the private-operation flag. Only HomeModel adds subNavItems and
 * containsModuleItem. HomeCollection holds homes of either kind in one list.
 */
package com.garrinia.features.home.domain.model

/**
 * A home of the main home: a list home with its modules and sub-navigation, or a grid home.
 */
sealed class Home2 {
    abstract val id: Long
    abstract val name: String
    abstract val type: String
    /**
     * Nullable, so a home may come without an operation count, and null stays distinct from zero.
     */
    abstract val operationCount: Int?
    abstract val links: HomeLinks
    abstract val modules: List<SubNavItem>
    abstract val containsPrivateOperation: Boolean
}

data class HomeModel(
    override val id: Long,
    override val name: String,
    override val type: String,
    override val operationCount: Int?,
    override val links: HomeLinks,
    override val modules: List<SubNavItem>,
    val subNavItems: List<SubNavModule>,
    override val containsPrivateOperation: Boolean,
    val containsModuleItem: Boolean
) : Home2()

data class GridHome(
    override val id: Long,
    override val name: String,
    override val type: String,
    override val operationCount: Int?,
    override val links: HomeLinks,
    override val modules: List<SubNavItem>,
    override val containsPrivateOperation: Boolean
) : Home2()

data class HomeCollection(val homes: List<Home2>)

data class HomeLinks(val primary: Endpoint, val secondary: Endpoint)

data class Endpoint(val url: String, val label: String)

data class SubNavModule(val id: Int, val label: String)
