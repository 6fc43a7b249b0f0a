// Written from BrandAlertFragment.inject(): the confirmation's BrandRemote over its BrandAlertService.
package data

import com.dornero.confirmation.abstraction.dto.BrandAlertException
import com.dornero.confirmation.data.remote.model.BrandAlertRequest
import com.dornero.confirmation.domain.port.BrandRemote
import network.BrandAlertServiceModule

internal class BrandAlertRepositoryModule(private val serviceModule: BrandAlertServiceModule) {

    /** Follows the brands and answers {brandId: followed}; a refused request is a [BrandAlertException.ClientException]. */
    fun brandRemote(): BrandRemote = object : BrandRemote {
        override suspend fun updateSubscriptions(brandIds: ArrayList<*>): Any {
            val response = serviceModule.service().subscribeBrands(BrandAlertRequest(brandIds.map { it.toString() }))
            return response.body()?.takeIf { response.isSuccessful }
                ?: throw BrandAlertException.ClientException("HTTP ${response.code()}")
        }
    }
}
