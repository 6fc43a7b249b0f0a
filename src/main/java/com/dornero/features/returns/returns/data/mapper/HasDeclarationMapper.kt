/*
 * Wraps the service's declaration flag in the domain type, reading a missing flag as false.
 */
package com.dornero.features.returns.returns.data.mapper

import com.dornero.features.returns.returns.data.model.HasDeclarationData
import com.dornero.features.returns.returns.domain.model.HasDeclaration

class HasDeclarationMapper {
    internal fun toDomain(hasDeclarationData: HasDeclarationData): HasDeclaration {
        return HasDeclaration(hasDeclarationData.hasDeclaration ?: false)
    }
}
