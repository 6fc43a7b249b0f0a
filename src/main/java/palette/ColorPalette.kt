package palette

import androidx.compose.ui.graphics.Color

/** The colours the sheets draw their rows on. */
object ColorPalette {
    val backgroundColor = Color.White
}
