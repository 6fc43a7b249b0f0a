/*
 * Routes each kind of catalog row to the binder that fills it: products, marketing inserts,
 * pagination, the cross-sell header and reassurance. Each bind call passes its arguments straight
 * to one binder. Release reaches all five binders: each clears its presenter, and the cross-sell
 * binder also disposes its pending loads.
 */
package com.garrinia.marketplace.catalog.products.adapter.binder

import com.garrinia.marketplace.catalog.products.adapter.InsertViewHolder
import com.garrinia.marketplace.catalog.products.adapter.PaginationViewHolder
import com.garrinia.marketplace.catalog.products.adapter.ProductViewHolder
import com.garrinia.marketplace.catalog.products.adapter.ReassuranceViewHolder
import com.garrinia.marketplace.catalog.products.adapter.crosssell.CrossSellHeaderViewHolder
import com.garrinia.marketplace.catalog.repository.PromotionalItemInfo

class CatalogViewBinder(
    private val productBinder: ProductBinder,
    private val insertBinder: InsertBinder,
    private val paginationBinder: PaginationBinder,
    private val crossSellBinder: CrossSellBinder,
    private val reassuranceBinder: ReassuranceBinder
) {

    fun bindCrossSell(viewHolder: CrossSellHeaderViewHolder, themeId: Int?) {
        crossSellBinder.loadCrossSell(viewHolder, themeId)
    }

    fun bindPagination(viewHolder: PaginationViewHolder, shownCount: Int, totalCount: Int, isLoadingMore: Boolean) {
        paginationBinder.bindPagination(viewHolder, shownCount, totalCount, isLoadingMore)
    }

    fun bindProduct(holder: ProductViewHolder, item: ProductViewHolder.ProductItem) {
        productBinder.bindProduct(holder, item)
    }

    fun bindInsert(viewHolder: InsertViewHolder, promo: PromotionalItemInfo?, isMobileUpselling: Boolean) {
        insertBinder.bindInsert(viewHolder, promo, isMobileUpselling)
    }

    fun bindReassurance(viewHolder: ReassuranceViewHolder) {
        reassuranceBinder.bindReassurance(viewHolder)
    }

    /**
     * After this, clicks on rows bound earlier no longer reach the presenter. Every binder's
     * listeners read the presenter field when clicked, and that field is now null.
     */
    fun release() {
        productBinder.release()
        insertBinder.release()
        paginationBinder.release()
        crossSellBinder.release()
        reassuranceBinder.release()
    }
}
