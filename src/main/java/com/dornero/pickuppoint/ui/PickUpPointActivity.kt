/*
 * Hosts the pickup point search screen. It injects its component, prefills the address field from
 * the route and runs a first search. It then sends later searches to the view model with the
 * route's country and carriers and the filters chosen in a filter sheet. Loading and no-result
 * states come back through two LiveData streams that drive a spinner, an error dialog or a reset
 * of the address field. A sliding panel, where the layout has one, shows the list fragment and
 * tells it when it expands, anchors or collapses.
 */
package com.dornero.pickuppoint.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.dornero.kawaui.atom.dialog.KawaUiDialogBuilder as KawaUiDialog
import com.dornero.orderpipe.toolbar.NoSolidToolbarContract
import com.dornero.orderpipe.toolbar.NoSolidToolbarDelegate
import com.dornero.pickuppoint.R
import com.dornero.pickuppoint.abstraction.dto.PickUpPointType
import com.dornero.pickuppoint.databinding.PickUpPointBinding
import com.dornero.pickuppoint.databinding.SearchAddressBinding
import com.dornero.pickuppoint.presentation.PickUpPointSearchViewModel
import com.dornero.pickuppoint.ui.di.PickUpPointComponent
import com.dornero.pickuppoint.ui.di.PickUpPointComponentFactory
import com.dornero.pickuppoint.ui.search.SearchAddressDelegate
import com.dornero.pickuppoint.ui.search.SearchAddressDelegateImpl
import com.dornero.pickuppoint.ui.search.SearchAddressListener
import com.dornero.router.features.pickuppoint.PickUpPointRoute
import com.dornero.vpcore.activity.CoreActivity
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.app.initializers.member.MemberInitializer
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.DeviceUtils
import com.garrinia.core.utils.kotlinx.android.app.enableEdgeToEdge
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.ui.widget.SlidingUpPanelLayout
import com.garrinia.ui.widget.SlidingUpPanelLayout.PanelState
import javax.inject.Inject
import kotlin.math.roundToInt

