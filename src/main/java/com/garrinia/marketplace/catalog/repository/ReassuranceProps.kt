package com.garrinia.marketplace.catalog.repository

/**
 * Both title and items are nullable, so either may be absent.
 */
data class ReassuranceProps(val title: String?,
                            val items: List<CatalogItem>?)
