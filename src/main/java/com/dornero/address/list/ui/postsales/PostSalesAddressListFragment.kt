/*
 * Sets up the shared address list screen for a post-sales flow, where addresses can be edited and
 * deleted but not selected. onAttach injects dependencies, builds the view model from the injected
 * factory and only then calls the base class. The create result and a set address are both turned
 * into the post-sales address type, returned to the calling activity with RESULT_OK, and the
 * activity is finished. A select result finishes the activity without setting a result here.
 */
package com.dornero.address.list.ui.postsales

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.common.AddressResult as PostSalesAddress
import com.dornero.address.common.convert as toPostSalesAddress
import com.dornero.address.list.R
import com.dornero.address.list.di.AddressListComponentProvider
import com.dornero.address.list.presentation.postsales.PostSalesAddressListViewModel
import com.dornero.address.list.ui.common.AddressListFragment
import com.dornero.vpcore.route.RouteBundles.getParameter
import com.dornero.vpcore.route.RouteBundles.putParameter
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory

internal class PostSalesAddressListFragment : AddressListFragment<PostSalesAddressListViewModel>() {

    /**
     * checkoutStep and addressLimit both hold string resource ids, not numbers to count or compare
     * with.
     */
    override val checkoutStep: Int = R.string.checkout_returns_home_pickup_address_form_title
    override val addressLimit: Int = R.string.checkout_returns_home_pickup_address_form_cta_1
    override val isDeletable: Boolean = true
    override val isEditable: Boolean = true
    override val isSelectable: Boolean = false

    /**
     * Filled only by injectDependencies; reading it before onAttach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ProviderViewModelFactory<PostSalesAddressListViewModel>

    override fun onCreateResult(data: Intent?) {
        super.onCreateResult(data)
        // Throws IllegalArgumentException if the create screen returned no intent or an intent
        // without the post-sales address extra.
        returnPostSalesAddress(data)
    }

    override fun showAddressSet(address: Address?) {
        super.showAddressSet(address)
        // The safe call means a null address is passed on as a null parameter rather than
        // converted.
        val intent = putParameter(Intent(), address?.toPostSalesAddress())
        requireActivity().apply {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onDeliveryHereClicked(address: Address) {
        super.onDeliveryHereClicked(address)
        // The base behaviour runs first, then the view model is asked to select the address.
        viewModel.selectAddress(address)
    }

    override fun onSelectResult(data: Intent?) {
        super.onSelectResult(data)
        // Only finishes the activity; any result must already have been set elsewhere.
        requireActivity().finish()
    }

    override fun onAttach(context: Context) {
        // Must run before the factory is read, since the factory is injected here. The host
        // activity must implement AddressListComponentProvider, or the cast throws
        // ClassCastException. The view model is assigned before super.onAttach, so the base class
        // finds it already set.
        injectDependencies()
        viewModel = ViewModelProvider(this, viewModelFactory)[PostSalesAddressListViewModel::class.java]
        super.onAttach(context)
    }
    /*
    * Injects current fragment and provides the relevant dependencies
    * */
    fun injectDependencies() {
        (requireActivity() as AddressListComponentProvider).addressListComponent.inject(this)
    }

    fun returnPostSalesAddress(data: Intent?) {
        // A null intent and a missing extra both reach the elvis and throw. An extra of another
        // type fails the cast with ClassCastException instead.
        val postSalesAddress = (if (data == null) null else getParameter(data) as PostSalesAddress?)
                ?: throw IllegalArgumentException("The parameter extra post-sales address was not found")
        val intent = putParameter(Intent(), postSalesAddress)
        requireActivity().apply {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
