/*
 * Configures the checkout variant of the address-list screen, where the user chooses a delivery
 * address before continuing to the order pipe. Each launch the user triggers and each screen state
 * shown is reported to the ViewModel through its on...Launched and on...Shown calls, around the
 * base-class behaviour. Tapping "delivery here" reports the click and sets the delivery address in
 * the ViewModel. Once an address is set, or after one is created, the screen starts the order-pipe
 * activity from the injected intent builder and finishes the current one. A select result only
 * finishes the activity.
 */
package com.dornero.address.list.ui.checkout

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.list.R
import com.dornero.address.list.di.AddressListComponentProvider
import com.dornero.address.list.presentation.checkout.CheckoutAddressListViewModel
import com.dornero.address.list.ui.common.AddressListFragment
import com.dornero.address.list.ui.common.AddressListState
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.router.intentbuilder.ActivityIntentBuilder
import javax.inject.Inject

internal class CheckoutAddressListFragment : AddressListFragment<CheckoutAddressListViewModel>() {

    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<CheckoutAddressListViewModel>

    @Inject
    lateinit var orderPipeIntentBuilder: ActivityIntentBuilder

    @StringRes
    override val checkoutStep = R.string.checkout_checkout_address_list_title
    override val isSelectable = true
    override val isEditable = false
    override val isDeletable = true

    /**
     * A string resource id, the choose-address call-to-action, not a count.
     */
    @StringRes
    override val addressLimit = R.string.checkout_checkout_address_list_choose_address_cta

    /**
     * Injection runs first because viewModelFactory and orderPipeIntentBuilder are lateinit and
     * throw if read before it; the ViewModel is assigned before super.onAttach.
     */
    override fun onAttach(context: Context) {
        injectDependencies()
        viewModel = ViewModelProvider(this, viewModelFactory).get(CheckoutAddressListViewModel::class.java)
        super.onAttach(context)
    }

    /**
     * Launches are reported to the ViewModel before the base call runs, while showAddressList
     * reports only after the list has been shown.
     */
    override fun launchAddressCreation() {
        viewModel.onAddressCreationLaunched()
        super.launchAddressCreation()
    }

    override fun launchEditAddress(address: Address) {
        viewModel.onEditAddressLaunched()
        super.launchEditAddress(address)
    }

    override fun launchAddressSelection(address: Address) {
        viewModel.onAddressSelectionLaunched()
        super.launchAddressSelection(address)
    }

    override fun showAddressList(listDownloaded: AddressListState.Data.AddressListRetrieved) {
        super.showAddressList(listDownloaded)
        viewModel.onAddressListShown()
    }

    override fun showSomethingWrong() {
        viewModel.onSomethingWrongShown()
        super.showSomethingWrong()
    }

    override fun showAddressNotSelected() {
        viewModel.onAddressNotSelectedShown()
        super.showAddressNotSelected()
    }

    override fun onSelectResult(intent: Intent?) {
        super.onSelectResult(intent)
        requireActivity().finish()
    }

    override fun onCreateResult(intent: Intent?) {
        super.onCreateResult(intent)
        navigateToOrderPipe()
    }

    override fun onDeliveryHereClicked(address: Address) {
        super.onDeliveryHereClicked(address)
        viewModel.onDeliveryHereClicked()
        viewModel.setDeliveryAddress(address)
    }

    override fun showAddressSet(address: Address?) {
        super.showAddressSet(address)
        // Same navigation as navigateToOrderPipe, written inline.
        startActivity(orderPipeIntentBuilder.buildIntent(requireActivity()))
        requireActivity().finish()
    }

    private fun navigateToOrderPipe() {
        startActivity(orderPipeIntentBuilder.buildIntent(requireActivity()))
        requireActivity().finish()
    }

    private fun injectDependencies() {
        (requireActivity() as AddressListComponentProvider).addressListComponent.inject(this)
    }
}
