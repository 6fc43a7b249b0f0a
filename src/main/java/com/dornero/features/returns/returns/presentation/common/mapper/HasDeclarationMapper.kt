/*
 * Pairs the backend's declaration answer with the separately checked eligibility into one result
 * for the screen.
 */
package com.dornero.features.returns.returns.presentation.common.mapper

import com.dornero.features.returns.returns.domain.model.HasDeclaration
import com.dornero.features.returns.returns.presentation.common.model.HasDeclarationResult

class HasDeclarationMapper {

    fun map(hasDeclaration: HasDeclaration, isEligible: Boolean): HasDeclarationResult =
        HasDeclarationResult(hasDeclaration.hasDeclaration, isEligible)
}
