/*
 * Hosts a Google MapView whose markers and camera are managed by PickUpPointMapViewModel, to which
 * the fragment hands the map instance. Injection and view model creation run before
 * super.onCreate. onViewCreated then subscribes to the selected-point stream, creates the MapView
 * and requests the map asynchronously. MapView lifecycle calls are forwarded by hand from the
 * fragment's callbacks. When onMapReady delivers the map, the fragment registers marker clicks,
 * calls subscribeAll, sets map padding and only then observes address and map state, so those
 * observers run once the map has been assigned.
 */
package com.dornero.pickuppoint.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import com.dornero.pickuppoint.R
import com.dornero.pickuppoint.databinding.FragmentPickupPointMapBinding
import com.dornero.pickuppoint.domain.abstraction.dto.PickUpPointData
import com.dornero.pickuppoint.domain.abstraction.dto.SearchAddress
import com.dornero.pickuppoint.presentation.PickUpPointMapViewModel
import com.garrinia.core.base.viewbinding.ViewBindingFragment
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.LifecycleExtensions
import javax.inject.Inject

class PickUpPointMapFragment : ViewBindingFragment<FragmentPickupPointMapBinding>(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    @Inject
    internal lateinit var viewModelFactory: ProviderViewModelFactory<PickUpPointMapViewModel>

    private lateinit var viewModel: PickUpPointMapViewModel
    /**
     * Both references are non-null only between view creation (or map delivery) and onDestroyView.
     */
    private var googleMap: GoogleMap? = null
    private var mapView: MapView? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPickupPointMapBinding =
        PickUpPointMapBindingInflater

    private val activityContract: PickUpPointActivityContract
        get() = requireActivity() as PickUpPointActivityContract

    override fun onCreate(savedInstanceState: Bundle?) {
        injectComponent()
        createViewModel()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        observeMapPoints()
        initMapView(state)
    }

    override fun onDestroyView() {
        // Destroys the map view and drops both references so that nothing touches them after the
        // view is gone.
        mapView?.onDestroy()
        mapView = null
        googleMap = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        mapView?.onLowMemory()
        super.onLowMemory()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mapView?.onResume()
        super.onResume()
    }

    //region Private methods

    private fun initMapView(savedInstanceState: Bundle?) {
        mapView = binding.mapView
        // The MapView's onCreate has to run before getMapAsync; passing the saved state lets it
        // restore its own state.
        mapView?.onCreate(savedInstanceState)
        mapView?.getMapAsync(this)
    }

    private fun injectComponent() {
        (requireActivity() as PickupPointComponentOwner)
            .getPickUpPointComponent()
            ?.inject(this)
    }

    private fun createViewModel() {
        viewModel = LifecycleExtensions.obtainViewModel(this, PickUpPointMapViewModel::class.java, viewModelFactory)
    }

    private fun observeSelectedAddress() {
        viewModel.searchAddressLiveData.observe(viewLifecycleOwner, createAddressObserver())
    }

    private fun observeMapPoints() {
        viewModel.pickUpPointLiveData.observe(viewLifecycleOwner, createDataObserver())
    }

    private fun observeMapState() {
        viewModel.mapStateLiveData.observe(viewLifecycleOwner, createStateObserver())
    }

    private fun showPickUpPoints(pickUpPoints: List<PickUpPointData>) {
        // googleMap is passed as it is, even when null; the view model decides how to handle that.
        viewModel.onResultsUpdated(googleMap, pickUpPoints)
    }

    //endregion

    //region Private - Observers creation

    private fun createAddressObserver() = Observer<SearchAddress> { address ->
        viewModel.onLocationUpdated(googleMap, address)
    }

    private fun createDataObserver() = Observer<PickUpPointData> { pickUpPoint ->
        googleMap?.let {
            // Points emitted before the map is ready are dropped, not queued, and LiveData will
            // not redeliver them to this already-active observer.
            viewModel.selectMarker(it, pickUpPoint)
        }
    }

    private fun createStateObserver() = Observer<PickUpPointMapState> { state ->
        when (state) {
            is PickUpPointMapState.PickUpPointMapSuccess -> {
                activityContract.hideLoading()
                showPickUpPoints(state.pickUpPoints)
            }
        }
    }

    //endregion

    //region Interfaces implementation

    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        googleMap?.apply {
            setOnMarkerClickListener(this@PickUpPointMapFragment)
            // Subscriptions start only once a map instance exists for the view model to draw on.
            viewModel.subscribeAll()

            // On tablets the left padding is the screen width times a resource proportion; for
            // example, 1200 px at 0.4 gives 480 px, which shifts the map's visible center to the
            // right. On phones the top padding equals the toolbar height, so map content and
            // controls stay clear of the toolbar.
            if (resources.getBoolean(R.bool.is_tablet_layout)) {
                val paddingLeft = (resources.displayMetrics.widthPixels *
                        ResourcesCompat.getFloat(resources, R.dimen.map_center_from_left_proportion)).toInt()
                setPadding(
                    paddingLeft,
                    0,
                    0,
                    0
                )
            } else {
                setPadding(0,
                    resources.getDimensionPixelSize(R.dimen.toolbar_height),
                    0,
                    0)
            }
        }
        // Registered after googleMap is assigned, so the address and state observers receive a
        // non-null map.
        observeSelectedAddress()
        observeMapState()
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        viewModel.clickOnMarker(googleMap, marker)
        // Returning true consumes the click, so the map skips its default marker behaviour of
        // moving the camera and showing the info window.
        return true
    }

    //endregion

    private object PickUpPointMapBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPickupPointMapBinding {
        /**
         * A stateless singleton used by the base class for inflation; p3 is the attach-to-parent
         * flag.
         */
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentPickupPointMapBinding {
            return FragmentPickupPointMapBinding.inflate(p1, p2, p3)
        }
    }
}
