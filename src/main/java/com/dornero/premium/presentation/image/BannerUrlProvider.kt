/*
 * Builds the image URLs for the top and bottom loyalty landing banners, choosing a tablet,
 * landscape or phone image from the device resources on every call. Both getters share one lazily
 * built base URL, so the gateway prefix is joined only once.
 */
package com.dornero.premium.presentation.image

import android.content.Context
import com.garrinia.core.utils.kotlinx.android.content.res.isTablet
import com.garrinia.core.utils.kotlinx.android.content.res.isTabletLandscape

class BannerUrlProvider(
    val context: Context,
    frontEndGatewayBaseUrl: String
) {
    /**
     * No separator is added, so frontEndGatewayBaseUrl needs a trailing slash for the path to be
     * well formed.
     */
    private val baseUrl = lazy { "${frontEndGatewayBaseUrl}toby/loyalty/landing/" }

    private fun getBaseUrl(): String {
        return baseUrl.value
    }

    fun getBannerUpUrl(): String {
        return when {
            context.resources.isTablet() -> {
                "${getBaseUrl()}banner_up/privalia_tablet.jpg"
            }
            // Checked only after isTablet() is false, so a device matching both gets the tablet
            // image.
            context.resources.isTabletLandscape() -> {
                "${getBaseUrl()}banner_up/privalia_mobilehd.jpg"
            }
            else -> {
                "${getBaseUrl()}banner_up/privalia_mobile.jpg"
            }
        }
    }

    fun getBannerDownUrl(): String {
        return when {
            context.resources.isTablet() -> {
                "${getBaseUrl()}banner_down/privalia_tablet.jpg"
            }
            context.resources.isTabletLandscape() -> {
                "${getBaseUrl()}banner_down/privalia_mobilehd.jpg"
            }
            else -> {
                "${getBaseUrl()}banner_down/privalia_mobile.jpg"
            }
        }
    }
}
