/*
 * Describes one item by id, label and active flag, each with a default.
 */
package com.dornero.vpcore.general.parameters.data.remote

import androidx.annotation.Keep

@Keep
data class TravelItemResponse(var itemId: Int = 0, var label : String = "", var isActive : Boolean = false)
