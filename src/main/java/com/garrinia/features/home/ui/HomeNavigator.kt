/*
 * Turns home-screen actions into navigation: each method builds an Intent, through either the home
 * intent builder or the Router, and starts it from an Activity. Most methods use the Activity
 * given to the constructor, but openOperation and openDeepLink use the Activity passed to them.
 * The only part of a MixpanelPageType that is used is its label, which travels as a page name, an
 * operation-info source or a query parameter. A deep link that no mapper handles is logged instead
 * of being thrown.
 */
package com.garrinia.features.home.ui

import android.app.Activity
import android.net.Uri
import com.dornero.router.deeplink.fromUri
import com.dornero.router.features.flashsales.FlashSalesOrigin
import com.dornero.router.features.homeui.operationinfo.OperationInfoParams
import com.dornero.router.features.homeui.operationinfo.OperationInfoRoute
import com.dornero.router.features.homeui.operationinfo.OperationInfoSource
import com.dornero.vpcore.route.Router
import com.dornero.vpcore.route.link.deeplink.UriDeepLink as DeepLink
import com.dornero.vpcore.route.link.deeplink.NoDeepLinkMapperException
import com.garrinia.business.operations.OperationsHelper
import com.garrinia.business.operations.travel.TravelOperationParams
import com.garrinia.features.home.ui.singlehome.oneday.OneDayLink
import com.garrinia.features.product.base.model.ProductDetailData
import com.garrinia.features.product.detail.ProductDetailLinkFactory
import com.garrinia.router.intentbuilder.HomeIntentBuilder2
import com.garrinia.tracking.mixpanel.MixpanelPageType
import com.garrinia.ws.model.Operation
import com.garrinia.ws.model.ProductFamily
import timber.log.Timber

class HomeNavigator(
    private val operationsHelper: OperationsHelper,
    private val router: Router,
    private val activity: Activity,
    private val homeIntentBuilderFactory: HomeIntentBuilder2
) {

    /**
     * The id goes in as text through withHomeId, while openHomeWithSource sends it through
     * withTargetId and adds the click source.
     */
    fun openHomeById(homeId: Int) {
        activity.startActivity(
            homeIntentBuilderFactory.newBuilder()
                .withHomeId(homeId.toString())
                .build(activity)
        )
    }

    fun openHomeWithSource(homeId: Int, clickEventSource: String) {
        activity.startActivity(
            homeIntentBuilderFactory.newBuilder()
                .withTargetId(homeId.toString())
                .withClickEventSource(clickEventSource)
                .build(activity)
        )
    }

    fun openDefaultScreen() {
        activity.startActivity(router.createIntent(activity, OneDayLink))
    }

    /**
     * Uses its own activity parameter, not the constructor's, and always tags the entry with
     * FlashSalesOrigin.Home.
     */
    fun openOperation(activity: Activity, operation: Operation, enterOperationAccess: MixpanelPageType) {
        val pageName = enterOperationAccess.label
        operationsHelper.enterOperation(activity, operation, FlashSalesOrigin.Home, pageName)
    }

    fun openOperationInfo(operationInfoParams: OperationInfoParams, enterOperationAccess: MixpanelPageType) {
        val operationInfoSource = OperationInfoSource(enterOperationAccess.label, operationInfoParams)
        val intent = router.createIntent(activity, OperationInfoRoute(operationInfoSource))
        activity.startActivity(intent)
    }

    fun openSearch(searchTerm: String) {
        activity.startActivity(
            homeIntentBuilderFactory.newBuilder()
                .withSearchTerm(searchTerm)
                .build(activity)
        )
    }

    fun openDeepLink(activity: Activity, deepLink: String, enterOperationAccess: MixpanelPageType) {
        val uri = Uri
            .parse(deepLink)
            .buildUpon()
            .appendQueryParameter("enter_operation_access_source", enterOperationAccess.label)
            .build()

        try {
            router.navigate(activity, DeepLink.fromUri(uri))
        } catch (e1: NoDeepLinkMapperException) {
            Timber.e(e1)
        }
    }

    /**
     * The kind of link comes from ProductDetailLinkFactory; the Router only turns it into an
     * Intent for the constructor's activity.
     */
    fun openProductDetail(productDetailData: ProductDetailData, productFamily: ProductFamily) {
        val productLink = ProductDetailLinkFactory.createLink(productDetailData, productFamily)
        val intent = router.createIntent(activity, productLink)
        activity.startActivity(intent)
    }

    fun openTravelUrl(url: String) {
        val link = router.createIntent(activity, TravelOperationParams(url))
        activity.startActivity(link)
    }
}
