package com.dornero.kawaui.compose.atoms.toolbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.appcompat.widget.Toolbar as ToolbarView

/**
 * The KawaUI toolbar in Compose: the [navigationIcon] beside the toolbar view, which
 * [configuration] sets up (its title …) each time it changes.
 */
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    configuration: (ToolbarView) -> Unit = {},
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        navigationIcon()
        AndroidView(
            factory = { context -> ToolbarView(context) },
            modifier = Modifier.fillMaxWidth(),
            update = configuration
        )
    }
}
