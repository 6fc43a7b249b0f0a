/*
 * Configures the account variant of the shared address-list screen, where addresses can be deleted
 * and edited but not selected, with its title taken from a string resource. In onAttach it injects
 * its dependencies from the hosting activity's component and then gets its ViewModel from the
 * injected factory, before calling the superclass.
 */
package com.dornero.address.list.ui.account

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.dornero.address.list.R
import com.dornero.address.list.di.AddressListComponentProvider
import com.dornero.address.list.presentation.account.AccountAddressListViewModel
import com.dornero.address.list.ui.common.AddressListFragment
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import javax.inject.Inject

internal class AccountAddressListFragment : AddressListFragment<AccountAddressListViewModel>() {

    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<AccountAddressListViewModel>

    @StringRes
    override val checkoutStep = R.string.checkout_address_list_title

    override val isDeletable = true
    override val isEditable = true
    override val isSelectable = false
    /**
     * Zero here, whereas the billing and checkout screens put a string resource id in this field.
     */
    override val addressLimit = 0

    override fun onAttach(context: Context) {
        injectDependencies()
        viewModel = ViewModelProvider(this, viewModelFactory).get(AccountAddressListViewModel::class.java)
        super.onAttach(context)
    }

    private fun injectDependencies() {
        (requireActivity() as AddressListComponentProvider).addressListComponent.inject(this)
    }
}
