package com.garrinia.vpcore.tracking.compliance

import com.garrinia.vpcore.tracking.model.ConsentType

/**
 * Whether the consent screen must be shown before the app's screens: true while some tracking
 * consent is not given or refused. It holds the result of the last consent check
 * ([ComplianceViewModel.checkCompliance]); before any check it asks for nothing.
 */
object ComplianceChecker {

    @Volatile
    private var complianceRequired = false

    @JvmStatic
    fun isComplianceRequired(): Boolean = complianceRequired

    /** Records the statuses read from OneTrust (-1 for a consent not asked yet). */
    @JvmStatic
    fun update(consentData: Map<ConsentType, Int>): Boolean {
        complianceRequired = consentData.values.any { it == -1 }
        return complianceRequired
    }
}
