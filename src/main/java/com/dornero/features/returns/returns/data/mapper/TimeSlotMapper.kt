/*
 * Converts a domain time slot to its data form; with no else branch, each new TimeSlot constant
 * must be mapped here before the code compiles.
 */
package com.dornero.features.returns.returns.data.mapper

import com.dornero.features.returns.returnsrevamp.data.model.TimeSlotData
import com.dornero.features.returns.returnsrevamp.domain.model.TimeSlot

class TimeSlotMapper(){
    internal fun toData(timeSlot: TimeSlot): TimeSlotData{

        return when (timeSlot){
            TimeSlot.MORNING -> TimeSlotData.MORNING
            TimeSlot.AFTERNOON -> TimeSlotData.AFTERNOON

        }

    }
}
