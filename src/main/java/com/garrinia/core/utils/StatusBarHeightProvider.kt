/*
 * Wraps a one-shot window-insets listener in an RxJava Single: the first insets sent to the view
 * give the status bar's top inset, and the listener removes itself.
 */
package com.garrinia.core.utils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import io.reactivex.Single
import javax.inject.Inject

/**
 * Gives the status bar height, in pixels, once the window insets reach the view.
 */
class StatusBarHeightProvider @Inject constructor() {

    fun observeStatusBarHeight(view: View): Single<Int> = Single.create { emitter ->
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            ViewCompat.setOnApplyWindowInsetsListener(v, null)
            emitter.onSuccess(insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
        // Disposing before any insets arrive clears the listener, so the view no longer holds the
        // emitter.
        emitter.setCancellable { ViewCompat.setOnApplyWindowInsetsListener(view, null) }
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view)
        } else {
            // A detached view asks for insets once attached, then drops this attach listener.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(v)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    fun observeHeight(view: View): Single<Int> = observeStatusBarHeight(view)
}
