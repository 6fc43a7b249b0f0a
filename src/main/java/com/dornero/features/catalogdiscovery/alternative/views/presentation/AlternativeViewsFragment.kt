/*
 * A fragment that reads an AlternativeViewsParameter from its arguments, asks its view model to
 * load data for it, and then hands off to another screen. inject() builds the dependencies by hand
 * from the app component, and it must run before the view model is first used, because the
 * viewModels delegate reads the lateinit factory. onViewCreated watches two streams. On viewState,
 * the fragment removes itself, turns the loaded alternative view into parcelables and puts an
 * EmptyResultsFragment into the container whose id is parameter.endpoint. On navigation, it
 * removes itself and passes control to the sales flow navigator.
 */
package com.dornero.features.catalogdiscovery.alternative.views.presentation

import com.dornero.features.catalogdiscovery.commonviews.AlternativeViewsNavigator
import com.dornero.features.catalogdiscovery.commonviews.abTestingService
import com.dornero.features.catalogdiscovery.commonviews.applicationComponent
import com.dornero.features.catalogdiscovery.commonviews.sharedPreferences
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dornero.features.catalogdiscovery.R.layout as CatalogDiscoveryLayouts
import com.dornero.features.catalogdiscovery.commonviews.RouteMapper as CcnModule
import com.dornero.features.catalogdiscovery.emptyresults.EmptyResultsFragment
import com.dornero.features.catalogdiscovery.presentation.model.CallToActionParcelable
import com.dornero.vpcore.fragment.CoreFragment
import com.garrinia.app.injection.ComponentProvider
import com.dornero.features.catalogdiscovery.emptyresults.AlternativeModuleParcelable
import com.dornero.features.catalogdiscovery.emptyresults.AlternativePropertiesParcelable
import com.dornero.features.catalogdiscovery.emptyresults.AlternativeViewItemParcelable
import com.dornero.features.catalogdiscovery.emptyresults.AlternativeViewParcelable
import com.dornero.features.catalogdiscovery.emptyresults.SubtotalTextLoader
import com.dornero.features.catalogdiscovery.commonviews.ExperimentRepository as ExternalLinkParser
import com.dornero.features.catalogdiscovery.presentation.model.LinkParcelableMapper
import com.dornero.vpcore.route.RouteBundles as ParcelableParameterBundle
import com.dornero.features.catalogdiscovery.commonviews.SalesFlowNavigator
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import javax.inject.Inject

class AlternativeViewsFragment : CoreFragment(CatalogDiscoveryLayouts.fragment_alternative_views) {

    @Inject
    lateinit var navigator: AlternativeViewsNavigator

    /**
     * The viewModels delegate reads this factory when the view model is first needed, so it must
     * already be set by inject().
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<AlternativeViewsViewModel>

    /**
     * Read on first access, so arguments must already be set. The !! throws if arguments are null
     * or hold no parcelable under ParcelableParameterBundle.PARAMETER_KEY.
     */
    private val parameter: AlternativeViewsParameter by lazy {
        arguments?.let {
            BundleCompat.getParcelable(it, ParcelableParameterBundle.PARAMETER_KEY, AlternativeViewsParameter::class.java)
        }!!
    }

    private val viewModel by viewModels<AlternativeViewsViewModel> {
        viewModelFactory
    }

    override fun inject() {
        val appComponent = ComponentProvider.get()
        // moduleDelivery is wrapped by moduleData, and the single appCompatability instance is
        // shared by the repository provider and the view holder passed to the factory.
        val moduleDelivery = ModuleDeliveryProvider(appComponent)
        val moduleData = ModuleDataProvider(moduleDelivery)
        translationTool = appComponent.translationTool
        val appCompatability = AppCompatibilityProvider(appComponent)
        viewModelFactory = ViewModelFactoryProvider(
            DeliveryInformationViewHolder(
                AlternativeViewsRepositoryProvider(moduleData, appCompatability), appCompatability
            )
        )
        val linkRouter = appComponent.linkRouter
        val moduleCcn = CcnModule()
        val salesFlowRouter = appComponent.linkRouter
        val applicationComponent = appComponent.applicationComponent
        val abTesting = applicationComponent.abTestingService()
        val context = appComponent.context
        val sharedPreferences = applicationComponent.sharedPreferences()
        val externalLinkParser = ExternalLinkParser(context, sharedPreferences, abTesting)
        // The navigator receives the link router directly and also inside SalesFlowNavigator,
        // which pairs the router with a parser built from context, shared preferences and the A/B
        // testing service.
        navigator = AlternativeViewsNavigator(
            linkRouter, moduleCcn, SalesFlowNavigator(salesFlowRouter, externalLinkParser)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are registered before load(parameter), so they are in place when loading
        // is triggered.
        with(viewModel) {
            viewState.observe(viewLifecycleOwner, { alternativeView ->
                val transaction = parentFragmentManager.beginTransaction()
                // commitAllowingStateLoss does not throw if the host state is already saved, but
                // in that case the removal may be lost.
                transaction.remove(this@AlternativeViewsFragment)
                transaction.commitAllowingStateLoss()

                // Removal commits are scheduled, not run at once, so parentFragmentManager and
                // parameter can still be read here.
                val fragmentManager = parentFragmentManager
                val containerId = parameter.endpoint
                val emptyResultsFragment: Fragment = EmptyResultsFragment()
                // Each domain module becomes a parcelable tree. A null callToAction stays null,
                // and items are mapped one to one, so an empty list gives an empty list.
                val modules = alternativeView.modules.map { module ->
                    val properties = module.properties
                    val callToAction = properties.callToAction
                    AlternativeModuleParcelable(
                        module.type,
                        AlternativePropertiesParcelable(
                            properties.query,
                            properties.placeholder,
                            callToAction?.let {
                                CallToActionParcelable(it.title, LinkParcelableMapper.toParcelable(it.link))
                            },
                            properties.infoMessage,
                            properties.picto,
                            properties.title,
                            properties.items.map { item ->
                                AlternativeViewItemParcelable(
                                    item.title, item.picto, LinkParcelableMapper.toParcelable(item.link)
                                )
                            }
                        )
                    )
                }
                val alternativeViewParcelable = AlternativeViewParcelable(alternativeView.type, modules)
                // The parcelable is wrapped in a SubtotalTextLoader before it is bundled as the
                // new fragment's arguments.
                emptyResultsFragment.arguments =
                    ParcelableParameterBundle.toBundle(SubtotalTextLoader(alternativeViewParcelable))
                val emptyResultsTransaction = fragmentManager.beginTransaction()
                // Adding to the back stack lets back navigation undo the replace and restore the
                // earlier contents of the container.
                emptyResultsTransaction.addToBackStack(null)
                emptyResultsTransaction.replace(containerId, emptyResultsFragment, null)
                // Unlike the removal above, this plain commit throws IllegalStateException if it
                // runs after the state has been saved.
                emptyResultsTransaction.commit()
            })

            navigation.observe(viewLifecycleOwner, { salesFlow ->
                val transaction = parentFragmentManager.beginTransaction()
                transaction.remove(this@AlternativeViewsFragment)
                transaction.commitAllowingStateLoss()

                // The endpoint and parentFragmentManager are passed on so the sales flow navigator
                // can use the same container.
                navigator.salesFlowNavigator.navigate(
                    requireActivity(), "", salesFlow, parameter.endpoint, parentFragmentManager
                )
            })

            // This is the first read of parameter, which runs the lazy lookup, so missing
            // arguments fail here.
            load(parameter)
        }
    }
}
