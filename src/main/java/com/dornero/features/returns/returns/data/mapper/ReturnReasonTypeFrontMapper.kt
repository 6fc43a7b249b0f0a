package com.dornero.features.returns.returns.data.mapper

import com.dornero.features.returns.returns.data.model.ReturnReasonTypeFrontData
import com.dornero.features.returns.returns.domain.model.ReturnReasonType

class ReturnReasonTypeFrontMapper{
    internal fun toData(returnReasonTypeFront: ReturnReasonType): ReturnReasonTypeFrontData{
        // Only the id is sent back. The displayComment, description and value fields are dropped.
        return ReturnReasonTypeFrontData(returnReasonTypeFront.id)
    }

    internal fun toDomain(returnReasonData: ReturnReasonTypeFrontData): ReturnReasonType{
        // Missing fields become 0, false or "". A reason with no id therefore maps to id 0.
        return ReturnReasonType(
            returnReasonData.id ?: 0,
            returnReasonData.displayComment ?: false,
            returnReasonData.description ?: "",
            returnReasonData.value ?: ""
        )
    }
}
