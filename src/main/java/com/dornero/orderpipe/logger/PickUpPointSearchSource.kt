/*
 * Models where a pick-up point search was started: one of three pick-up point modal searches
 * (initial, by address, by location) or checkout. Every variant carries the same SearchData
 * snapshot, so a consumer can branch on the source and read one shared field set.
 */
package com.dornero.orderpipe.logger

sealed interface PickUpPointSearchSource {

    sealed interface PickUpPointModal: PickUpPointSearchSource {
        data class InitialSearch(val searchData: SearchData) : PickUpPointModal
        data class SearchByAddress(val searchData: SearchData) : PickUpPointModal
        data class SearchByLocation(val searchData: SearchData) : PickUpPointModal
    }

    data class Checkout(val searchData: SearchData) : PickUpPointSearchSource

    /**
     * Every field is a nullable String, so coordinates, accuracies and the coordinate timestamp
     * arrive as text, and any of them may be absent.
     */
    data class SearchData(val address: String?,
                          val zipCode: String?,
                          val latitude: String?,
                          val longitude: String?,
                          val localLatitude: String?,
                          val localLongitude: String?,
                          val localTimeGetCoordinates: String?,
                          val latitudeAccuracy: String?,
                          val longitudeAccuracy: String?,
                          val geocoderErrorMessage: String?)
}
