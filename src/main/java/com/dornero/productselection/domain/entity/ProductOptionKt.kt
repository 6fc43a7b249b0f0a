/*
 * Derived properties: an option is available when quantity is above zero, and quantity 3 yields
 * labels "1","2","3" while zero yields none.
 */
package com.dornero.productselection.domain.entity

val ProductOption.isAvailable
    get() = quantity > 0

val ProductOption.quantityList
    get() = 1.rangeTo(quantity).map { it.toString() }
