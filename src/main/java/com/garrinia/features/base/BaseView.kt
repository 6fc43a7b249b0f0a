package com.garrinia.features.base

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat

/**
 * A part of a screen bound to the views under [root].
 */
abstract class BaseView(val root: View) {

    val context: Context
        get() = root.context

    fun <T : View> findView(@IdRes id: Int): T = ViewCompat.requireViewById(root, id)

    /** Called when the views are let go; subclasses drop their listeners here. */
    open fun onRecycle() {}
}
