/*
 * Pairs a filter id and name with its items; every field has a default.
 */
package com.dornero.vpcore.general.parameters.data.remote

import androidx.annotation.Keep

@Keep
data class TravelFilterResponse(var id: Int = 0, var filterName: String = "", var items : List<TravelItemResponse>  = emptyList())
