/*
 * Exposes the design system's text styles to Compose; each read builds a new Typography whose body
 * is 14 sp.
 */
package uikit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

class Typography(val body: TextStyle)

/** The design system's text styles. */
object LocalTypography {
    val current: Typography
        @Composable @ReadOnlyComposable
        get() = Typography(body = TextStyle(fontSize = 14.sp))
}
