package com.dornero.accountmanagment.data.remote.model

import androidx.annotation.Keep
import com.dornero.accountmanagment.abstraction.DeactivateAccountReason

/**
 * Model for deactivate account reasons response from server
 * @param reasons list of string as reasons from server
 *
 */
@Keep
data class DeactivateAccountReasonResponse(override val reasons: List<String>) : DeactivateAccountReason
