/*
 * Maps each data error level to the domain level of the same name; the when has no else, so a new
 * data value fails to compile until it is mapped here.
 */
package com.dornero.features.returns.returns.data.mapper

import com.dornero.features.returns.returns.data.model.ErrorLevelData
import com.dornero.features.returns.returns.domain.model.ErrorLevel

class ErrorLevelMapper {
    internal fun toDomain(errorLevelData: ErrorLevelData): ErrorLevel {
        return when (errorLevelData) {
            ErrorLevelData.NONE -> ErrorLevel.NONE
            ErrorLevelData.VP_AUTO -> ErrorLevel.VP_AUTO
        }
    }
}
