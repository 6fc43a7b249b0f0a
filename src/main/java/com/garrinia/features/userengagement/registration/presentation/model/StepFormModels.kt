package com.garrinia.features.userengagement.registration.presentation.model

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/** The whole sign-up form: its pages in order. */
@Parcelize
data class StepFormModel(val steps: List<PageModel>) : Parcelable {
    val pages: List<PageModel> get() = steps
    val pageCount: Int get() = steps.size
}

/** One page of the form. */
@Parcelize
data class PageModel(val title: String?, val items: List<FieldModel>) : Parcelable {
    val fields: List<FieldModel> get() = items
}

/** A rule a field's value must match in full, and the error shown when it does not. */
@Parcelize
data class PasswordRule(val regex: String, val error: StepLabelModel) : Parcelable

/** A message of the form and the error type tracked with it. */
@Parcelize
data class StepLabelModel(@StringRes val label: Int, val analyticType: String) : Parcelable

@Parcelize
data class StepFieldModel(val key: String, val error: StepLabelModel) : Parcelable

@Parcelize
data class StepOptionModel(val id: String, val value: Int, val checked: Boolean) : Parcelable {
    val isSelected: Boolean get() = checked
}

enum class StepActionModel { CONTINUE, LOGIN_FACEBOOK }

enum class StepOptInModel { OPT_IN_CRM, OPT_IN_PARTNER }

/** The result of a field's check: valid, or the message to show on it. */
sealed class FieldValidation {
    fun isValid(): Boolean = this is Valid

    object Valid : FieldValidation()

    sealed class Error : FieldValidation()

    data class Invalid(
        @StringRes val messageId: Int,
        val argument: String? = null,
        val fieldName: String? = null
    ) : Error()
}

/** The member as the form collected them. */
data class MemberModel(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val birthDate: java.util.Date? = null,
    val civility: String? = null,
    val sponsorshipCode: String? = null,
    val genderId: Int = -1,
    val partnerOptIn: Boolean = false,
    val memberId: Int = 0
)
