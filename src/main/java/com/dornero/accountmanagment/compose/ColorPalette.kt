package com.dornero.accountmanagment.compose

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView

/**
 * The background a screen's Compose content is hosted on.
 */
enum class ColorPalette(val background: Color) {
    Default(Color.White),
    /** The closing screens of the account management flow. */
    Completed(Color(0xFFF3F7F4)),
}

/**
 * A new view for [activity] showing [content] on [colorPalette]'s background (see [createComposeView]).
 */
fun createComposeView(
    activity: Activity,
    factory: AccountManagementFactory,
    colorPalette: ColorPalette,
    content: @Composable () -> Unit
): ComposeView = createComposeView(factory, activity) {
    Box(Modifier.fillMaxSize().background(colorPalette.background)) { content() }
}
