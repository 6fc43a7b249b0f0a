/*
 * A constraint layout that inflates its own billing layout and switches between an invoice-request
 * prompt and a filled-in billing address. showRequestInvoice and showBillingAddress both set the
 * CTA and title text and then show the root. Only showBillingAddress fills the text, through
 * bindAddress, and shows the info group. showRequestInvoice hides that group. hideModule,
 * setCtaVisible and setOnClick work on the same binding independently of which state is shown.
 */
package com.garrinia.features.checkout.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.features.checkout.R
import com.garrinia.features.checkout.databinding.ViewBillingModuleBinding
import com.garrinia.features.checkout.ui.model.BillingAddress
import androidx.constraintlayout.widget.ConstraintLayout

class BillingModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view at
     * construction, and every method reaches them through this binding.
     */
    private val binding: ViewBillingModuleBinding =
        ViewBillingModuleBinding.inflate(LayoutInflater.from(context), this, true)

    private fun bindAddress(billingAddress: BillingAddress) {
        // Company billing shows only companyName; personal billing joins first and last name with
        // one space.
        val billingInfo = if (billingAddress.isCompanyBilling) {
            billingAddress.companyName
        } else {
            "${billingAddress.firstName} ${billingAddress.lastName}"
        }

        binding.billingInformation.text = when {
            // The fiscal code is appended in parentheses only when non-blank, e.g. "Acme" with
            // code "123" gives "Acme (123)"; a null or blank code leaves the name alone.
            billingAddress.fiscalCode.isNullOrBlank().not() -> "$billingInfo (${billingAddress.fiscalCode})"
            else -> billingInfo
        }

        // Joined with joinToString's default ", " separator, with blank extras skipped, e.g.
        // details "Main St 1", zip "10100", city "Town" give "Main St 1, 10100 Town".
        val fullAddress = mutableListOf<String>()
        fullAddress += billingAddress.addressDetails
        val addressExtras = billingAddress.addressExtras
        if (!addressExtras.isNullOrBlank()) {
            fullAddress += addressExtras
        }
        fullAddress += "${billingAddress.zipCode} ${billingAddress.city}"

        binding.billingAddress.text = fullAddress.joinToString()

        // Needed because showRequestInvoice hides this group; without it, switching from the
        // invoice prompt would leave the address hidden.
        binding.billingInfoGroup.show()
    }

    fun showRequestInvoice() {
        binding.billingModuleCta.setTranslatableRes(R.string.checkout_cart_ticket_request_invoice_cta)
        binding.title.setTranslatableRes(R.string.checkout_cart_ticket_request_invoice_text)
        binding.billingInfoGroup.hide()
        binding.root.show()
    }

    fun hideModule() {
        binding.root.hide()
    }

    fun showBillingAddress(billingAddress: BillingAddress) {
        binding.billingModuleCta.setTranslatableRes(R.string.checkout_cart_ticket_bill_to_cta)
        binding.title.setTranslatableRes(R.string.checkout_cart_ticket_bill_to_text)
        bindAddress(billingAddress)
        binding.root.show()
    }

    fun setCtaVisible(visible: Boolean) {
        binding.billingModuleCta.isVisible = visible
    }

    fun setOnClick(billingAddressInteraction: BillingModuleInteraction) {
        // The method reference hands the clicked view straight to onClick.
        binding.billingModuleContainer.setOnClickListener(billingAddressInteraction::onClick)
    }
}
