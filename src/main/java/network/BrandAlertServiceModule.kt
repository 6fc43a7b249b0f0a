// Written from BrandAlertFragment.inject(): the confirmation's BrandAlertService over the signed Retrofit.
package network

import com.dornero.confirmation.data.remote.BrandAlertService
import di.BrandAlertRetrofitModule

internal class BrandAlertServiceModule(private val retrofitModule: BrandAlertRetrofitModule) {
    fun service(): BrandAlertService = retrofitModule.retrofit().create(BrandAlertService::class.java)
}
