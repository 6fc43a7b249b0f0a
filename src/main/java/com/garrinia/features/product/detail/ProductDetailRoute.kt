package com.garrinia.features.product.detail

import com.dornero.vpcore.route.link.activity.ActivityName

/**
 * The product page's route name, mapped by ProductDetailActivityNameMapper.
 */
enum class ProductDetailRoute : ActivityName {
    ProductDetail
}
