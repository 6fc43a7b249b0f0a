/*
 * Opens a product page by routing a deep link, then shows one sheet at a time in its container
 * fragment's child fragment manager and checks what each sheet renders. productPage and the show
 * extension keep the order every test needs: backend and member first, then the page, then
 * arguments set before the sheet is shown and the looper idled. Sheets that show web pages are
 * checked through the WebView shadow's last loaded URL, and the seller sheet is checked through
 * its tabs and first pager page.
 */
package com.dornero.flashsales.productdetails.ui

import android.app.Activity
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.dornero.features.flashsales.sales.product.R as ProductR
import com.dornero.flashsales.core.model.AgecInfoParameter
import com.dornero.flashsales.core.model.SaleTheme
import com.dornero.flashsales.core.model.SellerInformation
import com.dornero.flashsales.productdetails.ui.sellerinfo.SellerInfoFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import android.widget.TextView
import com.dornero.flashsales.core.model.EnvironmentEcoParameter
import com.dornero.flashsales.core.model.EnvironmentEcoTypeParameter
import com.dornero.flashsales.core.model.VbiTermsParameter
import com.dornero.router.deeplink.DeepLinkFactory
import com.dornero.vpcore.route.RouteBundles
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.R
import com.garrinia.features.product.detail.ProductDetailActivity
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The product page's sheets, shown over the product page, which serves them their dependencies. */
@RunWith(RobolectricTestRunner::class)
class ProductSheetsTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    private fun productPage(): Fragment {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterProvider.getRouter().navigate(from, DeepLinkFactory.fromUriString("appvp://product/101/1011"))
        // generateSequence stops at the first null, so first() returns the intent of the first
        // started activity, or throws if none was started.
        val intent = generateSequence { shadowOf(from).nextStartedActivity }.first()
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        return page.supportFragmentManager.findFragmentById(R.id.product_detail_container)!!
    }

    /**
     * Arguments go in before show so the sheet has them when it is created, and returning the same
     * typed sheet lets a test keep calling its members.
     */
    private fun <T : DialogFragment> Fragment.show(sheet: T, parameter: com.dornero.vpcore.route.link.ParcelableParameter): T {
        sheet.arguments = RouteBundles.toBundle(parameter)
        sheet.show(childFragmentManager, "sheet")
        ShadowLooper.idleMainLooper()
        return sheet
    }

    @Test
    fun `the VBI terms sheet confirms only once the terms are ticked`() {
        val sheet = productPage().show(VbiTermsBottomSheet(), VbiTermsParameter("https://example.com/terms", "Seller's terms"))
        val view = sheet.requireView()
        assertEquals("Seller's terms", view.requireViewById<Toolbar>(ProductR.id.toolbar_vbi_terms).title)
        assertEquals("https://example.com/terms", shadowOf(view.requireViewById<WebView>(ProductR.id.vbi_terms_web_content)).lastLoadedUrl)
        val confirm = view.requireViewById<Button>(ProductR.id.vbi_confirm)
        // The confirm button starts disabled and only ticking the terms checkbox enables it;
        // clicking it then dismisses the sheet, leaving dialog null.
        assertFalse(confirm.isEnabled)
        view.requireViewById<CheckBox>(ProductR.id.vbi_terms_checkbox).performClick()
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        ShadowLooper.idleMainLooper()
        assertNull(sheet.dialog)
    }

    @Test
    fun `the energy class sheet shows its title and page`() {
        val sheet = productPage().show(
            EnvironmentPropertiesBottomSheet(),
            EnvironmentEcoParameter(EnvironmentEcoTypeParameter.ENERGY_CLASS, "https://example.com/energy")
        )
        val view = sheet.requireView()
        // The title is not in the parameter, so it comes from ENERGY_CLASS, and the test waits
        // because it can be set after show returns.
        waitFor { view.requireViewById<Toolbar>(ProductR.id.toolbar_environment_properties).title == "Energy class" }
        assertEquals("https://example.com/energy", shadowOf(view.requireViewById<WebView>(ProductR.id.environment_properties_web_content)).lastLoadedUrl)
    }

    @Test
    fun `the AGEC sheet shows its page with the cart button`() {
        val sheet = productPage().show(AgecInformationFragment(), AgecInfoParameter("https://example.com/agec"))
        val view = sheet.requireView()
        assertEquals("https://example.com/agec", shadowOf(view.requireViewById<WebView>(ProductR.id.agec_content)).lastLoadedUrl)
        // Besides its page, the AGEC sheet keeps the cart entry visible in its toolbar menu.
        assertTrue(view.requireViewById<Toolbar>(ProductR.id.toolbar).menu.findItem(ProductR.id.cart).isVisible)
    }

    @Test
    fun `the seller sheet shows the seller's pages under its tabs`() {
        // vatNumber is a label and value pair and deliveryConditions is a list, while
        // returnConditions and termsPdf stay null; for this data the test expects only the two
        // tabs below.
        val seller = SellerInformation(
            name = "Maison Lin", description = "Linen makers since 1920", descriptionVBI = null, imageUrl = null,
            title = null, heading = null, mainText = null, aboutTermsPdf = null, vatNumber = "VAT number" to "FR123",
            socialReason = null, headOffice = null, address = null, contactInfo = null, emailAddress = null, email = null,
            phone = null, registrationNumber = null, shareCapital = null, mediator = null,
            deliveryConditions = listOf("Shipped within 5 days"), returnConditions = null, termsPdf = null,
            theme = SaleTheme.GARRINIA, agecInfo = null
        )
        val sheet = productPage().show(SellerInfoFragment(), seller)
        val view = sheet.requireView()
        assertEquals("Maison Lin", view.requireViewById<Toolbar>(com.dornero.flashsales.productdetails.R.id.toolbar_seller_info).title)
        val tabs = view.requireViewById<TabLayout>(com.dornero.flashsales.productdetails.R.id.seller_info_providers_tabs)
        // The tab titles come from the sheet's own strings, not from the seller's fields.
        assertEquals(listOf("About the seller", "Delivery"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = view.requireViewById<ViewPager2>(com.dornero.flashsales.productdetails.R.id.seller_info_providers_pager)
        // Idling lets ViewPager2 lay out its pages. Its first child is its internal RecyclerView,
        // and that view's first child is the first page.
        ShadowLooper.idleMainLooper()
        val page = (pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).getChildAt(0) as TextView
        // The first page is the description, a newline, then the VAT pair written as label, ": "
        // and value.
        assertEquals("Linen makers since 1920\nVAT number: FR123", page.text.toString())
    }
}
