/*
 * Exposes the design system's row spacings to Compose; each read of current builds a new Spacing
 * holding 8, 16 and 24 dp.
 */
package uikit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class Spacing(val medium: Dp, val large: Dp, val extraLarge: Dp)

/** The design system's spacings between a dialog's rows. */
object LocalSpacing {
    val current: Spacing
        @Composable @ReadOnlyComposable
        get() = Spacing(medium = 8.dp, large = 16.dp, extraLarge = 24.dp)
}
