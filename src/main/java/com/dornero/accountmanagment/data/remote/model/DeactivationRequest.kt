package com.dornero.accountmanagment.data.remote.model

import androidx.annotation.Keep

/**
 * Model for deactivation
 * @param reason reason for deactivation
 *
 */
@Keep
data class DeactivationRequest(val reason: String)
