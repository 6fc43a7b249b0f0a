/*
 * Connects taps on the reassurance row's items to the presenter, passing the tapped position. Each
 * bind installs a new listener, and after release the taps reach no presenter.
 */
package com.garrinia.marketplace.catalog.products.adapter.binder

import com.garrinia.marketplace.catalog.CatalogContract
import com.garrinia.marketplace.catalog.CatalogReassuranceView
import com.garrinia.marketplace.catalog.products.adapter.ReassuranceViewHolder

class ReassuranceBinder(private var presenter: CatalogContract.Presenter?) {

    fun bindReassurance(viewHolder: ReassuranceViewHolder) {
        viewHolder.reassuranceView.setOnAssuranceItemClickListener(object : CatalogReassuranceView.OnAssuranceItemClickListener {
            override fun onAssuranceItemClick(position: Int) {
                presenter?.onReassuranceClicked(position)
            }
        })
    }

    fun release() {
        presenter = null
    }
}
