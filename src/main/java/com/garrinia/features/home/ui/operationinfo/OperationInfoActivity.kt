/*
 * Screen showing one operation passed in through the route bundle. onCreate maps the route's
 * params into a SectionBannerView and binds it: one-day sales get the full layout with dates,
 * tagline and action buttons, while image and countdown banners only load an image. The mapped
 * banner is kept in sectionBannerView and read again by the options menu, which offers sharing
 * only for shareable one-day sales. Each action button logs Mixpanel events and then opens the
 * sale, shows the mini site in a web-view dialog, or subscribes to a brand alert through
 * AlertsManager behind a loading indicator.
 */
package com.garrinia.features.home.ui.operationinfo

import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.View
import com.dornero.router.features.flashsales.FlashSalesRoute
import com.dornero.router.features.homeui.operationinfo.OperationInfoSource
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.analytics.base.eventbus.EventBus
import com.garrinia.analytics.base.eventbus.events.AlertCreatedEvent
import com.garrinia.app.initializers.member.MemberInitializer
import com.garrinia.business.operations.OperationsHelper
import com.garrinia.business.share.ShareUtils
import com.garrinia.core.utils.ActivityNavigator
import com.garrinia.core.utils.DeviceUtils
import com.garrinia.datasource.OperationAlertDataSource
import com.garrinia.features.alerts.AlertsManager
import com.garrinia.features.base.ToolbarBaseActivity
import com.garrinia.features.home.presentation.mixpanel.OperationMixpanel
import com.garrinia.features.home.presentation.model.CountdownBannerModel
import com.garrinia.features.home.presentation.model.ImageBannerItem
import com.garrinia.features.home.presentation.model.OneDayBanner
import com.garrinia.features.home.presentation.model.SectionBannerView
import com.garrinia.features.home.presentation.model.mapToDomain
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.databinding.OperationInfoBinding
import com.garrinia.features.launcher.LaunchErrorHandler
import com.garrinia.features.shared.LoadingIndicator
import com.garrinia.features.shared.webview.WebViewDialogFragment
import com.garrinia.manager.AlertNavigator
import com.garrinia.utils.DialogUtils
import com.garrinia.utils.media.loadImage
import com.garrinia.vpcore.theme.res.resolveAppLogo
import com.garrinia.vpcore.tracking.TrackingUrlBuilder
import com.garrinia.vpcore.tracking.mixpanel.MixpanelProfile
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import javax.inject.Inject

class OperationInfoActivity : ToolbarBaseActivity() {

    @Inject
    lateinit var generalErrorDialogHandler: LaunchErrorHandler

    @Inject
    lateinit var alertsManager: AlertsManager

    @Inject
    lateinit var operationsHelper: OperationsHelper

    @Inject
    lateinit var operationDurationFormatter: OperationDateFormatter

    @Inject
    lateinit var operationInfoMapper: OperationInfoMapper

    @Inject
    lateinit var trackingUrlProvider: TrackingUrlBuilder

    /**
     * Read from the launching intent on first access, which happens in onCreate; later reads reuse
     * the same object.
     */
    private val routeParams: OperationInfoSource by lazy { RouteBundles.getParameter<OperationInfoSource>(intent) }

    private lateinit var binding: OperationInfoBinding
    /**
     * Set once in onCreate; the menu callbacks read it, so it must be assigned before any menu is
     * built.
     */
    private lateinit var sectionBannerView: SectionBannerView

    override fun isDrawerEnabled() = false

    override fun setupToolbar() {
    }

