/*
 * Lists actions on the personal-data overview screen: unlinking an account, clicking a content
 * item and dismissing the unlink alert.
 */
package com.dornero.features.postsales.personal.data.revamp.presentation.vm

import com.dornero.features.postsales.personal.data.revamp.abstraction.ThirdPartyAccount
import com.dornero.features.postsales.personal.data.revamp.presentation.model.PersonalDataContentItem

/**
 * Because the interface is sealed, a when over these three cases needs no else branch.
 */
sealed interface PersonalDataScreenEvent {
    data class OnUnlinkSocialClick(val account: ThirdPartyAccount) : PersonalDataScreenEvent
    data class ItemClick(val item: PersonalDataContentItem) : PersonalDataScreenEvent
    data object OnDismissSocialUnlinkAlert : PersonalDataScreenEvent
}
