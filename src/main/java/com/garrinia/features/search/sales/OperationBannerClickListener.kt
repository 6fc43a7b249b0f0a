package com.garrinia.features.search.sales

import android.view.View
import com.garrinia.ws.model.Operation

/** A tap on a sale's banner: tracked, then the sale opens. Rebound to each sale the row shows. */
class OperationBannerClickListener : View.OnClickListener {
    private var listener: OperationSearchViewHolder.OperationViewHolderListener? = null
    private var operation: Operation? = null

    fun bind(listener: OperationSearchViewHolder.OperationViewHolderListener, operation: Operation) {
        this.listener = listener
        this.operation = operation
    }

    override fun onClick(view: View) {
        val operation = operation ?: return
        listener?.onOperationTracked(operation, mapOf("Click" to "Banner"))
        listener?.onOperationClicked(operation)
    }
}
