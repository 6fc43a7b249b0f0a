package com.garrinia.features.home.remote.mapper

import com.garrinia.core.utils.ParseUtils
import com.garrinia.features.home.domain.model.Endpoint
import com.garrinia.features.home.domain.model.GridHome
import com.garrinia.features.home.domain.model.Home2
import com.garrinia.features.home.domain.model.HomeCollection
import com.garrinia.features.home.domain.model.HomeLinks
import com.garrinia.features.home.domain.model.HomeModel
import com.garrinia.features.home.domain.model.SubNavItem
import com.garrinia.features.home.domain.model.SubNavModule
import com.garrinia.features.home.domain.model.containsModuleItem
import com.garrinia.features.home.domain.model.containsPremium
import com.garrinia.navigation.fragment.Home
import com.garrinia.navigation.fragment.HomeLinksSource
import com.garrinia.navigation.fragment.HomeWithoutModules
import com.garrinia.navigation.fragment.SpecialHome
import com.garrinia.navigation.query.HomesQuery
import com.garrinia.navigation.type.ProductType

/**
 * Mapper from remote DTO Home models to domain-friendly models.
 */
class HomeMapper(
    private val moduleMapper: ModuleMapper
) {

    /**
     * Default values apply only when an argument is omitted. A passed null falls back to -1L or an
     * empty string inside, so both cases give the same result. Sub-nav fragments are reduced to
     * the items of their first data variant by toSubNavItems.
     */
    fun toHomeModel(
        id: Long? = -1L,
        name: String? = "",
        type: String?,
        operationCount: Int? = null,
        modules: List<SubNavItem> = emptyList(),
        subNavItems: List<Home.SubNavModule> = emptyList(),
        links: HomeLinksSource? = null,
        containsPrivateOperation: Boolean,
        containsModuleItem: Boolean
    ): HomeModel {
        return HomeModel(
            id = id ?: -1L,
            name = name ?: "",
            type = type ?: "",
            operationCount = operationCount,
            links = toHomeLinks(links),
            modules = modules,
            subNavItems = subNavItems.toSubNavItems(),
            containsPrivateOperation = containsPrivateOperation,
            containsModuleItem = containsModuleItem
        )
    }

    /**
     * Applies the same null fallbacks as toHomeModel, but the grid result carries no sub-nav items
     * and no module-item flag.
     */
    fun toSpecialHomeModel(
        id: Long? = -1L,
        name: String? = "",
        type: String?,
        operationCount: Int?,
        modules: List<SubNavItem> = emptyList(),
        links: HomeLinksSource? = null,
        containsPrivateOperation: Boolean
    ): GridHome {
        return GridHome(
            id = id ?: -1L,
            name = name ?: "",
            type = type ?: "",
            operationCount = operationCount,
            links = toHomeLinks(links),
            modules = modules,
            containsPrivateOperation = containsPrivateOperation
        )
    }


    /**
     * A null source still yields a HomeLinks whose two endpoints both have an empty url and an
     * empty label.
     */
    fun toHomeLinks(links: HomeLinksSource?): HomeLinks =
        HomeLinks(
            toFirstLinkPair(links?.firstLink),
            toSecondLinkPair(links?.secondLink)
        )

    /**
     * A missing link, or a missing url or label, becomes an empty string, so callers always
     * receive an Endpoint. toSecondLinkPair does the same for the second link type.
     */
    fun toFirstLinkPair(link: HomeLinksSource.FirstLinkSource?): Endpoint {
        val url = link?.url ?: ""
        val label = link?.label ?: ""
        return Endpoint(url, label)
    }

    fun toSecondLinkPair(link: HomeLinksSource.SecondLinkSource?): Endpoint {
        val url = link?.url ?: ""
        val label = link?.label ?: ""
        return Endpoint(url, label)
    }

    /**
     * A missing id becomes -1 and a missing label becomes an empty string.
     */
    fun toSubNavItem(item: Home.SubNavItemData): SubNavModule {
        return SubNavModule(item.id?.toInt() ?: -1, item.label ?: "")
    }

    /**
     * The regular home wins when both arguments hold data. specialHome is tried only when home is
     * not a HomeData, and null is returned if neither is a data variant.
     */
    fun toDomainHome(home: Home?, specialHome: SpecialHome?): Home2? {
        return when {
            home is Home.HomeData -> toHomeDomainModel(home)
            specialHome is SpecialHome.SpecialHomeData -> toSpecialHomeDomainModel(specialHome)
            else -> null
        }
    }

    fun toDomainModule(modules: HomeWithoutModules): Home2? {
        return when (modules) {
            is HomeWithoutModules.ModulesHome -> {
                // True only when the modules list exists and some plain module item has type
                // PREMIUM. A null list gives false through the == true comparison.
                val containsPrivateOperation = modules.modules
                    ?.filterIsInstance<HomeWithoutModules.ModuleItem>()
                    ?.any { it.type == ProductType.PREMIUM } == true
                // Looks only inside module groups. Their sub-modules are flattened, with null
                // sub-module lists treated as empty, and the flag is set if any of them is a link
                // sub-module.
                val containsModuleItem = modules.modules
                    ?.filterIsInstance<HomeWithoutModules.ModuleGroup>()
                    ?.map { it.subModules.orEmpty() }
                    ?.flatten()
                    ?.any { it is HomeWithoutModules.LinkSubModule } == true
                // The list entry carries no mapped modules or sub-nav items, only ids, links and
                // the two flags computed above.
                toHomeModel(
                    modules.id?.toLong(),
                    modules.name,
                    modules.type,
                    ParseUtils.parseInt(modules.operationCount),
                    links = modules.links?.fragments?.homeLinksSource,
                    containsPrivateOperation = containsPrivateOperation,
                    containsModuleItem = containsModuleItem
                )
            }
            is HomeWithoutModules.CatalogHome -> {
                // Catalog entries are always marked as not containing private operations.
                toSpecialHomeModel(
                    modules.id?.toLong(),
                    modules.name,
                    modules.type,
                    ParseUtils.parseInt(modules.operationCount),
                    links = modules.links?.fragments?.homeLinksSource,
                    containsPrivateOperation = false
                )
            }
            else -> {
                // Unknown variants yield null, which toHomeList then drops.
                null
            }
        }
    }

    /**
     * Modules are mapped once and reused both as the model's content and to compute both flags, so
     * the flags always match the modules the model holds.
     */
    fun toHomeDomainModel(data: Home.HomeData?): HomeModel? {
        return data?.let {
            val moduleItems = moduleMapper.mapModules(it.modules)
            toHomeModel(
                it.id?.toLong(),
                it.name,
                it.type,
                ParseUtils.parseInt(it.operationCount),
                modules = moduleItems,
                subNavItems = it.subNav,
                links = it.links?.fragments?.homeLinksSource,
                containsPrivateOperation = moduleItems.containsPremium(),
                containsModuleItem = moduleItems.containsModuleItem()
            )
        }
    }

    /**
     * Uses the special module mapping; no module-item flag or sub-nav items are derived here.
     */
    fun toSpecialHomeDomainModel(data: SpecialHome.SpecialHomeData?): GridHome? {
        return data?.let {
            val moduleItems = moduleMapper.mapSpecialModules(it.modules)
            toSpecialHomeModel(
                it.id?.toLong(),
                it.name,
                it.type,
                ParseUtils.parseInt(it.operationCount),
                modules = moduleItems,
                links = it.links?.fragments?.homeLinksSource,
                containsPrivateOperation = moduleItems.containsPremium()
            )
        }
    }

    /**
     * A null operations list returns an empty collection early. Otherwise each query item
     * contributes its homeWithoutModules fragment, and entries that map to null are skipped, so
     * the collection can be shorter than the input.
     */
    fun toHomeCollection(operations: List<HomesQuery.QueryItem>?): HomeCollection {
        val list = operations?.map { it.fragments.homeWithoutModules } ?: return HomeCollection(emptyList())
        val domainHome = list.toHomeList()
        return HomeCollection(domainHome)
    }

    fun List<HomeWithoutModules>?.toHomeList(): List<Home2> =
        this?.mapNotNull { toDomainModule(it) } ?: emptyList()

    /**
     * Only the first SubNavModuleData is used and any later ones are ignored. A null list, or a
     * list with no data variant, yields an empty list.
     */
    fun List<Home.SubNavModule>?.toSubNavItems(): List<SubNavModule> {
        return this
            ?.filterIsInstance<Home.SubNavModuleData>()
            ?.firstOrNull()
            ?.items
            ?.map { toSubNavItem(it) } ?: emptyList()
    }
}
