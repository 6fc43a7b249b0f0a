/*
 * Builds quantity choices: quantity 3 gives "1","2","3", while 0 gives none.
 */
package com.dornero.flashsales.productdetails.domain.entity

fun Option.toQuantityStrings(): List<String> {
    return (1..this.quantity).map { it.toString() }
}
