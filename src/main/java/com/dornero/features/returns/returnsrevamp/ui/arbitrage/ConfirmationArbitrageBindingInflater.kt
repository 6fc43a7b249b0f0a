/*
 * Builds a ConfirmationArbitrageBinding from a layout resource. It inflates the layout without
 * attaching it, optionally adds it to the parent, and looks up the button by ID, failing at once
 * when the button is missing.
 */
package com.dornero.features.returns.returnsrevamp.ui.arbitrage

import com.dornero.features.returns.returns.ui.R
import com.dornero.features.returns.returns.ui.databinding.ConfirmationArbitrageBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import android.widget.ScrollView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornero.kawaui.atom.button.KawaUiButton

// Inflates the arbitrage confirmation layout and binds its "my orders" button.
object ConfirmationArbitrageBindingInflater {
    @JvmStatic
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ConfirmationArbitrageBinding {
        // Passing false for attachToRoot makes inflate return the layout's own root, not the
        // parent, which the ScrollView cast below relies on; the parent still supplies layout
        // params.
        val root = inflater.inflate(R.layout.fragment_revamp_arbitrage_confirmation, parent, false)
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent!!.addView(root)
        }
        val id = R.id.myOrdersButton
        // The lookup searches only under root, and a missing view throws with the resource name,
        // so a layout without this ID fails at inflation rather than at click setup.
        val messageWithChaining = ViewFinder.findChildViewById<View>(root, id) as KawaUiButton?
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // The layout's root must be a ScrollView, or this cast throws ClassCastException.
        return ConfirmationArbitrageBinding(root as ScrollView, messageWithChaining)
    }
}
