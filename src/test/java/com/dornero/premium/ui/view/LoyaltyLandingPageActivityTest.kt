/*
 * Checks the premium landing page that the profile opens, reached through the app's router with a
 * member logged in against the test backend. The page first loads the loyalty configuration, then
 * shows the non-holder message and the subscribe button. Tapping subscribe sends the subscription
 * POST; the refused answer switches the message to the error text, hides the button and leaves the
 * page open.
 */
package com.dornero.premium.ui.view

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dornero.router.features.premium.PremiumSubscriptionPage
import com.dornero.router.features.premium.PremiumSubscriptionType
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LoyaltyLandingPageActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    @Test
    fun `the profile's premium page offers premium, and a subscription is refused by the stand-in`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The router has to map the premium-plan page to LoyaltyLandingPageActivity, which the
        // next line asserts before the activity is built from that intent.
        val intent = ApplicationComponentHolder.component.router.createIntent(app, PremiumSubscriptionPage(PremiumSubscriptionType.PremiumPlan))
        assertEquals(LoyaltyLandingPageActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(LoyaltyLandingPageActivity::class.java, intent).setup().get()
        val message = page.requireViewById<TextView>(R.id.loyalty_message)
        val subscribe = page.requireViewById<View>(R.id.subscribe_button)

        // The button stays hidden until the configuration has loaded, so its visibility marks the
        // end of loading.
        waitFor { ShadowLooper.idleMainLooper(); subscribe.visibility == View.VISIBLE }
        assertEquals(page.getString(R.string.premium_landing_non_holder), message.text.toString())
        // A request either logged exactly as that GET or ending with the configuration path
        // counts.
        assertTrue(TestBackend.start().requests.any { it == "GET /api/loyalty/v1/configuration" || it.endsWith("/api/loyalty/v1/configuration") })

        subscribe.performClick()
        waitFor { ShadowLooper.idleMainLooper(); message.text.toString() == page.getString(R.string.premium_landing_error) }
        assertTrue(TestBackend.start().requests.any { it.startsWith("POST ") && it.endsWith("/api/loyalty/v1/subscription") })
        // After the refusal the button is hidden rather than offered again, and the page does not
        // finish.
        assertEquals(View.GONE, subscribe.visibility)
        assertFalse(page.isFinishing)
    }
}
