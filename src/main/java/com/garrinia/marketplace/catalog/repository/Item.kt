/*
 * A title and content pair, each nullable and defaulting to an empty string when not passed.
 */
package com.garrinia.marketplace.catalog.repository

data class Item(
    val title: String? = "",
    val content: String? = ""
)
