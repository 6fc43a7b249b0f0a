package com.dornero.features.postsales.personal.data.revamp.abstraction

/**
 * A social network account linked to the member's login.
 */
interface ThirdPartyAccount {
    val id: Int
    val social: Social
    val isEditable: Boolean

    /**
     * The networks a login can be linked to; UNKNOWN for a name the app does not know.
     */
    enum class Social {
        FACEBOOK,
        GOOGLE,
        UNKNOWN,
    }
}
