/*
 * Declares an integer range given by its minimum and maximum.
 */
package com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model

interface Range {
    val min: Int
    val max: Int
}
