package com.garrinia.features.userengagement.login.domain

import com.garrinia.features.userengagement.login.data.service.AssociationService
import com.garrinia.features.userengagement.login.data.service.model.AssociateThirdPartyBody

class AssociationRepository(private val associationService: AssociationService) {

    /**
     * Returns the result of associate unchanged, with no error handling here.
     */
    fun associateThirdParty(userId: String, token: String, provider: Int) =
            associationService.associate(AssociateThirdPartyBody(userId, token, provider))

}
