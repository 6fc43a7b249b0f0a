/*
 * Runs the card payment screen in Robolectric against the test backend for member 1001. Each test
 * empties and refills that member's cart, then opens PaymentActivity with the cart's hash. The web
 * view does not render. Instead, the test reads the loaded URL, fetches and submits the payment
 * form over HTTP with returnUrl, and passes the redirect Location to the web view client's
 * shouldOverrideUrlLoading, which drives the activity on. The tests follow a paid cart through the
 * confirmation screen to the order list, and check how a refused card, a return URL with a bare
 * field and a stale hash are each handled.
 */
package com.garrinia.payment.feature.ui

import android.app.Application
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import backend.Carts
import backend.Payments
import com.dornero.confirmation.ui.ConfirmationActivity
import com.dornero.features.orders.listrevamp.presentation.OrderListActivity
import com.dornero.features.orders.listrevamp.presentation.OrderListScreen
import com.dornero.orderpipe.common.utils.PriceFormatter
import com.dornero.router.features.orderpipe.confirmationview.ConfirmationViewParameter
import com.dornero.vpcore.route.getParameter
import com.garrinia.R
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
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {

    /**
     * The member whose cart Carts fills and reads in every test.
     */
    private val member = 1001

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /**
     * The intent carries only the cart hash; the screen asks the backend for its payment page with
     * it.
     */
    private fun open(cartHash: String) = Robolectric.buildActivity(
        PaymentActivity::class.java,
        PaymentActivity.createIntent(ApplicationProvider.getApplicationContext<Application>(), cartHash)
    ).setup().get()

    /** The checkout's pay button with the member's cart: the payment page loads, is paid, and the order's confirmation opens. */
    @Test
    fun paysTheCartAndOpensTheConfirmation() {
        val backend = TestBackend.start()
        Carts.of(backend).clear(member)
        Carts.of(backend).put(member, "10232", 1)
        val screen = open(Carts.of(backend).cartHash(member))
        val webView = screen.requireViewById<WebView>(R.id.payment_web_view)
        // lastLoadedUrl stays null until the backend has answered and the web view has been told
        // to load.
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        val page: String? = shadowOf(webView).lastLoadedUrl
        // On failure, the message lists the payment requests sent and the error view's visibility.
        assertNotNull("no page: ${backend.requests.filter { "payment" in it }}, ${screen.requireViewById<View>(R.id.payment_error).visibility}", page)
        page!!
        // The page must be served by the test backend under payment/page/.
        assertTrue(page, page.startsWith(backend.url() + "payment/page/"))

        // the web view's part: the payment form is shown and submitted
        val form = (URL(page).openConnection() as HttpURLConnection).inputStream.reader().readText()
        assertTrue(form, "<form" in form)
        // true means the client takes over the return URL instead of letting the web view load it.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, returnUrl(page, "4111111111111111")))

        // The intent is kept in the field started, since it is found inside the waitFor lambda and
        // needed afterward.
        waitFor { shadowOf(screen).nextStartedActivity?.also { started = it } != null }
        // The order id is read from the ConfirmationViewParameter carried by the started intent.
        val orderId = started!!.getParameter<ConfirmationViewParameter>().orderId
        val order = Payments.of(backend).order(orderId)
        assertNotNull(order)
        assertEquals(1, order.getAsJsonArray("deliveryGroups").size())
        // The paid cart no longer has a hash, which marks it as emptied.
        assertNull("the paid cart is emptied", Carts.of(backend).cartHash(member))
        assertTrue(screen.isFinishing)

        // the link opens the order's confirmation, which shows what was paid
        assertEquals(ConfirmationActivity::class.java.name, started!!.component?.className)
        // The recorded intent builds the confirmation screen, which then loads the order itself.
        val confirmation = Robolectric.buildActivity(ConfirmationActivity::class.java, started).setup().get()
        val total = confirmation.requireViewById<TextView>(R.id.total_amount)
        waitFor { total.text.isNotEmpty() }
        // The shown total must equal the order's totalAmount formatted by PriceFormatter in the
        // confirmation's context.
        assertEquals(PriceFormatter.formatPrice(order.getAsJsonObject("priceBreakdown").get("totalAmount").asDouble, confirmation), total.text.toString())
        // The confirmation must have asked the backend for this very order id.
        assertTrue(backend.requests.any { it.endsWith("/confirmation?orderId=$orderId") })

        // its "My orders" link opens the member's order list, the new order first
        val subtitle = confirmation.requireViewById<TextView>(R.id.confirmation_page_subtitle)
        (subtitle.text as Spanned).getSpans(0, subtitle.text.length, ClickableSpan::class.java).single().onClick(subtitle)
        // The span's click started the order list; its recorded intent builds that activity.
        val orders = Robolectric.buildActivity(OrderListActivity::class.java, shadowOf(confirmation).nextStartedActivity).setup().get()
        // The order list is Compose content, so its first child is read as a ViewRootForTest to
        // reach the semantics tree.
        val root = (orders.requireViewById<ComposeView>(R.id.order_list_view).getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        // Collects every test tag in the tree depth first, each node's own tag before its
        // children's.
        fun SemanticsNode.tags(): List<String> = listOfNotNull(config.getOrNull(SemanticsProperties.TestTag)) + children.flatMap { it.tags() }
        waitFor { root.tags().any { it.startsWith(OrderListScreen.ORDER_TAG) } }
        // The first order tag found must be the new order's, so the list shows it first.
        assertEquals(OrderListScreen.ORDER_TAG + orderId, root.tags().first { it.startsWith(OrderListScreen.ORDER_TAG) })
    }

    /** A card the stand-in refuses (failing the Luhn check): the screen shows the error, no order is made, the cart stays. */
    @Test
    fun aRefusedCardShowsTheError() {
        val backend = TestBackend.start()
        Carts.of(backend).clear(member)
        Carts.of(backend).put(member, "10232", 1)
        // The hash is kept so the test can show afterward that the cart did not change.
        val hash = Carts.of(backend).cartHash(member)
        val screen = open(hash)
        val webView = screen.requireViewById<WebView>(R.id.payment_web_view)
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        // This card number differs from the one paid with in the first test only in its last
        // digit.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, returnUrl(shadowOf(webView).lastLoadedUrl, "4111111111111112")))
        waitFor { screen.requireViewById<View>(R.id.payment_error).visibility == View.VISIBLE }
        // No activity was started, so no confirmation opened.
        assertNull(shadowOf(screen).nextStartedActivity)
        // The unchanged hash shows the cart was not emptied.
        assertEquals(hash, Carts.of(backend).cartHash(member))
    }

    /**
     * Set inside the waitFor of the first test; null until a started activity is found.
     */
    private var started: android.content.Intent? = null

    /** The web view's part: the payment form at [page] submitted with [card]; its answer redirects to the return URL. */
    private fun returnUrl(page: String, card: String): String {
        val submit = (URL(page).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            // Redirects are not followed, so the 302's Location header, the return URL, can be
            // read.
            instanceFollowRedirects = false
            doOutput = true
            // With doOutput set, writing the body sends the form as a POST.
            outputStream.write("card=$card".toByteArray())
        }
        // The form must answer with a 302 redirect; anything else fails here.
        assertEquals(302, submit.responseCode)
        return submit.getHeaderField("Location")
    }

    /** A return URL with a field that has no value: the payment is still read and the confirmation opens. */
    @Test
    fun aReturnUrlFieldWithoutValueIsRead() {
        val backend = TestBackend.start()
        Carts.of(backend).clear(member)
        Carts.of(backend).put(member, "10212", 1)
        val screen = open(Carts.of(backend).cartHash(member))
        val webView = screen.requireViewById<WebView>(R.id.payment_web_view)
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        // Appending &3ds adds a query field with no '=' and no value to the return URL.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, returnUrl(shadowOf(webView).lastLoadedUrl, "4111111111111111") + "&3ds"))
        // peekNextStartedActivity leaves the intent in place for nextStartedActivity on the next
        // line.
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(ConfirmationActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    /** A cart changed since the checkout showed it: the payment page is refused and the screen says so. */
    @Test
    fun aStaleCartShowsTheError() {
        val backend = TestBackend.start()
        Carts.of(backend).clear(member)
        Carts.of(backend).put(member, "10222", 1)
        // A hash that does not match the member's cart, which now holds 10222.
        val screen = open("stale-hash")
        waitFor { screen.requireViewById<View>(R.id.payment_error).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.payment_error).visibility)
        // The web view never loads a page when the payment request is refused.
        assertNull(shadowOf(screen.requireViewById<WebView>(R.id.payment_web_view)).lastLoadedUrl)
        // The payment request was still sent to cart/v3/payment.
        assertTrue(backend.requests.any { it.endsWith("/cart/v3/payment") })
    }
}
