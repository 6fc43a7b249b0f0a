/*
 * Turns paginator states into ContentState values for the catalog list. For Loaded, Paging and
 * Refreshed states, the products go through one pipeline: banners are inserted, a spacer is
 * placed, loading metrics and an alert are appended, view types are set from the column count, and
 * a header is prepended when a filter-options id exists. Initial, Finished and Failure map to
 * fixed states. Ready only sets view types and the header. The order matters: the spacer index
 * counts the banners already inserted, and the header goes in last so it stays at index 0.
 */
package com.dornero.catalog.presentation.mapper

import com.dornero.catalog.domain.model.Banner
import com.dornero.catalog.presentation.PaginatorContract.PaginatorState
import com.dornero.catalog.presentation.helper.BannerInserter
import com.dornero.catalog.ui.adapter.ColumnCount
import com.dornero.catalog.ui.adapter.products.CatalogElement
import com.dornero.catalog.ui.adapter.products.ProductViewType
import com.dornero.router.features.flashsales.FlashSaleOrigin
import kotlin.math.abs

class CatalogStateMapper(private val insertHelper: BannerInserter) {

    fun toViewState(
        state: PaginatorState,
        alertState: FlashSaleOrigin,
        banners: List<Banner>,
        columnCount: ColumnCount,
        filterOptionsId: String?
    ): ContentState = when (state) {
        PaginatorState.Initial -> ContentState.Loading
        is PaginatorState.Loaded -> state.toEmptyState(alertState, banners, columnCount, filterOptionsId)
        PaginatorState.Finished -> ContentState.Empty
        is PaginatorState.Refreshed -> state.toLoadedState(alertState, banners, columnCount, filterOptionsId)
        is PaginatorState.Failure -> ContentState.Error(message = state.message)
        is PaginatorState.Paging -> state.toErrorState(alertState, banners, columnCount, filterOptionsId)
        is PaginatorState.Ready -> ContentState.Ready(state.products.withViewType(columnCount).addHeader(filterOptionsId), columnCount)
    }

    /**
     * Refreshed appends no loading metrics, only the alert when the origin yields one.
     */
    private fun PaginatorState.Refreshed.toLoadedState(state: FlashSaleOrigin, banners: List<Banner>, columnCount: ColumnCount, filterOptionsId: String?): ContentState.Refreshed = ContentState.Refreshed(
        products = products.insertBannerItems(banners, columnCount)
            .insertSpacer(banners.size)
            .applyFilters(appliedFilters = state.toFilterState())
            .withViewType(columnCount)
            .addHeader(filterOptionsId),
        columnCount = columnCount
    )

    /**
     * The metrics are computed from the receiver's raw products, so inserted banners and the
     * spacer are not counted.
     */
    private fun PaginatorState.Paging.toErrorState(state: FlashSaleOrigin, banners: List<Banner>, columnCount: ColumnCount, filterOptionsId: String?): ContentState.Paging = ContentState.Paging(
        products = products.insertBannerItems(banners, columnCount)
            .insertSpacer(banners.size)
            .applyFilters(
                loadingMetrics = getMetricFromProductCount(products, total = total),
                appliedFilters = state.toFilterState()
            )
            .withViewType(columnCount)
            .addHeader(filterOptionsId),
        columnCount = columnCount
    )

    private fun PaginatorState.Loaded.toEmptyState(state: FlashSaleOrigin, banners: List<Banner>, columnCount: ColumnCount, filterOptionsId: String?): ContentState.Loaded = ContentState.Loaded(
        products = products.insertBannerItems(banners, columnCount)
            .insertSpacer(banners.size)
            .applyFilters(
                loadingMetrics = getMetricFromProductCount(products, total),
                appliedFilters = state.toFilterState()
            )
            .withViewType(columnCount)
            .addHeader(filterOptionsId),
        columnCount = columnCount
    )

    /**
     * With no id the same list instance is returned. Otherwise a copy is returned with the Header
     * at index 0.
     */
    private fun List<CatalogElement>.addHeader(filterOptionsId: String?) = if (filterOptionsId == null) {
        this
    } else {
        toMutableList().apply { add(0, CatalogElement.Header(filterOptionsId)) }
    }

