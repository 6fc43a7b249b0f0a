package com.dornero.features.account.communication.other

/**
 * One toggle of the other communications: a subscription's or a partner's id and whether it is on.
 */
data class CommunicationItem(val id: Int, val enabled: Boolean)