class PickUpPointActivity : CoreActivity(),
    PickupPointComponentOwner,
    PickUpPointActivityContract,
    NoSolidToolbarContract,
    SearchAddressListener {
    @Inject
    lateinit var noSolidToolbarDelegate: NoSolidToolbarDelegate
    private lateinit var viewModel: PickUpPointSearchViewModel
    private lateinit var searchAddressDelegate: SearchAddressDelegate
    /**
     * The intent must carry a PickUpPointRoute, because the cast fails on null the first time this
     * is read.
     */
    private val pickUpPointRoute by lazy { RouteBundles.getParameter<PickUpPointRoute?>(intent) as PickUpPointRoute }
    private var pickUpPointComponent: PickUpPointComponent? = null
    /** The types the filter sheet narrowed the search to (none: all). */
    private var filters: List<PickUpPointType> = emptyList()

    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<PickUpPointSearchViewModel>

    private lateinit var binding: PickUpPointBinding

    /**
     * This is looked up on every access: it takes the first attached fragment that implements
     * SlidingUpPanelChild and throws if none is attached.
     */
    private val listFragmentChild: SlidingUpPanelChild
        get() {
            return supportFragmentManager.fragments.firstNotNullOfOrNull { fragment ->
                fragment as? SlidingUpPanelChild
            } ?: error("No pickup point list fragment found")
        }

    private var _searchAddressBinding: SearchAddressBinding? = null
    /**
     * Valid only from the bind in onCreate until onDestroy clears it; any read outside that span
     * throws.
     */
    private val searchAddressBinding
        get() = _searchAddressBinding ?: error("_searchAddressBinding is null")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so that viewModelFactory and noSolidToolbarDelegate are set before
        // any later step reads them; reading an unset lateinit field throws.
        injectDependencies()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = PickUpPointBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        _searchAddressBinding = SearchAddressBinding.bind(binding.searchAddress.root)
        viewModel = ViewModelProvider(this, viewModelFactory)[PickUpPointSearchViewModel::class.java]
        // The prefill and the first search run only on first creation. After recreation the field
        // keeps its restored text, and filters starts empty again because it is not saved.
        if (savedInstanceState == null) {
            populateSearchAddress()
        }
        binding.header.setup()
        adjustActivityWidth()
        initSearchAddressDelegate()
        setupSlidingPanel()
        setupSlidingPanelListener()
        observeViewModel()
        // The type filter sheet's result: the address in the field is searched again for the types chosen.
        supportFragmentManager.setFragmentResultListener("filters_dialog_request_key", this) { _, result ->
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            filters = result.getSerializable("filters_dialog_result_key") as? List<PickUpPointType> ?: emptyList()
            // This reads the field's current text rather than the last query, so a new filter
            // choice re-searches whatever the user now sees.
            viewModel.searchByAddress(countryCode = pickUpPointRoute.countryCode, address = binding.searchAddress.addressInput.text,
                carriedIds = pickUpPointRoute.carriers, filters = filters)
        }
    }

    private fun injectDependencies() {
        // The component is built on the app member component and tied to this activity's
        // lifecycle.
        setPickUpPointComponent(PickUpPointComponentFactory.builder().parentComponent(MemberInitializer.component()).lifecycle(lifecycle).build())
        pickUpPointComponent?.inject(this)
    }

    override fun getPickUpPointComponent(): PickUpPointComponent? = pickUpPointComponent

    fun setPickUpPointComponent(component: PickUpPointComponent?) {
        pickUpPointComponent = component
    }

    override fun getToolbarDelegate(): NoSolidToolbarDelegate = noSolidToolbarDelegate

    override fun onDestroy() {
        super.onDestroy()
        // The field is cleared after super.onDestroy, so searchAddressBinding throws from here on.
        _searchAddressBinding = null
    }

    override fun setPanelState(panelState: PanelState) {
        // The list container is hidden only for HIDDEN. Layouts without slidingPanel change only
        // this visibility.
        binding.pupListFragmentContainer.isVisible = panelState != PanelState.HIDDEN
        binding.slidingPanel?.panelState = panelState
    }

    override fun onCloseRequested() {
        onBackPressed()
    }

    private fun observeViewModel() {
        viewModel.mapStateLiveData.observe(this) {
            when (it) {
                // Only the dismiss effect shows the spinner; any other map state hides it.
                PickUpPointEffect.PickUpPointEffectDismiss -> showLoading()
                else -> hideLoading()
            }
        }
        viewModel.noResultLiveData.observe(this) {
            hideLoading()
            // A forward navigation shows the unavailable dialog, and a back navigation empties and
            // refocuses the field. Any other value only hides the spinner.
            when (it) {
                is PickUpPointEffect.PickUpPointEffectNavigation.PickUpPointEffectNavigationForward -> showPickupPointUnavailableError()
                is PickUpPointEffect.PickUpPointEffectNavigation.PickUpPointEffectNavigationBack -> {
                    searchAddressDelegate.clear()
                    searchAddressDelegate.focus()
                }
            }
        }
    }

    override fun showLoading() {
        binding.progressBar.show()
    }

    override fun hideLoading() {
        binding.progressBar.hide()
    }

    override fun showPickupPointUnavailableError() {
        // The close button only dismisses the dialog and takes no other action.
        KawaUiDialog(this)
            .setTitle(R.string.checkout_errors_pickup_point_not_available_modal_title)
            .setMessage(R.string.checkout_errors_pickup_point_not_available_modal_text)
            .setPositiveButton(R.string.checkout_common_close) { _, _ -> }
            .show()
    }

    private fun initSearchAddressDelegate() {
        searchAddressDelegate = SearchAddressDelegateImpl(searchAddressBinding, this)
    }

    override fun onSearchQueryChanged(search: String) {
        // The click is tracked before each search, and each search reuses the filters from the
        // last sheet result.
        viewModel.trackSearchClick()
        viewModel.searchByAddress(countryCode = pickUpPointRoute.countryCode, address = search, carriedIds = pickUpPointRoute.carriers, filters = filters)
    }

    private fun populateSearchAddress() {
        // The search text is built from the route's address and zip code through a string format
        // resource.
        val address = getString(R.string.pup_search_structure, pickUpPointRoute.address, pickUpPointRoute.zipCode)
        binding.searchAddress.addressInput.editText.setText(address)
        // No filters are passed here; on first creation filters is still empty.
        viewModel.searchByAddress(countryCode = pickUpPointRoute.countryCode, address = address, carriedIds = pickUpPointRoute.carriers)
    }

    private fun setupSlidingPanel() {
        // Layouts without a sliding panel skip this setup, and they also skip the listener below.
        binding.slidingPanel?.apply {
            dragView = binding.dragView
            // The panel starts hidden, and the list container's visibility is not changed here.
            panelState = PanelState.HIDDEN
            expandedPoint =
                ResourcesCompat.getFloat(resources, R.dimen.sliding_up_panel_expanded_point_percentage)
        }
    }

    private fun setupSlidingPanelListener() {
        binding.slidingPanel?.apply {
            setListener(object : SlidingUpPanelLayout.Listener {
                // Expanding and anchoring both pass height to the list, while collapsing asks the
                // list to collapse itself.
                override fun onPanelExpanded() {
                    listFragmentChild.updatePeekHeight(height)
                }

                override fun onPanelCollapsed() {
                    listFragmentChild.collapse()
                }

                override fun onPanelAnchored() {
                    listFragmentChild.updatePeekHeight(height)
                }
            })
        }
    }

    /**
     * On tablets the window width is the screen width times a float resource. For example, a width
     * of 2000 px with a ratio of 0.6 gives 1200.
     */
    private fun adjustActivityWidth() {
        if (DeviceUtils.isTablet(this)) {
            val params = window.attributes
            val widthRatio = ResourcesCompat.getFloat(resources, R.dimen.activity_width_proportion_for_tablet)
            val widthPixels = resources.displayMetrics.widthPixels
            params.width = (widthPixels * widthRatio).roundToInt()
            window.attributes = params
        }

        // This check is separate from DeviceUtils.isTablet: header sliding is switched off
        // whenever the layout resources are not the tablet variant.
        if (!resources.getBoolean(R.bool.is_tablet_layout)) {
            binding.header.isSlidingEnabled = false
        }
    }
}
