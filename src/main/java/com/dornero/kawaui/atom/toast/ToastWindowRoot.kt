package com.dornero.kawaui.atom.toast

import android.view.View

/**
 * The view a toast window is shown over: the root of the anchor's window.
 */
internal fun rootView(anchor: View): View = anchor.rootView
