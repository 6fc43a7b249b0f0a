/*
 * Request body for linking an account to a third party; the id and token are nullable.
 */
package com.garrinia.features.userengagement.login.data.remote.model

import androidx.annotation.Keep

@Keep
data class AssociateThirdPartyBody(
    val thirdPartyId: String?,
    val token: String?,
    val thirdPartyTypeId: Int
)
