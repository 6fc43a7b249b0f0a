/*
 * Pairs a catalog's mapped data with one window of its products.
 */
package com.garrinia.marketplace.catalog.repository

data class ProductsResponse(val catalogResponse: CatalogResponse,
                            val products: List<Product>?)
