/*
 * Maps the RequestResult of the save, delete, street-suggestion and cart-address requests to the
 * form's AddressFormState. Every mapper except the suggestions one turns Loading into ShowLoading.
 * The add and edit mappers share mapSaveResult and differ only in the success state that wraps the
 * returned Address. Their failures are translated by status code through mapError.
 */
package com.dornero.features.address.editing.ui.common

import com.dornero.address.abstraction.AddressErrorType
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.abstraction.dto.recommender.StreetSuggestionItem
import com.dornero.features.address.editing.presentation.common.model.AddressFormState
import com.garrinia.core.request.RequestResult

/**
 * Turns the address requests' results into the form's states. A refusal the backend explains
 * (AddressErrorMapper's codes) becomes the field error the form shows for it; any other failure is a
 * generic error.
 */
object AddressFormMapper {

    fun mapAddAddressResult(result: RequestResult<*>): AddressFormState =
        mapSaveResult(result) { AddressFormState.AddAddressSuccess(it) }

    fun mapEditAddressResult(result: RequestResult<*>): AddressFormState =
        mapSaveResult(result) { AddressFormState.EditAddressSuccess(it) }

    /**
     * Any result other than Loading or Failure counts as a successful delete, whatever its data.
     */
    fun mapDeleteAddressResult(result: RequestResult<*>): AddressFormState = when (result) {
        is RequestResult.Loading -> AddressFormState.ShowLoading
        is RequestResult.Failure -> AddressFormState.DeleteAddressError
        else -> AddressFormState.DeleteAddressSuccess
    }

    /**
     * Only a Success whose data is a List can give suggestions, and elements that are not
     * StreetSuggestionItem are dropped. Loading, Failure and an empty list all give
     * NoStreetSuggestions, since this mapper has no loading branch.
     */
    fun mapStreetSuggestions(result: RequestResult<*>): AddressFormState {
        val suggestions = (result as? RequestResult.Success<*>)?.data as? List<*>
        val items = suggestions.orEmpty().filterIsInstance<StreetSuggestionItem>()
        return if (items.isEmpty()) {
            AddressFormState.SuggestionState.NoStreetSuggestions
        } else {
            AddressFormState.SuggestionState.StreetSuggestionsLoaded(items)
        }
    }

    /** The address chosen for the cart: selected, or the form tells the member it was not. */
    fun toAddressFormState(result: RequestResult<*>): AddressFormState = when (result) {
        is RequestResult.Loading -> AddressFormState.ShowLoading
        is RequestResult.Success<*> -> (result.data as? Address)?.let { AddressFormState.AddressSelected(it) }
            ?: AddressFormState.InvalidZipcode
        else -> AddressFormState.InvalidZipcode
    }

    /**
     * A Success whose data is not an Address (null included) becomes GenericError, not success.
     * The else covers any RequestResult other than the three named.
     */
    private fun mapSaveResult(result: RequestResult<*>, success: (Address) -> AddressFormState): AddressFormState =
        when (result) {
            is RequestResult.Loading -> AddressFormState.ShowLoading
            is RequestResult.Success<*> -> (result.data as? Address)?.let(success) ?: AddressFormState.GenericError
            is RequestResult.Failure -> mapError(result.error.statusCode)
            else -> AddressFormState.GenericError
        }

    /**
     * Compares the failure's status code with the AddressErrorType codes in order. For example,
     * ZIP_CODE_UNKNOWN's code gives InvalidZipcodeError, the same state as ZIP_CODE_NOT_VALID, and
     * any unlisted code gives GenericError.
     */
    private fun mapError(code: Int): AddressFormState = when (code) {
        AddressErrorType.PHONE_NOT_VALID.code -> AddressFormState.FieldError.PhoneInvalidError
        AddressErrorType.ZIP_CODE_NOT_VALID.code,
        AddressErrorType.ZIP_CODE_UNKNOWN.code -> AddressFormState.FieldError.InvalidZipcodeError
        AddressErrorType.ZIP_CODE_FORBIDDEN.code -> AddressFormState.FieldError.CountryEmptyError
        AddressErrorType.ADDRESS_TOO_LONG.code -> AddressFormState.FieldError.NameInvalidError
        AddressErrorType.UNKNOWN.code -> AddressFormState.ValidationFailed
        else -> AddressFormState.GenericError
    }
}
