/*
 * Builds BannerUiView models from one-day banners and maps an expanded flag to a rotation value.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import android.content.Context
import android.graphics.Color
import android.view.View
import com.garrinia.core.utils.kotlinx.android.content.getColorCompat
import com.garrinia.features.home.presentation.model.OneDayBanner
import com.garrinia.features.home.ui.R

/**
 * Non-expandable banners give null; expandable ones get one of two fixed color and icon sets,
 * chosen by the light-theme flag, with the given click listener.
 */
fun createBannerModel(
    context: Context,
    banner: OneDayBanner,
    clickListener: (View) -> Unit
): BannerUiView.Model? =
    if (banner.isExpandable) banner.model.let { bannerModel ->
        if (bannerModel.isLightTheme) {
            BannerUiView.Model(
                clickListener,
                Color.WHITE,
                Color.GRAY,
                R.drawable.ic_plus
            )
        } else {
            BannerUiView.Model(
                clickListener,
                context.getColorCompat(R.color.gray_darkest),
                Color.BLACK,
                R.drawable.ic_plus_white
            )
        }
    }
    else null

/**
 * Expanded gives 90, collapsed gives 0.
 */
fun toRotation(expanded: Boolean) =
    if (expanded) 90
    else 0
