package com.dornero.features.postsales.personal.data.revamp.abstraction

/**
 * The personal data page: the member, the linked social logins (if any) and whether the e-mail and
 * password may be edited.
 */
interface PersonalData {
    val member: MemberInformation
    val thirdPartyLogin: ThirdPartyLogin?
    val allowEditPassword: Boolean
    val allowEditEmail: Boolean

    interface ThirdPartyLogin {
        val accounts: List<ThirdPartyAccount>
    }
}
