/*
 * Maps one product sub-module banner to a LargeBanner, or to null when its fragment is not the
 * AsProductBannerV2 variant.
 */
package com.garrinia.features.home.remote.mapper.banner

import com.garrinia.features.home.domain.model.LargeBanner
import com.garrinia.navigation.fragment.ProductBannerV2
import com.garrinia.navigation.fragment.ProductSubModuleV2
import javax.inject.Inject

internal class ProductBannerMapper @Inject constructor() {
    fun mapBanner(productBanner: ProductSubModuleV2.Banner): LargeBanner? {
        return (productBanner.fragments().productBanner() as? ProductBannerV2.AsProductBannerV2)?.run {
            LargeBanner(
                position = this.position(),
                size = this.size(),
                productId = this.productId(),
                imageUrl = this.image()?.url(),
                operationId = this.operationCode(),
                inStock = this.stock(),
                salePrice = this.price().toDouble(),
                name = this.subtitle() ?: "",
                brand = this.brand()?.fragments()?.brandName()?.name() ?: "",
                retailPrice = this.retailPrice().toDouble(),
                discountLabel = this.discount(),
                priority = this.priority()
            )
        }
    }
}
