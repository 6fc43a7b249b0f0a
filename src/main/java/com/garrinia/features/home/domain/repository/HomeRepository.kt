package com.garrinia.features.home.domain.repository

import com.apollographql.apollo3.ApolloClient
import com.garrinia.features.home.domain.model.Home2
import com.garrinia.features.home.presentation.model.HomeItem
import com.garrinia.features.home.remote.mapper.HomeMapper
import com.garrinia.features.home.remote.service.HomeService
import com.garrinia.navigation.query.HomesQuery
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

/**
 * Loads the homes of the main home from the backend. A home without an id or name is dropped; a
 * missing title falls back to the name. A home's modules come from the GraphQL home query.
 */
class HomeRepository(
    private val homeService: HomeService,
    private val apolloClient: ApolloClient,
    private val homeMapper: HomeMapper
) {

    fun getHomes(): Single<List<HomeItem>> =
        homeService.getHomes().map { response ->
            response.homes.orEmpty().mapNotNull { home ->
                val id = home.id ?: return@mapNotNull null
                val name = home.name ?: return@mapNotNull null
                HomeItem(id, name, home.title ?: name)
            }
        }

    /**
     * The home [homeId] with its modules, its paginated modules' first [page] pages; an answer
     * without that home is an error.
     */
    fun getHome(homeId: Long, page: Int = 1): Single<Home2> =
        rxSingle { apolloClient.query(HomesQuery(homeId.toString(), page)).execute().dataAssertNoErrors }
            .map { data ->
                homeMapper.toDomainHome(data.home, data.specialHome)
                    ?: throw NoSuchElementException("the home $homeId is not in the home query's answer")
            }
}
