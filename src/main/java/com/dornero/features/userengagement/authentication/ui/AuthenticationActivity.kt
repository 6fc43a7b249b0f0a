package com.dornero.features.userengagement.authentication.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import attributes.ThemeAttributes
import authenticationui.AuthenticationResultCallback
import authenticationui.AuthenticationScreen
import authenticationviewmodel.AuthenticationUseCases
import authenticationviewmodel.AuthenticationViewModelProvider
import com.dornero.vpcore.activity.CoreActivity
import com.dornero.vpcore.route.LinkRouter
import com.dornero.accountmanagment.compose.AccountManagementFactory
import composeview.ComposeContent
import g0.m0_2
import gh.R
import injection.ApplicationComponentProvider
import javax.inject.Inject
import launcher.ActivityLinkFactory
import launcher.StartupAppLauncher
import routing.AddressResultHelper
import startup.StartupDestination
import themes.AppThemesDataSource

class AuthenticationActivity : CoreActivity() {

    @Inject
    lateinit var appThemesDataSource: AppThemesDataSource

    @Inject
    lateinit var factory: AccountManagementFactory

    @Inject
    lateinit var authenticationViewModelProvider: AuthenticationViewModelProvider

    @Inject
    lateinit var startupAppLauncher: StartupAppLauncher

    @Inject
    lateinit var router: LinkRouter

    /**
     * Registered in a property initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED; registering later throws.
     */
    val authResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AuthenticationResultCallback(this)
    )

    /**
     * Fills every injected field by hand from the application component, so each one must be
     * assigned here before onCreate reads it.
     */
    override fun inject() {

        val appComponent = ApplicationComponentProvider.get()

        this.translationTool = appComponent.translationTool.also { At.d_2.b(it) }
        appThemesDataSource = appComponent.appThemesDataSource()

        factory = AccountManagementFactory(
            appComponent.translationTool.also { At.d_2.b(it) },
            appComponent.linkRouter().also { At.d_2.b(it) },
            appComponent.localeManager().also { At.d_2.b(it) },
        )
        authenticationViewModelProvider = AuthenticationViewModelProvider(
            AuthenticationUseCases(
                appComponent.linkRouter().also { At.d_2.b(it) },
                appComponent.appState().also { At.d_2.b(it) },
                appComponent.translationTool.also { At.d_2.b(it) },
            )
        )
        startupAppLauncher = StartupAppLauncher(
            appComponent.linkRouter().also { At.d_2.b(it) },
            ActivityLinkFactory(
                appComponent.linkRouter().also { At.d_2.b(it) }
            ),
        )
        router = appComponent.linkRouter().also { At.d_2.b(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draws edge to edge behind the system bars, so the Compose screen has to handle the
        // insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContentView(
            ComposeContent.create(
                this,
                factory,
                m0_2.g,
            ) {
                // The theme lookup can return null; the screen then gets a null background image.
                val theme = appThemesDataSource.getTheme("stepform")

                AuthenticationScreen(
                    theme?.backgroundImage,
                    ThemeAttributes.resolve(
                        R.attr.vpWelcomeBackgroundImageBlur,
                        this
                    ),
                    AuthenticationScreenCallback(this),
                )
            }
        )
    }

    /**
     * The intent must carry a StartupDestination under AddressResultHelper.PARAMETER_KEY; without
     * it the !! throws before any launch happens.
     */
    fun routeStartup() {
        when (val routing = IntentCompat.getParcelableExtra(intent, AddressResultHelper.PARAMETER_KEY, StartupDestination::class.java)!!) {
            is StartupDestination.ActivityLinkDestination -> {
                startupAppLauncher.launch(
                    this,
                    startupAppLauncher.router.createIntent(this, routing.activityLink),
                    false,
                )
            }

            is StartupDestination.RouteDestination -> {
                startupAppLauncher.launchDestination(
                    this,
                    routing.link,
                )
            }

            // A destination with no target falls back to the launcher's default start.
            StartupDestination.Default -> {
                startupAppLauncher.launchDefault(this)
            }
        }
    }
}
