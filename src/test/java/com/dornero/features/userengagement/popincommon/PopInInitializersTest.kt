/*
 * Checks that app start-up has run the GDPR, Adot banner, birth-date and terms-and-conditions
 * initializers, and that their routes are in the router. Initializers are compared by class and
 * with containsAll, so their order does not matter and other initializers may also be present. The
 * router checks are plain membership tests for the terms entry-point strategy and the birth-date
 * router module.
 */
package com.dornero.features.userengagement.popincommon

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.user.engagement.gdpr.router.GDPRInitializer
import com.dornero.features.userengagement.adotbanner.router.AdotBannerInitializer
import com.dornero.features.userengagement.birthdatepopin.router.BirthDatePopInInitializer
import com.dornero.features.userengagement.birthdatepopin.router.BirthDatePopInRouterModule
import com.dornero.features.userengagement.termsandconditionspopin.router.TermsAndConditionsPopInEntryPointStrategy
import com.dornero.features.userengagement.termsandconditionspopin.router.TermsAndConditionsPopInInitializer
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.route.RouterProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PopInInitializersTest {

    @Test
    fun `the pop-ins' and the GDPR initializers run at start and register their routes`() {
        // Fetching the application ensures the Robolectric application exists before
        // AppInitializer.initializers is read.
        ApplicationProvider.getApplicationContext<Application>()

        val started = AppInitializer.initializers.map { it::class }
        assertTrue(
            started.containsAll(
                listOf(
                    GDPRInitializer::class,
                    AdotBannerInitializer::class,
                    BirthDatePopInInitializer::class,
                    TermsAndConditionsPopInInitializer::class
                )
            )
        )
        val router = RouterProvider.getRouter()
        assertTrue(TermsAndConditionsPopInEntryPointStrategy in router.entryPointStrategies)
        // The birth-date router module is expected among the composable name mappers, not among
        // the entry-point strategies.
        assertTrue(BirthDatePopInRouterModule in router.composableNameMappers)
    }
}
