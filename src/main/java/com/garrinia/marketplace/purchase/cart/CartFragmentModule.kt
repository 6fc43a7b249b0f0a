/*
 * Builds the cart fragment's collaborators. Several are created from the fragment's
 * requestContext, so they can only be built while that context is available. The tag handler feeds
 * the tag formatter, and both the formatter and the presenter feed the cart adapter, so they are
 * built in that order.
 */
package com.garrinia.marketplace.purchase.cart

import androidx.core.content.ContextCompat
import com.dornero.kawaui.utils.getPrimaryColor
import com.garrinia.marketplace.R
import com.garrinia.marketplace.purchase.cart.adapter.CartAdapter
import com.garrinia.marketplace.purchase.cart.adapter.CartAdapterPresenter
import com.garrinia.marketplace.purchase.notification.MktDialogsManager
import com.garrinia.marketplace.purchase.notification.MktDialogsManagerImpl
import com.garrinia.marketplace.utils.DeviceUtilsImpl
import com.garrinia.marketplace.utils.DiscountCalculator
import com.garrinia.marketplace.utils.MktDeviceUtils
import com.garrinia.marketplace.utils.PriceFormatter
import com.garrinia.marketplace.utils.TagColorHandler
import com.garrinia.marketplace.ws.service.CartServiceRetrofit
import com.garrinia.utils.ResourceProvider
import com.garrinia.utils.tagformatter.TagFormatter
import com.garrinia.utils.tagformatter.TagFormatterConfig
import com.garrinia.utils.tagformatter.TagHandler
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker2

/**
 * [CartFragmentModule] provides the dependencies needed for the fragment
 */
internal class CartFragmentModule(private var cartFragment: MktCartFragment) {

    /**
     * A null handler gives a null formatter, and the adapter then gets no tag formatting rather
     * than a failure.
     */
    fun provideTagFormatter(handler: TagHandler?): TagFormatter? = if (handler == null) null else TagFormatterConfig(handler)

    /**
     * Hands the same CartPresenter to the adapter as its CartAdapterPresenter, so the list and the
     * screen share one presenter.
     */
    fun providePresenter(presenter: CartPresenter): CartAdapterPresenter = presenter

    fun provideCartAdapter(presenter: CartAdapterPresenter, iceFox: ResourceProvider, priceFormatter: PriceFormatter, discountCalculator: DiscountCalculator, formatter: TagFormatter?) = CartAdapter(presenter, iceFox, priceFormatter, discountCalculator, formatter)

    fun provideCartInteractor(cartServiceRetrofit: CartServiceRetrofit, mixPanelManager: MixpanelTracker2): MktCartContract.MktCartInteractor = MktCartInteractorImpl(cartServiceRetrofit, mixPanelManager)

    /**
     * The span formatter, device utils and dialogs manager are each bound to the fragment's
     * current requestContext.
     */
    fun provideSpanFormatter(): SpanFormatter = ContextSpanFormatter(cartFragment.requestContext)

    fun provideDeviceUtils(): MktDeviceUtils = DeviceUtilsImpl(cartFragment.requestContext)

    fun provideDialogsManager(): MktDialogsManager {
        return MktDialogsManagerImpl(cartFragment.requestContext)
    }

    /**
     * Reads the default text color from resources and the primary color from the context's theme,
     * so tag colors follow the theme in use when this is called.
     */
    fun provideTagHandler(): TagHandler {
        val context = cartFragment.requestContext
        val textColor = ContextCompat.getColor(context, R.color.text_default)
        val primaryColor = context.getPrimaryColor()

        return TagColorHandler(textColor, primaryColor)
    }
}
