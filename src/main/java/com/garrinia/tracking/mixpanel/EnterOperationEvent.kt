/*
 * Builds the Mixpanel "Enter Operation" event from one operation's data: sector, sub sector,
 * business name, access source, operation code, id, business unit and preopening flag. The same
 * operation code is used both to look up the business name and in setOperationCode.
 */
package com.garrinia.tracking.mixpanel

import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker

class EnterOperationEvent(private val eventData: Data) {

    data class Data(val operationCode: String, val saleAccessSource: String, val operationId: Int, val saleSector: Int?, val saleSubsector: Int?, val businessUnitId: Int?, val isPreopening: Boolean)

    fun build(): MixpanelTracker =
        MixpanelTracker.event("Enter Operation")
            .addProperty("Sector", eventData.saleSector)
            .addProperty("Sub Sector", eventData.saleSubsector)
            .addProperty("Business", BusinessNameMapper.getBusinessName(eventData.operationCode))
            .setSaleAccessSource(eventData.saleAccessSource)
            .setOperationCode(eventData.operationCode)
            .addProperty("Operation ID", eventData.operationId)
            .addProperty("Business Unit ID", eventData.businessUnitId)
            .setPreopening(eventData.isPreopening)
            .build()
}
