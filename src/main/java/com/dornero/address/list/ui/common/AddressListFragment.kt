/*
 * Base fragment that shows a member's address list. Subclasses supply the view model, the router
 * and the abstract flags, while this class binds the layout, wires the adapter callbacks and
 * renders view model states. The host activity must implement AddressListContract, which receives
 * the progress and toolbar calls. Once the view exists, the fragment observes the view model's
 * state and canCreateMore live data. Every onResume reloads the addresses. Edit and create go
 * through one result launcher and pick-up point selection through another; each passes only
 * RESULT_OK data on to a hook that subclasses can override.
 */
package com.dornero.address.list.ui.common

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.common.MemberAddressModel
import com.dornero.address.list.R
import com.dornero.address.list.databinding.AddressListBinding
import com.dornero.address.list.presentation.common.AddressListViewModel
import com.dornero.address.list.ui.common.adapter.AddressListAdapter
import com.dornero.kawaui.atom.multiline_collapsing_toolbar.CollapseMode
import com.dornero.kawaui.atom.multiline_collapsing_toolbar.RecyclerViewListener
import com.dornero.kawaui.atom.notification.NotificationType
import com.dornero.router.features.address.list.AddressListParameter
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.dornero.vpcore.route.getParameter

abstract class AddressListFragment<VM : AddressListViewModel> : Fragment() {
    /**
     * Both lateinit properties must be assigned before onViewCreated, because observeViewModel,
     * onResume and the launch methods read them, and reading a lateinit property before it is
     * assigned throws.
     */
    lateinit var viewModel: VM
    lateinit var router: AddressIntentFactory
    /**
     * The listener is attached to the recycler view only in onViewCreated, with partial collapse
     * mode, so it must be set before then to take effect.
     */
    private var recyclerViewListener: RecyclerViewListener? = null

    /**
     * Passed as the toolbar title through the contract in setupViews.
     */
    abstract val checkoutStep: Int

    abstract val isSelectable: Boolean
    abstract val isDeletable: Boolean
    abstract val isEditable: Boolean

    abstract val addressLimit: Int

    private lateinit var binding: AddressListBinding
    /**
     * Set from the host context in onAttach; the safe calls make the progress and title updates do
     * nothing while it is null.
     */
    private var contract: AddressListContract? = null

    /**
     * Read from the fragment arguments on first use; requireArguments throws if none were set, and
     * the factory avoids this by attaching the parameter bundle.
     */
    private val parameter: AddressListParameter by lazy { requireArguments().getParameter() }

    /**
     * Activity result launcher for adding/editing address
     */
    private val addressEditLauncher = registerForActivityResult(StartActivityForResult()) {
        // Registered in a property initializer, so registration happens during construction,
        // before the fragment is created, as the Activity Result API requires; only RESULT_OK
        // results reach onCreateResult and the rest are dropped.
        if (it.resultCode == RESULT_OK) {
            onCreateResult(it.data)
        }
    }

    /**
     * Activity result launcher for picking a pick-up point
     */
    private val addressPickerLauncher = registerForActivityResult(StartActivityForResult()) {
        // Same rule as the edit launcher: only RESULT_OK data is passed on, here to
        // onSelectResult.
        if (it.resultCode == RESULT_OK) {
            onSelectResult(it.data)
        }
    }

    /*
     * Address adapter
     */

    private val onEditAddress: (Address) -> Unit = this::launchEditAddress
    /**
     * These are bound references to open methods, so the adapter's edit, pick-up point and delete
     * actions run a subclass's overrides when they exist.
     */
    private val onAddressSelected: (Address) -> Unit = this::launchAddressSelection
    private val onDeleteAddress: (Int) -> Unit = this::deleteAddress

    /**
     * Built lazily on first access in setupViews, so the subclass's abstract flags and the
     * arguments are read after construction has finished, not during base-class initialization.
     */
    private val adapter by lazy {
        AddressListAdapter(
            onDeliveryHereClicked = this::onDeliveryHereClicked,
            onEditClicked = onEditAddress,
            onDeleteClicked = onDeleteAddress,
            onShowPickupPointClicked = onAddressSelected,
            showDeleteAction = isSelectable,
            dragEnabled = isDeletable,
            showEditAction = isEditable,
            showSelectedIndicator = parameter.autoSelectFirstAddress,
            preSelectedAddressId = parameter.trackingToken,
            translatableRes = addressLimit,
        )
    }

