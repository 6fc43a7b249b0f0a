/*
 * Billing address list whose two exits both build an order-pipe intent through the injected
 * builder, start it and finish the host activity. launchOrderPipe takes the session id from the
 * screen arguments. onAddressConfirmed uses the addressListInfo string as the session id instead.
 * Both paths send CartNature.UNKNOWN as text when no cart nature was passed.
 */
package com.dornero.address.list.ui.billing

import android.content.Intent
import androidx.fragment.app.viewModels
import billingaddresslist.BillingAddressListViewModel
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.list.di.AddressListComponentProvider
import com.dornero.orderpipe.abstraction.v3.CartNature
import com.dornero.orderpipe.abstraction.v3.CartState
import javax.inject.Inject
import orderpipe.OrderPipeIntentBuilder
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider

class VbiAddressListFragment : BaseBillingAddressListFragment<BillingAddressListViewModel>() {

    @Inject
    lateinit var orderPipeIntentBuilder: OrderPipeIntentBuilder

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<BillingAddressListViewModel>

    /**
     * The factory lambda runs on first access, so inject must have set viewModelFactory before
     * then, or lateinit access throws.
     */
    override val viewModel: BillingAddressListViewModel by viewModels { viewModelFactory }

    override fun launchOrderPipe(advancedCheckoutOrderPipe: Intent?) {
        startActivity(
            orderPipeIntentBuilder.build(
                requireActivity(),
                sessionId = getAddressListArguments().sessionId!!,
                cartNature = getAddressListArguments().cartNature ?: CartNature.UNKNOWN.toString()
            )
        )
        // Finishing right after startActivity leaves the order pipe in place of this screen.
        requireActivity().finish()
    }

    override fun onAddressConfirmed(
        address: Address?,
        addressListInfo: String?,
        state: CartState?
    ) {
        showLoading(true)
        startActivity(
            orderPipeIntentBuilder.build(
                requireActivity(),
                sessionId = addressListInfo!!,
                cartNature = getAddressListArguments().cartNature ?: CartNature.UNKNOWN.toString()
            )
        )
        requireActivity().finish()
    }

    /**
     * The host activity must implement AddressListComponentProvider, otherwise the cast throws
     * ClassCastException.
     */
    override fun inject() {
        (requireActivity() as AddressListComponentProvider)
            .addressListComponent()
            .inject(this)
    }
}
