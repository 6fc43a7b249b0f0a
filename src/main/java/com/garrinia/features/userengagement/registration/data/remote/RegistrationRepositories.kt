/*
 * Four repositories adapt RegistrationService calls for the domain layer, each mapping the
 * service's Single into domain models so that request errors reach subscribers unchanged. The step
 * form repository turns server text keys into Android string resource ids by name. The email and
 * registration repositories match the server's result strings to enum constants, with a fallback
 * value. Registration also serializes its parameter with Gson into a JSON body. The classes hold
 * no state beyond their constructor arguments and the Gson instance shared in the companion.
 */
package com.garrinia.features.userengagement.registration.data.remote

import android.content.Context
import com.garrinia.features.userengagement.registration.domain.model.registration.RegistrationMemberInfo
import com.garrinia.features.userengagement.registration.domain.model.registration.RegistrationParam
import com.garrinia.features.userengagement.registration.domain.model.registration.RegistrationResponse
import com.garrinia.features.userengagement.registration.domain.model.registration.RegistrationResultCode
import com.garrinia.features.userengagement.registration.domain.model.stepform.RegexError
import com.garrinia.features.userengagement.registration.domain.model.stepform.StepForm
import com.garrinia.features.userengagement.registration.domain.model.stepform.StepFormAction
import com.garrinia.features.userengagement.registration.domain.model.stepform.StepFormError
import com.garrinia.features.userengagement.registration.domain.model.stepform.StepFormItem
import com.garrinia.features.userengagement.registration.domain.model.stepform.StepFormMandatory
import com.garrinia.features.userengagement.registration.domain.model.stepform.StepFormOptIn
import com.garrinia.features.userengagement.registration.domain.model.stepform.StepFormStep
import com.garrinia.features.userengagement.registration.domain.model.validation.EmailValidationParam
import com.garrinia.features.userengagement.registration.domain.model.validation.EmailValidationResult
import com.garrinia.features.userengagement.registration.domain.model.validation.ValidationResult2
import com.garrinia.features.userengagement.registration.domain.stepform.repository.RegistrationRepository
import com.garrinia.features.userengagement.registration.domain.stepform.repository.StepFormRepository
import com.garrinia.features.userengagement.registration.domain.stepform.repository.ValidationRepository
import com.garrinia.features.userengagement.sponsorship.domain.model.SponsorshipValidationResponse
import com.garrinia.features.userengagement.sponsorship.domain.repository.SponsorshipValidationRepository
import com.garrinia.locale.LocaleManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Single

/**
 * The site's step form from [RegistrationService]. Texts come as translation keys ("mobile.prelogin/…" or
 * resource names) and are turned into the app's string ids; items of an unknown type are skipped.
 */
class StepFormDataRepository(
    private val context: Context,
    private val service: RegistrationService,
    private val localeManager: LocaleManager
) : StepFormRepository {

    /**
     * The form is fetched for LocaleManager's current site id. Null page or item lists become
     * empty lists, and mapNotNull drops items that toItem returns null for, so a page can end up
     * with no items.
     */
    override fun retrieveStepForm(): Single<StepForm> =
        service.getStepForm(localeManager.siteId()).map { response ->
            StepForm(pages = response.pages.orEmpty().map { page ->
                StepFormStep(page.title, page.items.orEmpty().mapNotNull(::toItem))
            })
        }

    private fun toItem(item: StepFormItemResponse): StepFormItem? {
        // Only an explicit true makes an item mandatory; a null flag counts as optional.
        val mandatory = if (item.mandatory == true) StepFormMandatory.MANDATORY else StepFormMandatory.OPTIONAL
        val size = item.size ?: 0
        val rules = item.rules.orEmpty().map {
            // Without analyticErrorType, the raw errorKey is reported instead. For example,
            // "mobile.prelogin/email_invalid" is both the analytics type and, as
            // mobile_prelogin_email_invalid, the name looked up for the message id.
            RegexError(it.regex, StepFormError(stringId(it.errorKey), it.analyticErrorType ?: it.errorKey))
        }
        // Both ids are resolved up front. Input and button items use the label; title, label, text
        // and legend items use the text. A null or unknown key yields 0.
        val label = stringId(item.label)
        val text = stringId(item.text)
        // Matching on type is exact and case-sensitive, and any other value returns null. A button
        // is LOGIN_FACEBOOK only for that exact action string, otherwise CONTINUE. An opt-in is
        // partner only for "OPT_IN_PARTNER", otherwise CRM, with a null id becoming "" and a null
        // checked becoming false.
        return when (item.type) {
            "email" -> StepFormItem.StepFormEmailItem(mandatory, size, rules, label)
            "dropdown" -> StepFormItem.StepFormDropdownItem(mandatory, size, rules, label)
            "radio" -> StepFormItem.StepFormRadioItem(mandatory, size, rules, label)
            "checkbox" -> StepFormItem.StepFormCheckboxItem(mandatory, size, rules, label)
            "multichoice" -> StepFormItem.StepFormMultiChoiceItem(mandatory, size, rules, label)
            "title" -> StepFormItem.StepFormTitleItem(text)
            "label" -> StepFormItem.StepFormLabelItem(text)
            "text" -> StepFormItem.StepFormTextItem(text)
            "button" -> StepFormItem.StepFormButtonItem(
                if (item.action == "LOGIN_FACEBOOK") StepFormAction.LOGIN_FACEBOOK else StepFormAction.CONTINUE, label
            )
            "optin" -> StepFormItem.StepFormOptInItem(
                mandatory,
                if (item.optIn == "OPT_IN_PARTNER") StepFormOptIn.OPT_IN_PARTNER else StepFormOptIn.OPT_IN_CRM,
                item.id.orEmpty(),
                item.checked == true
            )
            "separator" -> StepFormItem.StepFormSeparatorItem(mandatory)
            "legend" -> StepFormItem.StepFormLegendItem(mandatory, text)
            else -> null
        }
    }

    /** The app's string id for a server key ("mobile.prelogin/x_y" or "mobile_prelogin_x_y"), 0 when it has none. */
    private fun stringId(key: String?): Int =
        key?.let { context.resources.getIdentifier(it.replace('.', '_').replace('/', '_'), "string", context.packageName) } ?: 0
}

