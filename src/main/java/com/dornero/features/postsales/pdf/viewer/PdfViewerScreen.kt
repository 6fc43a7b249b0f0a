/*
 * Draws the viewer from the view model's LiveData by copying each posted State into Compose state.
 * The screen is a bar with a close button, then the pages when the state is Loaded, or a progress
 * wheel otherwise. An Error state draws nothing here; the code shown that reacts to it is
 * PdfViewerStateHandler. The pages are drawn by showPdfPages into a vertical LinearLayout inside a
 * ScrollView, and any failure while drawing sends the document to the device's viewer through
 * PdfNavigator.
 */
package com.dornero.features.postsales.pdf.viewer

import android.net.Uri
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.dornero.features.misc.legalterms.showPdfPages
import java.io.File

/**
 * The PDF viewer: a bar with [title] and a close button, then the document's pages once
 * downloaded (a progress wheel before). A document the platform can't draw goes to the device's
 * own viewer.
 */
@Composable
fun PdfViewerScreen(
    state: LiveData<PdfViewerViewModel.State>,
    uri: Uri,
    title: String,
    navigator: PdfNavigator,
    modifier: Modifier,
) {
    // Starts from the LiveData's current value, so a state posted before composition shows at
    // once. A null value, when nothing has been posted yet, falls to the progress wheel.
    var current by remember { mutableStateOf(state.value) }
    val owner = LocalLifecycleOwner.current
    // The effect is keyed on both the LiveData and the lifecycle owner. When either changes,
    // onDispose removes the old observer before a new one is registered.
    DisposableEffect(state, owner) {
        val observer = Observer<PdfViewerViewModel.State> { current = it }
        state.observe(owner, observer)
        onDispose { state.removeObserver(observer) }
    }
    Column(modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = navigator::close) { Text("✕") }
            Text(title, Modifier.padding(start = 8.dp))
        }
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Loading and a null value both take the else branch and show the wheel. Error leaves
            // the box empty.
            when (val shown = current) {
                is PdfViewerViewModel.State.Loaded -> PdfPages(shown.file, uri, navigator)
                is PdfViewerViewModel.State.Error -> Unit
                else -> CircularProgressIndicator()
            }
        }
    }
}

@Composable
private fun PdfPages(file: File, uri: Uri, navigator: PdfNavigator) {
    // The factory runs only when the view is first created, and there is no update step. Later
    // calls with another file or uri do not redraw the pages.
    AndroidView(
        factory = { context ->
            val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            try {
                // Each page is drawn at the full screen width in pixels.
                showPdfPages(file, pages, context.resources.displayMetrics.widthPixels)
            } catch (e: Exception) {
                // Any exception from drawing takes this path, not only an IOException.
                // openExternally also finishes the activity, and the ScrollView is still returned
                // after that.
                navigator.openExternally(uri)
            }
            ScrollView(context).apply { addView(pages) }
        },
        modifier = Modifier.fillMaxSize()
    )
}
