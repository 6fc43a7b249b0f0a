package com.dornero.accountmanagment.domain.repository

/**
 * Abstraction for remote call to delete account
 *
 */
interface DeleteAccountRemote {

    /**
     * Delete function for deleting the user account
     *
     */
    suspend fun deleteAccount()
}
