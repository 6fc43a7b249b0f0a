package com.dornero.vpcore.route.link.deeplink

import android.os.Parcelable

/**
 * A link from outside or inside the app, matched by a DeepLinkMapper on its scheme and path.
 */
interface DeepLink : Parcelable {
    val scheme: Scheme

    val path: String
}
