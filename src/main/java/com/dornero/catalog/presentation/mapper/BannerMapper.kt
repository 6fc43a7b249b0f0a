/*
 * Maps a domain Banner to a MarketingBanner catalog element. It copies the redirect, position,
 * title and body (as subtitle), and converts the three color strings to color ints. A null or
 * empty color string gives null. Any other string goes to Color.parseColor, which throws
 * IllegalArgumentException for a format it cannot parse.
 */
package com.dornero.catalog.presentation.mapper

import android.graphics.Color
import com.dornero.catalog.domain.model.Banner
import com.dornero.catalog.domain.model.Colors
import com.dornero.catalog.ui.adapter.products.BannerItem
import com.dornero.catalog.ui.adapter.products.CatalogElement
import com.dornero.catalog.ui.adapter.products.ColorsItem

class BannerMapper {

    fun toBannerElement(banner: Banner) = CatalogElement.MarketingBanner(toBannerItem(banner))

    private fun toBannerItem(it: Banner) = BannerItem(
        redirectUrl = it.redirect,
        position = it.position,
        title = it.title,
        subtitle = it.body,
        colors = toColorsItem(it.colors)
    )

    private fun toColorsItem(colors: Colors) = ColorsItem(
        gradientFrom = parseGradientFromColor(colors.gradient.from),
        gradientTo = parseGradientToColor(colors.gradient.to),
        overlay = parseOverlayColor(colors.overlay)
    )

    /**
     * Null is returned instead of an exception only for null or empty input. A string such as
     * "#RRGGBB" is parsed to an ARGB int.
     */
    private fun parseColor(color: String?): Int? {
        if (color.isNullOrEmpty()) return null
        return Color.parseColor(color)
    }

    private fun parseOverlayColor(color: String?) = parseColor(color)

    private fun parseGradientFromColor(color: String?) = parseColor(color)

    private fun parseGradientToColor(color: String?) = parseColor(color)

}
