package com.dornero.features.postsales.config

import com.garrinia.core.featureflags.RemoteFeatureFlag

/**
 * Whether the personal data page offers the "manage my account" redirection (remote config, off
 * until fetched).
 */
interface AccountManagementFeature {
    @RemoteFeatureFlag(flagName = "account_management_redirection_enabled", defaultValue = "false")
    fun shouldEnableAccountManagementRedirection(): Boolean
}
