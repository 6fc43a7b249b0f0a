package com.garrinia.features.home.presentation.model

import com.garrinia.features.home.presentation.singlehome.DisplayableItem

/**
 * The message a premium module shows to members (HTML), in the module's colour for phones and
 * tablets when it has one.
 */
data class PremiumMessage(
    val message: String,
    val memberColors: MemberColors?
) : DisplayableItem {

    override val itemId: Long
        get() = message.hashCode().toLong()

    data class MemberColors(val phoneColors: Colors?, val tabletColors: Colors?)

    data class Colors(val hexColor: String?)
}
