/*
 * Links a user account to a third-party login by posting the user id, the provider's token and a
 * numeric provider code; the service's return value is handed back unchanged.
 */
package com.garrinia.features.userengagement.login.domain

import com.garrinia.features.userengagement.login.data.remote.AssociationService
import com.garrinia.features.userengagement.login.data.remote.model.AssociateThirdPartyBody

class AssociationRepository(private val associationService: AssociationService) {

    fun associateThirdParty(userId: String, token: String, provider: Int) =
            associationService.setAssociationWithThirdParty(AssociateThirdPartyBody(userId, token, provider))

}