    /**
     * Show loading through [contract]
     */
    fun showLoading() {
        contract?.setProgressVisible(true)
    }

    /**
     * Hide loading through [contract]
     */
    fun hideLoading() {
        contract?.setProgressVisible(false)
    }

    /**
     * Show notification above address list
     */
    fun showNotification(@StringRes text: Int, type: NotificationType = NotificationType.ERROR, closeable: Boolean = false) {
        // The current notification is dismissed first, so the new message replaces whatever is
        // showing.
        binding.notification.dismiss()
        binding.notification.show(
            text = text,
            type = type,
            closable = closeable
        )
    }

    /**
     * Show the retrieved addresses
     */
    open fun showAddressList(listDownloaded: AddressListState.Data.AddressListRetrieved) {
        // Shows the recycler view before filling it, then clears the progress indicator that the
        // Loading state turned on.
        setListVisible(true)
        adapter.setAddresses(listDownloaded.addressList.memberAddressList)
        hideLoading()
    }

    /**
     * Create empty list view
     */
    fun showEmptyList() {
        // Used for the Dismissed state: progress stops and the empty layout takes the recycler
        // view's place.
        hideLoading()
        setListVisible(false)
    }

    /**
     * Notify to user that no address is selected
     */
    open fun showAddressNotSelected() {
        // Keeps the list visible and shows the message with the default ERROR type and no close
        // button.
        setListVisible(true)
        hideLoading()
        showNotification(R.string.checkout_errors_address_not_selected_notification)
    }

    /**
     * Called when an address has been set as delivery or billing address
     */
    open fun showAddressSet(address: Address?) {
        // The base version only makes sure the list is shown and does not use the address;
        // subclasses can override it.
        setListVisible(true)
    }

    /**
     * Notify to user something is wrong
     */
    open fun showSomethingWrong() {
        setListVisible(true)
        hideLoading()
        showNotification(R.string.checkout_errors_something_wrong_notification)
    }

    /**
     * If list is visible, address list is visible and empty list is hidden, and vice versa
     */
    fun setListVisible(shouldDisplay: Boolean) {
        // true shows the recycler and hides the empty layout, and false does the reverse, so
        // exactly one of the two is visible after each call.
        if (shouldDisplay) {
            binding.addressRecyclerview.show()
            binding.emptyListLayout.hide()
        } else {
            binding.addressRecyclerview.hide()
            binding.emptyListLayout.show()
        }
    }

    /**
     * Called when "deliver here" is clicked on an address
     */
    open fun onDeliveryHereClicked(address: Address) {
        // The base version only keeps the list visible; subclasses can override it with the actual
        // delivery handling.
        setListVisible(true)
    }

    /**
     * Delete the address at [position], unless it is the only one left
     */
    open fun deleteAddress(position: Int, ) {
        // The last address cannot be deleted: with an adapter count of 1 the warning is shown and
        // the view model is not called, and with 2 or more the position is forwarded.
        if (hasMultipleAddresses()) {
            viewModel.deleteAddress(position)
        } else {
            showNotification(
                text = R.string.checkout_errors_address_cannot_delete_notification,
                type = NotificationType.WARNING,
                closeable = false
            )
        }
    }

    /**
     * Check if user has multiple addresses
     */
    fun hasMultipleAddresses(): Boolean = adapter.addressCount > 1

    /**
     * Create activity to edit a member address
     * @param address: Address information to edit address
     */
    open fun launchEditAddress(address: Address) {
        // Copies the address into the model the edit screen takes; a null addressExtras becomes an
        // empty string through orEmpty.
        val memberAddressModel = MemberAddressModel(
            addressAlias = address.addressAlias,
            id = address.id,
            addressDetails = address.addressDetails,
            addressExtras = address.addressExtras.orEmpty(),
            city = address.city,
            favourite = address.favourite,
            firstName = address.firstName,
            lastName = address.lastName,
            phone = address.phone,
            zipCode = address.zipCode
        )
        // The edit intent carries the same configuration type as this list plus the address, and
        // its result comes back through addressEditLauncher.
        val intent = router.buildAddressIntent(
            activity = requireActivity(),
            configurationType = parameter.configurationType,
            address = memberAddressModel
        )
        addressEditLauncher.launch(intent)
    }

    /**
     * Action when activity for create/edit address finishes
     */
    open fun onCreateResult(data: Intent?) { /* do nothing */ }


