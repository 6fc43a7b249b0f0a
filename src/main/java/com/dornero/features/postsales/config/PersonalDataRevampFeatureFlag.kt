package com.dornero.features.postsales.config

/**
 * Whether the member profile's "personal data" entry opens the revamped personal data page (the
 * GDPR page) rather than the account's member data page.
 */
interface PersonalDataRevampFeatureFlag {
    fun isEnabled(): Boolean
}
