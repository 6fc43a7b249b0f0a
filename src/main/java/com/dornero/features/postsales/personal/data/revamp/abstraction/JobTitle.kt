package com.dornero.features.postsales.personal.data.revamp.abstraction

/**
 * A job the member can pick: its id (sent back on update) and the translation key of its title.
 */
interface JobTitle {
    val id: Int
    val translationKey: String
}
