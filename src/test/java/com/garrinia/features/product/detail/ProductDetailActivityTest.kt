/*
 * Checks the product page of a logged-in member: prices and discount, sizes with their stock, the
 * sale's other products, adding a size and quantity to the cart, the message when no size is
 * picked, and the sold-out state. openProduct follows a product deep link from a bare activity as
 * the router does. It takes the started intent, builds the product activity from it and waits
 * until its content is visible. The text and sizes helpers read views from that activity, while
 * cart and request checks use the handle TestBackend.start returns.
 */
package com.garrinia.features.product.detail

import android.app.Activity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Carts
import com.dornero.router.deeplink.DeepLinkFactory
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.R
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProductDetailActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /** Follows the product link from a screen, as the router does, and starts the product screen it opens. */
    private fun openProduct(sale: Int, family: Int): ProductDetailActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterProvider.getRouter().navigate(from, DeepLinkFactory.fromUriString("appvp://product/$sale/$family"))
        // generateSequence stops at the first null from the queue, so first takes the first
        // started intent and fails when nothing was started.
        val intent = generateSequence { shadowOf(from).nextStartedActivity }.first()
        assertEquals(ProductDetailActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        // The content becomes visible only after the product has loaded, so the page is returned
        // only then.
        waitFor { page.requireViewById<View>(R.id.product_content)?.visibility == View.VISIBLE }
        return page
    }

    private fun ProductDetailActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /**
     * Each child of the sizes group is cast to RadioButton; a child of another type fails the
     * cast.
     */
    private fun ProductDetailActivity.sizes() = requireViewById<RadioGroup>(R.id.product_sizes).let { group ->
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
    }

    @Test
    fun `a product opens with its prices and its sizes, each with its stock`() {
        val page = openProduct(101, 1011)
        // The sizes can fill in after the content shows, so the test waits for all four before
        // reading them.
        waitFor { page.sizes().size == 4 }
        assertEquals("Linen shirt", page.text(R.id.product_name))
        // The price text separates amount and currency with a non-breaking space, which is
        // replaced so the expected string can use a plain one.
        assertEquals("39,90 €", page.text(R.id.product_price).replace('\u00a0', ' '))
        assertEquals("79,90 €", page.text(R.id.product_retail_price).replace('\u00a0', ' '))
        // 39,90 is 50.06 percent below 79,90, which the page shows as -50%.
        assertEquals("-50%", page.text(R.id.product_discount))
        assertEquals(listOf("S", "M", "L - Sold out", "XL"), page.sizes().map { it.text.toString() })
        // The third size carries the sold-out suffix, and its button is disabled, so it cannot be
        // picked.
        assertFalse(page.sizes()[2].isEnabled)
        // the sale's five other families
        assertEquals(5, page.requireViewById<RecyclerView>(R.id.product_other_products).adapter!!.itemCount)
    }

    @Test
    fun `adding a size puts it in the member's cart`() {
        val backend = TestBackend.start()
        val page = openProduct(102, 1021)
        waitFor { page.sizes().size == 2 }
        // Picks the second of the product's two sizes.
        page.sizes()[1].performClick()
        // Index 1 is the spinner's second entry, which reaches the cart as quantity 2.
        page.requireViewById<Spinner>(R.id.product_quantity).setSelection(1)
        page.requireViewById<View>(R.id.product_add_to_cart).performClick()
        waitFor { page.text(R.id.product_message) == "Added to your cart" }
        assertEquals("Added to your cart", page.text(R.id.product_message))
        // Carts reads the backend's cart for member 1001 as one "id x quantity" string per line.
        assertTrue(Carts.of(backend).lines(1001).contains("10212 x 2"))
    }

    @Test
    fun `adding with no size picked asks for a size and sends nothing`() {
        val backend = TestBackend.start()
        val page = openProduct(101, 1012)
        waitFor { page.sizes().size == 4 }
        // Counts the cart item requests before the tap, so the comparison below shows that the tap
        // sent none.
        val before = backend.requests.count { it.contains("cart/v2/item") }
        page.requireViewById<View>(R.id.product_add_to_cart).performClick()
        assertEquals("Please choose a size", page.text(R.id.product_message))
        assertEquals(before, backend.requests.count { it.contains("cart/v2/item") })
    }

    @Test
    fun `a product with no stock left shows as sold out and can't be added`() {
        // There is no wait for sizes here, because this product has no stock and its sizes group
        // is hidden.
        val page = openProduct(101, 1016)
        assertEquals("Sold out", page.text(R.id.product_stock))
        assertFalse(page.requireViewById<View>(R.id.product_add_to_cart).isEnabled)
        assertEquals(View.GONE, page.requireViewById<View>(R.id.product_sizes).visibility)
    }
}
