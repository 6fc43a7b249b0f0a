// Written from BrandAlertFragment and BrandSubscriptionAdapter: the Compose part of a brand's row.
package com.dornero.confirmation.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import com.dornero.accountmanagment.compose.setContentWithAccountManagement
import com.dornero.confirmation.R
import model.BrandAlert
import viewmodel.BrandAlertViewModel

/**
 * A brand not followed ([generic]): its name and a follow button; a brand followed: the heart that stops following it.
 */
internal class SubscribeBinder(private val fragment: BrandAlertFragment) : (ComposeView, BrandAlert, Boolean) -> Unit {

    override fun invoke(view: ComposeView, brand: BrandAlert, generic: Boolean) {
        // the fragment made its view model before the list was shown
        val viewModel = ViewModelProvider(fragment)[BrandAlertViewModel::class.java]
        view.setContentWithAccountManagement(fragment.dataSource, fragment) {
            if (generic) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(brand.name, Modifier.weight(1f))
                    OutlinedButton(onClick = { viewModel.subscribe(brand) }, modifier = Modifier.testTag("subscribe_${brand.id}")) {
                        Text(stringResource(R.string.checkout_my_notifications_brand_alerts_subscribe_cta))
                    }
                }
            } else {
                OutlinedButton(onClick = { viewModel.unsubscribe(brand) }, modifier = Modifier.testTag("heart_${brand.id}")) {
                    Text(stringResource(R.string.checkout_my_notifications_brand_alerts_subscribed_text))
                }
            }
        }
    }
}
