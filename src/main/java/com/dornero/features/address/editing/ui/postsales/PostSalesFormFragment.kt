/*
 * Adapts the shared address form to the post-sales home pickup flow by setting its titles, button
 * labels and default-address toggle for the edit, new and read-only modes. In onCreate,
 * dependencies are injected from the host activity before the view model is built with the
 * injected factory. When an address is selected, it is mapped, put into a result intent and
 * returned to the calling activity, which then finishes. The arguments come from newInstance and
 * are read lazily.
 */
package com.dornero.features.address.editing.ui.postsales

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.common.AddressMapper
import com.dornero.features.address.editing.di.AddressFormComponentProvider
import com.dornero.features.address.editing.presentation.common.viewmodel.BaseAddressEditViewModel
import com.dornero.features.address.editing.presentation.postsales.PostSalesAddressViewModel
import com.dornero.features.address.editing.ui.common.AddressFormFragment
import com.dornero.vpcore.route.RouteBundles
import com.dornero.vpcore.route.getParameter
import com.dornero.vpcore.route.toBundle
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.features.delivery.R as CheckoutR
import javax.inject.Inject

class PostSalesFormFragment : AddressFormFragment<PostSalesAddressViewModel>() {

    /**
     * Set by injectDependencies() in onCreate and needed before the view model is created there.
     */
    @Inject lateinit var viewModelFactory: ProviderViewModelFactory<PostSalesAddressViewModel>

    /**
     * requireArguments() throws if the fragment was created without arguments, for example without
     * newInstance.
     */
    val parameter: PostSalesFormFragmentParameter by lazy {
        requireArguments().getParameter<PostSalesFormFragmentParameter>()
    }

    override fun showEditForm() {
        with(binding) {
            title.setTranslatableRes(CheckoutR.string.checkout_returns_home_pickup_address_form_edit_address_title)
            saveButton.setTranslatableRes(CheckoutR.string.checkout_returns_home_pickup_address_form_cta_2)
            // The default-address toggle is hidden when the address being edited is already the
            // favourite.
            defaultAddress.visibility = if (parameter?.address?.favourite == true) View.GONE else View.VISIBLE
        }
    }

    override fun showNewForm() {
        with(binding) {
            title.setTranslatableRes(CheckoutR.string.checkout_address_form_new_address_title)
            saveButton.setTranslatableRes(CheckoutR.string.checkout_returns_home_pickup_address_form_cta_2)
            defaultAddress.show()
        }
    }

    override fun showReadOnlyForm() {
        with(binding) {
            title.setTranslatableRes(CheckoutR.string.checkout_returns_home_pickup_address_form_title)
            subtitle.hide()
            saveButton.setTranslatableRes(CheckoutR.string.checkout_returns_home_pickup_address_form_cta_1)
            defaultAddress.hide()
        }
    }

    override fun onSaveSuccess() {
        showNotificationError(CheckoutR.string.checkout_errors_address_not_selected_notification)
    }

    /**
     * Injection comes before super.onCreate and before the view model lookup, because both depend
     * on the injected members.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(PostSalesAddressViewModel::class.java)
    }

    /**
     * Returns the address to the activity that started this one with RESULT_OK; it is converted
     * with AddressMapper and packed with RouteBundles.
     */
    override fun onAddressSelected(address: Address) {
        val data = RouteBundles.putParameter(Intent(), AddressMapper.map(address))
        requireActivity().apply {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * The cast throws ClassCastException if the host activity does not implement
     * AddressFormComponentProvider.
     */
    fun injectDependencies() {
        (requireActivity() as AddressFormComponentProvider)
            .provideAddressFormComponent()
            .inject(this)
    }

    companion object {
        /**
         * The bundle built here by toBundle() is what the lazy parameter reads back with
         * getParameter.
         */
        fun newInstance(parameter: PostSalesFormFragmentParameter): AddressFormFragment<out BaseAddressEditViewModel> =
            PostSalesFormFragment().apply {
                arguments = parameter.toBundle()
            }
    }
}
