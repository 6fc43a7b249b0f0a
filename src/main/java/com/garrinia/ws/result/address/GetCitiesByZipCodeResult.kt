/*
 * Maps the JSON field "datas" onto a nullable list of cities.
 */
package com.garrinia.ws.result.address

import com.google.gson.annotations.SerializedName

data class GetCitiesByZipCodeResult(
        @SerializedName("datas")
        val cities: List<String>? = emptyList()
)
