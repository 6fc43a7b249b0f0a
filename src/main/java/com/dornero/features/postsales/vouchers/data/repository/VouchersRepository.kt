package com.dornero.features.postsales.vouchers.data.repository

import com.dornero.features.postsales.vouchers.data.model.VouchersData
import com.dornero.features.postsales.vouchers.data.remote.VouchersService
import io.reactivex.Observable

/**
 * The member's vouchers, expired vouchers and promotions, fetched anew on each subscription.
 */
class VouchersRepository(private val vouchersService: VouchersService) {

    fun getVouchers(): Observable<VouchersData> = vouchersService.fetchVouchers().toObservable()
}
