/*
 * An optional title together with an optional list of catalog items.
 */
package com.garrinia.marketplace.catalog.repository

import com.garrinia.marketplace.catalog.repository.Item as CatalogItem

data class ReassuranceProps(val title: String?,
                            val items: List<CatalogItem>?)
