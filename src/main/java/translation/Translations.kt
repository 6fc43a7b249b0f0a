package translation

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

/** The text of [id] for Compose content. */
@Composable
fun stringResource(@StringRes id: Int): String = androidx.compose.ui.res.stringResource(id)
