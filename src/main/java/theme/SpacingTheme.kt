/*
 * Exposes cell spacing to Compose as a read-only composable property; each read builds a new
 * SpacingTheme with a fixed 12 dp.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SpacingTheme(val cellContentAccentVerticalSpacing: Dp)

/** The spacings of the theme's cells. */
object LocalSpacingTheme {
    val current: SpacingTheme
        @Composable @ReadOnlyComposable
        get() = SpacingTheme(cellContentAccentVerticalSpacing = 12.dp)
}
