/*
 * Inflates one anchor row into this LinearLayout and binds a HomeModuleAnchor to its name
 * TextView. bind sets the row's text, its enabled state and a click listener that only enabled
 * anchors get.
 */
package com.garrinia.features.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.garrinia.features.home.presentation.model.HomeModuleAnchor

class ModuleAnchorView(context: Context, attr: AttributeSet? = null, defAttrs: Int = 0) :
    LinearLayout(context, attr, defAttrs) {

    /**
     * Inflating with this view as the root attaches the row's views to it, and the findViewById
     * below depends on that.
     */
    val view: View = LayoutInflater.from(context).inflate(R.layout.view_module_anchor, this)
    private val nameView = findViewById<TextView>(R.id.module_anchor_name)

    fun bind(anchor: HomeModuleAnchor, listener: (HomeModuleAnchor) -> Unit) {
        nameView.setOnClickListener(createClickListener(listener, anchor))
        nameView.text = anchor.displayName
        nameView.isEnabled = anchor.enabled
    }

    /**
     * A disabled anchor gets a null listener, which also clears any listener left from an earlier
     * bind of the same view.
     */
    private fun createClickListener(listener: (HomeModuleAnchor) -> Unit, anchor: HomeModuleAnchor) =
        if (anchor.enabled) {
            View.OnClickListener { listener(anchor) }
        } else null
}
