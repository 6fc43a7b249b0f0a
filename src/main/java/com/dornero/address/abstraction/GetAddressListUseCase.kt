/*
 * Declares a contract that exposes the address list as a ResultFlow of Outcome-wrapped values.
 */
package com.dornero.address.abstraction

import com.dornero.address.abstraction.dto.AddressList
import outcome.Outcome
import streams.ResultFlow

interface GetAddressListUseCase {
    fun observeAddressList(): ResultFlow<Outcome<AddressList>>
}
