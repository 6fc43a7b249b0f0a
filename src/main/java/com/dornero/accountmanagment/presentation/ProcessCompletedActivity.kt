/*
 * Shows the closing screen of the account flow, chosen by a serialized type extra in the launching
 * intent. inject fills the factory and router from the component provider. onCreate then draws the
 * matching Compose screen with the completed colour palette. Both the deleted screen's action and
 * the back button go through openHomePage, which starts the home activity and finishes the
 * activities of this task's affinity.
 */
package com.dornero.accountmanagment.presentation

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import com.dornero.vpcore.activity.CoreActivity
import com.dornero.vpcore.route.LinkRouter
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.accountmanagment.compose.setContent
import com.dornero.accountmanagment.presentation.content.ProcessCompletedContent
import com.garrinia.app.injection.ComponentProvider
import com.dornero.router.features.homeui.homes.HomesActivityLink as HomeLink
import javax.inject.Inject
import com.dornero.accountmanagment.model.ProcessCompletedType
import com.dornero.accountmanagment.presentation.screens.AccountDeletedScreen
import com.dornero.accountmanagment.compose.ColorPalette

class ProcessCompletedActivity : CoreActivity() {

    @Inject
    lateinit var factory: AccountManagementFactory

    @Inject
    lateinit var router: LinkRouter

    /**
     * Lazy, so it is read on first composition. The cast throws if TYPE_EXTRA is missing or holds
     * another type.
     */
    private val type by lazy {
        intent.getSerializableExtra("TYPE_EXTRA") as ProcessCompletedType
    }

    override fun inject() {
        ComponentProvider.get().run {
            this@ProcessCompletedActivity.translationTool = translationTool
            factory = AccountManagementFactory(translationTool, linkRouter, dependencies())
            this@ProcessCompletedActivity.router = linkRouter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = ComposeView(this).apply {
            setContent(
                viewModelFactory = factory,
                owner = this@ProcessCompletedActivity,
                colorPalette = ColorPalette.Completed
            ) {
                // ACCOUNT_DELETED shows a screen whose action goes home. ACCOUNT_DEACTIVATED shows
                // content built on a holder that wraps this activity.
                when (type) {
                    ProcessCompletedType.ACCOUNT_DELETED -> AccountDeletedScreen { openHomePage() }
                    ProcessCompletedType.ACCOUNT_DEACTIVATED -> ProcessCompletedContent(SellerInformationViewHolder(this@ProcessCompletedActivity))
                }
            }
        }

        setContentView(view)

        // Enabled from the start, this callback replaces the default back action, so back always
        // leads home.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    openHomePage()
                }
            }
        )
    }

    private fun openHomePage() {
        startActivity(
            router.createIntent(
                context = this,
                link = HomeLink()
            )
        )
        // Finishing the affinity after starting home keeps back from returning into the account
        // flow.
        finishAffinity()
    }
}
