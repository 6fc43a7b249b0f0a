/*
 * Holds the state of the current registration page and runs its submit flow, exposing read-only
 * LiveData for page state, the next button and submit state. showPage splits a page's fields into
 * normal and error fields and recomputes nextEnabled. submit reads the fields stored by showPage
 * or addRedirection. It validates each field through RegistrationValidator on the io thread and
 * posts the combined SubmitState, after first setting a loading state.
 */
package com.garrinia.features.userengagement.registration.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import com.garrinia.features.countrylist.presentation.model.Redirection
import com.garrinia.features.userengagement.registration.presentation.model.FieldModel
import com.garrinia.features.userengagement.registration.presentation.model.FieldValidation
import com.garrinia.features.userengagement.registration.presentation.model.PageModel
import com.garrinia.features.userengagement.registration.presentation.model.Validable
import com.garrinia.features.userengagement.registration.presentation.model.Valuable
import com.garrinia.vpcore.tracking.ExceptionTracker
import io.reactivex.Observable
import io.reactivex.Single

class RegistrationViewModel(private val validator: RegistrationValidator,
                            private val errorTracking: ExceptionTracker,
                             schedulers: SchedulersProvider) : BaseViewModel(schedulers) {

    private val pageStateData: MutableLiveData<PageState> = MutableLiveData()
    val pageState: LiveData<PageState>
        get() = pageStateData

    /**
     * Starts as false, so the next button stays disabled until updateNextEnabled runs.
     */
    private val nextEnabledData: MutableLiveData<Boolean> = MutableLiveData(false)
    val nextEnabled: LiveData<Boolean>
        get() = nextEnabledData

    private val submitStateData: MutableLiveData<SubmitState> = MutableLiveData()
    val submitState: LiveData<SubmitState>
        get() = submitStateData

    private fun filterErrorFields(fields: List<FieldModel>) = fields.filterIsInstance<FieldModel.Error>()

    private fun withoutErrorFields(fields: List<FieldModel>) = fields.filterNot { it is FieldModel.Error }

    /**
     * Returns the value of the first Valuable field in list order, or null if there is none.
     */
    private fun firstValue(fields: List<FieldModel>) = fields.filterIsInstance<Valuable>().firstOrNull()?.value

    /**
     * A field blocks only if it is Validable, required and empty by the validator's check. An
     * empty list gives true.
     */
    private fun allFieldsValid(fields: List<FieldModel>) = fields.all { it !is Validable || !it.isRequired || !validator.isFieldEmpty(it) }

    fun showPage(pageModel: PageModel) {
        val fieldsWithoutError = withoutErrorFields(pageModel.fields).toList()
        val errorFields = filterErrorFields(pageModel.fields).toList()
        pageStateData.value = PageState.create(fields = fieldsWithoutError,
                errorFields = errorFields)
        updateNextEnabled(fieldsWithoutError)
    }

    /**
     * Does nothing if no page state has been set. Otherwise it keeps at most one Redirect field by
     * dropping earlier ones and appending the new one at the end.
     */
    fun addRedirection(redirection: Redirection) {
        val list = pageStateData.value
                ?.fields
                ?.filterNot { it is FieldModel.Redirect }
                ?.plus(FieldModel.Redirect(redirection))
        list?.also {
            // Error fields are cleared whenever a redirection is added.
            pageStateData.value = PageState(fields = it, errorFields = emptyList(),)
        }
    }

    /**
     * Uses postValue, so the update is applied on the main thread later, not at once.
     */
    fun updateNextEnabled(fields: List<FieldModel>) = nextEnabledData.postValue(allFieldsValid(fields))

    private fun validateFields(fields: List<FieldModel>): Single<Map<FieldModel, FieldValidation>> = Observable.fromIterable(fields)
            .concatMap { field -> validator.validate(field).map { field to it }.toObservable() }
            .toList()
            .map { it.toMap() }

    fun submit() {
        // Once a submit has produced a valid state, later calls do nothing.
        val isSuccessfulSubmit = submitStateData.value?.isValid == true
        val fields = pageStateData.value?.fields
        if (!isSuccessfulSubmit && fields != null && allFieldsValid(fields)) {
            // The loading state is set at once on the calling thread, before validation starts.
            submitStateData.value = SubmitState.loading()

            val validationSubscription = validateFields(fields).map {
                // An empty result map counts as valid, because all on an empty collection is true.
                SubmitState.create(it.values.all { fieldValidation -> fieldValidation.isValid() }, firstValue(fields) , it)
            }.doOnError {
                errorTracking.logException(it)
            }.onErrorReturn {
                SubmitState.error()
            }.subscribeOn(ioThread)
                    .observeOn(mainThread)
                    .subscribe({
                        submitStateData.postValue(it)
                    }, {
                            errorTracking.logException(it)
                    })
            addDisposable(validationSubscription)
        }
    }
}
