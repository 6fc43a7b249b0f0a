package com.dornero.accountmanagment.compose

import android.view.View
import androidx.fragment.app.Fragment

/**
 * The view of a fragment whose screen is [content], hosted with [factory] and the fragment's
 * activity (as [setContentWithAccountManagement]).
 */
fun Fragment.createMainAccountOverlayComposeView(factory: AccountManagementFactory, content: ComposableContent): View =
    androidx.compose.ui.platform.ComposeView(requireContext()).apply {
        setContentWithAccountManagement(factory, this@createMainAccountOverlayComposeView) { content.Content() }
    }
