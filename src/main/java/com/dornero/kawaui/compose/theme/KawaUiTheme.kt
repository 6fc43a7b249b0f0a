package com.dornero.kawaui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dornero.accountmanagment.compose.LocalAccountManagementFactory

/**
 * The KawaUI text styles of the app's Compose screens.
 */
class KawaUiTypography(
    val body: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
    val bodyBold: TextStyle = body.copy(fontWeight = FontWeight.Bold),
    val caption: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
)

/**
 * What a screen's component hands its Compose content for styling (the third service of its
 * AccountManagementFactory): the KawaUI typography.
 */
class StyleProvider(val typography: KawaUiTypography = KawaUiTypography())

/**
 * The KawaUI theme as the hosted content reads it: the style provider of the hosting screen's
 * factory, or the default styles.
 */
object KawaUiTheme {

    val typography: KawaUiTypography
        @Composable
        @ReadOnlyComposable
        get() = (LocalAccountManagementFactory.current.dependency<StyleProvider>() ?: DEFAULT).typography

    private val DEFAULT = StyleProvider()
}
