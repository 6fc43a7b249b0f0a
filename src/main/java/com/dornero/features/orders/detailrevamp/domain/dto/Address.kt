/*
 * Read-only contract for a postal contact: names, company, street lines, city, zip and phone.
 */
package com.dornero.features.orders.detailrevamp.domain.dto

interface Address {
    val firstName: String
    val lastName: String
    val companyName: String
    val addressDetails: String
    val addressExtras: String
    val city: String
    val zipCode: String
    val telephone: String
}
