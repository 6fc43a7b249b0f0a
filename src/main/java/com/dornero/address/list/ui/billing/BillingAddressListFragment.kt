/*
 * Configures the billing variant of the address-list screen, which lets the user pick or create a
 * billing address and hands it back to the calling activity. Tapping an address goes through the
 * ViewModel's selectAddress. When an address is set, it is converted with toBillingView and put on
 * a result intent with RESULT_OK, and the activity finishes. After an address is created, the
 * returned intent must carry a BillingViewResult, which is forwarded unchanged in the same way. In
 * onAttach, dependencies are injected from the hosting activity before the ViewModel is obtained.
 */
package com.dornero.address.list.ui.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.common.toBillingView
import com.dornero.address.list.R
import com.dornero.address.list.di.AddressListComponentProvider
import com.dornero.address.list.presentation.billing.BillingAddressListViewModel
import com.dornero.address.list.ui.common.AddressListFragment
import com.dornero.router.features.orderpipe.billingview.BillingViewResult
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import javax.inject.Inject

internal class BillingAddressListFragment : AddressListFragment<BillingAddressListViewModel>() {

    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<BillingAddressListViewModel>

    override val isSelectable = true
    override val isDeletable = true
    override val isEditable = false
    /**
     * Set to a string resource id, the select call-to-action text, rather than a count.
     */
    override val addressLimit = R.string.checkout_billing_address_list_select_cta

    @StringRes
    override val checkoutStep = R.string.checkout_billing_address_list_title

    override fun onCreateResult(intent: Intent?) {
        super.onCreateResult(intent)
        returnBillingAddress(intent)
    }

    override fun showAddressSet(address: Address?) {
        super.showAddressSet(address)
        val resultIntent = Intent()
        // A null address gives a null billing value, which is still put on the result intent with
        // RESULT_OK.
        val billingAddress = address?.let { it.toBillingView() }
        val result = RouteBundles.putParameter(resultIntent, billingAddress)
        with(requireActivity()) {
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }

    override fun onDeliveryHereClicked(address: Address) {
        super.onDeliveryHereClicked(address)
        viewModel.selectAddress(address)
    }

    override fun onAttach(context: Context) {
        injectDependencies()
        viewModel = ViewModelProvider(this, viewModelFactory).get(BillingAddressListViewModel::class.java)
        super.onAttach(context)
    }

    private fun injectDependencies() {
        (requireActivity() as AddressListComponentProvider).addressListComponent.inject(this)
    }

    private fun returnBillingAddress(intent: Intent?) =
        with(intent) {
            // A null intent, or one with no parameter, throws IllegalArgumentException, and a
            // parameter of another type fails the cast; in either case the activity is not
            // finished here.
            val extraBillingAddress =
                this?.let { RouteBundles.getParameter(it) as BillingViewResult? }
                    ?: throw IllegalArgumentException("The parameter extra billing address was not found")

            // Return it to the parent Activity
            val returnIntent = RouteBundles.putParameter(Intent(), extraBillingAddress)
            with(requireActivity()) {
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
        }
}
