/*
 * Top-level Gson model of the personal-data response, exposed as PersonalData.
 */
package com.dornero.features.postsales.personal.data.revamp.data.model

import androidx.annotation.Keep
import com.dornero.features.postsales.personal.data.revamp.abstraction.PersonalData

/**
 * Only thirdPartyLogin is nullable; member and both allow flags are required.
 */
@Keep
internal data class PersonalDataResponse(
    override val member: MemberInformationResponse,
    override val thirdPartyLogin: ThirdPartyLoginResponse?,
    override val allowEditPassword: Boolean,
    override val allowEditEmail: Boolean,
) : PersonalData
