/*
 * Declares a single no-argument callback for tracking an account event.
 */
package com.dornero.address.list.presentation.account.tracking

interface AddressListAccountEventTracker {
    fun trackAccountEvent()
}
