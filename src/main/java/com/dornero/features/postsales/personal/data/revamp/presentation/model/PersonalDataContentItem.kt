/*
 * Models the rows a personal data screen can show, each saying whether it may be edited.
 * GeneralInfo and ManageAccount are editable by default, while Email, Password and ThirdPartyLogin
 * make callers pass the flag.
 */
package com.dornero.features.postsales.personal.data.revamp.presentation.model

import com.dornero.features.postsales.personal.data.revamp.abstraction.MemberInformation
import com.dornero.features.postsales.personal.data.revamp.abstraction.ThirdPartyAccount

sealed interface PersonalDataContentItem {
    val isEditable: Boolean

    data class GeneralInfo(
        val memberInformation: MemberInformation,
        override val isEditable: Boolean = true,
    ) : PersonalDataContentItem

    data class Email(
        val email: String,
        override val isEditable: Boolean,
    ) : PersonalDataContentItem

    /**
     * Password holds no value, only its editable flag.
     */
    data class Password(
        override val isEditable: Boolean,
    ) : PersonalDataContentItem

    data class ManageAccount(
        override val isEditable: Boolean = true,
    ) : PersonalDataContentItem

    data class ThirdPartyLogin(
        val thirdPartyAccount: ThirdPartyAccount,
        override val isEditable: Boolean,
    ) : PersonalDataContentItem
}
