package com.dornero.accountmanagment.compose

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.dornero.vpcore.route.RouterProvider

/**
 * The ways screens host Compose content with an [AccountManagementFactory]: each one provides the
 * factory and its link router to the content.
 */
@Composable
private fun Hosted(factory: AccountManagementFactory, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalAccountManagementFactory provides factory,
        LocalLinkRouter provides (factory.linkRouter ?: RouterProvider.getRouter()),
        content = content
    )
}

/**
 * Sets [content] on this view, disposed when [owner]'s lifecycle is destroyed.
 */
fun ComposeView.setContent(
    viewModelFactory: AccountManagementFactory,
    owner: LifecycleOwner,
    content: @Composable () -> Unit
) {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(owner.lifecycle))
    setContent { Hosted(viewModelFactory, content) }
}

/**
 * [setContent] on [colorPalette]'s background.
 */
fun ComposeView.setContent(
    viewModelFactory: AccountManagementFactory,
    owner: LifecycleOwner,
    colorPalette: ColorPalette,
    content: @Composable () -> Unit
) = setContent(viewModelFactory, owner) {
    Box(Modifier.fillMaxSize().background(colorPalette.background)) { content() }
}

/**
 * [setContent] for a fragment's screen that also reads the fragment's activity
 * ([LocalFragmentActivity]).
 */
fun ComposeView.setContentWithAccountManagement(
    factory: AccountManagementFactory,
    fragment: Fragment,
    content: @Composable () -> Unit
) {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    val activity = fragment.requireActivity()
    setContent {
        CompositionLocalProvider(LocalFragmentActivity provides activity) {
            Hosted(factory, content)
        }
    }
}

/**
 * A new view showing [content], disposed with the view tree's lifecycle (a fragment's view).
 */
fun createComposeView(
    factory: AccountManagementFactory,
    context: Context,
    content: @Composable () -> Unit
): ComposeView = ComposeView(context).apply {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent { Hosted(factory, content) }
}

/**
 * The view of a fragment whose screen is [content].
 */
fun Fragment.createFragmentComposeView(
    factory: AccountManagementFactory,
    content: @Composable () -> Unit
): View = createComposeView(factory, requireContext(), content)
