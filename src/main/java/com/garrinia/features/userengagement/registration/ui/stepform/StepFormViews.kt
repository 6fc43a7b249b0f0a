package com.garrinia.features.userengagement.registration.ui.stepform

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.dornero.kawaui.atom.button.KawaUiButton
import com.dornero.kawaui.atom.textinput.KawaUiTextInput
import com.garrinia.R
import com.garrinia.features.userengagement.registration.presentation.model.FieldModel
import com.garrinia.features.userengagement.registration.presentation.model.FieldValidation
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The text-change subscriptions of the form's fields, released when the form's pages are cleared. */
internal val stepFormDisposables = CompositeDisposable()

/** Keeps this subscription until the form's pages are cleared. */
fun Disposable.addDisposable() {
    stepFormDisposables.add(this)
}

/** Shows a field's check: its message when it is invalid, none when it is valid. */
fun KawaUiTextInput.applyValidationState(validation: FieldValidation) {
    when (validation) {
        is FieldValidation.Invalid -> setTranslatableErrorRes(validation.messageId)
        else -> clearError()
    }
}

/** Each change of the text, written into [field], which is then emitted. */
fun <T : FieldModel.InputField> EditText.applyValueTextChange(field: T): Observable<T> =
    Observable.create { emitter ->
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                field.value = s?.toString().orEmpty()
                emitter.onNext(field)
            }
        }
        addTextChangedListener(watcher)
        emitter.setCancellable { removeTextChangedListener(watcher) }
    }

/** A button's text is the page's label for its action. */
fun KawaUiButton.bindStepAction(field: FieldModel.ActionButton) {
    setTranslatableRes(field.textRes)
}

/** The Facebook button: white text on Facebook's blue. */
fun KawaUiButton.applyFacebookStyle() {
    setBackgroundColor(context.getColor(R.color.facebook_blue))
    setTextColor(context.getColor(android.R.color.white))
}
