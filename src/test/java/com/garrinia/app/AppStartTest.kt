package com.garrinia.app

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dornero.kawaui.translation.Translations
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.route.RouterProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun `the application builds its graph and runs its initializers at start`() {
        val app = ApplicationProvider.getApplicationContext<Application>()

        assertTrue(app is GarriniaApplication)
        val component = ApplicationComponentHolder.component
        // the app's own set is registered and has run: the KawaUI kit translates through the app
        assertTrue(AppInitializer.initializers.containsAll((app as VPApplication).initializers))
        assertTrue(Translations.translator is AppTranslator)
        // the routes the features register and the screens use are one router
        assertSame(component.router, RouterProvider.getRouter())
    }
}
