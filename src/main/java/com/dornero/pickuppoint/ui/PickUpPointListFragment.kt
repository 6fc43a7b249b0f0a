/*
 * Shows pickup points in a RecyclerView inside a sliding-up panel owned by the hosting activity.
 * onCreate injects dependencies and obtains the view model before calling super, and onViewCreated
 * sets up the list and subscribes to three LiveData streams. List states drive the activity's
 * panel, loading indicator and feedback through PickUpPointActivityContract and trigger tracking
 * calls, while a single pick-up point emission anchors the panel and scrolls to that point.
 * View-holder events are forwarded to the view model together with the adapter's current list, and
 * the finish stream ends the activity with RESULT_OK.
 */
package com.dornero.pickuppoint.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dornero.pickuppoint.databinding.FragmentPickupPointListBinding
import com.dornero.pickuppoint.domain.abstraction.dto.PickUpPointData
import com.dornero.pickuppoint.presentation.PickUpPointListViewModel
import com.dornero.pickuppoint.ui.adapter.PickUpPointAdapter
import com.dornero.pickuppoint.ui.adapter.PickUpPointViewHolder
import com.garrinia.core.base.viewbinding.ViewBindingFragment
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.LifecycleExtensions
import com.garrinia.ui.widget.SlidingUpPanelLayout
import javax.inject.Inject

class PickUpPointListFragment : ViewBindingFragment<FragmentPickupPointListBinding>(),
    PickUpPointViewHolder.EventsListener, SlidingUpPanelChild {

    @Inject
    internal lateinit var viewModelFactory: ProviderViewModelFactory<PickUpPointListViewModel>

    private lateinit var viewModel: PickUpPointListViewModel

    /**
     * Created on first access, which happens in setupRecyclerView once the view exists, and then
     * kept for the life of the fragment instance.
     */
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(context) }
    private val adapter: PickUpPointAdapter by lazy { PickUpPointAdapter(this) }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPickupPointListBinding =
        PickUpPointListBindingInflater

    /**
     * Casts on every read, so the host activity must implement PickUpPointActivityContract;
     * requireActivity throws IllegalStateException if the fragment is not attached.
     */
    private val activityContract: PickUpPointActivityContract
        get() = requireActivity() as PickUpPointActivityContract

    override fun onCreate(savedInstanceState: Bundle?) {
        // createViewModel reads the lateinit viewModelFactory, so injection has to run first.
        injectComponent()
        createViewModel()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        setupRecyclerView()
        observeListState()
        observePickUpPoints()
        observeFinish()
    }

    override fun expandToFullHeight() {
        // Replaces the list's params with FrameLayout params that fill the parent in both
        // directions.
        binding.list.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    // Sizes the list so that it ends at the given y coordinate on screen
    override fun resizeToBottom(bottomOnScreen: Int) {
        val locationOnScreen = IntArray(2)
        binding.root.getLocationOnScreen(locationOnScreen)

        // Height is the target bottom minus the root's top on screen: with the root at y=200 and
        // bottomOnScreen=1400, the list becomes 1200 px tall and as wide as the root.
        binding.list.layoutParams = FrameLayout.LayoutParams(binding.root.width, bottomOnScreen - locationOnScreen[1])
    }

    //region Private methods

    private fun injectComponent() {
        (requireActivity() as PickupPointComponentOwner)
            .getPickUpPointComponent()
            ?.inject(this)
    }

    private fun createViewModel() {
        viewModel = LifecycleExtensions.obtainViewModel(this, PickUpPointListViewModel::class.java, viewModelFactory)
    }

    private fun setupRecyclerView() = with(binding.list) {
        layoutManager = this@PickUpPointListFragment.layoutManager
        (itemAnimator as SimpleItemAnimator).apply {
            supportsChangeAnimations = false
        }
        adapter = this@PickUpPointListFragment.adapter
    }

    private fun observeListState() {
        // Observing with viewLifecycleOwner ties the observers to the view, so they are removed in
        // onDestroyView and attached again when the view is recreated.
        viewModel.listStateLiveData.observe(viewLifecycleOwner, createStateObserver())
    }

    private fun observePickUpPoints() {
        viewModel.pickUpPointLiveData.observe(viewLifecycleOwner) { pickUpPoint ->
            showPickUpPoint(pickUpPoint)
        }
    }

    private fun observeFinish() {
        viewModel.finishLiveData.observe(viewLifecycleOwner, createFinishObserver())
    }

    //endregion

    //region Private - Observers creation

    private fun createFinishObserver() = Observer<Unit> {
        // The result is set before finish so that the caller receives RESULT_OK.
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    private fun createStateObserver() = Observer<PickUpPointListState> { state ->
        when (state) {
            is PickUpPointListState.PickUpPointListSuccess -> {
                activityContract.hideLoading()
                // Submits the items, records a shown event, then hides the panel when the list is
                // empty and anchors it otherwise.
                adapter.submitList(state.pickUpPoints)
                viewModel.trackShown()
                activityContract.setPanelState(
                    if (state.pickUpPoints.isEmpty()) {
                        SlidingUpPanelLayout.PanelState.HIDDEN
                    } else {
                        SlidingUpPanelLayout.PanelState.ANCHORED
                    }
                )
            }
            is PickUpPointListState.PickUpPointListLoading -> {
                // The panel is hidden first so that the loading indicator is not covered by a
                // stale list.
                activityContract.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
                activityContract.showLoading()
            }
            is PickUpPointListState.PickUpPointListError -> {
                activityContract.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
                activityContract.hideLoading()
                activityContract.showFeedback()
                viewModel.trackError()
            }
            is PickUpPointListState.PickUpPointListEmpty -> {
                // Unlike the error case, this leaves the panel state unchanged.
                activityContract.hideLoading()
                activityContract.showFeedback()
                viewModel.trackEmpty()
            }
        }
    }

    //endregion

    private fun showPickUpPoint(pickUpPoint: PickUpPointData) {
        activityContract.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED)
        // Treats pickUpPointNumber as a 1-based position in the list, so number 3 scrolls to index
        // 2.
        val selectedPosition = pickUpPoint.pickUpPointNumber - 1
        // Posting defers the scroll and selection until after pending layout passes, and
        // adapter.currentList is read at run time rather than when the call is posted.
        binding.list.post {
            layoutManager.scrollToPosition(selectedPosition)
            viewModel.selectPickUpPoint(pickUpPoint, adapter.currentList)
        }
    }

    override fun onPickUpPointSelected(pickupPoint: PickUpPointData) {
        viewModel.selectPickUpPoint(pickupPoint, adapter.currentList)
    }

    override fun onPickUpPointConfirmed(pickupPoint: PickUpPointData) {
        // The confirm event is tracked before the confirmation is handed to the view model.
        viewModel.trackConfirm()
        viewModel.confirmPickUpPoint(pickupPoint)
    }

    override fun onPickUpPointHighlighted(pickupPoint: PickUpPointData) {
        viewModel.highlightPickUpPoint(pickupPoint, adapter.currentList)
    }

    /**
     * A stateless singleton passed to the base class to inflate the binding; p3 is the
     * attach-to-parent flag.
     */
    private object PickUpPointListBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPickupPointListBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentPickupPointListBinding {
            return FragmentPickupPointListBinding.inflate(p1, p2, p3)
        }
    }
}
