/*
 * Converts a domain StepForm into the presentation StepFormModel that the step form screens use.
 * Each page becomes a PageModel, and each of its items becomes a FieldModel variant, with enums
 * and mandatory flags translated on the way. Error texts and analytic types from date sub-fields
 * and regex rules both go through one label mapper, so they all share the StepLabelModel shape.
 * The class has no fields, so calls keep no state between them.
 */
package com.garrinia.features.userengagement.registration.presentation.mapper

import com.garrinia.features.userengagement.registration.domain.model.stepform.RegexError
import com.garrinia.features.userengagement.registration.domain.model.stepform.StepForm
import com.garrinia.features.userengagement.registration.domain.model.stepform.StepFormAction
import com.garrinia.features.userengagement.registration.domain.model.stepform.StepFormError
import com.garrinia.features.userengagement.registration.domain.model.stepform.StepFormField
import com.garrinia.features.userengagement.registration.domain.model.stepform.StepFormItem
import com.garrinia.features.userengagement.registration.domain.model.stepform.StepFormMandatory
import com.garrinia.features.userengagement.registration.domain.model.stepform.StepFormOption
import com.garrinia.features.userengagement.registration.domain.model.stepform.StepFormOptIn
import com.garrinia.features.userengagement.registration.domain.model.stepform.StepFormStep
import com.garrinia.features.userengagement.registration.presentation.model.FieldModel
import com.garrinia.features.userengagement.registration.presentation.model.PageModel
import com.garrinia.features.userengagement.registration.presentation.model.PasswordRule
import com.garrinia.features.userengagement.registration.presentation.model.StepActionModel
import com.garrinia.features.userengagement.registration.presentation.model.StepFieldModel
import com.garrinia.features.userengagement.registration.presentation.model.StepFormModel
import com.garrinia.features.userengagement.registration.presentation.model.StepLabelModel
import com.garrinia.features.userengagement.registration.presentation.model.StepOptInModel
import com.garrinia.features.userengagement.registration.presentation.model.StepOptionModel

class StepFormMapper {
    /**
     * Sole public entry point; it delegates to mapStepForm, which walks pages, then items, then
     * rules and date sub-fields.
     */
    fun toStepForm(stepFormEntity: StepForm): StepFormModel = mapStepForm(stepFormEntity)

    /**
     * Exhaustive when with no else, so adding a StepFormAction constant fails compilation here
     * until it is mapped; mapOptIn follows the same rule.
     */
    private fun mapAction(action: StepFormAction): StepActionModel {
        return when (action) {
            StepFormAction.CONTINUE -> StepActionModel.CONTINUE
            StepFormAction.LOGIN_FACEBOOK -> StepActionModel.LOGIN_FACEBOOK
        }
    }

    private fun mapOptIn(optIn: StepFormOptIn): StepOptInModel {
        return when (optIn) {
            StepFormOptIn.OPT_IN_CRM -> StepOptInModel.OPT_IN_CRM
            StepFormOptIn.OPT_IN_PARTNER -> StepOptInModel.OPT_IN_PARTNER
        }
    }

    /**
     * Example: with selectedValue 3 and options of values 1 and 3, only the second is checked; a
     * null selection leaves every option unchecked.
     */
    private fun mapOption(
        option: StepFormOption,
        selectedOptionValue: Int?
    ) =
        StepOptionModel(
            id = option.id,
            value = option.value,
            checked = selectedOptionValue != null && selectedOptionValue == option.value
        )

    private fun mapField(field: StepFormField) = StepFieldModel(
        key = field.key,
        error = mapLabel(field.error)
    )

