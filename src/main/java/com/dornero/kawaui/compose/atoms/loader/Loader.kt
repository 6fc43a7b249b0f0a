package com.dornero.kawaui.compose.atoms.loader

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The KawaUI loader: an indeterminate circular progress.
 */
@Composable
fun Loader(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier)
}
