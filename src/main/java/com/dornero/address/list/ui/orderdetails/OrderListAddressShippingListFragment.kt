/*
 * Configures the shared address list screen to pick a shipping address in the order-details flow,
 * with adding, selecting and editing all enabled. It presents through an injected view model.
 * Tapping an item runs the base handling and then notifies the view model. Selecting an address
 * returns it to the calling activity as a delivery-address selection and finishes that activity.
 */
package com.dornero.address.list.ui.orderdetails

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.viewModels
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.list.di.AddressListComponentProvider
import com.dornero.address.list.ui.common.AddressListFragment
import com.dornero.orderpipe.abstraction.v3.CartState
import addresspresenter.AddressListPresenter
import addressviewmodel.InvoiceAddressListViewModel
import javax.inject.Inject
import translations.AddressStrings
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import addressresult.AddressResultHelper
import addressselection.AddressSelection
import addressselection.AddressType

class OrderListAddressShippingListFragment : AddressListFragment() {
    override fun getCtaTextRes(): Int = AddressStrings.translationtools_orderdetail_selectaddress_cta

    override fun getErrorMessageRes(): Int = AddressStrings.checkout_address_notification_shipping_address_error

    override fun getTitleRes(): Int = AddressStrings.translationtools_orderdetail_shippingaddress_title

    /**
     * Reading the presenter creates the view model on first access, so injection must already have
     * happened.
     */
    override val presenter: AddressListPresenter get() = viewModel

    override val isAddAddressHidden = false

    override val isSelectionEnabled = true

    override val isEditingEnabled = true

    override val isCartHidden = false

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<InvoiceAddressListViewModel>

    /**
     * The factory producer reads the lateinit viewModelFactory on first access, so reading this
     * before inject() has run throws UninitializedPropertyAccessException.
     */
    private val viewModel: InvoiceAddressListViewModel by viewModels(factoryProducer = { viewModelFactory })

    override fun onAddressSelected(address: Address?, memberId: String?, cartState: CartState?) {
        setLoading(true)
        val result = Intent()
        // A null address gives a null selection, yet the activity still finishes with RESULT_OK.
        val addressSelection = address?.let { AddressSelection(it.id, it.memberId, AddressType.DELIVERY_ADDRESS.value()) }
        AddressResultHelper.setAddressSelection(result, addressSelection)
        requireActivity().setResult(Activity.RESULT_OK, result)
        requireActivity().finish()
    }

    override fun onAddressItemClicked(address: Address, memberId: String?) {
        // Base handling runs first, then the view model is told about the same click.
        super.onAddressItemClicked(address, memberId)
        viewModel.onAddressItemClicked(address, memberId)
    }

    override fun inject() {
        // The host activity must implement AddressListComponentProvider, or this cast throws
        // ClassCastException.
        val componentProvider = requireActivity() as AddressListComponentProvider
        componentProvider.component().inject(this)
    }
}
