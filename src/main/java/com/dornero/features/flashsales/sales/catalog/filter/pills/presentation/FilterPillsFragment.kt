/*
 * Hosts the filter pills screen. inject builds the feature's dependency graph by hand and fills
 * the injected fields. onCreateView reads the parcelled FiltersParameter to theme the context and
 * build a composed layout bound to the view model, and onViewCreated observes the view model's
 * showFilter and showFilters streams. Child fragments report back through the "cancel",
 * "clear_all" and "add" results registered in onCreate. Selections go to the parent through
 * sendFiltersResult. The injected fields must be set before onCreateView reads factory.
 */
package com.dornero.features.flashsales.sales.catalog.filter.pills.presentation

import filtermodules.ApiModule
import filtermodules.ConnectionModule
import filtermodules.DataSourceModule
import filtermodules.FeatureFlagModule
import filtermodules.MapperModule
import filtermodules.RepositoryModule
import filtermodules.SharedModule
import filtermodules.UseCaseModule
import datasource.DataSourceBinder
import filterpills.AddResultListener
import filterpills.CancelResultListener
import filterpills.ClearAllResultListener
import filterpills.FilterPillsDependencies
import filterpills.FilterPillsViewModelFactoryImpl
import filterpills.FilterPillsViewModelProviderFactory
import filterresult.FilterListParameter as SelectedFilters
import connection.ConnectionProvider
import filterviewmodel.FilterUseCaseProvider
import filterviewmodel.FilterViewModelBinder
import filterviewmodel.FilterViewModelProvider
import result.ResultBinder
import result.ResultProvider
import com.garrinia.app.injection.ComponentProvider
import dependency.InstanceHolder as DoubleCheckProvider
import com.dornero.features.catalogdiscovery.commonviews.GeneralErrorDialogHandler
import com.dornero.vpcore.route.RouteBundles as AddressResultHelper
import composeview.ComposeViewFactory as ViewModelFactory
import composeview.append
import composeview.wrapWithColor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider

import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model.Filter
import com.dornero.vpcore.fragment.CoreFragment

import javax.inject.Inject

class FilterPillsFragment : CoreFragment() {

    /**
     * Builds the composed view in onCreateView; assigned in inject from the component's
     * translation tool, view factory configuration and environment.
     */
    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * Assisted factory taking a SavedStateHandle and FiltersParameter; inject fills it by casting
     * the holder's FilterPillsViewModelFactoryImpl instance.
     */
    @Inject
    lateinit var viewModelFactory: FilterPillsViewModelFactory

    @Inject
    lateinit var tracker: GeneralErrorDialogHandler

    /**
     * Throws NullPointerException on first read if arguments are missing or hold no
     * FiltersParameter under AddressResultHelper.PARAMETER_KEY; the first read is in onCreateView.
     */
    private val parameters by lazy {
        arguments?.let {
            BundleCompat.getParcelable(it, AddressResultHelper.PARAMETER_KEY, FiltersParameter::class.java)
        }!!
    }
    /**
     * Created on first read through FilterPillsViewModelProviderFactory, which is given this
     * fragment and its arguments. ViewModelProvider scopes it to this fragment's store, so
     * configuration changes get back the same instance.
     */
    private val viewModel: FilterPillsViewModel by lazy {
        ViewModelProvider(this,
            FilterPillsViewModelProviderFactory(
                this,
                arguments,
                this)
        ).get(FilterPillsViewModel::class.java)
    }

    override fun inject() {
        // Wires the feature's providers by hand and fills the injected fields
        val component = ComponentProvider.get()
        // Modules are built in dependency order, shared and connection first, then API, data
        // source, use case and repository, because each constructor takes modules made before it.
        val sharedModule = SharedModule()
        val connectionModule = ConnectionModule(component)
        val connectionProvider = ConnectionProvider(connectionModule)
        val apiModule = ApiModule(sharedModule, connectionProvider)
        val dataSourceModule = DataSourceModule(component)
        val useCaseModule = UseCaseModule(sharedModule, dataSourceModule)
        val dataSourceBinder = DataSourceBinder(useCaseModule)
        val repositoryModule = RepositoryModule(sharedModule, dataSourceBinder)
        val mapperModule = MapperModule(sharedModule)
        val featureFlagModule = FeatureFlagModule(component)
        val dependencies = FilterPillsDependencies(apiModule, repositoryModule, mapperModule, featureFlagModule)
        val viewModelFactoryProvider = DoubleCheckProvider.create(FilterPillsViewModelFactoryImpl(dependencies))
        val filterUseCaseProvider = FilterUseCaseProvider(mapperModule)
        val filterViewModelProvider =
            FilterViewModelProvider(apiModule, filterUseCaseProvider, repositoryModule, featureFlagModule)
        DoubleCheckProvider.create(FilterViewModelBinder(filterViewModelProvider))
        val resultProvider = ResultProvider(apiModule, filterUseCaseProvider, repositoryModule, featureFlagModule)
        DoubleCheckProvider.create(ResultBinder(resultProvider))
        translationTool = component.translationTool
        factory = ViewModelFactory(
            component.translationTool,
            component.viewFactoryConfiguration,
            component.viewFactoryEnvironment
        )
        // The cast throws ClassCastException if the held instance does not implement
        // FilterPillsViewModelFactory.
        viewModelFactory = viewModelFactoryProvider.instance as FilterPillsViewModelFactory
        tracker = GeneralErrorDialogHandler(component.translationTool)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each listener is tied to this fragment's lifecycle and receives results set on the child
        // fragment manager under its key while this fragment is at least started.
        childFragmentManager.setFragmentResultListener("cancel", this, CancelResultListener(this))
        childFragmentManager.setFragmentResultListener("clear_all", this, ClearAllResultListener(this))
        childFragmentManager.setFragmentResultListener("add", this, AddResultListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is the first read of parameters, so missing arguments fail here; the theme wraps
        // the context the layout inherits its colors from.
        val colorU = parameters.theme
        val contextUtils = wrapWithColor(colorU, requireContext())
        return this.append(
            factory,
            themedContext = contextUtils,
            builder = {
                filterPillsLayout(
                    parameters,
                    viewModel,
                    DeliveryInformationViewHolder(this@FilterPillsFragment),
                    VbiHeaderViewHolder(this@FilterPillsFragment)
                )
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using viewLifecycleOwner removes the observers when the view is destroyed, so a
        // recreated view does not get duplicate observers.
        with(viewModel) {
            showFilter.observe(viewLifecycleOwner, ShowFilterObserver(this@FilterPillsFragment))
            showFilters.observe(viewLifecycleOwner, ShowFiltersObserver(this@FilterPillsFragment))
        }
    }

    /**
     * Each Filter goes through FilterResult.from, the list is wrapped in SelectedFilters, bundled
     * by AddressResultHelper.toBundle, and delivered to the parent listener registered under the
     * same key. An empty list still sends a result.
     */
    internal fun sendFiltersResult(key: String, filters: List<Filter>) {
        // Dispatch filters result
        parentFragmentManager.setFragmentResult(
            key,
            AddressResultHelper.toBundle(SelectedFilters(filters.map { FilterResult.from(it) }))
        )
    }
}
