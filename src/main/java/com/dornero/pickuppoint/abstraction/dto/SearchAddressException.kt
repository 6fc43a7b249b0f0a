/*
 * Sealed hierarchy of two stateless singleton exceptions, so a when over it is exhaustive.
 */
package com.dornero.pickuppoint.abstraction.dto

sealed class SearchAddressException : Exception() {
    object NoAddressFoundException : SearchAddressException()

    object NoPickUpPointsNearException : SearchAddressException()
}
