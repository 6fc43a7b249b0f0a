package com.garrinia.core.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.Observable

object TextChangeObservables {
    /**
     * The text of [view] each time it changes (nothing for a missing view); the watcher is removed on
     * dispose.
     */
    @JvmStatic
    fun textChanges(view: TextView?): Observable<CharSequence> = Observable.create { emitter ->
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = emitter.onNext(s)
            override fun afterTextChanged(s: Editable) = Unit
        }
        view?.addTextChangedListener(watcher)
        emitter.setCancellable { view?.removeTextChangedListener(watcher) }
    }
}
