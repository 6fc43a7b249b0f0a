/*
 * Account-area version of the address form. It gets its view model from the host activity's Dagger
 * component and factory and reads AccountFormFragmentParameter from its arguments. For new, edit
 * and read-only modes it sets the shared form's title, button text and default-address controls.
 * Selecting an address finishes with a result. createFragment is how an instance is built with its
 * arguments attached.
 */
package com.dornero.features.address.editing.ui.account

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dornero.address.abstraction.dto.Address
import com.dornero.features.address.editing.di.AddressFormComponentProvider
import com.dornero.features.address.editing.presentation.account.AccountAddressEditingViewModel
import com.dornero.features.address.editing.presentation.common.viewmodel.BaseAddressEditViewModel
import com.dornero.features.address.editing.ui.common.AddressFormFragment
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.features.delivery.R

class AccountFormFragment : AddressFormFragment<AccountAddressEditingViewModel>() {

    /**
     * Must be set before onCreate reaches ViewModelProvider, which is why injectComponent runs
     * first there.
     */
    lateinit var viewModelFactory: ProviderViewModelFactory<AccountAddressEditingViewModel>

    private val parameterLazy = lazy { RouteBundles.getParameter<AccountFormFragmentParameter>(requireArguments()) }
    private val parameter get() = parameterLazy.value

    private fun injectComponent() {
        (requireActivity() as AddressFormComponentProvider).apply {
            provideAddressFormComponent().injectAccountFormFragment(this@AccountFormFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectComponent()
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model instance survives configuration changes;
        // it is kept in the base class's viewModel.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(AccountAddressEditingViewModel::class.java)
        this.viewModel = viewModel
    }

    override fun showNewForm() {

        binding.title.setTranslatableRes(R.string.checkout_address_form_new_address_title)

        binding.saveButton.setTranslatableRes(R.string.checkout_address_form_new_address_cta_1)

        binding.defaultAddress.show()
    }

    override fun showEditForm() {

        // Only an explicit true counts, so a missing address or a null favourite both leave the
        // default-address option visible.
        val isFavourite = parameter.address?.favourite == true

        binding.title.setTranslatableRes(R.string.checkout_address_form_edit_address_title)

        binding.saveButton.setTranslatableRes(R.string.checkout_address_form_edit_address_cta_1)

        // The default-address option and its divider are hidden together when the address is
        // already the favourite.
        binding.defaultAddress.setVisibility(if (isFavourite) View.GONE else View.VISIBLE)
        binding.defaultAddressDivider.setVisibility(if (isFavourite) View.GONE else View.VISIBLE)
    }

    override fun showReadOnlyForm() {

        // Read-only mode reuses the new-address title with the edit button text, and hides both
        // the subtitle and the default-address option.
        binding.title.setTranslatableRes(R.string.checkout_address_form_new_address_title)

        binding.subtitle.hide()

        binding.saveButton.setTranslatableRes(R.string.checkout_address_form_edit_address_cta_1)

        binding.defaultAddress.hide()
    }

    override fun onSaveSuccess() {
        showNotificationError(R.string.checkout_errors_address_not_selected_notification)
    }

    /**
     * Choosing an address ends this screen through finishWithResult.
     */
    override fun onAddressSelected(address: Address) = finishWithResult()

    companion object {
        fun createFragment(parameter: AccountFormFragmentParameter): AddressFormFragment<out BaseAddressEditViewModel> =
            AccountFormFragment().apply {
                // Stores the parameter as the argument bundle that parameterLazy reads back later.
                arguments = RouteBundles.toBundle(parameter)
            }
    }
}
