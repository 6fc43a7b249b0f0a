package com.dornero.features.orders

import android.os.Bundle
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.accountmanagment.compose.ColorPalette
import com.dornero.accountmanagment.compose.ComposableContent
import com.dornero.accountmanagment.compose.createComposeView
import com.dornero.vpcore.activity.CoreActivity
import javax.inject.Inject

/**
 * The orders' Compose screens: each injects itself ([injectDependencies], before the content is
 * created) and shows its [content], hosted with its [accountManagementFactory].
 */
abstract class BaseOrdersActivity : CoreActivity() {

    @Inject
    lateinit var accountManagementFactory: AccountManagementFactory

    abstract fun injectDependencies()

    abstract fun content(): ComposableContent

    final override fun inject() {
        injectDependencies()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = content()
        setContentView(createComposeView(this, accountManagementFactory, ColorPalette.Default) { content.Content() })
    }
}
