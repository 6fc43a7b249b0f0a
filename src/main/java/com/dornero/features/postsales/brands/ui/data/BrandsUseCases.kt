/*
 * Implements the brands use cases as thin wrappers over one BrandsRepository. Fetching, searching
 * and reading favourites hand the repository's result on unchanged, while the subscribed check
 * reduces the favourites list to whether it is empty. The two factory functions at the end wrap a
 * single brand's id in a one-element BrandSubscriptionRequest, so each follow or unfollow call
 * sends exactly one id.
 */
package com.dornero.features.postsales.brands.ui.data

import com.dornero.features.postsales.brands.row.domain.SubscribeToBrandUseCase
import com.dornero.features.postsales.brands.row.domain.UnsubscribeToBrandUseCase
import com.dornero.features.postsales.brands.ui.abstraction.Brand
import com.dornero.features.postsales.brands.ui.data.remote.AllBrandsResponse
import com.dornero.features.postsales.brands.ui.data.remote.BrandSubscriptionRequest
import com.dornero.features.postsales.brands.ui.domain.BrandsRepository
import com.dornero.features.postsales.brands.ui.domain.FetchAllBrandsUseCase
import com.dornero.features.postsales.brands.ui.domain.IsSubscribedBrandUseCase
import com.dornero.features.postsales.brands.ui.domain.SearchBrandsUseCase
import com.dornero.features.postsales.brands.ui.domain.UpdateFavoritesUseCase

/**
 * The brands use cases over one [BrandsRepository].
 */
internal class FetchAllBrandsUseCaseImpl(private val repository: BrandsRepository) : FetchAllBrandsUseCase {
    override suspend fun execute(): List<AllBrandsResponse> = repository.getAllBrands()
}

internal class SearchBrandsUseCaseImpl(private val repository: BrandsRepository) : SearchBrandsUseCase {
    override suspend fun execute(query: String): List<AllBrandsResponse> = repository.searchBrands(query)
}

internal class UpdateFavoritesUseCaseImpl(private val repository: BrandsRepository) : UpdateFavoritesUseCase {
    /**
     * Only reads the followed brands from the repository; it sends no update to the service.
     */
    override suspend fun execute(): List<Brand> = repository.getFavoriteBrands()
}

internal class IsSubscribedBrandUseCaseImpl(private val repository: BrandsRepository) : IsSubscribedBrandUseCase {
    /**
     * True as soon as the favourites list holds one brand, false for an empty list. The whole list
     * is fetched just for this answer, so a caller that then needs the brands, as
     * BrandsTop10ViewModel does, makes a second request.
     */
    override suspend fun execute(): Boolean = repository.getFavoriteBrands().isNotEmpty()
}

/** Follows one brand. */
internal fun subscribeToBrandUseCase(repository: BrandsRepository) = SubscribeToBrandUseCase { brand ->
    repository.subscribeBrands(BrandSubscriptionRequest(listOf(brand.brandId)))
}

/** Stops following one brand. */
internal fun unsubscribeToBrandUseCase(repository: BrandsRepository) = UnsubscribeToBrandUseCase { brand ->
    repository.unsubscribeBrands(BrandSubscriptionRequest(listOf(brand.brandId)))
}
