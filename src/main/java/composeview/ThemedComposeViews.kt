package composeview

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.accountmanagment.compose.createComposeView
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

/** A view showing [content] on [background], for [factory]'s screens. */
fun buildComposeView(factory: AccountManagementFactory, background: Color, context: Context, content: @Composable () -> Unit): View =
    createComposeView(factory, context) { Box(Modifier.background(background)) { content() } }