    /**
     * Launch the activity for create a member address
     */
    open fun launchAddressCreation() {
        // Same builder as for editing but without an address argument; the result returns through
        // the same launcher and onCreateResult hook.
        val intent = router.buildAddressIntent(
            activity = requireActivity(),
            configurationType = parameter.configurationType
        )
        addressEditLauncher.launch(intent)
    }

    /**
     * After address is selected, launch activity to pick a pick-up point.
     * @param address selected address, whose details, zip code and country code are sent
     */
    open fun launchAddressSelection(address: Address) {
        // Sends the address details, zip code and country code, with the parameter's pickup point
        // type as carriedIds; the result goes to onSelectResult through addressPickerLauncher.
        val intent = router.buildPickUpPointIntent(
            activity = requireActivity(),
            address = address.addressDetails,
            zipCode = address.zipCode,
            countryCode = address.countryCode,
            carriedIds = parameter.pickupPointType
        )
        addressPickerLauncher.launch(intent)
    }

    /**
     * Hook for pick-up point results, called only with RESULT_OK data; it does nothing here.
     */
    open fun onSelectResult(data: Intent?) { /* do nothing */ }

    fun setRecyclerViewListener(recyclerViewListener: RecyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement AddressListContract, otherwise this cast throws
        // ClassCastException during attach.
        contract = context as AddressListContract
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = AddressListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        // The listener is attached only when it was set before this point; setting it later does
        // not reach the current view.
        recyclerViewListener?.attachRecyclerView(binding.addressRecyclerview, CollapseMode.PARTIAL)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the list is refreshed after returning from
        // the edit, create or pick-up point activities.
        viewModel.loadAddresses()
    }

    /**
     * Binding view, set layout manager and adapter, set the title and the add button
     */
    private fun setupViews() {
        // Recycler view
        with(binding.addressRecyclerview) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AddressListFragment.adapter
        }

        // top banners
        contract?.setToolbarTitle(
            title = checkoutStep
        )

        // setupViews runs on every view creation, so this marking is applied again when the view
        // is recreated.
        if (!parameter.skipPreselection) {
            adapter.markAddressChanged(parameter.trackingToken)
        }

        // add button
        binding.addButton.setOnClickListener {
            // This button always opens address creation, unlike the adapter's add action, which
            // canCreateObserver can switch to a limit warning.
            launchAddressCreation()
        }

    }

    /**
     * When view is created, start observe viewModel
     */
    private fun observeViewModel() {
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again for the next view.
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
        viewModel.canCreateMore.observe(viewLifecycleOwner, canCreateObserver)
    }

    /**
     * If more addresses can be created, the add action opens address creation
     * Else it shows the address limit notification
     */
    private val canCreateObserver: Observer<Boolean>
        get() = Observer { canCreateAddress ->
            if (canCreateAddress) {
                // Each emission replaces the adapter's add listener: true makes it open creation,
                // and false makes it show the limit warning instead.
                adapter.setOnAddClickListener {
                    launchAddressCreation()
                }
            } else {
                adapter.setOnAddClickListener {
                    showNotification(
                        text = R.string.checkout_errors_address_list_limit_notification,
                        type = NotificationType.WARNING,
                        closeable = false
                    )
                }
            }
        }


    private val stateObserver: Observer<in AddressListState>
        get() = Observer<AddressListState> { downloadedState ->
            when (downloadedState) {
                // Each state maps to one render method; delivery and billing results both go to
                // showAddressSet with the carried address.
                AddressListState.Loading -> showLoading()
                is AddressListState.Data.AddressListRetrieved -> showAddressList(downloadedState)
                is AddressListState.Data.AddressSetAsDelivery -> showAddressSet(downloadedState.address)
                is AddressListState.Data.AddressSetAsBilling -> showAddressSet(downloadedState.address)
                is AddressListState.Data.Dismissed -> showEmptyList()
                is AddressListState.Data.Deleted -> {
                    // After a delete, a closeable success message is shown and the list is
                    // reloaded, which refreshes the adapter through the view model's next states.
                    showNotification(
                        text = R.string.checkout_address_list_address_deleted_notification,
                        type = NotificationType.SUCCESS,
                        closeable = true
                    )
                    viewModel.loadAddresses()
                }
                is AddressListState.Action.NotSelected -> showAddressNotSelected()
                is AddressListState.Action.SomethingWrong -> showSomethingWrong()
            }
        }

}
