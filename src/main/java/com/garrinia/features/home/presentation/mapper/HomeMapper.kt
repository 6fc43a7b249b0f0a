/*
 * Converts home sections between three shapes: stored HomeEntity records, domain Home2 models and
 * HomeItem presentation items. toHome and toHomes build items from domain homes, taking module
 * items from ModuleMapper and, for list homes, sub-categories from SubCategoryMapper. toHomeModels
 * and toHomeEntities convert between entities and items. Entities carry no modules, so items built
 * from them have empty module lists, and converting items to entities drops their modules. The two
 * link extension functions translate link pairs in either direction.
 */
package com.garrinia.features.home.presentation.mapper

import com.garrinia.features.home.domain.model.Endpoint
import com.garrinia.features.home.domain.model.GridHome
import com.garrinia.features.home.domain.model.Home2
import com.garrinia.features.home.domain.model.HomeCollection
import com.garrinia.features.home.domain.model.HomeLinks
import com.garrinia.features.home.domain.model.HomeModel
import com.garrinia.features.home.presentation.model.GridHomeEntity
import com.garrinia.features.home.presentation.model.GridHomeItem
import com.garrinia.features.home.presentation.model.HomeEntity
import com.garrinia.features.home.presentation.model.HomeItem
import com.garrinia.features.home.presentation.model.LinkEndpoint
import com.garrinia.features.home.presentation.model.ListHomeEntity
import com.garrinia.features.home.presentation.model.ListHomeItem
import com.garrinia.features.home.presentation.model.ModuleItem
import com.garrinia.features.home.presentation.model.SubCategoryLinks

/**
 * Hands module and sub-category mapping to the two injected mappers and holds no other state.
 */
class HomeMapper(private val moduleMapper: ModuleMapper, private val subCategoryMapper: SubCategoryMapper) {

    /**
     * Both branches fill modules with emptyList(), because the entity stores only header fields; a
     * ListHomeEntity with id 5 and position 2 yields ModuleItem(5, 2, emptyList()).
     */
    fun toHomeModels(homes: List<HomeEntity>): List<HomeItem> = homes
        .mapTo(ArrayList(homes.size)) { home ->
            when (home) {
                is ListHomeEntity -> ListHomeItem(
                    home.id(),
                    home.name(),
                    home.title(),
                    home.position(),
                    home.links().toSubCategoryPair(),
                    emptyList(),
                    ModuleItem(home.id(), home.position(), emptyList()),
                    home.isVisible(),
                    home.isExpanded()
                )
                is GridHomeEntity -> GridHomeItem(
                    home.id(),
                    home.name(),
                    home.title(),
                    home.position(),
                    home.links().toSubCategoryPair(),
                    emptyList(),
                    home.isVisible()
                )
            }
        }

    /**
     * Copies the label and url of both endpoints into a domain HomeLinks; toSubCategoryEntity does
     * the reverse.
     */
    fun SubCategoryLinks.toSubCategoryPair() =
        HomeLinks(
            Endpoint(primary().label(), primary().url()),
            Endpoint(secondary().label(), secondary().url())
        )

    fun toHome(home: Home2): HomeItem {
        // Computed once before the type check because both branches use the same module list.
        val subCategories = moduleMapper.toItems(home.modules())

        // Only HomeModel gets a ModuleItem filled with sub-categories; the GridHomeItem built here
        // takes neither a ModuleItem nor an expanded flag.
        return when (home) {
            is HomeModel -> ListHomeItem(
                home.id(),
                home.name(),
                home.title(),
                home.position(),
                home.links(),
                subCategories,
                ModuleItem(home.id(), home.position(), subCategoryMapper.toSubCategories(home)),
                home.isVisible(),
                home.isExpanded()
            )
            is GridHome -> GridHomeItem(
                home.id(), home.name(), home.title(), home.position(), home.links(), subCategories, home.isVisible()
            )
        }
    }

    /**
     * Maps every home in collection order.
     */
    fun toHomes(homes: HomeCollection): List<HomeItem> = homes
        .homes()
        .map { toHome(it) }

    fun HomeLinks.toSubCategoryEntity() = SubCategoryLinks(
        LinkEndpoint(primary().label(), primary().url()),
        LinkEndpoint(secondary().label(), secondary().url())
    )

    /**
     * Modules and the ModuleItem are not carried over, so converting the result back with
     * toHomeModels gives empty module lists.
     */
    fun toHomeEntities(homes: List<HomeItem>): List<HomeEntity> = homes
        .mapTo(ArrayList(homes.size)) { home ->
            when (home) {
                is ListHomeItem -> ListHomeEntity(
                    home.id(),
                    home.name(),
                    home.title(),
                    home.position(),
                    home.links().toSubCategoryEntity(),
                    home.isVisible(),
                    home.isExpanded()
                )
                // The grid entity keeps its default for the last flag.
                is GridHomeItem -> GridHomeEntity(
                    home.id(),
                    home.name(),
                    home.title(),
                    home.position(),
                    home.links().toSubCategoryEntity(),
                    home.isVisible()
                )
            }
        }
}
