package com.dornero.features.account

import com.garrinia.core.featureflags.RemoteFeatureFlag

/**
 * Whether the account menu shows the accessibility (FaciliTi) entry (remote config, off until fetched).
 */
interface AccessibilityButtonFeatureFlag {
    @RemoteFeatureFlag(flagName = "accessibility_button_enabled", defaultValue = "false")
    fun shouldShowAccessibilityButton(): Boolean
}
