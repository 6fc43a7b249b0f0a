/*
 * Checks the order pipe from the cart link onwards for member 1001: a product added on its page
 * shows in the cart, the pay buttons lead to checkout and payment, and missing required terms
 * block payment. It also covers edits and removals reaching the backend's cart, empty and expired
 * carts, the need-help link, and a refused voucher. Each test seeds the backend cart through
 * Carts, then openCart follows the cart deep link, builds the PurchaseActivity and waits until
 * loaded reports it ready. layout measures the window at 1080 by 4000 pixels so the lists create
 * the rows that rows and optIns read.
 */
package com.garrinia.features.purchase

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Carts
import com.dornero.orderpipe.abstraction.view.CocoPage
import com.dornero.orderpipe.common.utils.PriceFormatter
import com.dornero.router.deeplink.DeepLinkFactory
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.R
import com.garrinia.features.checkout.ui.CheckoutFragment
import com.garrinia.features.product.detail.ProductDetailActivity
import com.garrinia.payment.feature.ui.PaymentActivity
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PurchaseActivityTest {

    /**
     * Id of the cart that every Carts call in these tests seeds and reads.
     */
    private val member = 1001

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /** Follows [link] from a screen, as the router does, and gives the intents it starts. */
    private fun follow(link: String) = Robolectric.buildActivity(Activity::class.java).setup().get().let { from ->
        RouterProvider.getRouter().navigate(from, DeepLinkFactory.fromUriString(link))
        // Drains the started-activity queue until it returns null, giving every started intent in
        // start order.
        generateSequence { shadowOf(from).nextStartedActivity }.toList()
    }

    /** The cart link (the home's cart button) opens the order pipe; its first page shows the cart. */
    private fun openCart(): PurchaseActivity {
        // The cart link starts two activities, checked by class name in order.
        val intents = follow("appvp://cart")
        // the order pipe over the home
        assertEquals(listOf(PurchaseActivity::class.java.name, "com.garrinia.features.home.ui.HomesActivity"), intents.map { it.component!!.className })
        // Only the pipe is built from its intent; the home intent is left unused.
        val intent = intents.first()
        val pipe = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
        // Each poll of loaded lays the window out first, so the list rows it checks exist.
        waitFor { pipe.loaded() }
        val summary = pipe.supportFragmentManager.fragments.filterIsInstance<com.dornero.cart.ui.SummaryFragment>().firstOrNull()
        // The failure message carries the summary's view state and the cart requests logged so
        // far, telling a load that never ended from one that failed.
        assertTrue(
            "not loaded: ${summary?.summaryViewModel?.viewState?.value} after ${TestBackend.start().requests.filter { "cart" in it }}",
            pipe.loaded()
        )
        return pipe
    }

    /**
     * Loaded means the summary's progress view is gone and there is either at least one product
     * row or the visible empty-cart view; a cart whose rows have not been laid out yet does not
     * count.
     */
    private fun PurchaseActivity.loaded() = layout().let {
        findViewById<View>(R.id.cart_summary_progress)?.visibility == View.GONE &&
            (rows().isNotEmpty() || findViewById<View>(R.id.cart_empty_include)?.visibility == View.VISIBLE)
    }

    private fun PurchaseActivity.layout() = window.decorView.let {
        // EXACTLY specs force this size whatever the views' layout params ask, so the lists get
        // room for their rows.
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        it.layout(0, 0, 1080, 4000)
    }

    /** The product rows of the cart: name, quantity and amount. */
    private fun PurchaseActivity.rows(): List<View> = findViewById<RecyclerView>(R.id.cart_list)?.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.op_product_name) != null }
    }.orEmpty()

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun PurchaseActivity.total() = requireViewById<TextView>(R.id.resume_total_price).text.toString()

    /**
     * Expected amounts go through the same PriceFormatter and application context as the screen,
     * so they match its number and currency form.
     */
    private fun price(amount: Double) = PriceFormatter.formatPrice(amount, RuntimeEnvironment_app())!!

    private fun RuntimeEnvironment_app() = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun `a product added on the product page is listed in the cart with the cart's total`() {
        // Starts from an empty cart so the added product is the cart's only row.
        Carts.of(TestBackend.start()).clear(member)
        // The product page intent is picked out by class name among the intents the link starts.
        val intent = follow("appvp://product/102/1024").first { it.component?.className == ProductDetailActivity::class.java.name }
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        val sizes = { page.requireViewById<RadioGroup>(R.id.product_sizes) }
        waitFor { sizes().childCount == 2 }
        (sizes().getChildAt(1) as RadioButton).performClick()
        // Index 1 is the second entry, quantity 2, which the row's quantity below confirms.
        page.requireViewById<Spinner>(R.id.product_quantity).setSelection(1)
        page.requireViewById<View>(R.id.product_add_to_cart).performClick()
        waitFor { page.requireViewById<TextView>(R.id.product_message).text == "Added to your cart" }

        val pipe = openCart()
        val row = pipe.rows().single()
        assertEquals("Throw blanket", row.text(R.id.op_product_name))
        assertEquals("Large", row.text(R.id.op_product_size))
        assertEquals("2", row.text(R.id.op_product_quantity))
        // The row shows the line amount, 2 at 29.00 = 58.00; the total below adds a 4.90 delivery
        // fee to reach 62.90.
        assertEquals(price(58.0), row.text(R.id.op_product_price))
        // 2 x 29.00 and the delivery fee
        assertEquals(price(62.9), pipe.total())
        // The count is of units, not lines: one line of quantity 2 gives 2.
        assertEquals("2", pipe.requireViewById<TextView>(R.id.cart_products_count).text.toString())
        // the reservation's countdown (15 minutes from the product added)
        waitFor { pipe.supportActionBar?.subtitle?.startsWith("Your products are reserved for 1") == true }
        // The countdown may already have ticked past 15:00, so the pattern accepts 14 or 15
        // minutes with any seconds.
        assertTrue(pipe.supportActionBar?.subtitle.toString().matches(Regex("Your products are reserved for 1[45]:\\d\\d")))
    }

    @Test
    fun `the pay button goes on to the checkout page, whose pay button opens the payment page`() {
        val backend = TestBackend.start()
        Carts.of(backend).clear(member)
        Carts.of(backend).put(member, "10232", 1)
        val pipe = openCart()
        // currentPage holds the class of the pipe's page; the summary comes first, and the next
        // page is checked right after the click.
        assertEquals(CocoPage.Summary::class.java, pipe.currentPage)
        // The summary's total is kept to compare with the total the checkout page shows.
        val total = pipe.total()
        pipe.requireViewById<View>(R.id.resume_continue_action).performClick()
        assertEquals(CocoPage.Checkout::class.java, pipe.currentPage)

        // the checkout page: the member's delivery address and the cart's total, from the stand-in
        val checkout = { pipe.supportFragmentManager.fragments.filterIsInstance<CheckoutFragment>().singleOrNull() }
        // Gives the checkout's address text, or an empty string while the fragment or its view is
        // not there yet.
        val address = { checkout()?.view?.findViewById<TextView>(R.id.address)?.text?.toString().orEmpty() }
        // Each poll lays the window out so the checkout's views are measured; the address fills in
        // after the checkout request answers.
        waitFor { pipe.layout().let { address().isNotEmpty() } }
        assertTrue(address(), address().startsWith("12 Rue de la Paix"))
        assertTrue(backend.requests.contains("GET /api/checkout/v1/cart"))
        assertEquals(total, checkout()!!.requireView().requireViewById<TextView>(R.id.resume_total_price).text.toString())

        // its pay button, the required terms ticked: the payment page of the cart
        checkout()!!.tickOptIn(0)
        checkout()!!.requireView().requireViewById<View>(R.id.resume_continue_action).performClick()
        // Runs pending main-looper work so that an activity start queued by the click is recorded
        // before the queue is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val payment = shadowOf(pipe).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, payment.component!!.className)
        // At least one extra of the payment intent must be a non-empty string.
        assertTrue(payment.extras!!.keySet().any { !payment.extras!!.getString(it).isNullOrEmpty() })
    }

    /** The checkout's opt-ins (its terms and opt-ins child), once loaded. */
    private fun CheckoutFragment.optIns(): List<View> {
        // the child comes after the checkout's own view, and loads its opt-ins from the stand-in
        val list = { view?.findViewById<RecyclerView>(R.id.opt_ins_list) }
        // Each poll lays out the hosting PurchaseActivity so the list creates its rows; the wait
        // ends as soon as one row exists.
        waitFor { (requireActivity() as PurchaseActivity).layout().let { (list()?.childCount ?: 0) > 0 } }
        // Rows come from the RecyclerView's current children, so only rows laid out within the
        // 4000-pixel window are returned.
        return (0 until list()!!.childCount).map { list()!!.getChildAt(it) }
    }

    /**
     * index follows the list's child order; these tests use 0 for the required terms and 1 for the
     * partners' offers.
     */
    private fun CheckoutFragment.tickOptIn(index: Int) = optIns()[index].requireViewById<View>(R.id.opt_in_checkbox).performClick()

    @Test
    fun `paying without ticking the required terms shows the page's error and opens no payment`() {
        val backend = TestBackend.start()
        Carts.of(backend).clear(member)
        Carts.of(backend).put(member, "10232", 1)
        val pipe = openCart()
        pipe.requireViewById<View>(R.id.resume_continue_action).performClick()
        val checkout = { pipe.supportFragmentManager.fragments.filterIsInstance<CheckoutFragment>().single() }
        // The checkout fragment must have a view before the window is laid out and its opt-ins
        // read.
        waitFor { pipe.supportFragmentManager.fragments.any { it is CheckoutFragment && it.view != null } }
        pipe.layout()
        val optIns = checkout().optIns()
        assertEquals("I have read and accept the general terms of sale. Read them", optIns[0].text(R.id.opt_in_text))
        // The request log is matched on the exact method and path of the opt-ins request.
        assertTrue(backend.requests.contains("GET /api/cartproxy/orderpiper/cart/v3/optins"))

        // only the partners' offers ticked: the required terms are marked, the page says so
        checkout().tickOptIn(1)
        checkout().requireView().requireViewById<View>(R.id.resume_continue_action).performClick()
        // Only the required terms row shows its error; the ticked offers row checked next keeps
        // its error hidden.
        waitFor { pipe.layout().let { checkout().optIns()[0].requireViewById<View>(R.id.opt_in_error).visibility == View.VISIBLE } }
        assertEquals(View.GONE, checkout().optIns()[1].requireViewById<View>(R.id.opt_in_error).visibility)
        assertEquals("Please accept the required terms to pay", pipe.requireViewById<View>(R.id.purchase_notification).requireViewById<TextView>(R.id.kawaui_notification_message).text.toString())
        // Draining the looper first means no payment start can still be pending when the queue is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(pipe).nextStartedActivity)
    }

    /** Taps [id] on the dialog the pipe shows (the product's edit dialog). */
    private fun PurchaseActivity.tapOnDialog(id: Int) {
        // single requires exactly one summary fragment and one edit dialog; the dialog sits in the
        // summary's child fragment manager, not in the activity's.
        val summary = supportFragmentManager.fragments.filterIsInstance<com.dornero.cart.ui.SummaryFragment>().single()
        val dialog = summary.childFragmentManager.fragments.filterIsInstance<com.dornero.cart.ui.EditCartProductDialogFragment>().single()
        dialog.requireView().requireViewById<View>(id).performClick()
    }

    @Test
    fun `a quantity changed in the product's edit dialog and a removal reach the cart and its totals`() {
        val backend = TestBackend.start()
        Carts.of(backend).clear(member)
        Carts.of(backend).put(member, "10222", 1)
        Carts.of(backend).put(member, "10242", 1)
        val pipe = openCart()
        // Two lines at 39.00 and 29.00 plus the 4.90 fee make 72.90.
        assertEquals(price(39.0 + 29.0 + 4.9), pipe.total())

        // the duvet cover's edit dialog: one more
        pipe.rows().first { it.text(R.id.op_product_name) == "Duvet cover" }.requireViewById<View>(R.id.op_product_edit).performClick()
        // The edit dialog is searched among the child fragments of every top fragment, since it is
        // shown from the summary.
        waitFor { pipe.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is com.dornero.cart.ui.EditCartProductDialogFragment } }
        pipe.tapOnDialog(R.id.increment_quantity_btn)
        // Waits for both the reload to end and the total to reach 2 × 39.00 + 29.00, with no fee
        // added.
        waitFor { pipe.loaded() && pipe.total() == price(2 * 39.0 + 29.0) }
        // The new quantity must reach the backend's cart, not only the screen.
        assertEquals(listOf("10222 x 2", "10242 x 1"), Carts.of(backend).lines(member))
        // 107.00: delivery is free from 100
        assertEquals(price(107.0), pipe.total())
        assertEquals("2", pipe.rows().first { it.text(R.id.op_product_name) == "Duvet cover" }.text(R.id.op_product_quantity))

        // the throw blanket leaves the cart
        pipe.rows().first { it.text(R.id.op_product_name) == "Throw blanket" }.requireViewById<View>(R.id.op_product_remove).performClick()
        waitFor { pipe.loaded() && pipe.rows().size == 1 }
        assertEquals(listOf("10222 x 2"), Carts.of(backend).lines(member))
        // Without the blanket the cart holds 78.00, below the free-delivery threshold, so the 4.90
        // fee comes back: 82.90.
        assertEquals(price(2 * 39.0 + 4.9), pipe.total())
    }

    @Test
    fun `an empty cart shows the empty cart, an expired one says so`() {
        val backend = TestBackend.start()
        Carts.of(backend).clear(member)
        val pipe = openCart()
        assertEquals(View.VISIBLE, pipe.requireViewById<View>(R.id.cart_empty_include).visibility)
        assertEquals("Your cart is empty", pipe.requireViewById<TextView>(R.id.cart_empty_title).text.toString())
        // An empty cart also hides the bottom summaries.
        assertEquals(View.GONE, pipe.requireViewById<View>(R.id.cart_bottom_summaries).visibility)

        Carts.of(backend).put(member, "10231", 1)
        // The cart is filled and then marked expired, and a fresh pipe is opened so it loads that
        // state.
        Carts.of(backend).expire(member)
        val expired = openCart()
        assertEquals(View.VISIBLE, expired.requireViewById<View>(R.id.cart_empty_include).visibility)
        assertEquals(
            "Your cart has expired: its products are no longer reserved",
            expired.requireViewById<TextView>(R.id.cart_empty_title).text.toString()
        )
    }

    @Test
    fun `need help under a filled cart opens the home and asks nothing about emptying the cart`() {
        val backend = TestBackend.start()
        Carts.of(backend).clear(member)
        Carts.of(backend).put(member, "10232", 1)
        val pipe = openCart()
        pipe.requireViewById<View>(R.id.cart_need_help).performClick()
        waitFor { true }
        assertEquals("com.garrinia.features.home.ui.HomesActivity", shadowOf(pipe).nextStartedActivity.component!!.className)
        // No dialog has been shown at all, so nothing asked about emptying the cart.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun `a wrong voucher code gets the voucher entry's message and leaves the cart as it stood`() {
        val backend = TestBackend.start()
        Carts.of(backend).clear(member)
        Carts.of(backend).put(member, "10251", 1)
        val pipe = openCart()
        // nothing in the tree opens the cart's voucher entry: it is shown over the order pipe, its host
        val dialog = com.garrinia.features.purchase.voucher.CartVoucherDialogFragment.newInstance()
        dialog.show(pipe.supportFragmentManager, com.garrinia.features.purchase.voucher.CartVoucherDialogFragment.TAG)
        // Showing commits asynchronously, so voucherField is used only once the dialog has a view.
        waitFor { dialog.view != null }
        dialog.voucherField.setText("NOSUCHCODE")
        dialog.requireView().requireViewById<View>(R.id.dialog_voucher_positive_btn).performClick()
        // The field's error is set only after the promo-code request answers, so the test waits
        // for it.
        waitFor { !dialog.voucherField.error.isNullOrEmpty() }
        assertEquals("This promo code is not valid", dialog.voucherField.error.toString())
        assertTrue(backend.requests.contains("POST /api/cartproxy/orderpiper/cart/v3/promocode"))
        // The refused code leaves the backend's cart as it was seeded: the single line, quantity
        // 1.
        assertEquals(listOf("10251 x 1"), Carts.of(backend).lines(member))
    }
}