    /**
     * As an expression without else, this when must cover every StepFormItem subtype, so a new
     * subtype needs a branch here. Mandatory is reduced to a Boolean that is true only for
     * StepFormMandatory.MANDATORY, and the title, label, text and button branches pass no
     * mandatory value. Button loading is true for every action except CONTINUE, so LOGIN_FACEBOOK
     * buttons get a loading state. Date items keep order, default value and hint unchanged, and
     * each sub-field key gets its error through mapLabel.
     */
    private fun mapStepItem(item: StepFormItem): FieldModel {
        return when (item) {
            is StepFormItem.StepFormEmailItem ->
                FieldModel.EmailField(
                    mandatory = item.mandatory == StepFormMandatory.MANDATORY,
                    size = item.size,
                    rules = item.rules.map(::mapChoice),
                    label = item.label
                )
            is StepFormItem.StepFormDropdownItem ->
                FieldModel.DropdownField(
                    mandatory = item.mandatory == StepFormMandatory.MANDATORY,
                    size = item.size,
                    rules = item.rules.map(::mapChoice),
                    label = item.label
                )
            is StepFormItem.StepFormRadioItem ->
                FieldModel.FirstNameField(
                    mandatory = item.mandatory == StepFormMandatory.MANDATORY,
                    size = item.size,
                    rules = item.rules.map(::mapChoice),
                    label = item.label
                )
            is StepFormItem.StepFormLabelItem ->
                FieldModel.SubtitleField(
                    label = item.text
                )
            is StepFormItem.StepFormTextItem ->
                FieldModel.TextField(
                    label = item.text
                )
            is StepFormItem.StepFormTitleItem ->
                FieldModel.LabelField(
                    label = item.text
                )
            is StepFormItem.StepFormCheckboxItem ->
                FieldModel.LastNameField(
                    mandatory = item.mandatory == StepFormMandatory.MANDATORY,
                    size = item.size,
                    rules = item.rules.map(::mapChoice),
                    label = item.label
                )
            is StepFormItem.StepFormMultiChoiceItem ->
                FieldModel.PasswordField(
                    mandatory = item.mandatory == StepFormMandatory.MANDATORY,
                    size = item.size,
                    rules = item.rules.map(::mapChoice),
                    label = item.label
                )
            is StepFormItem.StepFormButtonItem ->
                FieldModel.ButtonField(
                    action = mapAction(item.action),
                    key = item.label,
                    loading = item.action != StepFormAction.CONTINUE // the button has loading state
                )
            is StepFormItem.StepFormOptInItem ->
                FieldModel.OptInField(
                    mandatory = item.mandatory == StepFormMandatory.MANDATORY,
                    optInValue = mapOptIn(item.optIn),
                    key = item.id,
                    checked = item.checked
                )
            is StepFormItem.StepFormSeparatorItem ->
                FieldModel.SeparatorField(
                    mandatory = item.mandatory == StepFormMandatory.MANDATORY
                )
            is StepFormItem.StepFormDateItem -> FieldModel.DateField(
                mandatory = item.mandatory == StepFormMandatory.MANDATORY,
                order = item.order,
                defaultValue = item.defaultValue,
                fields = item.fields.map(::mapField),
                label = item.label,
                hint = item.hint
            )
            is StepFormItem.StepFormOptionListItem -> FieldModel.OptionListField(
                mandatory = item.mandatory == StepFormMandatory.MANDATORY,
                options = item.options.map { mapOption(it, item.selectedValue) }
            )
            is StepFormItem.StepFormLegendItem -> FieldModel.LegendField(
                mandatory = item.mandatory == StepFormMandatory.MANDATORY,
                label = item.text
            )
        }
    }

    /**
     * Items keep the page's order because map preserves list order.
     */
    private fun mapStep(step: StepFormStep) = PageModel(
        title = step.title,
        items = step.items.map(::mapStepItem)
    )

    /**
     * Used for the rule lists of every input field type, not only passwords: each RegexError keeps
     * its regex and gets its error label through mapLabel.
     */
    private fun mapChoice(choice: RegexError) =
        PasswordRule(
            regex = choice.regex,
            error = mapLabel(choice.error)
        )

    /**
     * Shared by date sub-field errors and rule errors, copying the error text and its analytic
     * error type unchanged.
     */
    private fun mapLabel(error: StepFormError) =
        StepLabelModel(
            label = error.errorText,
            analyticType = error.analyticErrorType
        )

    /**
     * The source form's page order is kept, so steps index the same way in both models.
     */
    private fun mapStepForm(stepForm: StepForm) = StepFormModel(
        steps = stepForm.pages.map(::mapStep)
    )
}
