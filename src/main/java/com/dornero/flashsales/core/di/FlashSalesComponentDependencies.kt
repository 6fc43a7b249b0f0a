package com.dornero.flashsales.core.di

import com.dornero.flashsales.core.CartObserver
import com.dornero.flashsales.productdetails.di.agecinfo.AgecInfoDependencies
import com.dornero.flashsales.productdetails.di.environmentproperties.EnvironmentPropertiesDependencies
import com.dornero.flashsales.productdetails.di.multipayment.MultiPaymentDependencies
import com.dornero.flashsales.productdetails.di.sellerinfo.SellerInfoDependencies
import com.dornero.flashsales.productdetails.di.vbi.VbiTermsDependencies
import com.dornero.vpcore.translation.tool.TranslationTool
import com.garrinia.app.injection.ApplicationComponent

/** The flash-sales screens' dependencies, served from the app component. */
class FlashSalesComponentDependencies(private val app: ApplicationComponent) :
    AgecInfoDependencies, EnvironmentPropertiesDependencies, MultiPaymentDependencies, SellerInfoDependencies,
    VbiTermsDependencies {

    override val translationTool: TranslationTool get() = app.getTranslationTool()

    override val agecInfoProvider: CartObserver get() = CartObserver()

    /** One map serving every interface this object implements. */
    fun asMap(): Map<Class<out ComponentDependencies>, ComponentDependencies> = mapOf(
        AgecInfoDependencies::class.java to this,
        EnvironmentPropertiesDependencies::class.java to this,
        MultiPaymentDependencies::class.java to this,
        SellerInfoDependencies::class.java to this,
        VbiTermsDependencies::class.java to this
    )
}
