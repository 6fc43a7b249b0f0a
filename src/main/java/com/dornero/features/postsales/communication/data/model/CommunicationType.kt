package com.dornero.features.postsales.communication.data.model

/**
 * The other communications the member chooses on the communication preferences: the two
 * subscriptions (privacy: sharing with partners; personalize: consumption habits) by their
 * subscription id, and the Adot commercial partner by its partner id.
 */
enum class CommunicationType(val id: Int) {
    PRIVACY(1),
    PERSONALIZE(2),
    ADOT(3),
}
