package com.dornero.features.userengagement.welcome.router

import android.app.Activity
import android.content.Intent
import com.dornero.features.userengagement.welcome.ui.WelcomeActivity
import com.garrinia.features.init.launcher.MainLauncherActivity
import com.garrinia.features.init.ui.InitActivity
import com.garrinia.features.init.ui.InitResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeInitializerTest {

    @Test
    fun `a visitor goes from the launcher through init to the welcome screen`() {
        val launcher = Robolectric.buildActivity(MainLauncherActivity::class.java).setup().get()
        val initIntent = shadowOf(launcher).nextStartedActivity
        assertEquals(InitActivity::class.java.name, initIntent.component!!.className)

        shadowOf(launcher).receiveResult(
            initIntent,
            Activity.RESULT_OK,
            Intent().putExtra("INIT_RESULT_KEY", InitResult.NotLoggedIn)
        )

        // the welcome route resolves only through the mapper WelcomeInitializer registers at start
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)
        assertTrue(launcher.isFinishing)
    }
}
