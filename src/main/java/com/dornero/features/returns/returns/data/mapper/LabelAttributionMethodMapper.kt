/*
 * Translates the web service's label attribution method into the domain enum, each constant to its
 * same-named one.
 */
package com.dornero.features.returns.returns.data.mapper

import com.dornero.features.returns.returns.data.model.LabelAttributionMethodData
import com.dornero.features.returns.returns.domain.model.LabelAttributionMethod

class LabelAttributionMethodMapper {
    internal fun toDomain(labelAttributionMethodData: LabelAttributionMethodData): LabelAttributionMethod {
        // An exhaustive when with no else branch, so a new data constant fails to compile until it
        // is mapped here.
        return when (labelAttributionMethodData) {
            LabelAttributionMethodData.AUTOMATIC -> LabelAttributionMethod.AUTOMATIC
            LabelAttributionMethodData.MANUAL -> LabelAttributionMethod.MANUAL
        }
    }
}
