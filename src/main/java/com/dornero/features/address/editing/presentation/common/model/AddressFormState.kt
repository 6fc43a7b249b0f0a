/*
 * Models the states the address form can show as one hierarchy: loading toggles, save, delete and
 * validation outcomes, field errors and street-suggestion results. States without data are
 * singleton objects, so they compare by identity. Only the add and edit successes are data classes
 * with value equality. The base class is open rather than sealed, so a when over it needs an else
 * branch.
 */
package com.dornero.features.address.editing.presentation.common.model

import com.dornero.address.abstraction.dto.Address
import com.dornero.address.abstraction.dto.recommender.StreetSuggestionItem

open class AddressFormState {
    object ValidatingAddress : AddressFormState()

    object ShowLoading : AddressFormState()
    object HideLoading : AddressFormState()

    data class AddAddressSuccess(val address: Address) : AddressFormState()
    data class EditAddressSuccess(val address: Address) : AddressFormState()
    class AddressSelected(val address: Address) : AddressFormState()

    object InvalidZipcode : AddressFormState()
    object GenericError : AddressFormState()

    object DeleteAddressError : AddressFormState()
    object DeleteAddressSuccess : AddressFormState()

    object ValidationFailed : AddressFormState()
    object ValidationSuccess : AddressFormState()

    /**
     * Sealed, so a when over FieldError alone can be exhaustive.
     * BaseAddressEditViewModel.validateAddress sets one of these for each blank field in turn, so
     * an observer may see several in a row.
     */
    sealed class FieldError : AddressFormState() {
        object CityEmptyError : FieldError()
        object NameEmptyError : FieldError()
        object PhoneEmptyError : FieldError()
        object StreetEmptyError : FieldError()
        object SurnameEmptyError : FieldError()
        object ZipcodeEmptyError : FieldError()
        object CountryEmptyError : FieldError()
        object NameInvalidError : FieldError()
        object InvalidZipcodeError : FieldError()
        object PhoneInvalidError : FieldError()
        object FloorEmptyError : FieldError()
    }

    sealed class SuggestionState : AddressFormState() {
        class StreetSuggestionsLoaded(val suggestionList: List<StreetSuggestionItem>) : SuggestionState()
        object NoStreetSuggestions : SuggestionState()
    }
}
