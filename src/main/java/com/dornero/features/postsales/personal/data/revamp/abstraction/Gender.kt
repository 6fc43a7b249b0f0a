package com.dornero.features.postsales.personal.data.revamp.abstraction

/**
 * The member's gender as the personal data service names it (see GenderDeserializer).
 */
enum class Gender {
    MALE,
    FEMALE,
}
