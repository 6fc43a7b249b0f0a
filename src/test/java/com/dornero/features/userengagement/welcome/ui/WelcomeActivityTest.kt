/*
 * Builds the welcome activity in the default welcome mode and checks that it stays open with both
 * its login and register buttons visible.
 */
package com.dornero.features.userengagement.welcome.ui

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.userengagement.welcome.R
import com.dornero.router.features.userengagement.welcome.WelcomeMode
import com.dornero.vpcore.route.RouteBundles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    @Test
    fun `a visitor sees the welcome screen with its login and register buttons`() {
        // WelcomeMode.Default is packed into the launch intent by RouteBundles.putParameter before
        // the activity is built, so the activity only sees it through that intent.
        val intent = RouteBundles.putParameter(
            Intent(ApplicationProvider.getApplicationContext(), WelcomeActivity::class.java), WelcomeMode.Default
        )

        // setup() takes the activity through create, start and resume, so the checks below see its
        // views after the first resume.
        val controller = Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup()
        val activity = controller.get()

        // isFinishing is false only if the activity did not close itself while handling its
        // intent.
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.welcome_login_btn).visibility)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.welcome_register_btn).visibility)
        controller.pause() // stops its pager timer, which would otherwise go on into later tests
    }
}
