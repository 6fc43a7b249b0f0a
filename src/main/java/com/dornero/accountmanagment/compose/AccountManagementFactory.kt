package com.dornero.accountmanagment.compose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.FragmentActivity
import com.dornero.vpcore.route.LinkRouter
import com.dornero.vpcore.route.RouterProvider
import com.dornero.vpcore.translation.tool.TranslationTool

/**
 * What the app's Compose screens are hosted with (see ComposeHosts.kt): the translation tool their
 * texts are read through and the two services the hosting screen hands on to them (its link router,
 * locale, style provider …, whichever the screen's component gives). The hosted content reads it
 * back through [LocalAccountManagementFactory], the link router through [LocalLinkRouter].
 */
class AccountManagementFactory(
    val translationTool: TranslationTool,
    val primaryDependency: Any?,
    val secondaryDependency: Any?,
) {

    /**
     * The first of the two services that is of type [T], if any.
     */
    inline fun <reified T> dependency(): T? =
        primaryDependency as? T ?: secondaryDependency as? T

    val linkRouter: LinkRouter?
        get() = dependency<LinkRouter>()
}

val LocalAccountManagementFactory = staticCompositionLocalOf<AccountManagementFactory> {
    error("No AccountManagementFactory: host the content through ComposeHosts")
}

/**
 * The link router of the hosting screen (the app's router when its factory was given none).
 */
val LocalLinkRouter = staticCompositionLocalOf<LinkRouter> { RouterProvider.getRouter() }

/**
 * The activity of the fragment the content is hosted in.
 */
val LocalFragmentActivity = staticCompositionLocalOf<FragmentActivity> {
    error("No FragmentActivity: host the content through setContentWithAccountManagement")
}
