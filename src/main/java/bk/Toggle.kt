/*
 * Wraps the Material switch as the design system's toggle; the caller owns the checked state.
 */
package bk

import androidx.compose.material.Switch
import androidx.compose.runtime.Composable

/** The design system's on/off toggle. */
@Composable
fun Toggle(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Switch(checked = checked, onCheckedChange = onCheckedChange)
}
