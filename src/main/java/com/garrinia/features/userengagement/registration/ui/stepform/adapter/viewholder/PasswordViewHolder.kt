/*
 * Binds the password input of the registration form, with its regex rule list and title, and
 * reports edits back as updated FieldModel.PasswordField values. bind turns each field rule into a
 * RegexRule carrying a resolved error text. It then sets the hint, the rule title and the rules,
 * cancels the previous subscription, restores the text and subscribes to applyValueTextChange.
 * notifyFieldChanged passes each emitted field straight to fieldChangeListener.
 */
package com.garrinia.features.userengagement.registration.ui.stepform.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.dornero.kawaui.atom.textinput.KawaUiTextInput
import com.dornero.kawaui.atom.textinput.regex.model.RegexRule
import com.garrinia.R
import com.garrinia.features.userengagement.registration.presentation.model.FieldModel
import com.garrinia.features.userengagement.registration.ui.stepform.addDisposable
import com.garrinia.features.userengagement.registration.ui.stepform.applyValueTextChange
import com.garrinia.features.userengagement.registration.ui.stepform.adapter.FieldBindable
import com.garrinia.features.userengagement.registration.ui.stepform.adapter.FieldListener
import com.garrinia.utils.ResourceProvider
import timber.log.Timber

class PasswordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), FieldBindable {

    /**
     * Dispose handle of the latest bind's subscription; null before the first bind.
     */
    private var disposeValueChange: (() -> Unit)? = null

    override fun bind(
        fieldModel: FieldModel,
        fieldListener: FieldListener,
        fieldChangeListener: (FieldModel) -> Unit
    ) {
        with(itemView as KawaUiTextInput) {
            // Throws IllegalArgumentException if the input has no EditText.
            val editText = requireNotNull(editText)
            val field = fieldModel as FieldModel.PasswordField

            // The rules are kept in order, one RegexRule per field rule, each with its error label
            // resolved against the input's context. An empty rule list gives an empty list.
            val regexRules = field.rules.map { RegexRule(it.regex, ResourceProvider.getString(it.error.label, context)) }
            setTranslatableHintRes(field.hintRes)
            // The title is looked up by resource name at each bind.
            setRegexTitle(
                ResourceProvider.stringResolver.let {
                    it.resolveByName(itemView.context, "mobile_prelogin_multistepform_password_pedago_title")
                }
            )
            setRegexRules(regexRules)
            // Cancel the earlier subscription before setText, so restoring the value is not
            // reported through it.
            disposeValueChange?.invoke()
            disposeValueChange = null
            editText.setText(field.value)
            editText.applyValueTextChange(fieldModel)
                .subscribe(
                    {
                        notifyFieldChanged(fieldChangeListener, it)
                    },
                    Timber::e
                ).also { disposable -> disposeValueChange = disposable::dispose }.addDisposable()
        }
    }

    companion object Factory {

        private val layoutId: Int
            @LayoutRes
            get() = R.layout.item_view_password

        private fun notifyFieldChanged(
            fieldChangeListener: (FieldModel) -> Unit,
            updatedModel: FieldModel.PasswordField
        ) {
            // The field is forwarded as it is, without touching the input's state.
            fieldChangeListener(updatedModel)
        }

        /**
         * Inflated with attachToRoot false, leaving the attach to the RecyclerView.
         */
        fun create(parent: ViewGroup): PasswordViewHolder =
            PasswordViewHolder(
                LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            )
    }
}
