package yk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class Spacing(val s: Dp, val m: Dp)

class Typography(val bodyTextBookStrong: TextStyle, val bodySmall: TextStyle)

/** The design system's spacings and text styles that the sheets read. */
object DesignSystem {
    val spacing = Spacing(s = 8.dp, m = 16.dp)
    val typography = Typography(
        bodyTextBookStrong = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
        bodySmall = TextStyle(fontSize = 14.sp),
    )
}

/** The design system's spacings, for Compose content. */
object LocalSpacing {
    val current: Spacing
        @Composable @ReadOnlyComposable
        get() = DesignSystem.spacing
}

/** The colour of the thin lines between a sheet's rows. */
val strokeLowEmphasis = Color(0xFFE0E0E0)
