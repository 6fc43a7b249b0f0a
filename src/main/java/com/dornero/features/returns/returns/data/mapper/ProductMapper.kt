package com.dornero.features.returns.returns.data.mapper

import com.dornero.features.returns.returns.data.model.ProductData
import com.dornero.features.returns.returns.domain.model.ReturnProduct

/**
 * [index] 0 maps the part still returnable (its quantity the quantity eligible to return); 1, 2 …
 * map the returns already made, each carrying its one return detail.
 */
class ProductMapper {
    internal fun toDomain(productData: ProductData, index: Int): ReturnProduct {
        val returnDetail = productData.returnDetails?.firstOrNull()
        return ReturnProduct(
            productId = productData.productId ?: 0,
            index = index,
            name = productData.name ?: "",
            imageUrl = productData.imageUrl ?: "",
            quantity = (if (index == 0) productData.quantityEligibleToReturn else productData.quantity) ?: 0,
            returnStatus = returnDetail?.status,
            price = productData.price ?: 0f,
        )
    }
}
