/*
 * Shows the filter pills screen as a Compose view and opens a dialog for each filter the screen
 * passes back. The parcelable parameter read from the arguments supplies the theme for both the
 * screen and every dialog. inject() wires mappers and factories by hand, onCreate registers result
 * listeners on the child manager where dialogs are shown, and onViewCreated observes the view
 * model's error and applied-filter streams. Filter lists go up to the parent through
 * sendFilterResult under a key the caller chooses.
 */
package com.dornero.features.flashsales.sales.catalog.filtersv2.pills.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model.Filter
import com.dornero.features.flashsales.sales.catalog.filter.pills.presentation.FiltersParameter as CheapestSubtotalTextLoader
import com.dornero.features.flashsales.sales.catalog.filter.pills.presentation.FilterResult as CommunicationViewModel
import com.dornero.features.flashsales.sales.catalog.filtersv2.dialogs.BaseFilterDialogFragmentV2
import com.dornero.features.flashsales.sales.catalog.filtersv2.dialogs.fragments.CheckBoxFilterDialogFragmentV2
import com.dornero.features.flashsales.sales.catalog.filtersv2.dialogs.fragments.ExpandableCheckBoxFilterDialogFragmentV2
import com.dornero.features.flashsales.sales.catalog.filtersv2.dialogs.fragments.PillsFilterDialogFragment
import com.dornero.features.flashsales.sales.catalog.filtersv2.dialogs.fragments.PriceFilterDialogFragment
import com.dornero.features.flashsales.sales.catalog.filtersv2.dialogs.fragments.RadioButtonFilterDialogFragmentV2
import com.dornero.vpcore.fragment.CoreFragment
import dependency.InstanceHolder
import com.dornero.features.catalogdiscovery.commonviews.GeneralErrorDialogHandler
import filterdi.DeliveryInformationViewHolder
import filterdi.FilterMapperProvider
import filterdi.FilterParameterMapperProvider
import filterdi.OptionMapperProvider
import filterdi.RangeConverterProvider
import filterdi.ReplicationInformationMapperProvider
import filterdi.SavingTextLoader
import filterdi.SectionParameterMapperProvider
import filterdialog.FilterDialogParameter
import filterdialog.FilterSectionParameter
import filtermapper.CommonParameterMapperProvider
import filterpills.AddResultListener
import filterpills.AppliedFiltersHandler
import filterpills.CancelResultListener
import filterpills.CheapestTotalTextLoader
import filterpills.ClearAllResultListener
import filterpills.FilterErrorHandler
import filterpills.FilterPillsViewModelProviderFactory as FilterPillsSavedStateViewModelFactory
import filterpills.FilterPillsScreen
import filterpills.PillOptionMapperProvider
import filterpills.ShowSpecificFilterResultListener
import com.dornero.features.flashsales.sales.catalog.filter.pills.presentation.FilterPillsViewModel as SubtotalTextLoader
import filterpills.ViewModelDelegateFactory
import filterresult.FilterListParameter
import filterservice.FilterServiceProvider
import com.garrinia.app.injection.ComponentProvider
import com.dornero.vpcore.route.RouteBundles.PARAMETER_KEY
import com.dornero.vpcore.route.RouteBundles.toBundle as parameterBundleOf
import pilloptions.ParameterMapperProvider
import pilloptions.ViewMapperProvider
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.accountmanagment.compose.createComposeView
import saletheme.themedContext
import javax.inject.Inject

internal class FilterPillsFragmentV2: CoreFragment() {

    private val filterParameter by lazy {
        // The fragment must be created with a bundle holding this parameter under PARAMETER_KEY;
        // if the arguments or the entry are missing, the first access throws NullPointerException
        // through !!.
        arguments?.let { BundleCompat.getParcelable(it, PARAMETER_KEY, CheapestSubtotalTextLoader::class.java) }!!
    }
    private val viewModel by lazy {
        val arguments = arguments
        // The provider keeps the instance in this fragment's store, so the factory runs only when
        // none is stored yet; after a rotation the existing view model is returned.
        ViewModelProvider(this, FilterPillsSavedStateViewModelFactory(this, arguments, this))[SubtotalTextLoader::class.java]
    }
    /**
     * inject() assigns this and the next two fields by hand.
     */
    @Inject
    lateinit var translationHelper: GeneralErrorDialogHandler
    @Inject
    lateinit var viewModelFactory: FilterPillsViewModelFactory
    @Inject
    lateinit var factory: AccountManagementFactory

