/*
 * Drives a catalog screen by translating paginator states and loaded catalog pages into LiveData
 * that the view observes. User actions and the column, filter and sort streams become paginator
 * actions. The paginator answers with side effects that trigger network loads through loadPage.
 * Each loaded page updates the shared queryParams, persists the filters and sorts returned by the
 * server, and is fed back to the paginator as PageLoaded. The queryParams map, selectedFilters,
 * banners and firstPage are mutable state shared across these callbacks, and each of them is read
 * or written on the main thread except where loadPage switches threads.
 */
package com.dornero.catalog.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.catalog.domain.CatalogFiltersUseCase
import com.dornero.catalog.domain.CatalogItemsUseCase
import com.dornero.catalog.domain.CatalogProductsColumnUseCase
import com.dornero.catalog.domain.SortingUseCase
import com.dornero.catalog.domain.model.Banner
import com.dornero.catalog.domain.entity.CatalogEntity
import com.dornero.catalog.presentation.mapper.CatalogStateMapper
import com.dornero.catalog.presentation.mapper.ContentState
import com.dornero.catalog.presentation.mapper.FilterState
import com.dornero.catalog.presentation.mapper.FilterStatus
import com.dornero.catalog.presentation.mapper.ProductInfoState
import com.dornero.catalog.presentation.mapper.ProductMapper
import com.dornero.catalog.tracking.CatalogTracker
import com.dornero.catalog.ui.adapter.ColumnCount
import com.dornero.catalog.ui.adapter.products.CatalogElement as ProductAdapterItem
import com.dornero.catalog.ui.adapter.products.CatalogPage as ProductElements
import com.dornero.flashsales.core.FlashSaleNavigation
import com.dornero.flashsales.core.alert.BrandAlertUseCase
import com.dornero.flashsales.core.entity.Filter
import com.dornero.flashsales.core.entity.FilterBody
import com.dornero.flashsales.core.entity.FiltersParameter
import com.dornero.flashsales.core.entity.Sort
import com.dornero.flashsales.core.entity.SortOption
import com.dornero.router.features.flashsales.BrandAlertState
import com.dornero.router.features.flashsales.CatalogParameter
import com.dornero.router.features.flashsales.ParameterSource
import com.garrinia.core.base.Resource
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Every constructor collaborator is used through the callbacks below; catalogParameter is a var
 * because setCatalogParameter and onAlertSubscribed replace it.
 */
