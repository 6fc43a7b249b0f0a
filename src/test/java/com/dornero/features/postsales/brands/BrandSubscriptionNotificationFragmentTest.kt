/*
 * Checks the brand subscription notification fragment shown over the brand alerts screen. It stays
 * hidden until a fragment result arrives under the subscription key. It then shows a text built
 * from the result's subscribed flag and brand name. The startup providers, the backend and the
 * login must come first, since the brands screen needs its component.
 */
package com.dornero.features.postsales.brands

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.postsales.brands.notification.BrandSubscriptionNotificationFragment
import com.dornero.features.postsales.brands.notification.BrandSubscriptionResultListener
import com.dornero.features.postsales.brands.ui.presentation.BrandsAlertActivity
import com.dornero.router.features.postsales.brands.FavoritesPage
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.testing.TestBackend
import com.garrinia.testing.createManifestProviders
import com.garrinia.testing.logInMember
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrandSubscriptionNotificationFragmentTest {

    @Test
    fun `the subscription notification tells what became of the brand followed or unfollowed`() {
        // the startup provider builds the brands component at the member's login
        createManifestProviders()
        TestBackend.start()
        logInMember()
        // nothing in the tree shows the notification: it is added here over the brand alerts, whose brands it is about
        val intent = ApplicationComponentHolder.component.router.createIntent(ApplicationProvider.getApplicationContext(), FavoritesPage)
        val brands = Robolectric.buildActivity(BrandsAlertActivity::class.java, intent).setup().get()
        // commitNow adds the fragment synchronously, so its view is in the activity's tree for the
        // lookup on the next line.
        brands.supportFragmentManager.beginTransaction().add(android.R.id.content, BrandSubscriptionNotificationFragment(), "notification").commitNow()
        val text = brands.requireViewById<TextView>(R.id.brand_subscription_notification_text)
        assertEquals(View.GONE, text.visibility)

        // The fragment's listener is registered and the activity is resumed, so FragmentManager
        // delivers the result during this call and the assertions that follow need no looper
        // idling.
        brands.supportFragmentManager.setFragmentResult(
            "BrandSubscriptionResult",
            bundleOf(BrandSubscriptionResultListener.KEY_SUBSCRIBED to true, BrandSubscriptionResultListener.KEY_BRAND_NAME to "Maison Lune")
        )
        assertEquals(View.VISIBLE, text.visibility)
        assertEquals("You follow Maison Lune: we will tell you when its sales open.", text.text.toString())

        // The same brand with the flag set to false replaces the text with the no-longer-following
        // wording.
        brands.supportFragmentManager.setFragmentResult(
            "BrandSubscriptionResult",
            bundleOf(BrandSubscriptionResultListener.KEY_SUBSCRIBED to false, BrandSubscriptionResultListener.KEY_BRAND_NAME to "Maison Lune")
        )
        assertEquals("You no longer follow Maison Lune.", text.text.toString())
    }
}
