/*
 * Wires a TextWatcher to an RxJava emitter. Only afterTextChanged emits, the other two callbacks
 * do nothing, and the emitter's cancellable unhooks the watcher.
 */
package com.garrinia.core.utils.kotlinx.android.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.reactivex.Observable

/**
 * The text after each change, starting with the current text; the watcher goes when disposed.
 */
fun EditText.textChanges(): Observable<String> = Observable.create { emitter ->
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // RxJava 2 rejects null items, so a null Editable is sent as an empty string.
            emitter.onNext(s?.toString().orEmpty())
        }
    }
    emitter.setCancellable { removeTextChangedListener(watcher) }
    addTextChangedListener(watcher)
    emitter.onNext(text?.toString().orEmpty())
}

val EditText.textChanges: Observable<String>
    get() = textChanges()
