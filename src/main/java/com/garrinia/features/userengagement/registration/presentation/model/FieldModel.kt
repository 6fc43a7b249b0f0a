package com.garrinia.features.userengagement.registration.presentation.model

import android.os.Parcelable
import androidx.annotation.StringRes
import com.garrinia.features.countrylist.presentation.model.Redirection
import kotlinx.parcelize.Parcelize

/** A field that holds what the member typed. */
interface Valuable {
    val value: String
}

/**
 * A field that takes part in the page's checks: [isRequired] fields must be filled, and [isValid]
 * is false for a field whose empty value needs no check.
 */
interface Validable {
    val isRequired: Boolean
    fun isValid(): Boolean = isRequired
}

/**
 * A field of a step form page. Text fields keep the member's entry in [Valuable.value], which the
 * page's view holders update as the member types.
 */
sealed class FieldModel : Parcelable {

    /** A field whose value is sent under [fieldName]; [hintRes] is its label. */
    sealed class InputField : FieldModel(), Valuable, Validable {
        abstract val mandatory: Boolean
        abstract val rules: List<PasswordRule>
        abstract val label: Int
        abstract val fieldName: String
        abstract override var value: String
        override val isRequired: Boolean get() = mandatory
        @get:StringRes val hintRes: Int get() = label
    }

    @Parcelize
    data class EmailField(
        override val mandatory: Boolean,
        val size: Int,
        override val rules: List<PasswordRule>,
        override val label: Int,
        override var value: String = ""
    ) : InputField() {
        override val fieldName: String get() = "email"
    }

    @Parcelize
    data class FirstNameField(
        override val mandatory: Boolean,
        val size: Int,
        override val rules: List<PasswordRule>,
        override val label: Int,
        override var value: String = ""
    ) : InputField() {
        override val fieldName: String get() = "firstName"
    }

    @Parcelize
    data class LastNameField(
        override val mandatory: Boolean,
        val size: Int,
        override val rules: List<PasswordRule>,
        override val label: Int,
        override var value: String = ""
    ) : InputField() {
        override val fieldName: String get() = "lastName"
    }

    @Parcelize
    data class PasswordField(
        override val mandatory: Boolean,
        val size: Int,
        override val rules: List<PasswordRule>,
        override val label: Int,
        override var value: String = ""
    ) : InputField() {
        override val fieldName: String get() = "password"
    }

    @Parcelize
    data class DropdownField(
        override val mandatory: Boolean,
        val size: Int,
        override val rules: List<PasswordRule>,
        override val label: Int,
        override var value: String = ""
    ) : InputField() {
        override val fieldName: String get() = "dropdown"
    }

    @Parcelize
    data class MgmCodeField(override val isRequired: Boolean, override var value: String = "") :
        FieldModel(), Valuable, Validable

    @Parcelize
    data class ConsentField(override val isRequired: Boolean, val isChecked: Boolean) : FieldModel(), Validable

    @Parcelize
    data class OptionField(override val isRequired: Boolean, val options: List<StepOptionModel>) : FieldModel(), Validable

    @Parcelize
    data class SelectField(override val isRequired: Boolean, val selectedOption: StepOptionModel?) : FieldModel(), Validable

    /** The page's legal or explanatory text. */
    @Parcelize
    data class LabelField(@StringRes val label: Int) : FieldModel() {
        @get:StringRes val textRes: Int get() = label
    }

    @Parcelize
    data class SubtitleField(@StringRes val label: Int) : FieldModel()

    @Parcelize
    data class TextField(@StringRes val label: Int) : FieldModel()

    @Parcelize
    data class LegendField(val mandatory: Boolean, @StringRes val label: Int) : FieldModel()

    @Parcelize
    data class SeparatorField(val mandatory: Boolean) : FieldModel()

    @Parcelize
    data class OptInField(
        val mandatory: Boolean,
        val optInValue: StepOptInModel,
        val key: String,
        val checked: Boolean
    ) : FieldModel()

    @Parcelize
    data class DateField(
        val mandatory: Boolean,
        val order: String,
        val defaultValue: String?,
        val fields: List<StepFieldModel>,
        @StringRes val label: Int,
        val hint: String?
    ) : FieldModel()

    @Parcelize
    data class OptionListField(val mandatory: Boolean, val options: List<StepOptionModel>) : FieldModel()

    /** A button of the page, drawn below the fields. */
    sealed interface ActionButton {
        val stepAction: StepActionModel
        @get:StringRes val textRes: Int
    }

    @Parcelize
    data class ButtonField(val action: StepActionModel, @StringRes val key: Int, val loading: Boolean) :
        FieldModel(), ActionButton {
        override val stepAction: StepActionModel get() = action
        override val textRes: Int get() = key
    }

    /** An error sent with the page, shown apart from the fields. */
    @Parcelize
    data class Error(@StringRes val label: Int) : FieldModel()

    /** The country the member picked belongs to another app: the page offers it. */
    @Parcelize
    data class Redirect(val redirection: Redirection) : FieldModel()
}
