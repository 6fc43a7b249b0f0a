package com.garrinia.features.userengagement.registration.presentation

import com.garrinia.features.userengagement.registration.presentation.model.FieldModel
import com.garrinia.features.userengagement.registration.presentation.model.FieldValidation

/**
 * What a page shows: its fields, the errors sent with it and the buttons below it.
 */
data class PageState(
    val fields: List<FieldModel>,
    val errorFields: List<FieldModel>,
    val bottomViews: List<FieldModel.ActionButton> = emptyList(),
    val isLoading: Boolean = false
) {
    val isRedirecting: Boolean
        get() = fields.any { it is FieldModel.Redirect }

    companion object {
        /** The page's buttons go below the field list. */
        fun create(fields: List<FieldModel>, errorFields: List<FieldModel>) = PageState(
            fields = fields,
            errorFields = errorFields,
            bottomViews = fields.filterIsInstance<FieldModel.ActionButton>()
        )
    }
}

/**
 * Where a page's submit stands: checking, done with the page's value ([result]), or failed with
 * the message id per field name ([errors]).
 */
data class SubmitState(
    val isLoading: Boolean = false,
    val isValid: Boolean = false,
    val result: String? = null,
    val errors: MutableMap<String, String?> = mutableMapOf()
) {
    val isSuccess: Boolean
        get() = isValid && !isLoading

    companion object {
        fun loading() = SubmitState(isLoading = true)

        fun error() = SubmitState()

        fun create(isValid: Boolean, result: String?, validations: Map<FieldModel, FieldValidation>) = SubmitState(
            isValid = isValid,
            result = result,
            errors = validations.entries
                .filter { it.value is FieldValidation.Invalid }
                .associateTo(mutableMapOf()) { (field, validation) ->
                    ((field as? FieldModel.InputField)?.fieldName ?: field.javaClass.simpleName) to
                        (validation as FieldValidation.Invalid).messageId.toString()
                }
        )
    }
}
