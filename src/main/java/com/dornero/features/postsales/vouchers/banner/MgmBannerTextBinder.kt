package com.dornero.features.postsales.vouchers.banner

import android.widget.TextView
import androidx.annotation.StringRes
import com.dornero.features.postsales.vouchers.R
import com.garrinia.app.injection.ComponentProvider

/**
 * Shows the MGM banner's title, subtitle and button texts, translated by the app's translation
 * tool, in the views of the banner it is made for.
 */
class MgmBannerTextBinder(banner: MgmBannerView) {

    private val translationTool = ComponentProvider.get().getTranslationTool()

    suspend fun bindMgmBanner(
        view: MgmBannerView,
        @StringRes titleRes: Int,
        @StringRes subtitleRes: Int,
        @StringRes buttonRes: Int,
    ) {
        view.findViewById<TextView>(R.id.mgmTitle).text = translationTool.translate(titleRes)
        view.findViewById<TextView>(R.id.mgmSubtitle).text = translationTool.translate(subtitleRes)
        view.findViewById<TextView>(R.id.mgmButton).text = translationTool.translate(buttonRes)
    }
}
