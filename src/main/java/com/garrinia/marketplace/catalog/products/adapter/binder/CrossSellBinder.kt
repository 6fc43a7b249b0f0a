/*
 * Fills the cross-sell header row with cross-sells loaded for a theme. The repository request runs
 * on the IO scheduler and the result is bound on the main thread. Each request is tracked in one
 * CompositeDisposable, so release cancels pending loads and clears the presenter that list clicks
 * report to. A missing theme, an empty result and a failed load all hide the row.
 */
package com.garrinia.marketplace.catalog.products.adapter.binder

import android.view.View
import com.garrinia.marketplace.R
import com.garrinia.marketplace.catalog.CatalogContract
import com.garrinia.marketplace.catalog.model.CatalogCrossSell
import com.garrinia.marketplace.catalog.products.adapter.crosssell.CrossSellAdapter
import com.garrinia.marketplace.catalog.products.adapter.crosssell.CrossSellHeaderViewHolder
import com.garrinia.marketplace.catalog.repository.CatalogRepository
import com.garrinia.utils.ResourceProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CrossSellBinder(
    private var presenter: CatalogContract.Presenter?,
    private val repository: CatalogRepository,
    private val iceFox: ResourceProvider
) {

    private val disposables = CompositeDisposable()

    fun loadCrossSell(viewHolder: CrossSellHeaderViewHolder, theme: Int?) {
        val recyclerView = viewHolder.productList
        // An attached adapter means this holder was already filled, so binding it again does not
        // start a second fetch.
        if (recyclerView.adapter != null) {
            return
        }
        // A null theme becomes -1, which counts as no theme: the row is hidden and no request is
        // made.
        val themeId: Int = theme ?: DEFAULT_THEME_ID
        if (themeId == DEFAULT_THEME_ID) {
            bindCrossSells(viewHolder, null)
        } else {
            val disposable = repository.getCrossSellByTheme(themeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result -> bindCrossSells(viewHolder, result.datas) },
                    { bindCrossSells(viewHolder, null) }
                )
            disposables.add(disposable)
        }
    }

    private fun bindCrossSells(viewHolder: CrossSellHeaderViewHolder, list: List<CatalogCrossSell>?) {
        // Null and empty lists both hide the row. With three cross-sells, the sales text is
        // formatted with 3 and a new list adapter is attached.
        if (!list.isNullOrEmpty()) {
            viewHolder.setItemVisibility(View.VISIBLE)
            viewHolder.salesCountView.text = iceFox.getFormattedString(R.string.mobile_marketplace_catalog_cross_selling_number_sales_text, list.size)
            viewHolder.productList.adapter = CrossSellAdapter(list) { crossSell, position ->
                onCrossSellListItemClicked(crossSell, position)
            }
        } else {
            viewHolder.setItemVisibility(View.GONE)
        }
    }

    private fun onCrossSellListItemClicked(crossSell: CatalogCrossSell, position: Int) {
        presenter?.onCrossSellClicked(crossSell, position)
    }

    fun release() {
        disposables.dispose()
        presenter = null
    }

    companion object {
        const val DEFAULT_THEME_ID = -1
    }
}
