/*
 * Turns taps on the block's children into position callbacks by giving each child a click handler
 * as it is added.
 */
package com.garrinia.marketplace.catalog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/** The marketplace's reassurance block: a tap on one of its items reports that item's position. */
class CatalogReassuranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnAssuranceItemClickListener {
        fun onAssuranceItemClick(position: Int)
    }

    private var listener: OnAssuranceItemClickListener? = null

    fun setOnAssuranceItemClickListener(listener: OnAssuranceItemClickListener?) {
        this.listener = listener
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        // The index is looked up at tap time, so a child that later adds or removals have shifted
        // reports its current place. With no listener set, the tap does nothing.
        child.setOnClickListener { listener?.onAssuranceItemClick(indexOfChild(child)) }
    }
}
