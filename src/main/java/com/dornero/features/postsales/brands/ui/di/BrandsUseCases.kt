/*
 * Groups the four use cases the all-brands page needs into one holder and builds them from a
 * provided repository, so fetching, searching, following and unfollowing all go through the same
 * repository instance.
 */
package com.dornero.features.postsales.brands.ui.di

import com.dornero.features.postsales.brands.row.domain.SubscribeToBrandUseCase
import com.dornero.features.postsales.brands.row.domain.UnsubscribeToBrandUseCase
import com.dornero.features.postsales.brands.ui.data.FetchAllBrandsUseCaseImpl
import com.dornero.features.postsales.brands.ui.data.SearchBrandsUseCaseImpl
import com.dornero.features.postsales.brands.ui.data.subscribeToBrandUseCase
import com.dornero.features.postsales.brands.ui.data.unsubscribeToBrandUseCase
import com.dornero.features.postsales.brands.ui.domain.BrandsRepository
import com.dornero.features.postsales.brands.ui.domain.FetchAllBrandsUseCase
import com.dornero.features.postsales.brands.ui.domain.SearchBrandsUseCase
import javax.inject.Provider

/**
 * The use cases of the all-brands page, over one repository.
 */
internal class BrandsUseCases(
    val fetchAllBrands: FetchAllBrandsUseCase,
    val searchBrands: SearchBrandsUseCase,
    val subscribe: SubscribeToBrandUseCase,
    val unsubscribe: UnsubscribeToBrandUseCase,
)

internal class BrandsUseCaseProvider(private val repositoryProvider: Provider<BrandsRepository>) : Provider<BrandsUseCases> {
    override fun get(): BrandsUseCases {
        // Read once, so all four use cases share it; with the component's provider this is the
        // same lazily built repository on every call.
        val repository = repositoryProvider.get()
        return BrandsUseCases(
            FetchAllBrandsUseCaseImpl(repository),
            SearchBrandsUseCaseImpl(repository),
            subscribeToBrandUseCase(repository),
            unsubscribeToBrandUseCase(repository),
        )
    }
}
