package com.dornero.flashsales.core.share

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a sale's share chooser hands back with the app picked: the share button used and the sale shared. */
@Parcelize
data class ShareSaleInfo(val button: String, val details: ShareSaleDetails) : Parcelable

/** The sale shared. */
@Parcelize
data class ShareSaleDetails(val id: String?, val name: String?) : Parcelable

/** Adds the shared sale's properties to a share event. */
object ShareEventHelper {
    fun addSaleProperties(builder: com.garrinia.vpcore.tracking.mixpanel.EventBuilder, details: ShareSaleDetails, businessName: String) {
        builder.property(details.id, "Operation ID")
        builder.property(details.name, "Operation Name")
        builder.property(businessName, "Business")
    }
}
