/*
 * Declares one suspending lookup from an address and optional coordinates to a nullable
 * GeocoderResult.
 */
package com.dornero.pickuppoint.domain.respository

import geocoder.GeocoderResult

interface GeocoderRepository {
    suspend fun geocodeAddress(
        searchAddress: String,
        latitude: Double?,
        longitude: Double?
    ): GeocoderResult?
}
