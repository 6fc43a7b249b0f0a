/*
 * Bridges EditText events to lambdas and to an RxJava Observable. Both text helpers report the
 * full text after every change, and the IME helper reacts only to the Done action.
 */
package com.garrinia.core.utils.kotlinx.android.view

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import io.reactivex.Observable

fun EditText.addAfterTextChangedListener(afterTextChanged: (String) -> Unit) {
	// The watcher is not returned, so repeated calls stack up watchers that all fire on each
	// change.
	addTextChangedListener(object : TextWatcher {
		override fun afterTextChanged(editable: Editable) {
			afterTextChanged.invoke(editable.toString())
		}

		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
	})
}

fun EditText.onTextChange(): Observable<String> {
	// Each subscription adds its own watcher, and setCancellable removes it on dispose, so the
	// EditText keeps no watcher after unsubscribing. Nothing is emitted on subscribe; the first
	// value arrives with the next edit.
	return Observable.create { emitter ->
		val watcher = object : TextWatcher {
			override fun afterTextChanged(editable: Editable?) {
				// Skips emission if the subscriber has already disposed before the listener is
				// removed.
				if (!emitter.isDisposed) {
					emitter.onNext(editable.toString())
				}
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
		}
		addTextChangedListener(watcher)
		emitter.setCancellable { removeTextChangedListener(watcher) }
	}
}

fun EditText.setOnImeActionListener(action: () -> Unit) {
	setOnEditorActionListener { _, actionId, _ ->
		when (actionId) {
			// Returning true consumes Done. Other actions return false so that the default
			// handling still runs.
			EditorInfo.IME_ACTION_DONE -> {
				action()
				true
			}
			else -> false
		}
	}
}
