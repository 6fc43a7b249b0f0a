/*
 * Declares the callbacks that the catalogue's rows raise. MktCatalogActivity implements them and
 * passes itself to each row binder as the target.
 */
package com.garrinia.marketplace.catalog

import com.garrinia.marketplace.catalog.model.CatalogCrossSell
import com.garrinia.marketplace.catalog.repository.ProductFamily

/** The marketplace catalogue's contract: what its list rows ask of the screen. */
interface CatalogContract {

    interface Presenter {
        fun loadMore()
        fun onProductClicked(product: ProductFamily, position: Int)
        fun onExpressCheckoutClicked(product: ProductFamily, position: Int)
        /**
         * Either argument may be null. MktCatalogActivity opens the link only when it is non-null,
         * and it does not read linkType.
         */
        fun onInsertClicked(link: String?, linkType: Int?)
        fun onInsertActionClicked(position: Int)
        fun onReassuranceClicked(position: Int)
        fun onCrossSellClicked(crossSell: CatalogCrossSell, position: Int)
    }
}
