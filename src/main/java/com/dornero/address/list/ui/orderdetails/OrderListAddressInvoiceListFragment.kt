/*
 * Order-details screen for choosing an invoice address from the shared address list. The list is
 * selectable and can add addresses, with no editing or search. Selecting runs the parent handler
 * and then passes the address and checkoutState to the view model. Confirming packs the address
 * id, member id and the INVOICE_ADDRESS type value into an AddressSelection, puts it in a result
 * intent through AddressResultHelper, and finishes the activity.
 */
package com.dornero.address.list.ui.orderdetails

import addressnavigation.AddressResultHelper
import addressselection.AddressSelection
import addressselection.AddressType
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.viewModels
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.list.di.AddressListComponentProvider
import com.dornero.address.list.ui.common.AddressListFragment
import com.dornero.orderpipe.abstraction.v3.CartState
import invoiceaddresslist.InvoiceAddressListViewModel
import javax.inject.Inject
import translation.AddressStrings
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider

class OrderListAddressInvoiceListFragment : AddressListFragment<InvoiceAddressListViewModel>() {

    override val errorRes: Int
        get() = AddressStrings.checkout_address_notification_shipping_address_error

    override val titleRes: Int
        get() = AddressStrings.translationtools_orderdetail_invocieaddress_title

    /**
     * The view model is created lazily, so inject must set viewModelFactory before the first
     * access.
     */
    override val viewModel: InvoiceAddressListViewModel by viewModels { viewModelFactory }

    override val isAddressEditable: Boolean
        get() = false

    override val isAddAddressEnabled: Boolean
        get() = true

    override val isSelectable: Boolean
        get() = true

    override val selectCtaRes: Int
        get() = AddressStrings.translationtools_orderdetail_selectaddress_cta

    override val isSearchVisible: Boolean
        get() = false

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<InvoiceAddressListViewModel>

    override fun onAddressSelected(
        address: Address,
        checkoutState: String?
    ) {
        super.onAddressSelected(address, checkoutState)
        // The parent handler runs before the view model receives the selection.
        viewModel.selectAddress(address, checkoutState)
    }

    override fun onAddressConfirmed(
        address: Address?,
        checkoutState: String?,
        state: CartState?
    ) {
        showLoading(true)
        // Hands the chosen invoice address back to the calling activity
        val resultIntent = Intent().apply {
            AddressResultHelper.putAddressSelection(
                resultIntent = this,
                addressSelection = address?.let {
                    AddressSelection(
                        it.id,
                        it.memberId,
                        AddressType.INVOICE_ADDRESS.value
                    )
                }
            )
        }

        requireActivity().run {
            // The caller gets RESULT_OK even when the selection inside the intent is null.
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * The cast requires the host activity to implement AddressListComponentProvider, and it throws
     * ClassCastException otherwise.
     */
    override fun inject() {
        (requireActivity() as AddressListComponentProvider)
            .addressListComponent()
            .inject(this)
    }
}
