/*
 * Hosts the cart items fragment in a bare FragmentActivity and checks it against the member's cart
 * in the test backend. Each test resets the cart through the backend's Carts helper, adds one
 * line, opens the page and waits for the row. It then clicks a quantity or remove control and
 * compares the row, the total line, the status message and the cart lines the backend holds.
 * rows() reads the LinearLayout's children directly, with no layout pass forced.
 */
package com.dornero.cart.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.Carts
import com.garrinia.R
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The cart items list: nothing in the tree opens it, so the test hosts it. */
@RunWith(RobolectricTestRunner::class)
class CartItemsFragmentTest {

    /**
     * The member whose cart the Carts helper clears, fills and reads back.
     */
    private val member = 1001

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    private fun open(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also {
        // commitNow attaches the fragment synchronously, so its view hierarchy exists when open()
        // returns.
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, CartItemsFragment()).commitNow()
    }

    private fun FragmentActivity.rows(): List<View> =
        requireViewById<LinearLayout>(R.id.cart_items_list).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /**
     * The message is looked up from the window's decor view, the whole activity hierarchy, since
     * it lies outside the rows.
     */
    private fun FragmentActivity.message() = window.decorView.text(R.id.cart_items_message)

    @Test
    fun `the list shows the member's cart, and a quantity change and a removal reach the backend`() {
        val backend = TestBackend.start()
        // Clearing first leaves exactly one line in the cart, whatever earlier tests left there.
        Carts.of(backend).clear(member)
        Carts.of(backend).put(member, "10151", 1)
        val page = open()
        waitFor { page.rows().size == 1 }
        val row = page.rows().single()
        assertEquals("Cotton T-shirt", row.text(R.id.cart_item_name))
        assertEquals("1", row.text(R.id.cart_item_quantity))
        // 12.50 and the delivery fee
        assertEquals("Total: 17.40 €", page.window.decorView.text(R.id.cart_items_total))

        row.requireViewById<View>(R.id.cart_item_increment).performClick()
        waitFor { page.rows().singleOrNull()?.text(R.id.cart_item_quantity) == "2" }
        // The backend lists cart lines as "product x quantity", so the increment reached it as
        // quantity 2.
        assertEquals(listOf("10151 x 2"), Carts.of(backend).lines(member))
        // Two items at 12.50 plus the same 4.90 delivery fee: 25.00 + 4.90 = 29.90.
        assertEquals("Total: 29.90 €", page.window.decorView.text(R.id.cart_items_total))

        page.rows().single().requireViewById<View>(R.id.cart_item_remove).performClick()
        // Removing the only line empties the cart, which the page reports through the message
        // view.
        waitFor { page.message() == "Your cart is empty" }
        assertEquals(emptyList<String>(), Carts.of(backend).lines(member))
        assertEquals(0, page.rows().size)
    }

    @Test
    fun `a line gone from the cart meanwhile shows the cart's error`() {
        val backend = TestBackend.start()
        Carts.of(backend).clear(member)
        Carts.of(backend).put(member, "10151", 1)
        val page = open()
        waitFor { page.rows().size == 1 }
        // Clearing the cart behind the open page makes the decrement fail on the backend, and the
        // page is expected to show the update error.
        Carts.of(backend).clear(member)
        page.rows().single().requireViewById<View>(R.id.cart_item_decrement).performClick()
        waitFor { page.message() == "Your cart could not be updated. Please try again." }
        assertEquals("Your cart could not be updated. Please try again.", page.message())
    }
}
