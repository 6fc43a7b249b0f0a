/*
 * Draws a plain horizontal rule as an empty Compose box.
 */
package com.dornero.kawaui.compose.atoms.separator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The KawaUI separator: a 1dp line across the available width.
 */
@Composable
fun Separator(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its padding applies outside the full width, the 1dp
    // height and the fixed fill colour.
    Box(modifier = modifier.fillMaxWidth().height(1.dp).background(Color(0xFFE0E0E0)))
}
