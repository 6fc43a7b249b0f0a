/*
 * Draws the search field and, below it, the suggestion blocks the view model returns for the
 * current term. Each change of the text restarts a LaunchedEffect that asks the view model to
 * search. The suggestions LiveData is read through observedValue, so new results recompose the
 * page. Each row builds a SearchClickItem with its position and list, and passes it up with the
 * typed term and a banner flag; the caller decides where it leads.
 */
package com.dornero.features.catalogdiscovery.searchresults.presentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.dornero.features.catalogdiscovery.R
import com.dornero.features.catalogdiscovery.commonviews.DiscoveryHeader
import com.dornero.features.catalogdiscovery.commonviews.DiscoveryPage
import com.dornero.features.catalogdiscovery.commonviews.DiscoveryRow
import com.dornero.features.catalogdiscovery.commonviews.observedValue
import com.dornero.features.catalogdiscovery.searchresults.abstraction.SuggestionItem
import com.dornero.features.catalogdiscovery.searchresults.abstraction.SuggestionType

/**
 * The search field and the suggestions for what it holds: the history, the texts, the sale banners
 * and carousels. A picked one goes to [onSuggestionClick] with the term typed and whether it was a banner.
 */
@Composable
fun SearchScreenContent(
    receiverFragment: SearchScreenFragment,
    searchQuery: MutableState<String>,
    onSuggestionClick: (SearchClickItem, String, Boolean) -> Unit,
) {
    // The view model comes from the fragment's ViewModelStore through its factory, so it lives as
    // long as the fragment does. remember only spares the lookup on recomposition.
    val viewModel = remember(receiverFragment) {
        ViewModelProvider(receiverFragment, receiverFragment.viewModelFactory)[SearchScreenViewModel::class.java]
    }
    // Keyed on the text: every change cancels a still-running previous call and searches for the
    // new value, and the first composition searches for the initial value.
    LaunchedEffect(searchQuery.value) { viewModel.search(searchQuery.value) }

    // A local composable, so rows share onSuggestionClick and searchQuery. position is the index
    // within this block, not within the whole page.
    @Composable
    fun Items(items: List<SuggestionItem>, historical: Boolean) = items.forEachIndexed { position, item ->
        DiscoveryRow(item.title, item.subtitle) {
            // searchQuery.value is read at click time, so the reported term is the one shown at
            // that moment.
            onSuggestionClick(
                SearchClickItem(item.link, item.type, item.rawTitle, position, items, historical), searchQuery.value, false,
            )
        }
    }

    DiscoveryPage {
        // Each keystroke writes searchQuery, which recomposes this page and restarts the search
        // effect above.
        TextField(
            value = searchQuery.value,
            onValueChange = { searchQuery.value = it },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            placeholder = { Text(stringResource(R.string.catalog_discovery_search_hint)) },
            singleLine = true,
        )
        // A null value before the first result counts as no blocks. Blocks render in list order,
        // and within a block the kinds appear in the fixed order below.
        viewModel.suggestions.observedValue().orEmpty().forEach { list ->
            list.textList?.let { DiscoveryHeader(it.header, it.subHeader) }
            list.deletableSuggestionList?.let {
                DiscoveryHeader(it.header, it.subHeader)
                // Only history items are flagged historical.
                Items(it.items, historical = true)
            }
            list.textSuggestionList?.let { Items(it.items, historical = false) }
            list.salesCarouselSuggestionList?.let {
                DiscoveryHeader(it.header, it.subHeader)
                Items(it.items, historical = false)
            }
            list.smallBannerSuggestionList?.let {
                DiscoveryHeader(it.header, it.subHeader)
                Items(it.items, historical = false)
            }
            // Banners are reported with type Brand, an empty item list and the banner flag true,
            // and their position counts banners only.
            list.salesBannerSuggestionList?.let { banners ->
                banners.items.forEachIndexed { position, banner ->
                    DiscoveryRow(banner.title) {
                        val click = SearchClickItem(banner.link, SuggestionType.Brand, banner.title, position, emptyList(), false)
                        onSuggestionClick(click, searchQuery.value, true)
                    }
                }
            }
        }
    }
}
