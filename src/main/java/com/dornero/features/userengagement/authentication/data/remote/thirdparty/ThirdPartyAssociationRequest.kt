package com.dornero.features.userengagement.authentication.data.remote.thirdparty

import androidx.annotation.Keep

@Keep
data class ThirdPartyAssociationRequest(

    /**
     * Identifier provided by the ThirdParty system
     */
    val thirdPartyId: String?,

    /**
     * Access token provided by the ThirdParty authentication engine
     */
    val token: String?,

    /**
     * Refers to the third party type targeted
     */
    val thirdPartyTypeId: Int
)
