/*
 * Requests amount products, starting at list position start, from the given catalog.
 */
package com.garrinia.marketplace.catalog.repository

data class ProductsRequest(val catalog: CatalogRequest, val page: Page) {

    data class Page(val start: Int, val amount: Int)

}
