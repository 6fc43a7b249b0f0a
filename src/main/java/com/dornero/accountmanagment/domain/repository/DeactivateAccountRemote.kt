package com.dornero.accountmanagment.domain.repository

import com.dornero.accountmanagment.abstraction.DeactivateAccountReason

/**
 * Abstraction for remote call to deactivate and fetch reasons
 *
 */
interface DeactivateAccountRemote {

    /**
     * Deactivate function for deactivating the user account
     *
     * @param reason A string explains the reason why the user wants to deactivate their account
     */
    suspend fun deactivate(reason: String)

    /**
     * Fetch deactivation reasons
     *
     */
    suspend fun fetchReasons(): DeactivateAccountReason
}
