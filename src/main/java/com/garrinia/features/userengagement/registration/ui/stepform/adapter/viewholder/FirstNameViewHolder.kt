/*
 * Binds a first-name text input in the registration step form's RecyclerView and reports each edit
 * back as an updated first-name field. The Factory inflates the item layout. bind fills the hint
 * and the text from a FieldModel.FirstNameField, then subscribes to the text changes produced by
 * applyValueTextChange. It keeps a dispose handle in disposeValueChange so that a later bind on
 * the recycled holder can cancel that subscription. Each emitted field passes through
 * notifyFieldChanged, which resets the input and then calls fieldChangeListener, while
 * showValidation paints a FieldValidation result on the same input.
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

class FirstNameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), FieldBindable {

    /**
     * Handle that cancels the subscription made by the latest bind; it is null before the first
     * bind.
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
            // Throws IllegalStateException when the inflated input has no EditText, so the layout
            // must provide one.
            val editText = editText ?: error("Required value was null.")
            // The cast throws ClassCastException if any other field type is bound to this holder.
            val field = fieldModel as FieldModel.FirstNameField
            setTranslatableHintRes(field.hintRes)
            // Cancel the previous bind's subscription before the text is replaced, so the setText
            // below cannot be reported through the old subscription to the old listener.
            disposeValueChange?.invoke()
            disposeValueChange = null
            editText.setText(field.value)
            // Puts the cursor after the restored value: "Anna" gives index 4. This must follow
            // setText, because an index past the current text length is out of range.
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
            get() = R.layout.item_view_first_name

        private fun notifyFieldChanged(
            textInput: KawaUiTextInput,
            fieldChangeListener: (FieldModel) -> Unit,
            updatedField: FieldModel.FirstNameField
        ) {
            // The reset comes before the listener call, so anything the listener triggers on this
            // input afterwards is not cleared by it.
            textInput.resetState()
            fieldChangeListener(updatedField)
        }

        /**
         * Inflating with attachToRoot false gives the view its layout params from the parent and
         * leaves attaching to the RecyclerView.
         */
        fun create(parent: ViewGroup): FirstNameViewHolder =
            FirstNameViewHolder(
                LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            )
    }
}
