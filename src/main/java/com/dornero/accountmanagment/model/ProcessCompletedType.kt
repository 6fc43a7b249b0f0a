package com.dornero.accountmanagment.model

/**
 * How the account management flow ended, as ProcessCompletedActivity shows it.
 */
enum class ProcessCompletedType {
    ACCOUNT_DELETED,
    ACCOUNT_DEACTIVATED,
}
