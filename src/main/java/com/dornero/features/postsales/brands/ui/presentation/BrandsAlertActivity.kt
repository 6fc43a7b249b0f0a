/*
 * Hosts the brands screens in one fragment container and swaps between them when
 * FavoriteBrandDataObserver callbacks arrive. Cleared brands show BrandsTop10Fragment and updated
 * brands show AllBrandsFragment. Refresh and error callbacks show a success or error notification
 * instead. Each swap replaces whatever sits in the container, tagged with the fragment's class
 * name.
 */
package com.dornero.features.postsales.brands.ui.presentation

import android.os.Bundle
import android.view.LayoutInflater

import androidx.fragment.app.commit

import com.garrinia.app.injection.ComponentProvider

import com.garrinia.R

import com.dornero.features.postsales.brands.ui.FavoriteBrandDataObserver
import com.dornero.features.postsales.brands.ui.presentation.screens.AllBrandsFragment
import com.dornero.features.postsales.brands.ui.presentation.screens.BrandsTop10Fragment
import com.dornero.vpcore.activity.CoreActivity

import com.dornero.features.postsales.brands.databinding.ActivityBrandsBinding

import com.dornero.kawaui.atom.notification.NotificationType


internal class BrandsAlertActivity : CoreActivity(), FavoriteBrandDataObserver {

    private lateinit var binding: ActivityBrandsBinding

    override fun inject() {
        translationTool = ComponentProvider.get().getTranslationTool()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrandsBinding.inflate(LayoutInflater.from(this))
        // On recreation the fragment manager restores the earlier fragment, so the first screen is
        // only added on a fresh start; otherwise a second replace would discard the restored one.
        if (savedInstanceState == null) onBrandsCleared()
        // Results posted under this key are delivered only while this activity is at least
        // started, because the activity is passed as lifecycle owner.
        supportFragmentManager.setFragmentResultListener(
            "settings_dialog_request_key",
            this,
            SettingsDialogResultListener(this)
        )
        // The commit above is asynchronous, so the transaction runs after this call has attached
        // the container view.
        setContentView(binding.root)
    }

    override fun onBrandsCleared() {
        supportFragmentManager.commit {
            replace(R.id.fragment_container_brands, BrandsTop10Fragment(), "BrandsTop10Fragment")
        }
    }

    override fun onBrandsUpdated() {
        supportFragmentManager.commit {
            replace(R.id.fragment_container_brands, AllBrandsFragment(), "AllBrandsFragment")
        }
    }

    override fun onBrandsRefresh() {
        // Hiding first means a notification already on screen is dismissed before the new message
        // is shown.
        binding.notification.hide()
        binding.notification.show(R.string.checkout_favorites_alerts_notification_changes_saved, NotificationType.SUCCESS)
    }

    override fun onBrandsError() {
        binding.notification.hide()
        binding.notification.show(R.string.checkout_errors_something_wrong_notification, NotificationType.ERROR)
    }
}
