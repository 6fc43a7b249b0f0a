package com.garrinia.vpcore.tracking.compliance

/** Where the check of the member's tracking consent stands. */
sealed class ComplianceState {
    object Loading : ComplianceState()

    /** The consent statuses are known; [isConsentRequired] when some has not been given yet. */
    data class Ready(val isConsentRequired: Boolean) : ComplianceState()

    data class Error(val throwable: Throwable) : ComplianceState()
}
