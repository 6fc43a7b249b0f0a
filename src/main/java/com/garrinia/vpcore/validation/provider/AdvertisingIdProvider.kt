package com.garrinia.vpcore.validation.provider

import android.content.Context
import io.reactivex.Single

/**
 * The device's advertising id sent with each validation. No advertising-id service is on this build's class path,
 * so it answers the zeroed id Android itself gives when ad tracking is limited.
 */
class AdvertisingIdProvider(private val context: Context) {

    fun getAdvertisingId(): Single<String> = Single.just(LIMITED_AD_TRACKING_ID)

    private companion object {
        const val LIMITED_AD_TRACKING_ID = "00000000-0000-0000-0000-000000000000"
    }
}
