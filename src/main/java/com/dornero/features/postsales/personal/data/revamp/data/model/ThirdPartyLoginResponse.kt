package com.dornero.features.postsales.personal.data.revamp.data.model

import androidx.annotation.Keep
import com.dornero.features.postsales.personal.data.revamp.abstraction.PersonalData

/**
 * The linked social logins; the concrete element type lets Gson build ThirdPartyAccountResponse items.
 */
@Keep
internal data class ThirdPartyLoginResponse(override val accounts: List<ThirdPartyAccountResponse>) : PersonalData.ThirdPartyLogin
