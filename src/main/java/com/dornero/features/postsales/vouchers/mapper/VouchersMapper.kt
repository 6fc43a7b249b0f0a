package com.dornero.features.postsales.vouchers.mapper

import androidx.annotation.Keep
import com.dornero.features.postsales.vouchers.data.model.VouchersData
import com.dornero.features.postsales.vouchers.di.VouchersRetrofitFactory
import com.dornero.features.postsales.vouchers.presentation.VouchersState
import javax.inject.Provider
import retrofit2.HttpException
import retrofit2.Retrofit
import timber.log.Timber

/**
 * Turns the vouchers answer into the page's state: nothing to show (no voucher, expired voucher
 * or promotion) is the empty state. A failed call is the error state, the backend's message (read
 * through the app's Retrofit converter) logged.
 */
class VouchersMapper(private val retrofit: Retrofit) {

    internal fun map(data: VouchersData): VouchersState =
        if (data.vouchers.isEmpty() && data.expiredVouchers.isEmpty() && data.promotions.isEmpty()) {
            VouchersState.Empty
        } else {
            VouchersState.Success(data)
        }

    internal fun map(error: Throwable): VouchersState {
        Timber.e(error, "Vouchers not loaded: %s", backendMessage(error) ?: error.message)
        return VouchersState.Error
    }

    private fun backendMessage(error: Throwable): String? {
        val body = (error as? HttpException)?.response()?.errorBody() ?: return null
        return runCatching {
            retrofit.responseBodyConverter<ErrorAnswer>(ErrorAnswer::class.java, emptyArray()).convert(body)?.message
        }.getOrNull()
    }

    @Keep
    private class ErrorAnswer(val message: String?)
}

class VouchersMapperFactory(private val retrofitFactory: VouchersRetrofitFactory) : Provider<VouchersMapper> {
    override fun get(): VouchersMapper = VouchersMapper(retrofitFactory.retrofit())
}
