package composeview

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.dornero.flashsales.core.model.SaleTheme
import saletheme.themedContext

/** The context a sale's content is drawn in, with the colours of [theme]. */
fun wrapWithColor(theme: SaleTheme, context: Context): Context = themedContext(theme, context)

/** The view of a fragment showing [builder] in [themedContext], disposed with the fragment's view. */
@Suppress("UNUSED_PARAMETER")
fun Fragment.append(factory: ComposeViewFactory, themedContext: Context, builder: @Composable () -> Unit): View =
    ComposeView(themedContext).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent(builder)
    }
