/*
 * Wraps a single nullable link string for the catalog's legal information.
 */
package com.garrinia.marketplace.catalog.repository

data class LegalInfo(
    val link: String?
)
