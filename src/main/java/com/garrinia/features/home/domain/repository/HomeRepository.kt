package com.garrinia.features.home.domain.repository

import com.garrinia.features.home.presentation.model.HomeItem
import com.garrinia.features.home.remote.service.HomeService
import io.reactivex.Single

/**
 * Loads the homes of the main home from the backend. A home without an id or name is dropped; a
 * missing title falls back to the name.
 */
class HomeRepository(private val homeService: HomeService) {

    fun getHomes(): Single<List<HomeItem>> =
        homeService.getHomes().map { response ->
            response.homes.orEmpty().mapNotNull { home ->
                val id = home.id ?: return@mapNotNull null
                val name = home.name ?: return@mapNotNull null
                HomeItem(id, name, home.title ?: name)
            }
        }
}
