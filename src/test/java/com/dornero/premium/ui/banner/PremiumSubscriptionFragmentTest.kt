/*
 * Checks the premium subscription banner placed the way the cart and the checkout place it, with
 * the test backend running and a member logged in. The host fragment builds the checkout variant
 * of the banner through the factory and lets replaceBannerFragment put it into its own frame. The
 * test then taps subscribe, waits until the backend has received the subscription POST and the
 * banner's state has returned to idle, and taps details to check which activity is started.
 */
package com.dornero.premium.ui.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dornero.premium.ext.replaceBannerFragment
import com.dornero.premium.ui.LoyaltyFragmentFactory
import com.dornero.premium.ui.LoyaltyViewType
import com.dornero.premium.ui.PremiumPlacement
import com.dornero.premium.ui.view.LoyaltyLandingPageActivity
import com.garrinia.R
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PremiumSubscriptionFragmentTest {

    /** A page holding a premium banner, as the cart and the checkout do (the tree's replaceBannerFragment). */
    class BannerHost : Fragment() {
        /**
         * Set in onViewCreated, so it can be read only after the host's view has been created.
         */
        lateinit var banner: PremiumBannerFragment<out PremiumBanner>

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(requireContext()).apply { id = View.generateViewId() }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // The factory's result is nullable; a null result fails the test here.
            val fragment = LoyaltyFragmentFactory().createFragment(LoyaltyViewType.LoyaltySubscription(PremiumPlacement.CHECKOUT))!!
            banner = replaceBannerFragment(view as FrameLayout, fragment, null)!!
        }
    }

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    @Test
    fun `the checkout's premium banner asks the backend for premium, which is refused, and its details open the premium page`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = BannerHost()
        // commitNow runs the transaction at once, so onViewCreated has run and banner is set when
        // this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // Runs the work the banner's own placement posted, so the banner has a view for
        // requireView.
        ShadowLooper.idleMainLooper()
        val banner = host.banner.requireView()

        banner.requireViewById<View>(R.id.subscribe_button).performClick()
        // Both conditions are needed: the request proves the call was made, and the return to Idle
        // shows that the refusal has been handled.
        waitFor {
            ShadowLooper.idleMainLooper()
            TestBackend.start().requests.any { it.startsWith("POST ") && it.endsWith("/api/loyalty/v1/subscription") } &&
                host.banner.pageState.value == PremiumBannerState.Idle
        }
        assertEquals(PremiumBannerState.Idle, host.banner.pageState.value)

        banner.requireViewById<View>(R.id.details_button).performClick()
        // nextStartedActivity pops the intent recorded by the details click.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(LoyaltyLandingPageActivity::class.java.name, opened.component!!.className)
        assertTrue(host.banner is PremiumSubscriptionFragment)
    }
}
