/*
 * A sealed hierarchy of step form items, each a data class, so items compare by value and a when
 * over them can be exhaustive. Input-style items carry a mandatory flag, a size, regex rules with
 * their errors, and a label given as a string resource id. Text-only items carry just a string id.
 * The enums and small models at the end give the button actions, opt-in kinds, options and date
 * parts.
 */
package com.garrinia.features.userengagement.registration.domain.model.stepform

/**
 * An item of a step form page as the server describes it.
 */
sealed class StepFormItem {
    data class StepFormEmailItem(
        val mandatory: StepFormMandatory,
        val size: Int,
        val rules: List<RegexError>,
        val label: Int
    ) : StepFormItem()

    data class StepFormDropdownItem(
        val mandatory: StepFormMandatory,
        val size: Int,
        val rules: List<RegexError>,
        val label: Int
    ) : StepFormItem()

    data class StepFormRadioItem(
        val mandatory: StepFormMandatory,
        val size: Int,
        val rules: List<RegexError>,
        val label: Int
    ) : StepFormItem()

    data class StepFormCheckboxItem(
        val mandatory: StepFormMandatory,
        val size: Int,
        val rules: List<RegexError>,
        val label: Int
    ) : StepFormItem()

    data class StepFormMultiChoiceItem(
        val mandatory: StepFormMandatory,
        val size: Int,
        val rules: List<RegexError>,
        val label: Int
    ) : StepFormItem()

    data class StepFormLabelItem(val text: Int) : StepFormItem()

    data class StepFormTextItem(val text: Int) : StepFormItem()

    data class StepFormTitleItem(val text: Int) : StepFormItem()

    /**
     * The repository sets LOGIN_FACEBOOK only when the server names that action; any other button
     * continues.
     */
    data class StepFormButtonItem(val action: StepFormAction, val label: Int) : StepFormItem()

    /**
     * id is the opt-in's server identifier, empty when none was sent, and checked is its initial
     * state, false when absent.
     */
    data class StepFormOptInItem(
        val mandatory: StepFormMandatory,
        val optIn: StepFormOptIn,
        val id: String,
        val checked: Boolean
    ) : StepFormItem()

    data class StepFormSeparatorItem(val mandatory: StepFormMandatory) : StepFormItem()

    data class StepFormDateItem(
        val mandatory: StepFormMandatory,
        val order: String,
        val defaultValue: String?,
        val fields: List<StepFormField>,
        val label: Int,
        val hint: String?
    ) : StepFormItem()

    data class StepFormOptionListItem(
        val mandatory: StepFormMandatory,
        val options: List<StepFormOption>,
        val selectedValue: Int?
    ) : StepFormItem()

    data class StepFormLegendItem(val mandatory: StepFormMandatory, val text: Int) : StepFormItem()
}

/**
 * OPTIONAL is also the value the repository uses when the server sends no mandatory flag.
 */
enum class StepFormMandatory { MANDATORY, OPTIONAL }

enum class StepFormAction { CONTINUE, LOGIN_FACEBOOK }

enum class StepFormOptIn { OPT_IN_CRM, OPT_IN_PARTNER }

/** A choice of an option list: its id and the value the member picks. */
data class StepFormOption(val id: String, val value: Int)

/** A part of a date item (day, month, year) and the error shown for it. */
data class StepFormField(val key: String, val error: StepFormError)
