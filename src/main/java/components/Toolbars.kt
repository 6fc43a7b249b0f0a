package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** The top bar of a modal: its end icon at the end. */
@Composable
fun ModalToolbar(endIcon: @Composable () -> Unit) {
    Box(Modifier.fillMaxWidth().height(56.dp)) {
        Box(Modifier.align(Alignment.CenterEnd)) { endIcon() }
    }
}

/** A toolbar's icon button. */
@Composable
fun ToolbarIcon(icon: Painter, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(icon, contentDescription = null)
    }
}
