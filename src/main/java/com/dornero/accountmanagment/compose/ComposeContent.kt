/*
 * Builds a ComposeView for an activity's whole screen, hosting the content with the factory and
 * then applying the caller's disposal strategy.
 */
package com.dornero.accountmanagment.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

/** An activity's whole screen as Compose [content], hosted with [factory]. */
object ComposeContent {
    fun create(
        activity: ComponentActivity,
        factory: AccountManagementFactory,
        strategy: ViewCompositionStrategy,
        content: @Composable () -> Unit,
    ): ComposeView = ComposeView(activity).apply {
        // This setContent sets a strategy tied to the activity's lifecycle.
        setContent(factory, activity, content)
        // Setting the strategy afterwards lets the caller's choice replace that one.
        setViewCompositionStrategy(strategy)
    }
}
