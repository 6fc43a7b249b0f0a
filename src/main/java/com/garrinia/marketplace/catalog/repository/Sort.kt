/*
 * A sort option with a label and a key, and either may be null.
 */
package com.garrinia.marketplace.catalog.repository

data class Sort(val label: String?,
                val key: String?)
