/*
 * Handles the chooser callback after a sale is shared, works out which app was picked and sends a
 * "Share Sale" Mixpanel event. onReceive first takes the Mixpanel manager from the application
 * component, stores it in MixPanelHolder and wraps it in a new SaleShareTracker. It then reads the
 * chosen ComponentName and the ShareSaleInfo from the extras. The event gets button, media, a
 * fixed action type and the sale properties that ShareEventHelper adds; without sale info only an
 * error is logged.
 */
package com.dornero.flashsales.core.share

import com.garrinia.app.injection.ComponentProvider as ApplicationComponentProvider

import com.garrinia.tracking.mixpanel.BusinessNameMapper as BusinessNameFormatter

import com.garrinia.logger.ErrorLogger

import com.garrinia.vpcore.tracking.mixpanel.EventBuilder

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.os.BundleCompat

import javax.inject.Inject

internal class SaleShareEventBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var tracker: SaleShareTracker

    override fun onReceive(context: Context?, intent: Intent?) {
        // Nothing is tracked when the intent has no extras or the context is null.
        val extras = intent?.extras ?: return
        context ?: return

        val applicationComponent = ApplicationComponentProvider.get()
        val mixPanelManager = applicationComponent.mixPanelManager()
        MixPanelHolder.set(mixPanelManager)
        // This assignment replaces any injected value on every broadcast, so the tracker always
        // wraps the manager just read.
        tracker = SaleShareTracker(mixPanelManager)

        // Falls back to the package name when the app label cannot be resolved
        val chosenApp = BundleCompat.getParcelable(extras, Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)?.run {
            packageName
                .let { packageName ->
                    val pm = context.packageManager

                    try {
                        val applicationInformation = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                        pm.getApplicationLabel(applicationInformation)
                    } catch (e: PackageManager.NameNotFoundException) {
                        ErrorLogger.logger.error("SaleShareEventBroadcastReceiver ${e.message}")
                        packageName
                    }
                }
                .toString()
        } ?: "N/A"

        val shareSaleInfo = BundleCompat.getParcelable(extras, "SALE_INFO_DATA", ShareSaleInfo::class.java)
        if (shareSaleInfo != null) {
            val builder = EventBuilder(tracker.mixPanelManager, "Share Sale")
            builder.property(shareSaleInfo.button, "Button")
            builder.property(chosenApp, "Media")
            builder.property("Share Opening", "Action Type")
            val saleDetails = shareSaleInfo.details
            ShareEventHelper.addSaleProperties(
                builder,
                saleDetails,
                BusinessNameFormatter.getBusinessName(saleDetails.name.orEmpty()),
            )
            builder.track()
        } else {
            ErrorLogger.logger.error("SaleShareEventBroadcastReceiver share info is null")
        }
    }
}