    /**
     * Only Product elements are copied with the new view type. Banners, spacers, metrics, alerts
     * and headers pass through untouched.
     */
    private fun List<CatalogElement>.withViewType(columnCount: ColumnCount) = map { if (it is CatalogElement.Product) it.copy(viewType = columnCount.toProductViewType()) else it }

    /**
     * TWO and any other count fall to the default PRODUCT layout.
     */
    private fun ColumnCount.toProductViewType() = when (this) {
        ColumnCount.ONE -> ProductViewType.PRODUCT_LARGE
        ColumnCount.FOUR -> ProductViewType.PRODUCT_MINI
        else -> ProductViewType.PRODUCT
    }

    /**
     * Elements are appended at the end, metrics before the alert. A null argument is skipped, and
     * each + builds a new list.
     */
    private fun List<CatalogElement>.applyFilters(
        loadingMetrics: CatalogElement.LoadingMetrics? = null,
        appliedFilters: CatalogElement.Alert?
    ): List<CatalogElement> {
        var filteredResult = this
        loadingMetrics?.let { filteredResult = filteredResult + it }
        appliedFilters?.let { filteredResult = filteredResult + it }
        return filteredResult
    }

    // The number of products still to load is capped at 50.
    private fun getMetricFromProductCount(products: List<CatalogElement>, total: Int) = products.filterIsInstance<CatalogElement.Product>().filterNot { it.isPlaceholder }.size.let { loadingProducts ->
        val realLoadedProducts = if (loadingProducts > 0) loadingProducts else products.size
        // For example, total 120 with 30 loaded gives 90, capped to 50. Total 40 with 30 loaded
        // gives 10. Because of abs, a total below the loaded count still yields a positive value.
        val loadingMetric = abs(total - realLoadedProducts)
        val pendingProducts = if (loadingMetric > 50) 50 else loadingMetric
        CatalogElement.LoadingMetrics(pendingProducts, total, realLoadedProducts)
    }

    /**
     * The when has no else branch, so a new FlashSaleOrigin value must get a branch here. Mocked,
     * ALERT and Brand produce no alert.
     */
    private fun FlashSaleOrigin.toFilterState() = when (this) {
        FlashSaleOrigin.Mocked -> null
        FlashSaleOrigin.WithSimilarStyle -> CatalogElement.Alert(similarStyle = true)
        FlashSaleOrigin.WithTopProducts -> CatalogElement.Alert(similarStyle = false)
        FlashSaleOrigin.ALERT, FlashSaleOrigin.Brand -> null
    }

    // The spacer index is counted among product elements only, shifted by the number of banners.
    private fun List<CatalogElement>.insertSpacer(bannerCount: Int): List<CatalogElement> {
        // Example: with one banner in [Banner, placeholder, P, P], the products are [placeholder,
        // P, P], so the first real product is at 1. The spacer goes to full-list index 2, just
        // before the first real product.
        val firstNonDiscountedIndex = filterIsInstance<CatalogElement.Product>().indexOfFirst { !it.isPlaceholder }
        val spacerIndex = firstNonDiscountedIndex + bannerCount
        // With no real product the index is -1 and the list is returned unchanged. An index of 0
        // (no banners and a real first product) also leaves the list unchanged, so a spacer never
        // opens the list.
        if (firstNonDiscountedIndex >= 0 && spacerIndex > 0) {
            val finalItems = toMutableList()
            finalItems.add(index = spacerIndex, element = CatalogElement.Spacer())
            return finalItems.toList()
        }
        return this
    }

    /**
     * Delegates to BannerInserter, which clamps positions and adjusts them for the column layout.
     */
    private fun List<CatalogElement>.insertBannerItems(
        banners: List<Banner>,
        columnCount: ColumnCount
    ): List<CatalogElement> = insertHelper.insertBanners(
        columns = columnCount,
        products = this,
        banners = banners
    )

}
