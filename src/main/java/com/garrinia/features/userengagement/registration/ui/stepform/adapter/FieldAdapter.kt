package com.garrinia.features.userengagement.registration.ui.stepform.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.userengagement.registration.presentation.model.FieldModel
import com.garrinia.features.userengagement.registration.presentation.model.FieldValidation
import com.garrinia.features.userengagement.registration.ui.stepform.adapter.viewholder.EmailViewHolder
import com.garrinia.features.userengagement.registration.ui.stepform.adapter.viewholder.FirstNameViewHolder
import com.garrinia.features.userengagement.registration.ui.stepform.adapter.viewholder.LabelViewHolder
import com.garrinia.features.userengagement.registration.ui.stepform.adapter.viewholder.LastNameViewHolder
import com.garrinia.features.userengagement.registration.ui.stepform.adapter.viewholder.PasswordViewHolder

/** What a page's field list asks of its page. */
interface FieldListener {
    fun openMisc()
    fun openMiscRoute()
    fun openLogin(email: String)
    fun openUrl(url: String)
    fun openApp(packageName: String)
    fun onFieldsUpdated(updatedFields: List<FieldModel>)
    fun onValidationError(validationError: FieldValidation.Error)

    /** The privacy policy link of the legal text. */
    fun onPolicyLinkClick() = openMisc()

    /** The terms of sale link of the legal text. */
    fun onCgvLinkClick() = openMiscRoute()
}

/** A view holder of the field list. */
interface FieldBindable {
    fun bind(fieldModel: FieldModel, fieldListener: FieldListener, fieldChangeListener: (FieldModel) -> Unit)

    fun showValidation(validationResult: FieldValidation) = Unit
}

/** Fields are the same when they are of one kind in one place: their values change as the member types. */
class FieldDiffCallback : DiffUtil.ItemCallback<FieldModel>() {
    override fun areItemsTheSame(oldItem: FieldModel, newItem: FieldModel): Boolean =
        oldItem.javaClass == newItem.javaClass

    override fun areContentsTheSame(oldItem: FieldModel, newItem: FieldModel): Boolean = oldItem == newItem
}

/**
 * The fields of a page, each in the view holder of its kind. The buttons are drawn by the page,
 * below the list, and kinds without a view here take no room.
 */
class FieldAdapter(
    diffCallback: FieldDiffCallback,
    private val fieldListener: FieldListener
) : ListAdapter<FieldModel, RecyclerView.ViewHolder>(diffCallback) {

    /** The message id per field name of the last submit. */
    private var errors: Map<String, String?> = emptyMap()

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is FieldModel.EmailField -> TYPE_EMAIL
        is FieldModel.FirstNameField -> TYPE_FIRST_NAME
        is FieldModel.LastNameField -> TYPE_LAST_NAME
        is FieldModel.PasswordField -> TYPE_PASSWORD
        is FieldModel.LabelField -> TYPE_LABEL
        else -> TYPE_NONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_EMAIL -> EmailViewHolder.create(parent)
        TYPE_FIRST_NAME -> FirstNameViewHolder.create(parent)
        TYPE_LAST_NAME -> LastNameViewHolder.create(parent)
        TYPE_PASSWORD -> PasswordViewHolder.create(parent)
        TYPE_LABEL -> LabelViewHolder.create(parent)
        else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindable = holder as? FieldBindable ?: return
        bindable.bind(getItem(position), fieldListener) { fieldListener.onFieldsUpdated(currentList) }
        showValidation(bindable, position)
    }

    /** A submit's messages are shown on the fields' views as they are, without binding them again. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val bindable = holder as? FieldBindable
        if (payloads.contains(PAYLOAD_ERRORS) && bindable != null) {
            showValidation(bindable, position)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    private fun showValidation(bindable: FieldBindable, position: Int) {
        val error = (getItem(position) as? FieldModel.InputField)?.let { errors[it.fieldName] }?.toIntOrNull()
        bindable.showValidation(if (error != null) FieldValidation.Invalid(error) else FieldValidation.Valid)
    }

    /** Shows the messages of a submit on their fields. */
    fun showErrors(errors: MutableMap<String, String?>) {
        this.errors = errors.toMap()
        notifyItemRangeChanged(0, itemCount, PAYLOAD_ERRORS)
    }

    private companion object {
        const val TYPE_NONE = 0
        const val TYPE_EMAIL = 1
        const val TYPE_FIRST_NAME = 2
        const val TYPE_LAST_NAME = 3
        const val TYPE_PASSWORD = 4
        const val TYPE_LABEL = 5
        const val PAYLOAD_ERRORS = "errors"
    }
}
