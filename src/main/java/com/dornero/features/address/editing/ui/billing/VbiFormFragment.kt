/*
 * Billing address form screen. It gets its dependencies from the host activity's component and
 * passes its view model to the shared form logic.
 */
package com.dornero.features.address.editing.ui.billing

import androidx.fragment.app.viewModels
import com.dornero.features.address.editing.di.AddressFormComponentProvider
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import com.dornero.features.address.editing.presentation.billing.BillingAddressEditingViewModel as BillingFormState
import com.dornero.features.address.editing.presentation.billing.BillingAddressEditingViewModel as BillingFormViewModel
import javax.inject.Inject

@Suppress("TooManyFunctions")
class VbiFormFragment : BaseBillingFormFragment<BillingFormState>() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactoryProvider<BillingFormViewModel>

    /**
     * Created lazily, so the factory is read only on first access, which comes after injection in
     * inject().
     */
    private val billingViewModel: BillingFormViewModel by viewModels { viewModelFactory }

    /**
     * The host activity must implement AddressFormComponentProvider, or the cast throws
     * ClassCastException.
     */
    override fun inject() {
        (requireActivity() as AddressFormComponentProvider)
            .provideAddressFormComponent().inject(this)
        // Assigning the view model here creates it, so it has to come after inject().
        viewModel = billingViewModel
    }
}
