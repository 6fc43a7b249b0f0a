/*
 * Gathers the Compose theme's fixed values as singleton objects: spacings, one text style, one
 * icon, two colours and a shape. Everything is a constant except the icon, which must be read
 * inside a composition.
 */
package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The app's Compose theme: spacings, text styles and icons. */
object CustomTheme {
    val dimensions = Dimensions

    val typographies = Typographies

    val icons = Icons

    object Dimensions {
        val paddingTight = 8.dp
        val padding = 16.dp
        val paddingLoose = 24.dp
    }

    object Typographies {
        val copyBodyBold = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF1A1A1A))
    }

    /**
     * Composable because painterResource loads the drawable through the current composition's
     * resources.
     */
    object Icons {
        @Composable
        fun close(): Painter = painterResource(com.garrinia.R.drawable.ic_cross)
    }
}

/** The app's Compose colours. */
object ThemeColors {
    val bgRoot = Color.White
    val bdBadgeDefault = Color(0xFFD8D8D8)
}

/** The app's Compose shapes. */
object ThemeShapes {
    /**
     * 50 percent corners round the short sides fully, whatever the height.
     */
    val pill = RoundedCornerShape(percent = 50)
}
