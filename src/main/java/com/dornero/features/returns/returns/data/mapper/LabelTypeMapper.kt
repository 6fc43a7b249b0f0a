/*
 * Converts label types one to one between the domain enum and its data-layer counterpart, in both
 * directions.
 */
package com.dornero.features.returns.returns.data.mapper

import com.dornero.features.returns.returns.data.model.LabelTypeData
import com.dornero.features.returns.returns.domain.model.LabelType

class LabelTypeMapper{
    internal fun toData(labelType: LabelType): LabelTypeData{
        return when(labelType){
            LabelType.WITHOUT -> LabelTypeData.WITHOUT
            LabelType.DEDUCE_FROM_REIMBOURSMENT -> LabelTypeData.DEDUCE_FROM_REIMBOURSMENT
            LabelType.OFFERED_BY_VP -> LabelTypeData.OFFERED_BY_VP
        }
    }

    internal fun toDomain(labelTypeData: LabelTypeData): LabelType{
        return when(labelTypeData){
            LabelTypeData.WITHOUT -> LabelType.WITHOUT
            LabelTypeData.DEDUCE_FROM_REIMBOURSMENT -> LabelType.DEDUCE_FROM_REIMBOURSMENT
            LabelTypeData.OFFERED_BY_VP -> LabelType.OFFERED_BY_VP
        }
    }
}
