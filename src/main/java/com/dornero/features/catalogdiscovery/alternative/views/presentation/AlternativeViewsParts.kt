/*
 * Resolves a discovery link into either a sales flow or an alternative view.
 * AlternativeViewsViewModel.load turns the link's queries into CatalogRequests and asks the
 * repository for an AlternativeViewResponse. It publishes to navigation when sale ids come back,
 * and to viewState otherwise. The @Keep classes give the answer's shape, and the Provider classes
 * build the repository and view model from the ApplicationComponent.
 */
package com.dornero.features.catalogdiscovery.alternative.views.presentation

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornero.features.catalogdiscovery.abstraction.CallToAction
import com.dornero.features.catalogdiscovery.commonviews.CatalogDiscoveryService
import com.dornero.features.catalogdiscovery.commonviews.SalesFlow
import com.dornero.features.catalogdiscovery.commonviews.catalogDiscoveryService
import com.dornero.features.catalogdiscovery.data.CatalogRequest
import com.dornero.features.catalogdiscovery.data.service.LinkResponse
import com.dornero.features.catalogdiscovery.presentation.model.LinkParcelable
import com.dornero.vpcore.app.AppInfo
import com.dornero.vpcore.route.link.ParcelableParameter
import com.garrinia.app.injection.ApplicationComponent
import javax.inject.Provider
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import timber.log.Timber

/** The link whose query is looked up, and the container the answer replaces this screen in. */
@Parcelize
data class AlternativeViewsParameter(val endpoint: Int, val link: LinkParcelable) : ParcelableParameter

/**
 * Implements CallToAction with the response link type, so a received call to action can be used
 * wherever the interface is expected.
 */
@Keep
data class CallToActionResponse(override val title: String, override val link: LinkResponse) : CallToAction

/**
 * Every property except items is nullable; items is an empty list when built without it.
 */
@Keep
data class AlternativePropertiesResponse(
    val query: String?,
    val placeholder: String?,
    val callToAction: CallToActionResponse?,
    val infoMessage: String?,
    val picto: String?,
    val title: String?,
    val items: List<AlternativeViewItemResponse> = emptyList(),
)

@Keep
data class AlternativeViewItemResponse(val title: String, val picto: String?, val link: LinkResponse)

@Keep
data class AlternativeModuleResponse(val type: String, val properties: AlternativePropertiesResponse)

/** What to show when a query leads to no sale. */
@Keep
data class AlternativeView(val type: String, val modules: List<AlternativeModuleResponse>)

/** The backend's answer to a query: the sales it leads to, or the alternative view. */
@Keep
data class AlternativeViewResponse(val saleIds: List<String>?, val alternativeView: AlternativeView?)

class AlternativeViewsRepository(private val service: CatalogDiscoveryService, private val appInfo: AppInfo) {
    /**
     * Sends all the requests in one service call.
     */
    suspend fun load(requests: List<CatalogRequest>): AlternativeViewResponse = service.alternativeView(requests)
}

class AlternativeViewsViewModel(private val repository: AlternativeViewsRepository) : ViewModel() {
    /**
     * Set only when no sale ids came back and the answer carries an alternative view.
     */
    private val views = MutableLiveData<AlternativeView>()
    val viewState: LiveData<AlternativeView> get() = views

    /**
     * Set whenever at least one sale id came back; this takes priority over the alternative view.
     */
    private val salesFlows = MutableLiveData<SalesFlow>()
    val navigation: LiveData<SalesFlow> get() = salesFlows

    fun load(parameter: AlternativeViewsParameter) {
        // Copies each query's five fields into a CatalogRequest. An empty query list sends an
        // empty request list.
        val requests = parameter.link.query.map {
            CatalogRequest(it.id, it.selectedValues, it.displayFacets, it.rootNode, it.isSuggestion)
        }
        viewModelScope.launch {
            try {
                val answer = repository.load(requests)
                val saleIds = answer.saleIds.orEmpty()
                // For example, saleIds ["1","2"] emits a SalesFlow of both ids and ignores
                // alternativeView. Null or empty saleIds with a null alternativeView emits
                // nothing, so neither LiveData changes.
                if (saleIds.isNotEmpty()) salesFlows.value = SalesFlow(saleIds) else answer.alternativeView?.let { views.value = it }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}

class ModuleDeliveryProvider(private val component: ApplicationComponent) : Provider<CatalogDiscoveryService> {
    override fun get() = component.catalogDiscoveryService()
}

/**
 * Forwards to ModuleDeliveryProvider, so both give the component's catalog discovery service.
 */
class ModuleDataProvider(private val moduleDelivery: ModuleDeliveryProvider) : Provider<CatalogDiscoveryService> {
    override fun get() = moduleDelivery.get()
}

/** The app's version information sent along with the query. */
class AppCompatibilityProvider(private val component: ApplicationComponent) : Provider<AppInfo> {
    override fun get(): AppInfo = component.appInfo
}

/**
 * Each get pairs the service and the app info into a new repository.
 */
class AlternativeViewsRepositoryProvider(
    private val moduleData: ModuleDataProvider,
    private val appCompatibility: AppCompatibilityProvider,
) : Provider<AlternativeViewsRepository> {
    override fun get() = AlternativeViewsRepository(moduleData.get(), appCompatibility.get())
}

/** Builds the alternative views' view model. */
class DeliveryInformationViewHolder(
    private val repositoryProvider: AlternativeViewsRepositoryProvider,
    private val appCompatibility: AppCompatibilityProvider,
) : Provider<AlternativeViewsViewModel> {
    /**
     * Each get builds a new view model over a new repository.
     */
    override fun get() = AlternativeViewsViewModel(repositoryProvider.get())
}
