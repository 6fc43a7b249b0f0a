/*
 * Shows the shared address form in checkout mode: it builds its view model through an injected
 * factory and reads its parameter lazily from the fragment arguments. Each form mode sets its own
 * labels and sets the default-address controls. It sends tracking events whose variant depends on
 * the first-time flag. Validation and selection both move on to another screen and then call
 * finishWithResult.
 */
package com.dornero.features.address.editing.ui.checkout

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.dornero.address.abstraction.dto.Address
import com.dornero.features.address.editing.di.AddressFormComponentProvider
import com.dornero.features.address.editing.presentation.checkout.CheckoutAddressEditingViewModel
import com.dornero.features.address.editing.presentation.common.viewmodel.BaseAddressEditViewModel
import com.dornero.features.address.editing.ui.common.AddressFormFragment
import com.dornero.router.features.address.AddressConfigurationType
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.features.delivery.R
import com.dornero.vpcore.route.RouteBundles
import com.dornero.vpcore.route.getParameter
import javax.inject.Inject

class CheckoutFormFragment : AddressFormFragment<CheckoutAddressEditingViewModel>() {

    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<CheckoutAddressEditingViewModel>

    /**
     * Read from the arguments on first access; requireArguments throws if the fragment was not
     * built through newInstance with arguments.
     */
    internal val parameter: CheckoutFormFragmentParameter by lazy {
        requireArguments().getParameter<CheckoutFormFragmentParameter>()
    }

    companion object FACTORY {

        fun newInstance(parameter: CheckoutFormFragmentParameter): AddressFormFragment<out BaseAddressEditViewModel> {
            return CheckoutFormFragment().apply {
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
     * Dependencies must be injected before the view model is requested, otherwise viewModelFactory
     * is still uninitialised.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        ViewModelProvider(this, viewModelFactory).get(CheckoutAddressEditingViewModel::class.java)
            .let { viewModel = it }
    }

    override fun showNewForm() {
        binding.title.setTranslatableRes(R.string.checkout_address_form_new_address_title)
        binding.saveButton.setTranslatableRes(R.string.checkout_address_form_new_address_cta_2)
        binding.defaultAddress.show()

        viewModel.trackAddNewAddressView()
    }

    /**
     * The default-address row stays hidden only when the address is already a favourite; a null
     * address or a null favourite value shows it.
     */
    override fun showEditForm() {
        binding.title.setTranslatableRes(R.string.checkout_address_form_edit_address_title)
        binding.saveButton.setTranslatableRes(R.string.checkout_address_form_edit_address_cta_2)
        binding.defaultAddress.isVisible = parameter.address?.favourite != true
    }

    /**
     * In read-only mode the default checkbox is forced on and locked, so the address is always
     * saved as the default.
     */
    override fun showReadOnlyForm() {
        binding.title.setTranslatableRes(R.string.checkout_checkout_address_form_title)
        binding.subtitle.show()
        binding.saveButton.setTranslatableRes(R.string.checkout_checkout_address_form_cta)
        binding.defaultAddress.hide()
        binding.defaultAddressCheckbox.setChecked(true)
        binding.defaultAddressCheckbox.isEnabled = false

        viewModel.trackAddFtbAddressView()
    }

    /**
     * Picks the tracking event by the first-time flag, then lets the base class do the actual
     * submission.
     */
    override fun submitForm() {
        if (parameter.isFirstTimeAddress()) {
            viewModel.trackValidateFtbAddressClick()
        } else {
            viewModel.trackValidateAddressClick()
        }
        super.submitForm()
    }

    /**
     * First-time flow: track the event, notify, open address selection for CHECKOUT and finish
     * this screen. Otherwise it only tracks and notifies, and the form stays open.
     */
    override fun onSaveSuccess() {
        if (parameter.isFirstTimeAddress()) {
            viewModel.trackAddFtbValidateError()

            showNotificationError(R.string.checkout_errors_address_not_selected_notification)
            startActivity(
                addressIntentBuilder.buildAddressSelectionIntent(requireActivity(), AddressConfigurationType.CHECKOUT, false, ""),
            )
            finishWithResult()
        } else {
            viewModel.trackValidateError()

            showNotificationError(R.string.checkout_errors_address_not_selected_notification)
        }
    }

    /**
     * Moves on to the order pipe screen, then finishes this form.
     */
    override fun onAddressSelected(address: Address) {
        startActivity(orderPipeIntentBuilder.buildIntent(requireActivity()))
        finishWithResult()
    }
}
