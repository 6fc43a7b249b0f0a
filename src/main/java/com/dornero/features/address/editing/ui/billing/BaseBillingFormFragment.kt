package com.dornero.features.address.editing.ui.billing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import checkout.CheckoutStrings
import com.dornero.address.abstraction.dto.Address
import com.dornero.features.address.editing.ui.common.AddressFormFragment
import com.dornero.orderpipe.abstraction.v3.CartState
import form.BillingFormState
import mapper.toParcelable
import result.AddressResultHelper
import views.ViewUtils

@Suppress("TooManyFunctions")
internal abstract class BaseBillingFormFragment<T : BillingFormState> : AddressFormFragment<T>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.applyTo(binding.defaultAddress)
        ViewUtils.applyTo(binding.privacyPolicyView)
    }

    override fun applyBillingTexts() {
        binding.formTitle.setTranslatableRes(CheckoutStrings.checkout_billing_address_form_title)
        binding.formCta.setTranslatableRes(CheckoutStrings.checkout_billing_address_form_cta)
        // Re-applied whenever texts are refreshed or updated, not only at view creation.
        ViewUtils.applyTo(binding.defaultAddress)
    }

    /**
     * Refresh and update both re-apply the same static billing texts.
     */
    override fun refreshBillingTexts() {
        applyBillingTexts()
    }

    override fun updateBillingTexts() {
        applyBillingTexts()
    }

    override fun showAddressNotSelectedError() {
        showSnackbar(CheckoutStrings.checkout_errors_address_not_selected_notification)
    }

    override fun finishWithAddress(address: Address, updatedCartState: CartState?) {
        val intent = Intent()
        AddressResultHelper.putAddress(intent, address.toParcelable())
        // The result is set before finish() so the calling activity receives RESULT_OK with the
        // address.
        requireActivity().run {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
