/*
 * Builds a RequestSentBinding from the request-sent layout. It inflates without attaching, adds
 * the root to the parent only when asked, and fails at once if the button ID is absent.
 */
package com.dornero.features.returns.returnsrevamp.ui.bulkyreturns.fragment

import com.dornero.features.returns.returns.ui.R
import com.dornero.features.returns.returns.ui.databinding.RequestSentBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import android.widget.ScrollView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornero.kawaui.atom.button.KawaUiButton

// Inflates the request-sent layout and binds its "my orders" button.
object RequestSentBindingInflater {
    @JvmStatic
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RequestSentBinding {
        // With attachToRoot false, inflate returns the layout root itself, which the cast at the
        // end depends on.
        val root = inflater.inflate(R.layout.fragment_revamp_request_sent, parent, false)
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent!!.addView(root)
        }
        val id = R.id.myOrdersButton
        // A missing view throws NullPointerException naming the resource, so a layout change
        // surfaces here.
        val messageWithChaining = ViewFinder.findChildViewById<View>(root, id) as KawaUiButton?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // Throws ClassCastException unless the layout's root is a ScrollView.
        return RequestSentBinding(root as ScrollView, messageWithChaining)
    }
}
