/*
 * Checks one registration form field and emits the result as a Single of FieldValidation. validate
 * first decides whether an empty field is accepted outright, then dispatches on the field type.
 * Name and password fields only run their regex rules. The email field runs its rules and then
 * ValidateEmailInteractor, and the sponsorship code field runs a length check and then
 * ValidateSponsorshipInteractor. An interactor is called only after the local check passes, and
 * its errors flow down the returned Single.
 */
package com.garrinia.features.userengagement.registration.presentation

import com.garrinia.R
import com.garrinia.features.userengagement.registration.domain.model.validation.EmailValidationParam
import com.garrinia.features.userengagement.registration.domain.model.validation.EmailValidationResult
import com.garrinia.features.userengagement.registration.domain.stepform.interactor.ValidateEmailInteractor
import com.garrinia.features.userengagement.registration.presentation.model.FieldModel
import com.garrinia.features.userengagement.registration.presentation.model.FieldValidation
import com.garrinia.features.userengagement.registration.presentation.model.PasswordRule
import com.garrinia.features.userengagement.registration.presentation.model.Validable
import com.garrinia.features.userengagement.registration.presentation.model.Valuable
import com.garrinia.features.userengagement.sponsorship.domain.ValidateSponsorshipInteractor
import com.garrinia.locale.LocaleManager
import io.reactivex.Single
import java.util.regex.Pattern

class RegistrationValidator(
    private val validateEmailInteractor: ValidateEmailInteractor,
    private val localeManager: LocaleManager,
    private val validateSponsorshipInteractor: ValidateSponsorshipInteractor
) {

    /**
     * A field is accepted without any rule check only when it is Validable, its isValid() returns
     * false and isFieldEmpty reports it empty. Every other field goes to its type-specific check.
     * The flag is computed inside fromCallable, so isValid and isFieldEmpty run at subscription
     * time rather than when validate is called.
     */
    fun validate(field: FieldModel): Single<FieldValidation> =
        Single.fromCallable { field is Validable && !field.isValid() && isFieldEmpty(field) }
            .flatMap { validEmpty ->
                when {
                    validEmpty -> Single.just(FieldValidation.Valid)
                    field is FieldModel.EmailField -> validateEmail(field)
                    field is FieldModel.FirstNameField -> validateRegexField(field)
                    field is FieldModel.LastNameField -> validatePatternField(field)
                    field is FieldModel.PasswordField -> validateListField(field)
                    field is FieldModel.MgmCodeField -> validateMgmCode(field)
                    else -> Single.just(FieldValidation.Valid)
                }
            }

    private fun validateEmail(field: FieldModel.EmailField): Single<FieldValidation> {
        return validateRegex(field.value, field.rules, field.fieldName)
            .flatMap { validation ->
                if (validation.isValid()) {
                    // Reached only when every local rule matched. The result is Valid only for a
                    // response code equal to EmailValidationResult.SUCCESS. Any other code becomes
                    // Invalid with the already-exists message, which carries no analytic type or
                    // field name.
                    validateEmailInteractor.validateEmail(EmailValidationParam(localeManager.siteId(), field.value))
                        .map { response ->
                            toValidationResult(
                                isValid = response.responseCode == EmailValidationResult.SUCCESS,
                                messageId = R.string.mobile_prelogin_subsciption_error_email_already_exist
                            )
                        }
                } else {
                    Single.just(validation)
                }
            }
    }

    private fun validateRegexField(field: FieldModel.FirstNameField): Single<FieldValidation> {
        return validateRegex(field.value, field.rules, field.fieldName)
    }

    private fun validatePatternField(field: FieldModel.LastNameField): Single<FieldValidation> {
        return validateRegex(field.value, field.rules, field.fieldName)
    }

    private fun validateListField(field: FieldModel.PasswordField): Single<FieldValidation> {
        return validateRegex(field.value, field.rules, field.fieldName)
    }

    /**
     * Shared by the email, first name, last name and password checks. Each regex is compiled on
     * every call and must match the whole value, because matches() is used. An empty rule list
     * gives Valid. For example, with rules [A, B] and a value that matches A but not B, the result
     * is Invalid built from B's error label and analytic type and the given field name.
     */
    private fun validateRegex(
        value: String,
        rules: List<PasswordRule>,
        fieldName: String
    ): Single<FieldValidation> =
        Single.fromCallable {
            // The first rule whose pattern does not match the value decides the error
            val rule = rules.firstOrNull {
                !Pattern.compile(it.regex).matcher(value).matches()
            }

            when (rule) {
                null -> FieldValidation.Valid
                else -> rule.error.let { error ->
                    FieldValidation.Invalid(error.label, error.analyticType, fieldName)
                }
            }
        }

    private fun validateMgmCode(
        field: FieldModel.MgmCodeField
    ): Single<FieldValidation> {
        return when {
            // A code that is not required is accepted without checks. A required code must be
            // exactly eight characters after trimming, so " AB12CD34 " passes this step. Only then
            // is field.value, as entered, passed to ValidateSponsorshipInteractor, whose isValid
            // flag decides the result. Both failures use the same message.
            field.isRequired -> {
                val validation = toValidationResult(
                    isValid = field.value.trim().length == 8,
                    messageId = R.string.mobile_prelogin_multistepform_mgm_error
                )
                if (validation.isValid()) {
                    validateSponsorshipInteractor.execute(field.value)
                        .map { response ->
                            toValidationResult(
                                isValid = response.isValid,
                                messageId = R.string.mobile_prelogin_multistepform_mgm_error
                            )
                        }
                } else {
                    Single.just(validation)
                }
            }
            else -> Single.just(FieldValidation.Valid)
        }
    }

    private fun toValidationResult(
        isValid: Boolean,
        messageId: Int
    ): FieldValidation {
        return when (isValid) {
            true -> FieldValidation.Valid
            false -> FieldValidation.Invalid(messageId)
        }
    }

    /**
     * The specific field types are matched before the Valuable branch, so each uses its own
     * emptiness rule. A sponsorship code field counts as empty unless it is required and
     * non-blank, so a non-required code is always empty. Any type not listed is never empty.
     */
    fun isFieldEmpty(field: FieldModel): Boolean =
        when (field) {
            is FieldModel.MgmCodeField -> !(field.isRequired && field.value.isNotBlank())
            is FieldModel.ConsentField -> !field.isChecked
            is FieldModel.OptionField -> field.options.none { it.isSelected }
            is FieldModel.SelectField -> field.selectedOption == null
            is Valuable -> field.value.isBlank()
            else -> false
        }
}
