/*
 * Builds Retrofit proxies for the member and checkout service interfaces. The companion functions
 * are JvmStatic so Java callers reach them as static methods, and the abstract class is never
 * instantiated itself.
 */
package com.dornero.address.remote

import com.dornero.address.remote.service.CheckoutService
import com.dornero.address.repository.service.MemberService
import retrofit2.Retrofit

abstract class RemoteServices {

    companion object {

        @JvmStatic
        fun createMemberService(retrofit: Retrofit): MemberService {
            return retrofit.create(MemberService::class.java)
        }

        @JvmStatic
        fun createCheckoutService(retrofit: Retrofit): CheckoutService {
            return retrofit.create(CheckoutService::class.java)
        }
    }
}
