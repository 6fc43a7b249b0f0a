/*
 * Shows the shared address form in billing mode: it builds its own view model through an injected
 * factory, fixes the title and button text for every form mode, and hides the default-address and
 * privacy-policy rows. A chosen address is handed back to the calling activity as its result, and
 * the activity then closes.
 */
package com.dornero.features.address.editing.ui.billing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.common.convert
import com.dornero.features.address.editing.di.AddressFormComponentProvider
import com.dornero.features.address.editing.presentation.billing.BillingAddressEditingViewModel
import com.dornero.features.address.editing.presentation.common.viewmodel.BaseAddressEditViewModel
import com.dornero.features.address.editing.ui.common.AddressFormFragment
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.features.delivery.R
import com.dornero.vpcore.route.RouteBundles
import javax.inject.Inject

class BillingFormFragment : AddressFormFragment<BillingAddressEditingViewModel>() {

    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<BillingAddressEditingViewModel>

    /**
     * Packs the parameter into the fragment arguments with RouteBundles, so it survives
     * re-creation, and returns the fragment typed as the generic base form.
     */
    companion object FACTORY {

        fun newInstance(parameter: BillingFormFragmentParameter): AddressFormFragment<out BaseAddressEditViewModel> {
            return BillingFormFragment().apply {
                arguments = RouteBundles.toBundle(parameter)
            }
        }
    }

    private fun injectDependencies() {
        (requireActivity() as AddressFormComponentProvider)
            .provideAddressFormComponent()
            .inject(this)
    }

    /**
     * Injection runs before super.onCreate so that viewModelFactory is set before the view model
     * is requested; ViewModelProvider returns the same instance across configuration changes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        ViewModelProvider(this, viewModelFactory).get(BillingAddressEditingViewModel::class.java)
            .let { viewModel = it }
    }

    /**
     * Runs after the base view setup so that these rows stay hidden whatever the base class shows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.defaultAddress.hide()
        // remove the privacy policy
        binding.privacyPolicy.hide()
    }

    /**
     * New, edit and read-only modes all get the same billing title and button text, and each hides
     * the default-address row again.
     */
    override fun showNewForm() {
        binding.title.setTranslatableRes(R.string.checkout_billing_address_form_title)
        binding.saveButton.setTranslatableRes(R.string.checkout_billing_address_form_cta)
        binding.defaultAddress.hide()
    }

    override fun showEditForm() {
        binding.title.setTranslatableRes(R.string.checkout_billing_address_form_title)
        binding.saveButton.setTranslatableRes(R.string.checkout_billing_address_form_cta)
        binding.defaultAddress.hide()
    }

    override fun showReadOnlyForm() {
        binding.title.setTranslatableRes(R.string.checkout_billing_address_form_title)
        binding.saveButton.setTranslatableRes(R.string.checkout_billing_address_form_cta)
        binding.defaultAddress.hide()
    }

    override fun onSaveSuccess() {
        showNotificationError(R.string.checkout_errors_address_not_selected_notification)
    }

    /**
     * Converts the address, puts it into the result Intent with RESULT_OK, then finishes the host
     * activity so the caller receives it.
     */
    override fun onAddressSelected(address: Address) {
        val result = RouteBundles.putParameter(Intent(), address.convert())
        requireActivity().run {
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }
}
