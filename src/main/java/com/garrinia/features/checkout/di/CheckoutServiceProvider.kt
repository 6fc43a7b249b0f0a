/*
 * Builds the CheckoutService implementation from a Retrofit instance the caller supplies, through
 * a static factory that Java callers can also reach.
 */
package com.garrinia.features.checkout.di

import com.garrinia.features.checkout.data.remote.CheckoutService
import retrofit2.Retrofit

abstract class CheckoutServiceProvider {
    companion object {
        @JvmStatic
        fun createCheckoutService(retrofit: Retrofit): CheckoutService =
            retrofit.create(CheckoutService::class.java)
    }
}
