package header

import androidx.annotation.StringRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The title over a header dialog's body: given as [titleText], or as a string resource [titleRes]. */
data class HeaderModel(val titleText: String? = null, @StringRes val titleRes: Int? = null) {
    val title: String? get() = titleText
}

/** A header dialog's title. */
@Composable
fun HeaderText(text: String) {
    Text(text = text, style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold))
}