class CatalogViewModel(
    private val catalogItemsUseCase: CatalogItemsUseCase,
    private val catalogProductsColumnUseCase: CatalogProductsColumnUseCase,
    private val paginator: PaginatorContract.Paginator,
    private var catalogParameter: CatalogParameter,
    private val catalogMapper: ProductMapper,
    private val catalogFiltersUseCase: CatalogFiltersUseCase,
    private val sortingUseCase: SortingUseCase,
    private val alertUseCase: BrandAlertUseCase,
    private val insertManager: CatalogStateMapper,
    private val flashSalesEnabled: Boolean,
    private val tracker: CatalogTracker,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers) {

    private val _contentState = MutableLiveData<ContentState>()
    private val _columnCount = MutableLiveData<ColumnCount>()
    private val _productInfo = MutableLiveData<ProductInfoState>()
    private val _filterSummary = MutableLiveData<FilterState>()
    private val _filterStatus = MutableLiveData<FilterStatus>()
    private val _navigationEvent = MutableLiveData<Resource<FlashSaleNavigation>>()

    /**
     * Holds the request parameters sent with every getCatalog call; OFFSET and INSTOCK are
     * rewritten per page, SORT by the sort stream, and REQUEST_ID by each loaded entity, starting
     * empty.
     */
    private val queryParams = mutableMapOf(
        Params.INSTOCK to true.toString(),
        Params.SORT to SortOption.PERTINENCE.id.toString(),
        Params.OFFSET to 0.toString(),
        Params.LIMIT to Params.DEFAULT_PAGINATION_LIMIT.toString(),
        Params.REQUEST_ID to ""
    )

    /**
     * Replaced wholesale by applyFilters; it is sent with each page request and counted in
     * productsCount.
     */
    private var selectedFilters = emptyList<FilterBody>()
    /**
     * Overwritten by each mapped page, so the view state and tracking always use the banners of
     * the most recently loaded page.
     */
    private var banners = emptyList<Banner>()
    /**
     * Accumulates ids of every page loaded and is never cleared here, so refreshes keep earlier
     * ids in the set passed to toFlashSalesEntity.
     */
    private val loadedProductIds = mutableSetOf<String>()

    /**
     * Computed once from the constructor parameter, so later setCatalogParameter calls do not
     * change it.
     */
    private val flashSaleId = if (flashSalesEnabled) catalogParameter.parentSale?.id else null

    /**
     * Stays true until the first non-empty Loaded or Ready state is tracked; it also decides
     * whether preset filter ids are selected in buildFilterCompletable.
     */
    private var firstPage = true
    /**
     * Keeps only the in-flight page request so loadPage can cancel it before starting another.
     */
    private var requestDisposable: Disposable? = null

    init {
        // Runs before the paginator listener and the streams below are registered, publishing
        // product info and requesting a Refresh from the source.
        applyParameter(catalogParameter, refreshFromSource = true)

        // On every paginator state, the filter summary is updated, the full content state is
        // rebuilt, and the first visible products may be tracked, in that order.
        paginator.onStateChanged { state ->
            handleState(state)
            _contentState.value = insertManager.toViewState(
                state,
                catalogParameter.flashSaleInfo.origin,
                banners,
                columnCount.value ?: ColumnCount.TWO,
                flashSaleId
            )
            trackProductsView(state)
        }

        paginator.sideEffects
            .subscribe(::onPaginatorEffect, Timber::e)
            .addToDisposables()

        // Each emission of the stored filters replaces selectedFilters and triggers a refresh via
        // applyFilters.
        catalogFiltersUseCase.observeFilters()
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe(::onFiltersLoaded, Timber::e)
            .addToDisposables()

        // The stored column value is mapped to a ColumnCount off the main thread, then applied on
        // it, which redraws without reloading.
        catalogProductsColumnUseCase.observeColumnCount()
            .map { catalogMapper.findColumnCountByValue(it) }
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe(::onColumnCountSelected, Timber::e)
            .addToDisposables()

        // Each sort selection resets INSTOCK to true and refreshes the list; errors are only
        // logged.
        sortingUseCase.observeSelectedSort()
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe(::onSortSelected, ::onSortError)
            .addToDisposables()
    }

    val filterSummary: LiveData<FilterState>
        get() = _filterSummary

    val contentState: LiveData<ContentState>
        get() = _contentState

    val columnCount: LiveData<ColumnCount>
        get() = _columnCount

    val filterStatus: LiveData<FilterStatus>
        get() = _filterStatus

    val navigationEvent: LiveData<Resource<FlashSaleNavigation>>
        get() = _navigationEvent

    val productInfo: LiveData<ProductInfoState>
        get() = _productInfo

    /**
     * Feeds productsCount with the state's total; Finished reports 0, and any other state reports
     * -1, which productsCount turns into NoFilters.
     */
    private fun handleState(state: PaginatorContract.PaginatorState) {
        when (state) {
            is PaginatorContract.PaginatorState.Refreshed -> productsCount(
                productsCount = state.total
            )
            is PaginatorContract.PaginatorState.Loaded -> productsCount(
                productsCount = state.total
            )
            is PaginatorContract.PaginatorState.Paging -> productsCount(
                productsCount = state.total
            )
            is PaginatorContract.PaginatorState.Ready -> productsCount(
                productsCount = state.total
            )
            is PaginatorContract.PaginatorState.Finished -> {
                productsCount(0)
            }
            else -> {
                productsCount(-1)
            }
        }
    }

    /**
     * Replaces the current parameter, then either reloads from the source or only redraws,
     * depending on refreshFromSource.
     */
    fun setCatalogParameter(catalogParameter: CatalogParameter, refreshFromSource: Boolean) {
        this.catalogParameter = catalogParameter
        applyParameter(catalogParameter, refreshFromSource)
    }

    /**
     * Derived from the latest content state rather than stored separately, so it is empty while
     * Loading, Empty, Error or before any state exists.
     */
    val products: List<ProductAdapterItem>
        get() = when (val state = contentState.value) {
            is ContentState.Ready -> state.products
            is ContentState.Refreshed -> state.products
            is ContentState.Loaded -> state.products
            ContentState.Empty -> emptyList()
            ContentState.Loading -> emptyList()
            is ContentState.Paging -> state.products
            is ContentState.Error -> emptyList()
            null -> emptyList()
        }

    fun onBackPressed() {
        // Filters are reset before leaving only when the user has selected some and the source had
        // no preset filter ids; otherwise navigation is immediate.
        if (selectedFilters.isNotEmpty() && presetFilterIds().isEmpty()) {
            catalogFiltersUseCase.resetFilters()
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .subscribe({ emitBack() }, { onBackFilterError(it) })
                .addToDisposables()
        } else {
            emitBack()
        }
    }

    val pageInfo get() = catalogParameter.flashSaleInfo

    fun subscribeBrandAlert() {
        alertUseCase.subscribeAlert(catalogParameter.flashSaleInfo.id)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe({ onAlertSubscribed() }, Timber::e)
            .addToDisposables()
    }

    /**
     * Marks the alert as subscribed on a copied parameter and redraws without refetching, so only
     * productInfo and the view state change.
     */
    private fun onAlertSubscribed() {
        catalogParameter = catalogParameter.copy(
            flashSaleInfo = catalogParameter.flashSaleInfo.copy(
                brandAlertState = BrandAlertState.Subscribed
            )
        )
        applyParameter(catalogParameter, refreshFromSource = false)
    }

    fun showOutOfStockProducts() {
        tracker.trackShowOutOfStock(catalogParameter)
        // Out-of-stock loading is handed to the paginator, which later asks for it through a
        // LoadOutOfStockPage side effect.
        paginator.proceed(PaginatorContract.PaginatorAction.ShowOutOfStock)
    }

    fun onProductClicked(product: ProductAdapterItem.Product) {
        tracker.trackProductInfo(catalogParameter, product, products)
        // The discount category comes from the last published productInfo and is null if none was
        // published.
        val saleDetails = productInfo.value?.discountCategory
        val flashSaleProduct =
            catalogMapper.toProductInfo(product, saleDetails, catalogParameter, products)
        _navigationEvent.value = Resource(FlashSaleNavigation.ShowProductInfo(flashSaleProduct))
    }

    fun openFilterPanel() {
        emitProductsCount()
    }

    private fun emitBack() {
        _navigationEvent.value = Resource(FlashSaleNavigation.Back)
    }

    /**
     * Counts only Product elements, so banners and other adapter items do not inflate the count
     * given to the filter screen.
     */
    fun emitProductsCount() {
        val productItems = products.filterIsInstance<ProductAdapterItem.Product>()
        val filtersParameter = FiltersParameter(
            flashSalesInfo = catalogParameter,
            productsCount = productItems.size
        )
        _navigationEvent.value = Resource(FlashSaleNavigation.ProductsCount(filtersParameter))
    }

    fun onProductDetailsRequested(product: ProductAdapterItem.Product) {
        trackProductClick(product)
        val flashSaleProduct =
            catalogMapper.toFlashSalesEntity(product, catalogParameter, loadedProductIds)
        _navigationEvent.value = Resource(flashSaleProduct)
    }

    fun onInsertClicked(insert: ProductAdapterItem.MarketingBanner) {
        trackInsert(insert)
        // Nothing is navigated when the banner has no redirect URL; the click is tracked either
        // way.
        insert.banner.redirectUrl?.let {
            _navigationEvent.value = Resource(FlashSaleNavigation.OpenUrl(it.url))
        }
    }

    fun loadNextPage() {
        paginator.proceed(PaginatorContract.PaginatorAction.LoadMore)
    }

    fun showInStockOnly() {
        // Sets INSTOCK back to true before HideOutOfStock, undoing the false written for
        // out-of-stock pages.
        queryParams[Params.INSTOCK] = true.toString()
        paginator.proceed(PaginatorContract.PaginatorAction.HideOutOfStock)
    }

    /**
     * Redraw re-renders the existing pages, for example after a column change, without a network
     * request.
     */
    private fun refreshPaginator() {
        paginator.proceed(PaginatorContract.PaginatorAction.Redraw)
    }

    /**
     * Refresh makes the paginator restart loading, which arrives back here as a LoadPage side
     * effect.
     */
    private fun refreshList() {
        paginator.proceed(PaginatorContract.PaginatorAction.Refresh)
    }

    private fun onFiltersLoaded(filters: List<FilterBody>) {
        applyFilters(filters)
    }

    private fun onColumnCountSelected(columnCount: ColumnCount) {
        _columnCount.value = columnCount
        refreshPaginator()
    }

    private fun onSortSelected(sort: Int?) {
        queryParams[Params.SORT] = sort.toString()
        queryParams[Params.INSTOCK] = true.toString()
        refreshList()
    }

    private fun onSortError(error: Throwable) {
        Timber.e(error)
    }

    private fun onBackFilterError(error: Throwable) {
        Timber.e(error)
        emitBack()
    }

    private fun onPaginatorEffect(sideEffect: PaginatorContract.PaginatorSideEffect) {
        when (sideEffect) {
            is PaginatorContract.PaginatorSideEffect.LoadPage -> {
                queryParams[Params.OFFSET] = (sideEffect.offset).toString()
                loadPage(catalogParameter.flashSaleInfo.id, catalogParameter.source)
            }
            is PaginatorContract.PaginatorSideEffect.LoadOutOfStockPage -> {
                queryParams[Params.OFFSET] = sideEffect.offset.toString()
                // Out-of-stock pages switch INSTOCK to false, and the flag stays false until a
                // filter, sort or showInStockOnly call sets it to true.
                queryParams[Params.INSTOCK] = false.toString()
                loadPage(catalogParameter.flashSaleInfo.id, catalogParameter.source)
            }
            is PaginatorContract.PaginatorSideEffect.ShowError -> {
                // Errors replace the content state directly, bypassing insertManager.
                _contentState.value = ContentState.Error(
                    message = sideEffect.message
                )
            }
        }
    }

    private fun loadPage(id: String, catalogAction: ParameterSource) {
        // Cancels the previous request so a slower earlier page cannot be delivered after a newer
        // one.
        requestDisposable?.dispose()
        val disposable = catalogItemsUseCase.getCatalog(
            identifier = id,
            catalogAction = catalogAction,
            queryParams = queryParams,
            filters = selectedFilters
        )
            .doOnSuccess { onEntityLoaded(it) }
            .observeOn(mainThread)
            .doOnSuccess { applyEntityFilters(it) }
            .observeOn(ioThread)
            .map { mapEntityToProducts(it) }
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe({ onProductsLoaded(it) }, { onProductsError(it) })
        requestDisposable = disposable
        disposable.addToDisposables()
    }

    private fun onEntityLoaded(catalogApi: CatalogEntity) {
        // The returned request id is sent with the next page request.
        queryParams[Params.REQUEST_ID] = catalogApi.requestId
        saveFilters(catalogApi.filters)
        saveSorting(catalogApi.sort)
    }

    private fun applyEntityFilters(catalogApi: CatalogEntity) {
        updateFilterStatus(catalogApi.filters)
    }

    private fun updateFilterStatus(filters: List<Filter>?) {
        // Both null and an empty list from the server disable the filter control.
        _filterStatus.value = if (filters.isNullOrEmpty()) {
            FilterStatus.DISABLED
        } else {
            FilterStatus.ACTIVE
        }
    }

    private fun mapEntityToProducts(catalogApi: CatalogEntity): ProductElements {
        // The banners for the page are captured here, off the main thread, before the page is
        // mapped.
        banners = catalogApi.inserts.banners
        // A missing INSTOCK entry is treated as in-stock.
        return catalogMapper.toCatalogPage(catalogApi, queryParams[Params.INSTOCK]?.toBoolean() ?: true)
    }

    private fun onProductsLoaded(catalogPageModel: ProductElements) {
        // The offset is read back from queryParams instead of being carried with the response, so
        // it reflects the value written by the triggering side effect.
        val offset = queryParams[Params.OFFSET]?.toInt()
        if (offset != null) {
            // Product ids are recorded before the paginator is told that the page has loaded.
            loadedProductIds.addAll(catalogMapper.toProductIds(catalogPageModel.productList))
            paginator.proceed(
                PaginatorContract.PaginatorAction.PageLoaded(
                    offset,
                    catalogPageModel.productList,
                    catalogPageModel.total
                )
            )
        }
    }

    private fun onProductsError(error: Throwable) {
        paginator.proceed(PaginatorContract.PaginatorAction.LoadError(error))
    }

    /**
     * Only a Filtered source carries preset filter ids; an Unfiltered source yields none.
     */
    private fun presetFilterIds(): List<String> = when (val source = catalogParameter.source) {
        is ParameterSource.Filtered -> source.filterIds
        is ParameterSource.Unfiltered -> emptyList()
    }

    private fun saveFilters(filters: List<Filter>?) {
        // The filters are saved first, and then preset ids may be selected; a failure in either is
        // only logged.
        catalogFiltersUseCase.saveFilters(filters)
            .andThen(buildFilterCompletable())
            .subscribe({ onFilterSavedLog() }, { error -> onFilterSaveError(error) })
            .addToDisposables()
    }

    private fun onFilterSavedLog() {
        Timber.d("Filters are saved")
    }

    private fun onFilterSaveError(t: Throwable) {
        Timber.e(t)
    }

    /**
     * The choice is tracked and persisted only; the UI updates when observeColumnCount emits the
     * saved value.
     */
    fun setColumnCount(columnCount: ColumnCount) {
        tracker.trackColumnCount(catalogParameter = catalogParameter, columnCount = columnCount)

        storeColumnCount(columnCount)
            .subscribe({ doNothing() }, { error -> Timber.e(error) })
            .addToDisposables()
    }

    private fun storeColumnCount(
        columnCount: ColumnCount
    ): Completable {
        return catalogProductsColumnUseCase.saveColumnCount(columnCount.count)
            .subscribeOn(ioThread)
    }

    private fun doNothing() {}

    /**
     * The sorts returned with each page are persisted; failures are only logged.
     */
    private fun saveSorting(sorts: List<Sort>?) {
        sortingUseCase.saveSorting(sorts)
            .subscribe({ onSortingSavedLog() }, { error -> onSortSaveError(error) })
            .addToDisposables()
    }

    private fun onSortingSavedLog() {
        Timber.d("Sorting list are saved")
    }

    private fun onSortSaveError(t: Throwable) {
        Timber.e(t)
    }

    private fun trackInsert(insert: ProductAdapterItem.MarketingBanner) {
        tracker.trackInsertClick(catalogParameter, insert, products)
    }

    private fun trackProductClick(product: ProductAdapterItem.Product) {
        tracker.trackProductClick(catalogParameter, product, products)
    }

    /**
     * Tracks at most one products view, namely the first Loaded or Ready state with products,
     * together with the banners of the latest page.
     */
    private fun trackProductsView(state: PaginatorContract.PaginatorState) {
        if (!firstPage) return

        val products = when (state) {
            is PaginatorContract.PaginatorState.Loaded -> state.products
            is PaginatorContract.PaginatorState.Ready -> state.products
            else -> emptyList()
        }
        if (products.isNotEmpty()) {
            tracker.trackProductsView(
                catalogParameter,
                columnCount.value ?: ColumnCount.TWO,
                products,
                banners
            )
            firstPage = false
        }
    }

    private fun buildFilterCompletable(): Completable {
        val filterIds = presetFilterIds()
        // Preset ids are selected only until the first products view is tracked. After that,
        // saving filters from later pages does not re-select them.
        return if (firstPage && filterIds.isNotEmpty()) {
            catalogFiltersUseCase.selectFilters(filterIds)
        } else {
            Completable.complete()
        }
    }

    /**
     * Any new filter list forces INSTOCK back to true and a full refresh.
     */
    private fun applyFilters(filters: List<FilterBody>) {
        selectedFilters = filters
        queryParams[Params.INSTOCK] = true.toString()
        refreshList()
    }

    private fun applyParameter(
        catalogParameter: CatalogParameter,
        refreshFromSource: Boolean
    ) {
        // Product info is always republished, whether the list reloads or only redraws.
        _productInfo.value = catalogMapper.toCatalogParameterInfo(catalogParameter)

        if (refreshFromSource) {
            refreshList()
        } else {
            refreshPaginator()
        }
    }

    /**
     * With no selected filters or a negative count, NoFilters is emitted. Otherwise the selected
     * values across all filter bodies are counted: bodies holding 2 and 1 selected values with a
     * total of 120 give Applied(3, 120).
     */
    private fun productsCount(productsCount: Int) {
        _filterSummary.value =
            if (selectedFilters.isEmpty() || productsCount < 0) {
                FilterState.NoFilters
            } else {
                FilterState.Applied(
                    selectedFiltersCount = selectedFilters
                        .flatMap(FilterBody::selectedValues)
                        .size,
                    productsCount = productsCount
                )
            }
    }

    companion object {
        /**
         * These keys name the entries in queryParams; DEFAULT_PAGINATION_LIMIT is the page size
         * sent as the limit, 50 items per request.
         */
        private object Params {
            const val INSTOCK: String = "inStock"
            const val SORT: String = "sort"
            const val OFFSET: String = "offset"
            const val LIMIT: String = "limit"
            const val REQUEST_ID: String = "requestId"
            const val DEFAULT_PAGINATION_LIMIT: Int = 50
        }
    }
}
