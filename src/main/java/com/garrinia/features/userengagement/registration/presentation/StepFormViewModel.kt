package com.garrinia.features.userengagement.registration.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrinia.core.base.Resource
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import com.garrinia.features.userengagement.facebook.FacebookLoginResult
import com.garrinia.features.userengagement.registration.domain.model.registration.RegistrationParam
import com.garrinia.features.userengagement.registration.domain.stepform.interactor.RegistrationInteractor
import com.garrinia.features.userengagement.registration.domain.stepform.interactor.RetrieveStepFormInteractor
import com.garrinia.features.userengagement.registration.presentation.delegate.RegistrationViewModelDelegate
import com.garrinia.features.userengagement.registration.presentation.mapper.StepFormMapper
import com.garrinia.features.userengagement.registration.presentation.model.FieldModel
import com.garrinia.features.userengagement.registration.presentation.model.FieldValidation
import com.garrinia.features.userengagement.registration.presentation.model.MemberModel
import com.garrinia.vpcore.tracking.ExceptionTracker

/**
 * The sign-up form: loads the site's step form, moves page by page as each page's value is
 * submitted, registers the member with the values of all pages, then logs the new member in.
 */
class StepFormViewModel(
    private val retrieveStepFormInteractor: RetrieveStepFormInteractor,
    private val stepFormMapper: StepFormMapper,
    private val registrationInteractor: RegistrationInteractor,
    private val registrationDelegate: RegistrationViewModelDelegate,
    private val errorTracking: ExceptionTracker,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers) {

    private val stateData = MutableLiveData<StepFormState>()
    private val eventsData = MutableLiveData<Resource<StepFormEvent>>()

    /** The values submitted so far, by field name ("email", "password", "firstName", "lastName"). */
    private val values = mutableMapOf<String, String>()

    fun state(): LiveData<StepFormState> = stateData

    fun events(): LiveData<Resource<StepFormEvent>> = eventsData

    /** A restored form goes on where it was while its values are held, else from its first page; otherwise the form is loaded. */
    fun start(restoredState: StepFormState?) {
        if (restoredState != null) {
            stateData.value = if (values.isEmpty()) restoredState.copy(currentIndex = 0) else restoredState
        } else {
            loadStepForm()
        }
    }

    /** Another country's site has another form. */
    fun onCountryChanged() {
        values.clear()
        loadStepForm()
    }

    private fun loadStepForm() {
        stateData.value = StepFormState.loading()
        retrieveStepFormInteractor.retrieveStepForm()
            .map(stepFormMapper::toStepForm)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe(
                { stateData.value = StepFormState.create(0, it) },
                {
                    errorTracking.logException(it)
                    stateData.value = StepFormState.error(it)
                }
            )
            .also(::addDisposable)
    }

    /** Back goes to the page before; on the first page it closes the form. */
    fun onBackRequested() {
        val state = stateData.value
        if (state?.model != null && state.currentIndex > 0) {
            stateData.value = state.copy(currentIndex = state.currentIndex - 1)
        } else {
            send(StepFormEvent.Close)
        }
    }

    /**
     * The current page was submitted with [password], the value of its field: it is kept under the
     * field's name, then the next page shows, or, on the last page, the member is registered.
     */
    fun onPasswordSubmitted(password: String?) {
        val state = stateData.value ?: return
        val model = state.model ?: return
        val field = model.pages.getOrNull(state.currentIndex)
            ?.fields
            ?.filterIsInstance<FieldModel.InputField>()
            ?.firstOrNull()
        if (field != null && password != null) {
            values[field.fieldName] = password
        }
        if (state.currentIndex + 1 < model.pageCount) {
            stateData.value = state.copy(currentIndex = state.currentIndex + 1)
        } else {
            register(state)
        }
    }

    private fun register(state: StepFormState) {
        val member = MemberModel(
            firstName = values["firstName"].orEmpty(),
            lastName = values["lastName"].orEmpty(),
            email = values["email"].orEmpty(),
            password = values["password"].orEmpty()
        )
        val param = RegistrationParam(
            signUpMethod = SIGN_UP_CLASSIC,
            siteId = registrationDelegate.siteId,
            email = member.email,
            password = member.password,
            firstName = member.firstName,
            lastName = member.lastName
        )
        stateData.value = state.copy(isLoading = true)
        registrationInteractor.register(param)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe(
                { response ->
                    stateData.value = state
                    send(StepFormEvent.Registration(SIGN_UP_CLASSIC, member, response))
                },
                {
                    errorTracking.logException(it)
                    stateData.value = state
                    send(StepFormEvent.Error(it))
                }
            )
            .also(::addDisposable)
    }

    /** The member is registered: they are logged in with the credentials they chose. */
    fun onRegistrationSuccess(member: MemberModel) {
        stateData.value?.let { stateData.value = it.copy(isLoading = true) }
        registrationDelegate.validateClassicLogin(member.email, member.password)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe(
                { action -> send(StepFormEvent.Validation(action, member)) },
                {
                    stateData.value?.let { state -> stateData.value = state.copy(isLoading = false) }
                    send(StepFormEvent.Login(it))
                }
            )
            .also(::addDisposable)
    }

    /** A page reported a field it could not accept: the form stays on it. */
    fun onValidationError(validationError: FieldValidation.Error) {
        stateData.value?.let { stateData.value = it.copy(isLoading = false) }
    }

    fun onFacebookConnected(result: FacebookLoginResult.Success) {
        registrationDelegate.validateFacebookLogin(result.email, result.userId, result.token)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe(
                { send(StepFormEvent.Startup) },
                { send(StepFormEvent.Facebook(it, result)) }
            )
            .also(::addDisposable)
    }

    private fun send(event: StepFormEvent) {
        eventsData.value = Resource(event)
    }

    private companion object {
        const val SIGN_UP_CLASSIC = "Classic"
    }
}
