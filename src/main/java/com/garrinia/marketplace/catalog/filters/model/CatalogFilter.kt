package com.garrinia.marketplace.catalog.filters.model

/** A filter the catalogue offers: its key and label. */
data class CatalogFilter(val key: String?, val label: String?)
