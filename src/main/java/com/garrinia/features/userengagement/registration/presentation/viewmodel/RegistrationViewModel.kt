/*
 * Turns a member's third-party sign-in data into a sign-up request and reports each step to the
 * screen as one-shot effects. The screen calls start once with the third party's data, which
 * stores it in member and asks for the country selector. It then calls register with the opt-ins
 * and the code, and the service's response or failure comes back as effects on a LiveData of
 * Consumable wrappers. Once the screen has handled a RegistrationResult, it calls
 * onRegistrationHandled, which sends Continue.
 */
package com.garrinia.features.userengagement.registration.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrinia.R
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import com.garrinia.features.userengagement.facebook.FacebookUserData
import com.garrinia.features.userengagement.registration.domain.model.registration.RegistrationParam
import com.garrinia.features.userengagement.registration.domain.model.registration.RegistrationResultCode
import com.garrinia.features.userengagement.registration.domain.stepform.interactor.RegistrationInteractor
import com.garrinia.locale.LocaleManager
import com.garrinia.utils.ResourceProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A value handed once to the screen that observes it. */
class Consumable<out T>(private val value: T) {
    /**
     * A LiveData replays its last value to a new observer, so this flag keeps one effect from
     * being acted on twice, for example after the screen is recreated.
     */
    private var consumed = false

    /**
     * The first call returns the value and marks it consumed; every later call returns null.
     */
    fun consume(): T? = if (consumed) null else value.also { consumed = true }
}

/** What the third-party sign-up screen is asked to do. */
sealed class RegistrationEffect {
    data object Continue : RegistrationEffect()
    data object HideLoading : RegistrationEffect()
    data object ShowCountrySelector : RegistrationEffect()
    data class ShowMessage(val message: String) : RegistrationEffect()
    data class GeneralError(val reason: Throwable) : RegistrationEffect()
    data class ShowRedirection(val text: String, val url: String) : RegistrationEffect()
    /**
     * From this view model, registrationConfiguration is always the sign-up method "Facebook",
     * customerId is the service's memberId, and panelistId is null.
     */
    data class RegistrationResult(
        val registrationConfiguration: String,
        val customerId: Int,
        val panelistId: String?
    ) : RegistrationEffect()
}

/**
 * The sign-up of a member who came from a third-party sign-in: their name and email come from the third party,
 * the screen adds the opt-ins and a sponsorship code, and the member is registered with the sign-up service.
 */
class RegistrationViewModel(
    private val context: Context,
    val configuration: LocaleManager,
    private val registrationInteractor: RegistrationInteractor,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers) {

    /**
     * An observer that is not active keeps only the latest effect that was set.
     */
    private val effectsData = MutableLiveData<Consumable<RegistrationEffect>>()
    val effects: LiveData<Consumable<RegistrationEffect>> get() = effectsData

    /**
     * Null until start has run; this is how start tells a first call from a repeat.
     */
    private val memberData = MutableStateFlow<FacebookUserData?>(null)
    /** The third party's member data, once the screen has handed it over. */
    val member: StateFlow<FacebookUserData?> get() = memberData

    fun start(userData: FacebookUserData?) {
        // Later calls are ignored, so the country selector is not asked for again. For example,
        // start(null) stores an empty FacebookUserData, and a second start returns here.
        if (memberData.value != null) return
        memberData.value = userData ?: FacebookUserData()
        send(RegistrationEffect.ShowCountrySelector)
    }

    fun register(crmOptOut: Boolean, partnerOptIn: Boolean, sponsorshipCode: String?) {
        // If start has not run, an empty FacebookUserData is used.
        val member = memberData.value ?: FacebookUserData()
        // The email is trimmed first, so an email of "  " counts as empty and gets the message
        // below without any call to the service.
        val email = member.getEmail()?.trim().orEmpty()
        if (email.isEmpty()) {
            send(RegistrationEffect.HideLoading)
            send(RegistrationEffect.ShowMessage(text(R.string.mobile_prelogin_subsciption_error_email_empty)))
            return
        }
        // The password is sent empty. The birth date is sent only when the data holds a full
        // birthday. A code of " " becomes null. crmOptIn is the inverse of the screen's opt-out.
        val param = RegistrationParam(
            signUpMethod = SIGN_UP_METHOD,
            siteId = configuration.siteId(),
            email = email,
            password = "",
            firstName = member.getFirstName().orEmpty(),
            lastName = member.getLastName().orEmpty(),
            birthDate = member.takeIf { it.hasFullBirthday }?.getBirthDate(),
            civility = when {
                // Female is checked before male, so data marked as both gives "female", and data
                // marked as neither gives null.
                member.isFemale() -> "female"
                member.isMale() -> "male"
                else -> null
            },
            sponsorshipCode = sponsorshipCode?.trim()?.takeIf { it.isNotEmpty() },
            crmOptIn = !crmOptOut,
            partnerOptIn = partnerOptIn
        )
        // The request runs on ioThread and its result arrives on mainThread, where send can set
        // the LiveData's value. The subscription is kept with addDisposable.
        registrationInteractor.register(param)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe({ response ->
                send(RegistrationEffect.HideLoading)
                // HideLoading has already been sent; any result code not listed becomes a
                // GeneralError whose message names the code.
                when (response.resultCode) {
                    RegistrationResultCode.SUCCESS -> send(
                        RegistrationEffect.RegistrationResult(SIGN_UP_METHOD, response.memberInfo.memberId, null)
                    )
                    RegistrationResultCode.EMAIL_EXISTING ->
                        send(RegistrationEffect.ShowMessage(text(R.string.mobile_prelogin_subsciption_error_email_already_exist)))
                    RegistrationResultCode.SPONSORSHIP_CODE_INVALID ->
                        send(RegistrationEffect.ShowMessage(text(R.string.mobile_prelogin_multistepform_mgm_error)))
                    else -> send(RegistrationEffect.GeneralError(IllegalStateException("Registration ${response.resultCode}")))
                }
            }, {
                // A failed request also hides the loading state first, then passes the throwable
                // on unchanged.
                send(RegistrationEffect.HideLoading)
                send(RegistrationEffect.GeneralError(it))
            })
            .also(::addDisposable)
    }

    /** The registration's result is handled: the app goes on. */
    fun onRegistrationHandled() = send(RegistrationEffect.Continue)

    /**
     * Strings come from the context given to the constructor.
     */
    private fun text(id: Int) = ResourceProvider.getString(id, context)

    /**
     * Each effect gets its own Consumable, so one consume per effect succeeds.
     */
    private fun send(effect: RegistrationEffect) {
        effectsData.value = Consumable(effect)
    }

    private companion object {
        /**
         * Used both as the request's signUpMethod and as the result's registrationConfiguration.
         */
        const val SIGN_UP_METHOD = "Facebook"
    }
}
