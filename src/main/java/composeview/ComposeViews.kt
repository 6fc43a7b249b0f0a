/*
 * Builds a fragment's view as a ComposeView whose content sits on a coloured Box; requireContext
 * throws when the fragment is not attached, so call it from onCreateView or later.
 */
package composeview

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

/**
 * The view of a fragment showing [content] on [background], disposed with the fragment's view.
 */
fun Fragment.createComposeView(
    factory: ComposeViewFactory,
    background: Color,
    content: @Composable () -> Unit
): View = ComposeView(requireContext()).apply {
    // Disposes the composition when the view tree's lifecycle owner is destroyed, so a recreated
    // fragment view gets a fresh composition.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    // With no size modifier the Box is only as large as content, so the background covers just
    // that area.
    setContent { Box(Modifier.background(background)) { content() } }
}
