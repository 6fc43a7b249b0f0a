package com.dornero.features.postsales.brands.ui.presentation

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.dornero.features.postsales.brands.ui.FavoriteBrandDataObserver

/**
 * The brand alert settings dialog's answer ("settings_dialog_request_key"): once accepted, the
 * observer is told the changes are saved.
 */
internal class SettingsDialogResultListener(
    private val observer: FavoriteBrandDataObserver
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (result.getBoolean("settings_dialog_result_key")) {
            observer.onBrandsRefresh()
        }
    }
}