    /**
     * Picks the dialog class from the filter type; any type not listed yields null, and nothing is
     * shown.
     */
    private fun showFilterDialog(filter: Filter) {
        val dialog: BaseFilterDialogFragmentV2? = when (filter.type) {
            Filter.FilterType.Pills -> PillsFilterDialogFragment()
            Filter.FilterType.Price -> PriceFilterDialogFragment()
            Filter.FilterType.Radio -> RadioButtonFilterDialogFragmentV2()
            Filter.FilterType.CheckBox -> {
                // Exactly one section gives the flat checkbox list; zero sections or, say, three
                // sections both fall to the expandable variant.
                if (filter.sections.size == 1) CheckBoxFilterDialogFragmentV2()
                else ExpandableCheckBoxFilterDialogFragmentV2()
            }
            else -> null
        }

        dialog?.let {
            // The dialog receives type, id, name, sections converted one by one, the tooltip flag
            // and this screen's theme, so it renders in the same theme as the pills.
            it.arguments = parameterBundleOf(
                FilterDialogParameter(
                    filter.type,
                    filter.id,
                    filter.name,
                    filter.sections.map { section -> FilterSectionParameter.from(section) },
                    filter.hasTooltip,
                    filterParameter.theme
                )
            )
            // Showing it in childFragmentManager puts the dialog in the same manager where
            // onCreate registers the cancel, clear_all, add and show_specific_filter listeners.
            it.show(childFragmentManager, null)
        }
    }

    fun sendFilterResult(key:String, filters:List<Filter>) {
        // Each Filter is converted with from and wrapped in one list parameter; the parent manager
        // delivers it to whatever listener is registered for this key.
        parentFragmentManager.setFragmentResult(key, parameterBundleOf(FilterListParameter(filters.map { CommunicationViewModel.from(it) })))
    }

    // Builds the dependency graph of this screen by hand
    override fun inject() {
        // Each object below takes earlier ones as constructor arguments, so the declarations must
        // keep this order; the single sectionMapper instance is shared by four of the mappers.
        val appComponent = ComponentProvider.get()
        val sectionMapper = DeliveryInformationViewHolder()
        val filterMapper = FilterMapperProvider(appComponent)
        val filterServiceProvider = FilterServiceProvider(filterMapper)
        val filterParameterMapper = FilterParameterMapperProvider(sectionMapper, filterServiceProvider)
        val optionMapper = OptionMapperProvider(sectionMapper)
        val pillOptionMapper = PillOptionMapperProvider(optionMapper)
        val replicationInformationMapper = ReplicationInformationMapperProvider(appComponent)
        val rangeConverter = RangeConverterProvider(sectionMapper, replicationInformationMapper)
        val commonParameterMapper = CommonParameterMapperProvider(rangeConverter)
        val optionParameterMapper = SavingTextLoader(sectionMapper, commonParameterMapper)
        val sectionParameterMapper = SectionParameterMapperProvider(appComponent)
        val sectionParameterMapperOld = ViewModelDelegateFactory(
            filterParameterMapper,
            pillOptionMapper,
            optionParameterMapper,
            sectionParameterMapper
        )
        // The holder built here is read again at the end of this method to fill viewModelFactory.
        val viewModelFactoryProvider = InstanceHolder.create(CheapestTotalTextLoader(sectionParameterMapperOld))
        // Built from the same four mappers as the delegate factory above.
        val parameterMapper = ParameterMapperProvider(
            filterParameterMapper,
            pillOptionMapper,
            optionParameterMapper,
            sectionParameterMapper
        )
        InstanceHolder.create(ViewMapperProvider(parameterMapper))
        translationTool = appComponent.translationTool
        // onCreateView passes this factory to createComposeView, so it must be set before the view
        // is created; reading the lateinit earlier throws UninitializedPropertyAccessException.
        factory = AccountManagementFactory(appComponent.translationTool, appComponent.viewFactoryConfiguration, appComponent.viewFactoryEnvironment)

        viewModelFactory = viewModelFactoryProvider.instance
        translationHelper = GeneralErrorDialogHandler(appComponent.translationTool)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering with this fragment as lifecycle owner means results are delivered only while
        // it is at least started, and the listeners are removed when it is destroyed; doing it in
        // onCreate re-registers them after recreation.
        childFragmentManager.setFragmentResultListener("cancel", this, CancelResultListener(this))
        childFragmentManager.setFragmentResultListener("clear_all", this, ClearAllResultListener(this))
        childFragmentManager.setFragmentResultListener("add", this, AddResultListener(this))
        childFragmentManager.setFragmentResultListener("show_specific_filter", this, ShowSpecificFilterResultListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Wraps the host context in the parameter's theme before building the Compose view.
        val context = themedContext(filterParameter.theme, requireContext())
        return createComposeView(factory, context = context) {
            // The screen's callback hands back a Filter, which opens the matching dialog.
            FilterPillsScreen(viewModel) { filter -> showFilterDialog(filter) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and avoids
        // duplicate observers when the view is recreated while the fragment survives.
        viewModel.errorLiveData.observe(viewLifecycleOwner, FilterErrorHandler(this))
        viewModel.applyFilterResult.observe(viewLifecycleOwner, AppliedFiltersHandler(this))
    }
}
