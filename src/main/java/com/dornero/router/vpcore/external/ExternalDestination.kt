package com.dornero.router.vpcore.external

import android.net.Uri
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * Where an external link leads, outside the app: a page in the browser, or an app's page in the
 * store.
 */
sealed interface ExternalDestination : ParcelableParameter {

    @Parcelize
    data class Browser(val uri: Uri) : ExternalDestination

    @Parcelize
    data class Store(val applicationId: String) : ExternalDestination
}
