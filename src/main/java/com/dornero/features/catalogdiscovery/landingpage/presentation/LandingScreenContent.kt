/*
 * Builds the landing's Compose content from the fragment's view model state. Each module's title
 * becomes a header and its items become rows while the state is Content, and a placeholder shows
 * while it is Loading.
 */
package com.dornero.features.catalogdiscovery.landingpage.presentation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import com.dornero.features.catalogdiscovery.commonviews.DiscoveryHeader
import com.dornero.features.catalogdiscovery.commonviews.DiscoveryPage
import com.dornero.features.catalogdiscovery.commonviews.DiscoveryRow
import com.dornero.features.catalogdiscovery.commonviews.observedValue

/** The landing's modules, each link opened through the fragment's navigator. */
fun LandingScreenContent(fragment: LandingScreenFragment): @Composable () -> Unit = {
    val state = fragment.viewModel.viewState.observedValue()
    DiscoveryPage {
        // Success and a null state fall through both branches and draw only the empty page.
        if (state is DeliveryInformationViewHolder.Content) {
            state.modules.forEach { module ->
                DiscoveryHeader(module.title)
                module.items.forEach { item ->
                    DiscoveryRow(item.title) { item.link?.let(fragment::navigateToLink) }
                }
            }
        } else if (state is DeliveryInformationViewHolder.Loading) {
            // A plain text ellipsis serves as the loading indicator.
            Text("…", Modifier.padding(16.dp))
        }
    }
}
