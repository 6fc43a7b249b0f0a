/*
 * Keeps the billing form's state and sends the invoice address. onBillingResult records the cart's
 * requirements and sets the billing type and which form parts show. setFormModel stores the chosen
 * address. submitBilling then checks the inputs against those stored flags, and send posts the
 * request from a coroutine. Results go out through three LiveData values, set with setValue, so
 * callers must be on the main thread.
 */
package com.dornero.billing.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornero.billing.abstraction.AddressInformation
import com.dornero.billing.ui.BillingFormVisibility
import com.dornero.billing.ui.BillingType
import com.dornero.billing.ui.BillingViewState
import com.dornero.billing.ui.model.BillingFormModel
import com.dornero.orderpipe.repository.data.remote.coco.CartService
import com.dornero.orderpipe.repository.data.remote.coco.model.InvoiceAddressRequest
import kotlinx.coroutines.launch

/**
 * The billing form: the address it was opened with, the personal/company choice and the tax number and company name
 * the cart needs (cifRequired, nameRequired); "save" checks them and sends the invoice address to the cart
 * (CartService.setInvoiceAddress).
 */
internal class BillingViewModel(private val cartService: CartService) : ViewModel() {

    private val mutableViewState = MutableLiveData<BillingViewState>()
    val viewState: LiveData<BillingViewState> get() = mutableViewState

    private val mutableFormVisibility = MutableLiveData<BillingFormVisibility>()
    val formVisibility: LiveData<BillingFormVisibility> get() = mutableFormVisibility

    private val mutableBillingType = MutableLiveData<BillingType>(BillingType.Personal)
    val billingType: LiveData<BillingType> get() = mutableBillingType

    /**
     * Until onBillingResult runs, a tax number is required and a company name is not. A submit
     * before then is checked with these defaults.
     */
    private var information: AddressInformation? = null
    private var cifRequired = true
    private var nameRequired = false

    fun onBillingResult(isCompany: Boolean, nameRequired: Boolean, cifRequired: Boolean) {
        this.cifRequired = cifRequired
        this.nameRequired = nameRequired
        mutableBillingType.value = if (isCompany) BillingType.Company else BillingType.Personal
        // Traced through the checks: cif false and name false gives HideAll; cif true and name
        // false gives HideTypeSelection; name true gives ShowTypeSelection whatever cif is.
        mutableFormVisibility.value = when {
            !cifRequired && !nameRequired -> BillingFormVisibility.HideAll
            !nameRequired -> BillingFormVisibility.HideTypeSelection
            else -> BillingFormVisibility.ShowTypeSelection
        }
    }

    fun setFormModel(model: BillingFormModel) {
        val address = AddressInformation(
            model.id, model.firstName, model.lastName, model.addressDetails, model.zipCode, model.city, model.phone,
            model.addressExtras, model.countryCode
        )
        information = address
        mutableViewState.value = BillingViewState.AddressSelected(address)
    }

    fun selectBillingType(type: BillingType) {
        mutableBillingType.value = type
    }

    fun isCifRequired() = cifRequired

    fun isNameRequired() = nameRequired

    /**
     * The first failing rule wins. Required and blank gives EmptyCif. Required and "ab12cd34"
     * gives WrongCif, since the pattern only accepts capitals. "AB12CD34" passes. The company name
     * is checked only for Company with nameRequired set. When cif is not required, any fiscal code
     * passes unchecked.
     */
    fun submitBilling(fiscalCode: String, companyName: String) {
        val company = billingType.value == BillingType.Company
        when {
            cifRequired && fiscalCode.isBlank() -> mutableViewState.value = BillingViewState.Error.EmptyCif
            cifRequired && !TAX_NUMBER.matches(fiscalCode) -> mutableViewState.value = BillingViewState.Error.WrongCif
            company && nameRequired && companyName.isBlank() -> mutableViewState.value = BillingViewState.Error.EmptyName
            else -> send(fiscalCode, companyName, company)
        }
    }

    private fun send(fiscalCode: String, companyName: String, company: Boolean) {
        // With no address stored (setFormModel never called), it posts Submitted(null) and sends
        // nothing. run gives Unit, so return leaves send.
        val address = information ?: return run { mutableViewState.value = BillingViewState.Error.Submitted(null) }
        mutableViewState.value = BillingViewState.Loading
        viewModelScope.launch {
            // A non-2xx answer and an IOException both count as not saved. A blank fiscal code is
            // sent as null, and the company name is sent only for a company and when non-blank.
            val saved = try {
                cartService.setInvoiceAddress(
                    InvoiceAddressRequest(
                        address.id, address.addressDetails, address.addressExtras, address.city, address.firstName,
                        address.lastName, address.phone, address.zipCode, fiscalCode.ifBlank { null },
                        companyName.takeIf { company && it.isNotBlank() }, address.countryCode, company
                    )
                ).isSuccessful
            } catch (e: java.io.IOException) {
                false
            }
            // viewModelScope resumes on the main thread, so setting value here is allowed. A
            // failure carries the stored address with it.
            mutableViewState.value = if (saved) BillingViewState.Saved else BillingViewState.Error.Submitted(address)
        }
    }

    /**
     * Regex.matches needs the whole input to match. Nine characters such as "ABC123XYZ" pass,
     * while seven or seventeen fail.
     */
    private companion object {
        /** A tax number: 8 to 16 letters and digits (the field upper-cases what is typed). */
        val TAX_NUMBER = Regex("[A-Z0-9]{8,16}")
    }
}
