/*
 * Binds a last-name text input in the registration step form and sends every edit back as an
 * updated FieldModel.LastNameField. bind sets the hint and the text, cancels any subscription from
 * an earlier bind, and then subscribes to applyValueTextChange. The dispose handle is kept in
 * disposeValueChange for the next bind. notifyFieldChanged resets the input before calling
 * fieldChangeListener. showValidation shows a FieldValidation result on the same input.
 */
package com.garrinia.features.userengagement.registration.ui.stepform.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.dornero.kawaui.atom.textinput.KawaUiTextInput
import com.garrinia.R
import com.garrinia.features.userengagement.registration.presentation.model.FieldModel
import com.garrinia.features.userengagement.registration.presentation.model.FieldValidation
import com.garrinia.features.userengagement.registration.ui.stepform.addDisposable
import com.garrinia.features.userengagement.registration.ui.stepform.applyValidationState
import com.garrinia.features.userengagement.registration.ui.stepform.applyValueTextChange
import com.garrinia.features.userengagement.registration.ui.stepform.adapter.FieldBindable
import com.garrinia.features.userengagement.registration.ui.stepform.adapter.FieldListener
import timber.log.Timber

class LastNameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), FieldBindable {

    /**
     * Cancels the subscription of the latest bind; it is null until the first bind.
     */
    private var disposeValueChange: (() -> Unit)? = null

    override fun showValidation(validationResult: FieldValidation) =
        (itemView as KawaUiTextInput).applyValidationState(validationResult)

    override fun bind(
        fieldModel: FieldModel,
        fieldListener: FieldListener,
        fieldChangeListener: (FieldModel) -> Unit
    ) {
        with(itemView as KawaUiTextInput) {
            // Throws IllegalStateException if the layout's input has no EditText.
            val editText = editText ?: error("Required value was null.")
            // The cast throws ClassCastException for any other field type.
            val field = fieldModel as FieldModel.LastNameField
            setTranslatableHintRes(field.hintRes)
            // The old subscription is cancelled before setText, so the replacement text is not
            // reported to the previous field's listener.
            disposeValueChange?.invoke()
            disposeValueChange = null
            editText.setText(field.value)
            // The cursor goes to the end of the value, e.g. index 6 for "Martin". The call must
            // come after setText so that the index lies within the text.
            editText.setSelection(field.value.length)
            editText.applyValueTextChange(fieldModel)
                .subscribe(
                    {
                        notifyFieldChanged(this, fieldChangeListener, it)
                    },
                    Timber::e
                ).also { disposable -> disposeValueChange = disposable::dispose }.addDisposable()
        }
    }

    companion object Factory {

        private val layoutId: Int
            @LayoutRes
            get() = R.layout.item_view_last_name

        private fun notifyFieldChanged(
            textInput: KawaUiTextInput,
            fieldChangeListener: (FieldModel) -> Unit,
            updatedField: FieldModel.LastNameField
        ) {
            // The input is reset before the listener runs, so state applied by the listener
            // afterwards is kept.
            textInput.resetState()
            fieldChangeListener(updatedField)
        }

        /**
         * Inflates without attaching to the parent, as RecyclerView requires.
         */
        fun create(parent: ViewGroup): LastNameViewHolder =
            LastNameViewHolder(
                LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            )
    }
}
