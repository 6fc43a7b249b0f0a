/*
 * Tests the cart recovery sheet that the home screen shows when the member's cart has expired.
 * Before each test the backend is started, the member logs in and the member's recovery state is
 * reset. expireAndOpenHome then expires the cart, opens the home through the app's navigator and
 * waits until the sheet lists two items. The tests cover recovering, discarding, and recovering a
 * cart whose recovery was cancelled in the meantime. Outcomes are read from the backend's state
 * through CartRecovery, from the request log, from the sheet's views and from which activity the
 * home starts.
 */
package com.dornero.recovery

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.CartRecovery
import com.dornero.recovery.cart.ui.CartRecoveryBottomSheet
import com.dornero.recovery_cart.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.router.intentbuilder.ActivityIntentBuilder
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CartRecoveryBottomSheetTest {
    /**
     * The member id passed to each CartRecovery call in this class.
     */
    private val memberId = 1001
    /**
     * A getter, so each use builds CartRecovery over whatever TestBackend.start() returns at that
     * moment.
     */
    private val recovery get() = CartRecovery.of(TestBackend.start())

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
        recovery.reset(memberId)
    }

    /** The member's cart runs out, then the home comes to the front: the recovery sheet shown over it. */
    private fun expireAndOpenHome(): Pair<HomesActivity, CartRecoveryBottomSheet> {
        // The cart is expired before the home is built, so the home's check on start finds
        // something to offer.
        recovery.expireCart(memberId)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = ApplicationComponentHolder.component.homeNavigator().getHomeIntent(app)
        val home = Robolectric.buildActivity(HomesActivity::class.java, intent).setup().get()
        // The sheet is looked up again on each poll, and the wait ends only when its list adapter
        // holds two items.
        waitFor { sheetOf(home)?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 2 }
        return home to sheetOf(home)!!
    }

    /** The sheet was taken off its screen (its closing animation given time to run). */
    private fun closed(sheet: CartRecoveryBottomSheet): Boolean {
        // Advances the main looper's clock by 100 ms on each call. Inside waitFor this happens on
        // every poll, so the dismissal has time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return !sheet.isAdded
    }

    private fun sheetOf(home: HomesActivity) =
        home.supportFragmentManager.findFragmentByTag(CartRecoveryBottomSheet.getTag()) as CartRecoveryBottomSheet?

    @Test
    fun `an expired cart is offered on the next screen and recovering puts its products back in the cart`() {
        val (home, sheet) = expireAndOpenHome()
        // Read before recovering, since a successful recovery leaves nothing recoverable.
        val recoverable = recovery.recoverableProductIds(memberId)
        assertEquals(2, recoverable.size)
        assertEquals(View.VISIBLE, sheet.requireView().requireViewById<View>(R.id.close_button).visibility)

        sheet.requireView().requireViewById<View>(R.id.recover_items_button).performClick()
        waitFor { closed(sheet) }

        assertTrue(closed(sheet))
        assertTrue(recovery.cartProductIds(memberId).containsAll(recoverable))
        assertTrue(recovery.recoverableProductIds(memberId).isEmpty())
        // After recovery the home starts an activity whose data is the cart link.
        assertEquals(ActivityIntentBuilder.CART_LINK, shadowOf(home).nextStartedActivity.data)
    }

    @Test
    fun `discarding gives the expired cart up and the sheet is not offered again`() {
        val (home, sheet) = expireAndOpenHome()

        sheet.requireView().requireViewById<View>(R.id.close_button).performClick()
        waitFor { recovery.recoverableProductIds(memberId).isEmpty() && closed(sheet) }

        assertTrue(closed(sheet))
        assertTrue(recovery.recoverableProductIds(memberId).isEmpty())
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The recoverable-items requests are counted before the second home is opened, so the wait
        // below can tell when that home has made its own check.
        val checks = TestBackend.start().requests.count { it.endsWith("/recoverable-items") }
        val again = Robolectric.buildActivity(HomesActivity::class.java, ApplicationComponentHolder.component.homeNavigator().getHomeIntent(app)).setup().get()
        waitFor { TestBackend.start().requests.count { it.endsWith("/recoverable-items") } > checks }
        // The real-time sleep and the idle let the response of that check be handled on the main
        // thread before the test asserts that no sheet was shown.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(sheetOf(again))
    }

    @Test
    fun `a cart given up meanwhile can no longer be recovered and the sheet says so`() {
        val (home, sheet) = expireAndOpenHome()
        // The recovery is cancelled after the sheet is already shown, so the sheet still offers a
        // cart that the backend no longer has.
        recovery.cancelRecovery(memberId)

        sheet.requireView().requireViewById<View>(R.id.recover_items_button).performClick()
        val notification = sheet.requireView().requireViewById<View>(R.id.notification)
        waitFor { notification.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, notification.visibility)
        // On this failure the sheet stays up and shows its notification instead of closing.
        assertNotNull(sheetOf(home))
        assertTrue(recovery.recoverableProductIds(memberId).isEmpty())
        assertTrue(sheet.requireView().requireViewById<TextView>(R.id.title_text).text.isNotEmpty())
    }
}
