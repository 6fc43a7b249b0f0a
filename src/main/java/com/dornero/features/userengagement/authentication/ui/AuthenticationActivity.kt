/*
 * Hosts the authentication screen in Compose and later sends the user on to a startup destination
 * read from the launching intent. inject() builds every dependency by hand from the user
 * engagement component, and each check fails fast on a null. The lateinit fields throw if they are
 * read before inject() assigns them. onCreate renders the screen with the "stepform" theme and
 * gives it a callback that holds this activity. Results of activities started through
 * authResultLauncher go to a second callback that also holds the activity. routeStartup() picks
 * one of three launch paths from the destination in the intent.
 */
package com.dornero.features.userengagement.authentication.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import com.dornero.features.userengagement.authentication.presentation.viewmodel.AuthenticationUseCases
import com.dornero.features.userengagement.authentication.presentation.viewmodel.AuthenticationViewModelProvider
import com.dornero.vpcore.activity.CoreActivity
import com.dornero.vpcore.route.LinkRouter
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.accountmanagment.compose.ComposeContent
import androidx.compose.ui.platform.ViewCompositionStrategy
import dagger.internal.Preconditions
import com.garrinia.R
import com.dornero.features.userengagement.injection.UserEngagementComponentProvider as ApplicationComponentProvider
import javax.inject.Inject
import com.dornero.features.userengagement.startup.ActivityLinkFactory
import com.dornero.features.userengagement.startup.StartupAppLauncher
import com.dornero.vpcore.route.RouteBundles as AddressResultHelper
import com.dornero.features.userengagement.startup.StartupDestination
import com.garrinia.datasource.AppThemesDataSource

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
     * The androidx result API must be registered before the activity is started, so registration
     * happens in a property initializer rather than in onCreate.
     */
    val authResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AuthenticationResultCallback(this)
    )

    override fun inject() {

        val appComponent = ApplicationComponentProvider.get()

        // translationTool is inherited from CoreActivity; checkNotNullFromComponent throws if the
        // component hands back null instead of letting the null spread.
        this.translationTool = appComponent.translationTool.also { Preconditions.checkNotNullFromComponent(it) }
        appThemesDataSource = appComponent.appThemesDataSource()

        // These @Inject fields are filled by hand here rather than by an injector. linkRouter() is
        // called once per consumer, so whether they all share one router depends on how the
        // component scopes it.
        factory = AccountManagementFactory(
            appComponent.translationTool.also { Preconditions.checkNotNullFromComponent(it) },
            appComponent.linkRouter().also { Preconditions.checkNotNullFromComponent(it) },
            appComponent.localeManager().also { Preconditions.checkNotNullFromComponent(it) },
        )
        authenticationViewModelProvider = AuthenticationViewModelProvider(
            AuthenticationUseCases(
                appComponent.linkRouter().also { Preconditions.checkNotNullFromComponent(it) },
                appComponent.appState().also { Preconditions.checkNotNullFromComponent(it) },
                appComponent.translationTool.also { Preconditions.checkNotNullFromComponent(it) },
            )
        )
        startupAppLauncher = StartupAppLauncher(
            appComponent.linkRouter().also { Preconditions.checkNotNullFromComponent(it) },
            ActivityLinkFactory(
                appComponent.linkRouter().also { Preconditions.checkNotNullFromComponent(it) }
            ),
        )
        router = appComponent.linkRouter().also { Preconditions.checkNotNullFromComponent(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Turns off system-bar fitting, so the content draws edge to edge behind the status and
        // navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The composition is disposed when the view tree's lifecycle is destroyed, so it does not
        // outlive this activity's views.
        setContentView(
            ComposeContent.create(
                this,
                factory,
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            ) {
                // getTheme may return null, in which case a null background image is passed to the
                // screen.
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

    fun routeStartup() {
        // The !! throws if the intent carries no StartupDestination under PARAMETER_KEY, so any
        // caller starting this activity must supply one. The when covers the three destination
        // kinds.
        when (val routing = IntentCompat.getParcelableExtra(intent, AddressResultHelper.PARAMETER_KEY, StartupDestination::class.java)!!) {
            is StartupDestination.ActivityLinkDestination -> {
                // Builds the intent from the destination's activity link with the launcher's own
                // router before launching it.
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

            StartupDestination.Default -> {
                // Used when no specific destination was requested.
                startupAppLauncher.launchDefault(this)
            }
        }
    }
}
