/*
 * Shared Compose building blocks for the discovery screens: a full-size white column that scrolls,
 * a bold header with an optional grey sub-line, a tappable row followed by a divider, and a bridge
 * from LiveData to Compose state. The landing, search and empty-results screens nest headers and
 * rows inside DiscoveryPage. They read their view models through observedValue, so each new
 * LiveData value recomposes the page.
 */
package com.dornero.features.catalogdiscovery.commonviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The discovery screens' page: a white scrolling column. */
@Composable
fun DiscoveryPage(content: @Composable ColumnScope.() -> Unit) {
    // verticalScroll comes after fillMaxSize, so the column fills the screen and scrolls when its
    // content is taller than it.
    Column(Modifier.fillMaxSize().background(Color.White).verticalScroll(rememberScrollState()), content = content)
}

@Composable
fun DiscoveryHeader(text: String, subText: String? = null) {
    Text(text, Modifier.padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 4.dp), fontSize = 18.sp, fontWeight = FontWeight.Bold)
    // Null and empty both skip the sub-line, so callers may pass either to mean none.
    if (!subText.isNullOrEmpty()) {
        Text(subText, Modifier.padding(horizontal = 16.dp), color = Color.Gray, fontSize = 13.sp)
    }
}

/** A tappable line of a list. */
@Composable
fun DiscoveryRow(text: String, subText: String? = null, onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded area takes the tap, not only the text.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(text, fontSize = 15.sp)
        if (!subText.isNullOrEmpty()) {
            Text(subText, color = Color.Gray, fontSize = 12.sp)
        }
    }
    // The divider sits outside the row's column and follows every row, the last one included.
    Divider()
}

/** The live data's value, followed while the composition's lifecycle owner lives. */
@Composable
fun <T> LiveData<T>.observedValue(): T? {
    val owner = LocalLifecycleOwner.current
    // Seeded with the current value so the first frame shows it rather than waiting for a
    // callback. Keying on the LiveData resets the state when a different instance is passed.
    val state = remember(this) { mutableStateOf(value) }
    // Re-registers whenever the LiveData or the lifecycle owner changes. A newly active observer
    // is handed the current value, so the state catches up, and it only receives updates while the
    // owner is at least started.
    DisposableEffect(this, owner) {
        val observer = Observer<T> { state.value = it }
        observe(owner, observer)
        // Removing the observer on dispose stops a LiveData that outlives this composition from
        // still writing into its state.
        onDispose { removeObserver(observer) }
    }
    return state.value
}
