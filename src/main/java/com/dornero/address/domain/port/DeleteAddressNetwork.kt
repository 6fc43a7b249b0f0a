/*
 * Port that deletes the address with a numeric ID and streams the outcome.
 */
package com.dornero.address.domain.port

import com.garrinia.core.request.RequestResult
import io.reactivex.Flowable

interface DeleteAddressNetwork {
    fun deleteAddress(id: Int): Flowable<RequestResult<Unit>>
}