    override fun inject() {
        // The @Inject fields above are supplied through this component, built on top of the
        // application component.
        DaggerOperationInfoUiComponent
            .builder()
            .applicationComponent(MemberInitializer.component())
            .initializer(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones get their orientation locked; tablets keep free rotation.
        if (!DeviceUtils.isTablet(this)) {
            ActivityNavigator.lockOrientation(this, 0)
        }
        binding = OperationInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val operationInfoParams = routeParams.operationInfoParams
        val accessProperty = routeParams.accessProperty
        sectionBannerView = operationInfoMapper.mapToSectionBanner(operationInfoParams)
        // Any banner type not listed leaves the screen with no bound content.
        when (val section = sectionBannerView) {
            is OneDayBanner -> bindSaleBanner(section, accessProperty)
            is ImageBannerItem -> bindOperationBanner(section)
            is CountdownBannerModel -> bindOperationBanner(section.imageBanner)
            else -> Unit
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_operation_info_activity, menu)

        val shareMenuItem = menu.findItem(R.id.share_icon)
        // The hard cast holds only because onPrepareOptionsMenu makes this item visible just for
        // shareable OneDayBanner sections; loosening that rule would make a tap throw
        // ClassCastException.
        shareMenuItem.actionView.setOnClickListener {
            shareSale(sectionBannerView as OneDayBanner)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.share_icon)?.also {
            it.title = getTranslation(R.string.mobile_sales_product_text_share)
            // Every non-OneDayBanner section, and any one-day sale not marked shareable, hides the
            // share item.
            it.isVisible = (sectionBannerView as? OneDayBanner)?.isShareable ?: false
        }
        return super.onPrepareOptionsMenu(menu)
    }

    private fun bindOperationBanner(section: ImageBannerItem) {
        // Image and countdown banners show only the banner image; dates, tagline and buttons stay
        // unbound.
        binding.operationBanner.loadImage(section.bannerInfo.imageUrl)
    }

    private fun bindSaleBanner(saleBannerView: OneDayBanner, accessProperty: String) {
        with(saleBannerView) {
            // The toolbar shows the sale's logoUrl alongside the app's resolved default logo.
            setToolbarLogo(this@OperationInfoActivity.resolveAppLogo(), logoUrl)
            // Without a dedicated banner image, the banner's height ratio is read as a float from
            // a dimension resource, resolving references, before the fallback image loads.
            if (bannerImageUrl.isEmpty()) {
                val heightRatio = TypedValue().also {
                    resources.getValue(R.dimen.operation_banner_hratio, it, true)
                }.float
                binding.operationBanner.hRatio = heightRatio
            }

            // The access button is made visible and wired up only for current sales; future sales
            // never get it.
            if (bannerInfo.isCurrent) {
                binding.accessSaleButton.visibility = View.VISIBLE
                binding.accessSaleButton.setOnClickListener { openSaleOperation(saleBannerView, accessProperty) }
            }

            // An empty bannerImageUrl falls back to the generic banner image from bannerInfo.
            val imageUrl = if (bannerImageUrl.isEmpty()) bannerInfo.imageUrl else bannerImageUrl
            binding.operationBanner.loadImage(imageUrl)
            // The current flag decides whether the label may collapse to "today" and which
            // template wording is used.
            operationDurationFormatter.bindOperationDates(
                binding.operationDate,
                beginDate,
                endDate,
                bannerInfo.isCurrent
            )
            binding.operationTagline.text = tagline
            // The mini-site and alert buttons are made visible only when the sale supplies a URL
            // or allows alerts.
            if (miniSiteUrl.isNotEmpty()) {
                binding.miniSiteButton.visibility = View.VISIBLE
                binding.miniSiteButton.setOnClickListener { openMiniSite(saleBannerView) }
            }
            if (isAlertAvailable) {
                binding.alertButton.visibility = View.VISIBLE
                binding.alertButton.setOnClickListener { createBrandAlert(saleBannerView) }
            }
        }
    }

    private fun openSaleOperation(section: OneDayBanner, accessProperty: String) {
        // Both Mixpanel calls run before navigation, so the open is logged even if opening the
        // operation then fails.
        OperationMixpanel(section).saleOpenedEvent().track(this)
        MixpanelProfile.get(this).trackSaleOpened()
        operationsHelper.openOperation(
            this,
            section.mapToDomain(),
            FlashSalesRoute.DynamicOperationType.OneDay,
            accessProperty
        )
    }

    private fun openMiniSite(section: OneDayBanner) {
        // The click event name embeds the operation code, so each sale gets its own event label.
        MixpanelTracker.clickEvent("Mini site link ${section.bannerInfo.operationCode}")
            .track(this)
        DialogUtils.showDialog(
            this,
            WebViewDialogFragment.newInstance(
                trackingUrlProvider.buildUrl(section.miniSiteUrl)
            )
        )
    }

    private fun shareSale(section: OneDayBanner) {
        // The label distinguishes current from future sales in the share event.
        val buttonType = if (section.bannerInfo.isCurrent) "Current sale banner " else "Future sale banner"
        MixpanelTracker.actionEvent("Share Sale")
            .property("Button", buttonType)
            .property("Operation Code", section.bannerInfo.operationCode)
            .track(this)
        MixpanelProfile.get(this).trackSaleShared()
        // The banner id is converted with toInt() before being handed to ShareUtils along with
        // brand and end date.
        ShareUtils.shareOperation(
            this,
            section.bannerInfo.id.toInt(),
            section.bannerInfo.brand,
            section.endDate
        )
    }

    private fun createBrandAlert(section: OneDayBanner) {
        // Tracking, including the AlertCreatedEvent post, happens before the duplicate check and
        // before the server call succeeds, so it fires for every tap.
        trackBrandAlertCreation(section)
        with(section) {
            val operationId = bannerInfo.id.toInt()
            // The locally stored flag decides whether to call the server or report an existing
            // alert, with no network check.
            if (!OperationAlertDataSource.isOperationAlertSet(operationId)) {
                subscribeToAlert(operationId)
            } else {
                AlertNavigator.showAlertAlreadyExists(this@OperationInfoActivity)
            }
        }
    }

    private fun trackBrandAlertCreation(section: OneDayBanner) {
        val buttonType = if (section.bannerInfo.isCurrent) "Current sale banner " else "Future sale banner"
        MixpanelTracker.actionEvent("Create Brand Alert")
            .property("Button Type", buttonType)
            .property("Operation Code", section.bannerInfo.operationCode)
            .property("Brand Name", section.bannerInfo.brand)
            .track(this)
        EventBus.post(AlertCreatedEvent())
        MixpanelProfile.get(this).trackAlertCreated(section.bannerInfo.operationCode)
    }

    /**
     * The indicator shows on subscribe and hides in doFinally on success, error or disposal.
     * onTerminateDetach drops upstream references once the call ends, and the disposable is
     * registered with addDisposable.
     */
    private fun subscribeToAlert(operationId: Int) {
        alertsManager.addOperationAlert(operationId)
            .doOnSubscribe { LoadingIndicator.show(this) }
            .doFinally { LoadingIndicator.hide() }
            .onTerminateDetach()
            .subscribe(
                {
                    // The alert is recorded locally only after the server accepts it, so a later
                    // tap on the same operation shows "already exists".
                    OperationAlertDataSource.saveOperationAlert(operationId, true)
                    AlertNavigator.showAlertCreated(this, null)
                },
                { showError(it) }
            )
            .also { addDisposable(it) }
    }

    private fun showError(error: Throwable) {
        // Server-side error messages are suppressed; the handler shows its general error handling
        // instead.
        generalErrorDialogHandler.setShowServerErrors(false).handleError(this, error)
    }
}
