/*
 * Shows the multi-payment sheet over a product page with two payment providers and checks its
 * provider tabs, the first provider's page and its plan tabs, then closes it from the toolbar.
 * productPage starts the backend and logs in before routing the deep link, since the class has no
 * @Before. The payment helper fills PaymentInfo with fixed texts, so only the mode, title and
 * plans vary.
 */
package com.dornero.flashsales.productdetails.ui.payment

import android.app.Activity
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dornero.flashsales.core.entity.InstallmentParameter
import com.dornero.flashsales.core.entity.MultiPaymentInfo
import com.dornero.flashsales.core.entity.MultipleInstallmentPayment
import com.dornero.flashsales.core.entity.PaymentInfo
import com.dornero.flashsales.productdetails.R
import com.dornero.router.deeplink.DeepLinkFactory
import com.dornero.vpcore.route.RouteBundles
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.features.product.detail.ProductDetailActivity
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The multi-payment sheet over the product page: one tab and page per payment provider. */
@RunWith(RobolectricTestRunner::class)
class MultiplePaymentBottomSheetTest {

    private fun productPage(): Fragment {
        TestBackend.start()
        logInMember()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterProvider.getRouter().navigate(from, DeepLinkFactory.fromUriString("appvp://product/101/1011"))
        val intent = generateSequence { shadowOf(from).nextStartedActivity }.first()
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        return page.supportFragmentManager.findFragmentById(com.garrinia.R.id.product_detail_container)!!
    }

    /**
     * The mode appears twice, as its own field and inside the "Pay later with" text.
     */
    private fun payment(mode: String, title: String, plans: List<InstallmentParameter>) =
        PaymentInfo("", title, null, "Split at checkout", plans, null, "Pay later with $mode", mode, "Subject to approval", null)

    @Test
    fun `the sheet shows a tab per provider, its plans, and closes from its toolbar`() {
        // Every plan has one "Today" payment of 10 € and a 30 € total; only its name changes, and
        // that name becomes the plan's tab title.
        val plan = { name: String -> InstallmentParameter("", "", name, false, "", listOf(MultipleInstallmentPayment("Today", "10 €")), MultipleInstallmentPayment("Total", "30 €"), "0 %") }
        val info = MultiPaymentInfo("Pay in instalments", listOf(
            payment("paypal", "PayPal in 3", listOf(plan("3 times"), plan("4 times"))),
            payment("Klarna", "Klarna in 4", listOf(plan("4 times")))
        ))
        val sheet = MultiplePaymentBottomSheet().apply { arguments = RouteBundles.toBundle(info) }
        sheet.show(productPage().childFragmentManager, "multiPayment")
        ShadowLooper.idleMainLooper()
        val view = sheet.requireView()

        val tabs = view.requireViewById<TabLayout>(R.id.payment_providers_tabs)
        assertEquals(2, tabs.tabCount)
        assertNotNull(tabs.getTabAt(0)!!.customView) // PayPal's icon
        // The second tab's label is the provider's mode string, not its title.
        assertEquals("Klarna", tabs.getTabAt(1)!!.text.toString())
        // ViewPager2's first child is its internal RecyclerView, and that view's first child is
        // the first provider's page.
        val pages = view.requireViewById<ViewPager2>(R.id.payment_providers_pager).getChildAt(0) as RecyclerView
        val firstPage = pages.getChildAt(0)
        assertEquals("PayPal in 3", firstPage.requireViewById<TextView>(R.id.payment_provider_title).text.toString())
        val planTabs = firstPage.requireViewById<TabLayout>(R.id.payment_installments_tabs)
        // Only the first provider's two plans appear, in the order they were given.
        assertEquals(listOf("3 times", "4 times"), (0 until planTabs.tabCount).map { planTabs.getTabAt(it)!!.text.toString() })

        val toolbar = view.requireViewById<Toolbar>(R.id.payment_providers_toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        ShadowLooper.idleMainLooper()
        // dialog is null once the sheet is dismissed and its view torn down.
        assertNull(sheet.dialog)
    }
}
