/*
 * Hand-wires the catalogue, filters and sub-filters fragments over the app component. Each inject
 * call builds a ProviderViewModelFactory whose provider constructs the view model only when it is
 * invoked, from the app's Retrofit, schedulers and context. The preference-backed stores for
 * filters, sort and column count are built once per application context and reused. So the filters
 * screens and the catalogue read and write the same FilterPreferences instance.
 */
package com.dornero.catalog.di

import android.content.Context
import com.dornero.catalog.data.CatalogService
import com.dornero.catalog.domain.CatalogFiltersUseCase
import com.dornero.catalog.domain.CatalogItemsUseCase
import com.dornero.catalog.domain.CatalogProductsColumnUseCase
import com.dornero.catalog.domain.SortingUseCase
import com.dornero.catalog.presentation.CatalogPaginator
import com.dornero.catalog.presentation.CatalogViewModel
import com.dornero.catalog.presentation.helper.BannerInserter
import com.dornero.catalog.presentation.helper.ColumnCountResolver
import com.dornero.catalog.presentation.helper.MarketingInsertHelper
import com.dornero.catalog.presentation.mapper.BannerMapper
import com.dornero.catalog.presentation.mapper.CatalogStateMapper
import com.dornero.catalog.presentation.mapper.ProductMapper
import com.dornero.catalog.tracking.CatalogTracker
import com.dornero.catalog.ui.CatalogFragment
import com.dornero.catalog.ui.CatalogFragment_MembersInjector
import com.dornero.flashsales.core.CartObserver
import com.dornero.flashsales.core.alert.BrandAlertUseCase
import com.dornero.flashsales.core.entity.FiltersParameter
import com.dornero.flashsales.core.tracking.SaleInfoMapper
import com.dornero.router.features.flashsales.CatalogParameter
import com.dornero.sales.catalog.filter.domain.FiltersUseCase
import com.dornero.sales.catalog.filter.domain.SubFiltersUseCase
import com.dornero.sales.catalog.filter.presentation.FiltersMapper
import com.dornero.sales.catalog.filter.presentation.FiltersViewModel
import com.dornero.sales.catalog.filter.presentation.SubFiltersViewModel
import com.dornero.sales.catalog.filter.tracker.FilterTracker
import com.dornero.sales.catalog.filter.ui.FiltersFragment
import com.dornero.sales.catalog.filter.ui.SubFiltersFragment
import com.dornero.sales.catalog.filter.ui.SubFiltersMembersInjector
import com.dornero.sales.store.ColumnCountPreferences
import com.dornero.sales.store.FilterJsonMapper
import com.dornero.sales.store.FilterPreferences
import com.dornero.sales.store.SortMapper
import com.dornero.sales.store.SortPreferences
import com.garrinia.app.injection.ComponentProvider
import com.garrinia.features.alerts.AlertsModule
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.google.gson.Gson
import javax.inject.Provider

/**
 * Builds the catalogue's and its filters' screens over the app component; the catalogue's stores
 * are shared by those screens, so a filter picked on one is read by the other.
 */
object CatalogInjector {

    /**
     * A getter, so each access asks ComponentProvider for the current app component instead of
     * keeping the one seen first.
     */
    private val app get() = ComponentProvider.get()
    private val gson = Gson()

    /** The stores of one application: kept while it lives. */
    private class Stores(val context: Context, gson: Gson) {
        // Filters, sort and column count all live in one private "catalog_prefs" file, and the
        // three stores below share this handle.
        private val prefs = context.getSharedPreferences("catalog_prefs", Context.MODE_PRIVATE)
        val filterPreferences = FilterPreferences(prefs, FilterJsonMapper(gson))
        val sortingUseCase = SortingUseCase(SortPreferences(prefs, SortMapper(gson)))
        val columnUseCase = CatalogProductsColumnUseCase(ColumnCountPreferences(prefs))
    }

    /**
     * Null until the first call to stores().
     */
    private var stores: Stores? = null

    private fun stores(): Stores {
        val context = app.getContext()
        // The cache is reused only for the identical context object (===). Any other context
        // builds and caches a fresh set, and the stores held so far are dropped.
        return stores?.takeIf { it.context === context } ?: Stores(context, gson).also { stores = it }
    }

    /**
     * These are getters, not fields, so every read goes through stores() and gets the instance for
     * the current context.
     */
    private val filterPreferences get() = stores().filterPreferences
    /**
     * Public because CatalogFragment reads it directly to build and apply the sort dialog.
     */
    val sortingUseCase get() = stores().sortingUseCase
    private val columnUseCase get() = stores().columnUseCase

    fun inject(fragment: CatalogFragment, parameter: CatalogParameter) {
        val context = app.getContext()
        // Each Provider creates a new object when called, so every injection gets its own
        // CartObserver and ColumnCountResolver.
        CatalogFragment_MembersInjector.create(
            Provider { CartObserver() },
            Provider { viewModelFactory(context, parameter) },
            Provider { ColumnCountResolver(context) }
        ).injectMembers(fragment)
    }

    private fun viewModelFactory(context: Context, parameter: CatalogParameter): ProviderViewModelFactory<CatalogViewModel> {
        val retrofit = app.getRetrofit()
        // Retrofit is read here, but the CatalogService and view model are created only when the
        // factory's provider runs. ViewModelProvider then keeps that view model for the fragment.
        return ProviderViewModelFactory(Provider {
            CatalogViewModel(
                CatalogItemsUseCase(retrofit.create(CatalogService::class.java)),
                columnUseCase,
                CatalogPaginator(),
                parameter,
                ProductMapper(SaleInfoMapper()),
                CatalogFiltersUseCase(filterPreferences),
                sortingUseCase,
                BrandAlertUseCase(AlertsModule.provideAlertsManager(retrofit, app.okHttpClient(), app.memberValidationStore())),
                CatalogStateMapper(BannerInserter(MarketingInsertHelper(), ColumnCountResolver(context), BannerMapper())),
                true,
                CatalogTracker(),
                app.getSchedulersProvider()
            )
        })
    }

    fun inject(fragment: FiltersFragment, parameter: FiltersParameter) {
        // Builds the filters view model over the same FilterPreferences as the catalogue, so
        // filters saved here reach CatalogFiltersUseCase.observeFilters.
        fragment.viewModelFactory = ProviderViewModelFactory(Provider {
            FiltersViewModel(FiltersUseCase(filterPreferences), FiltersMapper(), parameter, FilterTracker(), app.getSchedulersProvider())
        })
    }

    fun inject(fragment: SubFiltersFragment, filterId: String) {
        // SubFiltersMembersInjector takes a Provider of the factory, one level more than the
        // filters fragment. filterId is passed unchanged to SubFiltersViewModel.
        SubFiltersMembersInjector.create(Provider {
            ProviderViewModelFactory(Provider {
                SubFiltersViewModel(SubFiltersUseCase(filterPreferences), FiltersMapper(), filterId, app.getSchedulersProvider())
            })
        }).injectMembers(fragment)
    }
}
