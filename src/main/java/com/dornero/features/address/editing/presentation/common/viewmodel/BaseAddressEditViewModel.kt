package com.dornero.features.address.editing.presentation.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornero.address.abstraction.AddressRecommenderUseCase
import com.dornero.address.abstraction.CreateAddressUseCase
import com.dornero.address.abstraction.DeleteAddressUseCase
import com.dornero.address.abstraction.EditAddressUseCase
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.common.MemberAddressModel
import com.dornero.features.address.editing.models.AddressCountry
import com.dornero.features.address.editing.presentation.common.model.AddressFormState
import com.dornero.features.address.editing.ui.common.FormAddress
import com.dornero.features.address.editing.ui.common.AddressFormMapper
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.request.RequestResult
import com.garrinia.core.utils.kotlinx.rx.addToComposite
import com.garrinia.utils.RegexUtils
import com.garrinia.vpcore.tracking.ExceptionTracker
import java.util.NoSuchElementException

abstract class BaseAddressEditViewModel(
    private val createAddressUseCase: CreateAddressUseCase,
    private val editAddressUseCase: EditAddressUseCase,
    private val deleteAddressUseCase: DeleteAddressUseCase,
    private val addressRecommenderUseCase: AddressRecommenderUseCase,
    val errorTracking: ExceptionTracker,
    schedulers: SchedulersProvider,
    private val addressType: Int
) : ViewModel() {

    val subscribeScheduler = schedulers.schedulers().io()
    val observeScheduler = schedulers.schedulers().mainThread()

    val mutableState = MutableLiveData<AddressFormState>()
    private val model = MutableLiveData<FormAddress>()

    val disposables = io.reactivex.disposables.CompositeDisposable()
    private val observer: Observer<AddressFormState> = createObserver()

    var isEditing = false

    /**
     * This falls back to the DEFAULT country's number length when no AddressCountry has a code
     * equal to addressType, because first throws NoSuchElementException in that case.
     */
    val addressCountryLength: Int
        get() = try {
            val code = AddressCountry.values().first { addressType == it.code }
            code.numberLength
        } catch (e: NoSuchElementException) {
            AddressCountry.DEFAULT.numberLength
        }

    /**
     * Returns a live data. When the state of the view is updated, the live data will be notified.
     *
     * @return Live data the fragment can observe.
     */
    fun getState(): LiveData<AddressFormState> = mutableState

    /**
     * Returns a live data. When the AddressModel is updated, the live data will be notified.
     *
     * @return Live data the fragment can observe.
     */
    fun getAddressModel(): LiveData<out Address> = model

    /**
     * This runs after observer is initialised above. Kotlin runs initialisers in textual order, so
     * moving this block above that declaration would register it uninitialised.
     */
    init {
        registerObserver()
    }

    /**
     * Creates or edits the address, depending on [isEditing].
     *
     * @param street the street.
     * @param floor the floor.
     * @param zipcode the zipcode.
     * @param city the city name.
     * @param firstName the user first name.
     * @param lastName the user last name.
     * @param phone the phone number.
     * @param isDefault true if the item is the default address.
     * @param isEditing true if the user is editing an address.
     */
    fun submitAddress(
        street: String,
        floor: String,
        zipcode: String,
        city: String,
        firstName: String,
        lastName: String,
        phone: String,
        isDefault: Boolean,
        isEditing: Boolean = this.isEditing
    ) {
        // isEditing defaults to the property but can be overridden per call.
        if (isEditing) {
            // With no model held, the edit is still sent, using an empty id.
            val id = model.value?.id ?: ""
            editAddress(id, street, floor, zipcode, city, firstName, lastName, phone, isDefault)
        } else {
            createAddress(street, floor, zipcode, city, firstName, lastName, phone, isDefault)
        }
    }

    /**
     * Initialize the address model if still uninitialized.
     *
     * @param addressModel the address model to be applied.
     */
    fun initAddressModel(addressModel: FormAddress) {
        // Only the first model is kept. Later calls are ignored, so values written by
        // updateAddressModel are not overwritten.
        if (model.value == null) {
            model.value = addressModel
        }
    }

    /**
     * Update the data model.
     *
     * @param street the street name.
     * @param floor the floor.
     * @param zipcode the zipcode.
     * @param city the city name.
     * @param firstName the user first name.
     * @param lastName the user last name.
     * @param phone the phone number.
     * @param active true if the address is the default address.
     */
    fun updateAddressModel(
        street: String,
        floor: String,
        zipcode: String,
        city: String,
        firstName: String,
        lastName: String,
        phone: String,
        active: Boolean
    ) {
        // This does nothing until initAddressModel has supplied a model. The id and any field not
        // listed keep their previous values.
        model.value?.copy(
            firstName = firstName,
            lastName = lastName,
            street = street,
            floor = floor,
            zipcode = zipcode,
            city = city,
            phone = phone,
            isDefault = active
        )?.let {
            model.value = it
        }
    }

    override fun onCleared() {
        mutableState.removeObserver(observer)
        disposables.clear()
        super.onCleared()
    }

    /**
     * Submit an address creation request.
     *
     * @param street the street name.
     * @param floor the floor.
     * @param zipcode the zipcode.
     * @param city the city name.
     * @param firstName the user first name.
     * @param lastName the user last name.
     * @param phone the phone number.
     * @param active true if the address is the default address.
     */
    fun createAddress(
        street: String,
        floor: String,
        zipcode: String,
        city: String,
        firstName: String,
        lastName: String,
        phone: String,
        active: Boolean
    ) {

        val addressModel = MemberAddressModel(
            addressDetails = street,
            addressExtras = floor,
            city = city,
            favourite = active,
            firstName = firstName,
            lastName = lastName,
            phone = phone,
            zipCode = zipcode
        )

        // Loading is shown before the request. The result and error handlers both emit HideLoading
        // before the outcome.
        mutableState.value = AddressFormState.ShowLoading
        // The raw RequestResult is mapped to an AddressFormState by AddressFormMapper before it
        // reaches the handlers.
        val disposable = createAddressUseCase.execute(addressModel)
            .map { mapAddSuccess(it) }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe({ onAddAddressResult(it) }, { onAddAddressError(it) })

        disposable.addToComposite(disposables)
    }

    /**
     * Creates an observer of the form state.
     *
     * @return the observer.
     */
    fun createObserver(): Observer<AddressFormState> {
        // Every state emitted on mutableState passes through here, including loading and field
        // errors.
        return Observer { addressFormState ->
            handleAddressResult(addressFormState)
        }
    }

    /**
     * Delete the requested address.
     *
     * @param addressId The address identifier.
     */
    fun deleteAddress(addressId: Int) {
        // Unlike create and edit, deletion emits no ShowLoading or HideLoading.
        val disposable = deleteAddressUseCase.execute(addressId)
            .map { mapDeleteResult(it) }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe({ onDeleteResult(it) }, { onDeleteError(it) })

        disposable.addToComposite(disposables)
    }

    /**
     * Submit an address edition request.
     *
     * @param id the address ID.
     * @param street the street name.
     * @param floor the floor.
     * @param zipcode the zipcode.
     * @param city the city name.
     * @param firstName the user first name.
     * @param lastName the user last name.
     * @param phone the phone number.
     * @param active true if the address is the default address.
     */
    fun editAddress(
        id: String,
        street: String,
        floor: String,
        zipcode: String,
        city: String,
        firstName: String,
        lastName: String,
        phone: String,
        active: Boolean
    ) {

        val addressModel = MemberAddressModel(
            id = id,
            addressDetails = street,
            addressExtras = floor,
            city = city,
            favourite = active,
            firstName = firstName,
            lastName = lastName,
            phone = phone,
            zipCode = zipcode
        )

        mutableState.value = AddressFormState.ShowLoading

        val disposable = editAddressUseCase.execute(addressModel)
            .map { mapEditResultAsState(it) }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe({ onEditResult(it) }, { onEditError(it) })

        disposable.addToComposite(disposables)
    }

    private fun mapAddSuccess(res: RequestResult<*>): AddressFormState {
        return AddressFormMapper.mapAddAddressResult(res)
    }

    private fun mapDeleteResult(res: RequestResult<*>): AddressFormState {
        return AddressFormMapper.mapDeleteAddressResult(res)
    }

    private fun mapEditResultAsState(res: RequestResult<*>): AddressFormState {
        return AddressFormMapper.mapEditAddressResult(res)
    }

    private fun mapRecommendations(res: RequestResult<*>): AddressFormState {
        return AddressFormMapper.mapStreetSuggestions(res)
    }

    /**
     * Handle the result of an address addition.
     *
     * @param res the result state.
     */
    private fun onAddAddressResult(res: AddressFormState) {
        // HideLoading goes out before the result, so the observer sees loading end before success
        // or failure.
        mutableState.value = AddressFormState.HideLoading
        mutableState.value = res
    }

    /**
     * Hide the loading screen, show a generic error and track the exception.
     *
     * @param exception the RxJava error.
     */
    private fun onAddAddressError(exception: Throwable) {
        // The user sees a generic error whatever the exception, and the exception is only logged
        // after the states are emitted.
        mutableState.value = AddressFormState.HideLoading
        mutableState.value = AddressFormState.GenericError
        errorTracking.logException(exception)
    }

    /**
     * Handle the result of an address deletion.
     *
     * @param res the result state.
     */
    private fun onDeleteResult(res: AddressFormState) {
        mutableState.value = res
    }

    /**
     * Show the deletion failed state and track the exception.
     *
     * @param exception the RxJava error.
     */
    private fun onDeleteError(exception: Throwable) {
        // Deletion failures get their own state, not GenericError, and no HideLoading is emitted.
        mutableState.value = AddressFormState.DeleteAddressError
        errorTracking.logException(exception)
    }

    /**
     * Hide the loading screen, show a generic error and track the exception.
     *
     * @param exception the RxJava error.
     */
    private fun onEditError(exception: Throwable) {
        mutableState.value = AddressFormState.HideLoading
        mutableState.value = AddressFormState.GenericError
        errorTracking.logException(exception)
    }

    /**
     * Handle the result of an address edition.
     *
     * @param res the result state.
     */
    private fun onEditResult(res: AddressFormState) {
        mutableState.value = AddressFormState.HideLoading
        mutableState.value = res
    }

    /**
     * Handle the result of an address addition/edition.
     *
     * @param res the result state.
     */
    private fun handleAddressResult(res: AddressFormState) {
        // Only the two save-success states reach onAddressSaved, so subclasses react to saves
        // without observing the state themselves.
        if (res is AddressFormState.EditAddressSuccess) {
            onAddressSaved(res.address)
        } else if (res is AddressFormState.AddAddressSuccess) {
            onAddressSaved(res.address)
        }
    }

    /**
     * Called when the address has been created or edited successfully.
     *
     * @param address the address object.
     */
    abstract fun onAddressSaved(address: Address)

    /**
     * Validates the form fields and emits the resulting states.
     *
     * @param street the street name.
     * @param zipcode the zipcode.
     * @param city the city name.
     * @param phone the phone number.
     * @param name the user first name.
     * @param surname the user last name.
     */
    fun validateAddress(
        street: String,
        zipcode: String,
        city: String,
        phone: String,
        name: String,
        surname: String
    ) {
        // ValidatingAddress is always emitted first, so one call yields several states in a row.
        mutableState.value = AddressFormState.ValidatingAddress

        // Floor is not validated, so FloorEmptyError is never emitted here.
        val formFields = listOf(street, zipcode, city, phone, name, surname)

        // Blank means empty or whitespace only. Each blank field gets its own error and the
        // zipcode format is then not checked. For example, a blank street and phone give
        // StreetEmptyError and then PhoneEmptyError, with no ValidationSuccess.
        if (formFields.any { it.isBlank() }) {
            if (street.isBlank()) {
                mutableState.value = AddressFormState.FieldError.StreetEmptyError
            }
            if (zipcode.isBlank()) {
                mutableState.value = AddressFormState.FieldError.ZipcodeEmptyError
            }
            if (city.isBlank()) {
                mutableState.value = AddressFormState.FieldError.CityEmptyError
            }
            if (phone.isBlank()) {
                mutableState.value = AddressFormState.FieldError.PhoneEmptyError
            }
            if (name.isBlank()) {
                mutableState.value = AddressFormState.FieldError.NameEmptyError
            }
            if (surname.isBlank()) {
                mutableState.value = AddressFormState.FieldError.SurnameEmptyError
            }
        } else if (!RegexUtils.getZipcodePattern(addressType).matcher(zipcode).matches()) {
            mutableState.value = AddressFormState.FieldError.InvalidZipcodeError
        } else {
            mutableState.value = AddressFormState.ValidationSuccess
        }
    }

    /**
     * If there is an error during recommendations request, track it.
     *
     * @param throwable the RxJava error.
     */
    private fun onRecommenderError(throwable: Throwable) {
        // Recommender errors are only logged. No state is emitted, so the last suggestion state is
        // left as it was.
        errorTracking.logException(throwable)
    }

    /**
     * Updates state receiving streetSuggstions result
     *
     * @param result the suggestions state.
     */
    private fun onRecommendationsResult(result: AddressFormState) {
        mutableState.value = result
    }

    /**
     * Requests for street suggestions
     *
     * @param street the typed street.
     */
    fun requestStreetSuggestions(
        street: String
    ) {
        // Each call starts a new request, and earlier ones stay in disposables, so their results
        // can still arrive and be emitted.
        val disposable = addressRecommenderUseCase.execute(street)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .map { mapRecommendations(it) }
            .subscribe(this::onRecommendationsResult, this::onRecommenderError)

        disposable.addToComposite(disposables)
    }

    /**
     * Calling this again registers the same observer instance a second time.
     */
    fun registerObserver() {
        mutableState.observeForever(observer)
    }
}
