/*
 * Turns the shared address form into a billing address form. The default-address and
 * privacy-policy controls are hidden, and the billing title and save button texts are set in every
 * form mode. When an address is picked, it is returned to the calling activity as an OK result and
 * that activity finishes. Subclasses supply the concrete view model type.
 */
package com.dornero.features.address.editing.ui.billing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.garrinia.features.delivery.R.string as CheckoutStrings
import com.dornero.address.abstraction.dto.Address
import com.dornero.features.address.editing.ui.common.AddressFormFragment
import com.dornero.orderpipe.abstraction.v3.CartState
import com.dornero.features.address.editing.presentation.billing.BillingAddressEditingViewModel as BillingFormState
import com.dornero.address.common.convert as toParcelable
import com.dornero.vpcore.route.RouteBundles as AddressResultHelper
import viewutils.ViewUtils

@Suppress("TooManyFunctions")
abstract class BaseBillingFormFragment<T : BillingFormState> : AddressFormFragment<T>() {

    /**
     * These views are hidden only after the base setup has run, so the base cannot show them again
     * afterwards.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.hide(binding.defaultAddress)
        ViewUtils.hide(binding.privacyPolicy)
    }

    // The form's modes and outcomes (AddressFormFragment), as the billing forms show them.
    override fun showNewForm() = applyBillingTexts()

    /**
     * The edit and read-only modes show the same billing texts as a new form.
     */
    override fun showEditForm() = refreshBillingTexts()

    override fun showReadOnlyForm() = updateBillingTexts()

    /**
     * A successful save does not close the screen here; it shows the address-not-selected
     * notification instead.
     */
    override fun onSaveSuccess() = showAddressNotSelectedError()

    /**
     * Picking an address passes no cart state along.
     */
    override fun onAddressSelected(address: Address) = finishWithAddress(address, null)

    fun applyBillingTexts() {
        binding.title.setTranslatableRes(CheckoutStrings.checkout_billing_address_form_title)
        binding.saveButton.setTranslatableRes(CheckoutStrings.checkout_billing_address_form_cta)
        // The default-address control is hidden again on every mode change, not only in
        // onViewCreated.
        ViewUtils.hide(binding.defaultAddress)
    }

    fun refreshBillingTexts() {
        applyBillingTexts()
    }

    fun updateBillingTexts() {
        applyBillingTexts()
    }

    fun showAddressNotSelectedError() {
        showNotificationError(CheckoutStrings.checkout_errors_address_not_selected_notification)
    }

    /**
     * The address goes into the result intent as a parcelable. requireActivity throws if the
     * fragment is not attached.
     */
    fun finishWithAddress(address: Address, updatedCartState: CartState?) {
        val intent = Intent()
        AddressResultHelper.putParameter(intent, address.toParcelable())
        requireActivity().run {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
