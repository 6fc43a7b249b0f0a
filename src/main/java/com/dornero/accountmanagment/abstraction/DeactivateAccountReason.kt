package com.dornero.accountmanagment.abstraction

/**
 * The reasons a member may give for deactivating the account, as the server lists them.
 */
interface DeactivateAccountReason {
    val reasons: List<String>
}