/**
 * The param's code is sent in the body's siteId field, alongside the email.
 */
class EmailValidationRepository(private val service: RegistrationService) : ValidationRepository {

    /**
     * The response code must equal an enum name exactly. "EMAIL_ALREADY_EXISTS" maps to its
     * constant, while null or "email_already_exists" falls back to INVALID.
     */
    override fun validateEmail(emailValidationParam: EmailValidationParam): Single<ValidationResult2> =
        service.validateEmail(EmailValidationBody(emailValidationParam.code, emailValidationParam.email)).map { response ->
            val code = EmailValidationResult.values().firstOrNull { it.name == response.responseCode }
                ?: EmailValidationResult.INVALID
            // A missing message key is passed on as an empty string, never null.
            ValidationResult2(code, response.msgKey.orEmpty())
        }
}

class RegistrationDataRepository(private val service: RegistrationService) : RegistrationRepository {

    /**
     * Classic and Facebook sign-ups differ only by the lowercase method segment placed in the
     * register URL; the body is built the same way for both.
     */
    override fun registerClassic(registrationParam: RegistrationParam): Single<RegistrationResponse> =
        register("classic", registrationParam)

    override fun registerFacebook(registrationParam: RegistrationParam): Single<RegistrationResponse> =
        register("facebook", registrationParam)

    /**
     * Gson writes every non-null property of the param as a key of the body, and by default omits
     * nulls; the cast holds because a data class serializes to a JSON object. A null resultCode
     * stays null, an unrecognized one becomes ERROR, and a missing member id becomes 0.
     */
    private fun register(method: String, registrationParam: RegistrationParam): Single<RegistrationResponse> =
        service.register(method, gson.toJsonTree(registrationParam) as JsonObject).map { response ->
            RegistrationResponse(
                resultCode = response.resultCode?.let { code ->
                    RegistrationResultCode.values().firstOrNull { it.name == code } ?: RegistrationResultCode.ERROR
                },
                memberInfo = RegistrationMemberInfo(response.memberId ?: 0, response.fieldErrors)
            )
        }

    private companion object {
        /**
         * A single Gson instance is shared by every instance of this class; Gson is thread-safe,
         * so concurrent registrations can use it.
         */
        val gson = Gson()
    }
}

/** A sponsor's code for the sign-up form, checked by the server. */
class SponsorshipCodeRepository(private val service: RegistrationService) : SponsorshipValidationRepository {

    /**
     * Surrounding whitespace is trimmed before the code goes into the URL path, so " AB12 " is
     * checked as "AB12".
     */
    override fun validate(sponsorshipCode: String): Single<SponsorshipValidationResponse> =
        service.validateSponsorshipCode(sponsorshipCode.trim()).map { SponsorshipValidationResponse(it.isValid, it.errorKey) }
}
