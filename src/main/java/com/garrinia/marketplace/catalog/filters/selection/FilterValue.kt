package com.garrinia.marketplace.catalog.filters.selection

/** A filter value picked in the catalogue: sent as key=value. */
data class FilterValue(val key: String, val value: String)
