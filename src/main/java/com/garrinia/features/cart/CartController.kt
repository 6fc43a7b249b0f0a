package com.garrinia.features.cart

import com.dornero.features.cart.data.CartAddress
import com.garrinia.ws.result.cart.ChangeCartAddressResult
import com.garrinia.ws.service.CartAddressRetrofitService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Changes the member's cart on the server (the legacy cart): requests run on io, their answers come on the main thread.
 */
class CartController(private val cartAddressService: CartAddressRetrofitService) {

    fun changeCartAddress(address: CartAddress): Single<ChangeCartAddressResult> =
        cartAddressService.changeCartAddress(address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
