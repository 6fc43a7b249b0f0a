/*
 * Aliases of the View show, hide and makeInvisible extensions, as extensions or as functions
 * taking the view.
 */
package com.garrinia.core.utils.kotlinx.android.view

import android.view.View

fun View.showView() = show()

fun View.hideView() = hide()

fun View.visible() = show()

fun View.gone() = hide()

fun View.invisible() = makeInvisible()

fun makeVisible(view: View) = view.show()

fun makeGone(view: View) = view.hide()
