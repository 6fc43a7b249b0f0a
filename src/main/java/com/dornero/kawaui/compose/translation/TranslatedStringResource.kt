package com.dornero.kawaui.compose.translation

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import com.dornero.kawaui.translation.Translations

/**
 * The text of [id] as the app translates it (through [Translations.translator], as the KawaUI views do).
 */
@Composable
@ReadOnlyComposable
fun translatedStringResource(@StringRes id: Int): String =
    Translations.translator.translate(LocalContext.current, id).toString()
