/*
 * Draws the two brand-alert pages with Compose from their view models' state flows. The top-brands
 * page lists the followed brands, each with a button that asks its view model to unfollow, and
 * relays each saved-change event to its host. The all-brands page keeps the search text locally
 * and sends every keystroke and each heart tap to the view model as intents. Both pages show a
 * spinner while loading and one error text on failure, and both draw their rows with BrandRow.
 */
package com.dornero.features.postsales.brands.ui.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornero.features.postsales.brands.ui.presentation.viewmodel.AllBrandsIntent
import com.dornero.features.postsales.brands.ui.presentation.viewmodel.AllBrandsViewModel
import com.dornero.features.postsales.brands.ui.presentation.viewmodel.BrandsTop10ViewModel
import com.garrinia.R

/**
 * The brand alerts' first page: the brands the member follows, each with a heart that stops
 * following it, and the way to every brand. [onChangesSaved] is told of each change saved.
 */
@Composable
internal fun BrandsTop10Screen(
    viewModel: BrandsTop10ViewModel,
    onChangesSaved: () -> Unit,
    onSeeAllBrands: () -> Unit,
) {
    // Recomposes whenever the view model publishes a new state.
    val state by viewModel.state.collectAsState()
    // Keyed on the view model, so collection restarts only when a different view model is passed.
    // Each ChangesSaved event calls onChangesSaved once; because events is a channel read as a
    // flow, each event reaches only one collector.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { onChangesSaved() }
    }
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.checkout_my_notifications_brand_alerts_title), style = MaterialTheme.typography.h6)
        Text(stringResource(R.string.checkout_my_notifications_brand_alerts_saved_brands_title))
        when (val current = state) {
            BrandsTop10ViewModel.State.Loading -> CircularProgressIndicator()
            BrandsTop10ViewModel.State.Error -> Text(stringResource(R.string.checkout_errors_something_wrong_notification))
            is BrandsTop10ViewModel.State.Loaded -> {
                // An empty list shows the empty message, and the forEach below then draws nothing.
                if (current.brands.isEmpty()) {
                    Text(stringResource(R.string.checkout_my_notifications_brand_alerts_empty))
                }
                // Every row here is drawn as followed, since this list holds only followed brands;
                // a tap unfollows that brand.
                current.brands.forEach { brand ->
                    BrandRow(brand.brandId, brand.label, subscribed = true) { viewModel.unsubscribe(brand) }
                }
            }
        }
        // The test tag lets UI tests find the way to every brand.
        Button(onClick = onSeeAllBrands, modifier = Modifier.fillMaxWidth().testTag("all_brands")) {
            Text(stringResource(R.string.checkout_my_notifications_brand_alerts_search_cta))
        }
    }
}

/**
 * Every brand, with a search field; each brand's heart follows it or stops following it.
 */
@Composable
internal fun AllBrandsScreen(viewModel: AllBrandsViewModel) {
    val state by viewModel.state.collectAsState()
    // remember keeps the text across recompositions but not across configuration changes; the view
    // model's Loaded state keeps its own copy of the query.
    var query by remember { mutableStateOf("") }
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each keystroke sends a Search intent at once, with no debounce. The view model handles
        // them in order, so typing "ab" searches "a" and then "ab", and clearing the field fetches
        // every brand.
        TextField(
            value = query,
            onValueChange = {
                query = it
                viewModel.intents.send(AllBrandsIntent.Search(it))
            },
            label = { Text(stringResource(R.string.checkout_my_notifications_brand_alerts_input_box)) },
            modifier = Modifier.fillMaxWidth().testTag("brand_search"),
        )
        when (val current = state) {
            AllBrandsViewModel.State.Loading -> CircularProgressIndicator()
            AllBrandsViewModel.State.Error -> Text(stringResource(R.string.checkout_errors_something_wrong_notification))
            is AllBrandsViewModel.State.Loaded -> {
                Text(stringResource(R.string.checkout_my_notifications_brand_alerts_search_results_text))
                LazyColumn {
                    // Keyed by brandId so a row keeps its identity when a toggle replaces its
                    // brand with a copy; two brands with the same id would make the lazy list
                    // throw.
                    items(current.brands, key = { it.brandId }) { brand ->
                        BrandRow(brand.brandId, brand.label, brand.subscribed) {
                            // Sends the brand as drawn, and the view model picks follow or
                            // unfollow from its subscribed flag.
                            viewModel.intents.send(AllBrandsIntent.ToggleSubscription(brand))
                        }
                    }
                }
            }
        }
    }
}

/** One brand: its name and its heart (follow / following). */
@Composable
private fun BrandRow(brandId: String, label: String, subscribed: Boolean, onHeartClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f))
        // The tag includes the brand id so each heart can be found on its own.
        OutlinedButton(onClick = onHeartClick, modifier = Modifier.testTag("heart_$brandId")) {
            // The label follows subscribed: the following text when true, the follow call to
            // action when false.
            Text(
                stringResource(
                    if (subscribed) R.string.checkout_my_notifications_brand_alerts_subscribed_text
                    else R.string.checkout_my_notifications_brand_alerts_subscribe_cta
                )
            )
        }
    }
}
