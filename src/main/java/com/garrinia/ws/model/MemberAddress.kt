package com.garrinia.ws.model

import androidx.annotation.Keep

/**
 * An address of the member's address book (GetAddressBookResult): [sequence] is its id there.
 */
@Keep
class MemberAddress : BaseAddress() {
    var sequence: Int = 0
    var addressName: String? = null
    var isFavorite: Boolean = false
    /** The phone and company as the marketplace cart's delivery address names them. */
    var phone: String? = null
    var company: String? = null
}
