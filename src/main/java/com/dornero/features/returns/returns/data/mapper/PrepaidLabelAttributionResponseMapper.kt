/*
 * Maps the prepaid-label attribution response to its domain form by passing each of its three
 * optional fields through its own injected mapper.
 */
package com.dornero.features.returns.returns.data.mapper

import com.dornero.features.returns.returns.data.model.PrepaidLabelAttributionResponseData
import com.dornero.features.returns.returns.domain.model.ErrorLevel
import com.dornero.features.returns.returns.domain.model.LabelAttributionMethod
import com.dornero.features.returns.returns.domain.model.LabelType
import com.dornero.features.returns.returns.domain.model.PrepaidLabelAttribution

class PrepaidLabelAttributionResponseMapper(
    private val labelTypeMapper: LabelTypeMapper,
    private val labelAttributionMethodMapper: LabelAttributionMethodMapper,
    private val errorLevelMapper: ErrorLevelMapper,
) {
    internal fun toDomain(prepaidLabelAttributionResponseData: PrepaidLabelAttributionResponseData): PrepaidLabelAttribution{
        // When a field is absent its mapper is skipped and a fixed default is used instead:
        // AUTOMATIC for the attribution mode, DEDUCE_FROM_REIMBOURSMENT for the label type and
        // VP_AUTO for the error level.
        return PrepaidLabelAttribution(
            attributionMode = prepaidLabelAttributionResponseData.attributionMode?.let { labelAttributionMethodMapper.toDomain(it)} ?: LabelAttributionMethod.AUTOMATIC,
            labelType = prepaidLabelAttributionResponseData.labelType?.let { labelTypeMapper.toDomain(it)} ?: LabelType.DEDUCE_FROM_REIMBOURSMENT,
            errorType = prepaidLabelAttributionResponseData.errorType?.let { errorLevelMapper.toDomain(it) } ?: ErrorLevel.VP_AUTO,
        )
    }
}
