package com.garrinia.features.product.detail

import android.os.Bundle
import com.dornero.flashsales.core.di.ComponentDependencies
import com.dornero.flashsales.core.di.FlashSalesComponentDependencies
import com.dornero.flashsales.core.di.HasComponentDependencies
import com.dornero.flashsales.productdetails.ui.ProductDetailsFragment
import com.dornero.vpcore.route.RouteBundles
import com.dornero.vpcore.route.link.ParcelableParameter
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.features.base.ToolbarBaseActivity
import com.garrinia.features.product.base.route.ProductRoute

/**
 * The product page's screen, which ProductRoute (appvp://product/<sale>/<family>) and ProductDetailActivityLink
 * open: the flash-sale product page ([ProductDetailsFragment]) of the link's product family, under a toolbar. It serves
 * the page's sheets their dependencies, as the flash-sales host (FlashSalesFragment) does for its screens.
 */
class ProductDetailActivity : ToolbarBaseActivity(R.layout.activity_product_detail), HasComponentDependencies {

    override var dependencies: Map<Class<out ComponentDependencies>, ComponentDependencies> =
        FlashSalesComponentDependencies(ApplicationComponentHolder.component).asMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        showHomeAsUp()
        if (savedInstanceState == null) {
            val (saleId, familyId) = when (val parameter = RouteBundles.getParameter<ParcelableParameter>(intent)) {
                is ProductRoute -> parameter.operationId to parameter.productFamilyId
                is ProductDetailActivityParameter -> parameter.productDetailData.id to parameter.productFamilyId
                else -> throw IllegalArgumentException("No product in $parameter")
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.product_detail_container, ProductDetailsFragment.newInstance(saleId.toString(), familyId.toString()))
                .commit()
        }
    }
}
