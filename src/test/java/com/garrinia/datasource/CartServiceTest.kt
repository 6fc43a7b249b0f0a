/*
 * Checks that CartService keeps the cart it is given, starts the shared countdown and shows a
 * status bar notification, and that it clears all three once the countdown has run out. The store
 * is read back through a second CartDataStore built over new DAOs, so the assertions rely on the
 * cart not being held in one store instance. The countdown is read from
 * CartTimer.Countdown.secondsLeft.
 */
package com.garrinia.datasource

import android.app.NotificationManager
import android.content.Context
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.garrinia.model.CartDetail
import com.garrinia.ui.cart.CartTimer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class CartServiceTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val notifications = context.getSystemService(NotificationManager::class.java)
    private val cartService = CartService(context, CartDataStore(CartDao(), CartDetailDao()))

    @Test
    fun `a cart sent by the services is kept, counted down and shown in the status bar`() {
        // expirationCountDown is in seconds, as the 890..900 check below shows.
        cartService.updateCart(CartDetail(id = 7, nbProducts = 3, expirationCountDown = 900))
        // Work that the update posted to the main thread runs before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, CartDataStore(CartDao(), CartDetailDao()).cart?.nbProducts)
        // The range allows up to ten seconds to pass between the update and this read.
        assertTrue(CartTimer.Countdown.secondsLeft.value!! in 890..900)
        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals("3 products in your cart", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
    }

    @Test
    fun `a cart whose countdown ran out while the app was away is cleared with its notification`() {
        cartService.updateCart(CartDetail(id = 8, nbProducts = 1, expirationCountDown = 60))
        assertEquals(1, shadowOf(notifications).allNotifications.size)

        // The time passed is 61 000 ms before now, one second more than the 60-second countdown,
        // so the cart counts as expired.
        cartService.checkExpiration(SystemClock.elapsedRealtime() - 61_000)
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(CartDataStore(CartDao(), CartDetailDao()).cart)
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        // After clearing, the countdown reads exactly zero seconds rather than null.
        assertEquals(0L, CartTimer.Countdown.secondsLeft.value)
    }
}
