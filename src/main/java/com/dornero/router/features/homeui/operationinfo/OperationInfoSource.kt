package com.dornero.router.features.homeui.operationinfo

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * The operation info screen's parameter: the sale and the access label its opening is tracked
 * with.
 */
@Parcelize
data class OperationInfoSource(
    val accessProperty: String,
    val operationInfoParams: OperationInfoParams
) : ParcelableParameter
