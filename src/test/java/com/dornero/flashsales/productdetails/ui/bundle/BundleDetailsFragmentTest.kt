/*
 * Shows the bundle sheet over a product page opened by routing a deep link, then drives its
 * product rows by picking a size for each through its popup menu and adding the bundle to the
 * cart. The backend cart for member is cleared before each test, so the lines read back after
 * adding are only the ones the sheet created. Rows are read from the item list after forcing a
 * measure and layout pass.
 */
package com.dornero.flashsales.productdetails.ui.bundle

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.Carts
import com.dornero.features.flashsales.sales.product.R
import com.dornero.router.deeplink.DeepLinkFactory
import com.dornero.router.features.flashsales.SaleSource
import com.dornero.vpcore.route.RouteBundles
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.features.product.detail.ProductDetailActivity
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu

/** The bundle sheet, shown over the product page, which serves it its dependencies. */
@RunWith(RobolectricTestRunner::class)
class BundleDetailsFragmentTest {

    /**
     * The cart key passed to Carts.clear and Carts.lines.
     */
    private val member = 1001

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
        Carts.of(TestBackend.start()).clear(member)
    }

    private fun openBundle(): View {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterProvider.getRouter().navigate(from, DeepLinkFactory.fromUriString("appvp://product/101/1011"))
        val intent = generateSequence { shadowOf(from).nextStartedActivity }.first()
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        val product: Fragment = page.supportFragmentManager.findFragmentById(com.garrinia.R.id.product_detail_container)!!
        val sheet = BundleDetailsFragment()
        sheet.arguments = RouteBundles.toBundle(
            BundleArguments("101", BundleHeader("501", "Weekend outfit", BundlePricing("69,90 €", null), null), SaleSource.FlashSale)
        )
        sheet.show(product.childFragmentManager, "bundle")
        ShadowLooper.idleMainLooper()
        return sheet.requireView()
    }

    private fun View.rows(): List<View> {
        val list = requireViewById<RecyclerView>(R.id.bundle_items_list)
        // RecyclerView adds children only during layout, and a sheet in a Robolectric test may not
        // get one, so this forces a pass 1080 pixels wide and up to 1920 high. Each call re-reads
        // the children, so it reflects the latest data.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /**
     * Clicks the first child of the add-to-cart container rather than the container itself.
     */
    private fun View.addToCart() = requireViewById<android.view.ViewGroup>(R.id.bundle_add_to_cart).getChildAt(0).performClick()

    @Test
    fun `the bundle sheet shows its products and adds them with the sizes picked`() {
        val sheet = openBundle()
        waitFor { sheet.rows().size == 2 }
        assertEquals("Weekend outfit", sheet.text(R.id.bundle_title))
        assertEquals(listOf("Linen shirt", "Chino trousers"), sheet.rows().map { it.text(R.id.bundle_item_name) })
        // The formatted price may use a no-break space before the currency, so it is turned into a
        // plain space before comparing.
        assertEquals("169,90 €", sheet.text(R.id.bundle_retail_price_value).replace('\u00a0', ' '))

        for (index in 0..1) {
            sheet.rows()[index].requireViewById<View>(R.id.bundle_item_option).performClick()
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            // Item 1 of each row's size menu is picked directly through the shadow's listener, and
            // the expected result below is size M for both rows.
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(1))
        }
        waitFor { sheet.rows().map { it.text(R.id.bundle_item_option) } == listOf("M", "M") }
        assertEquals(listOf("M", "M"), sheet.rows().map { it.text(R.id.bundle_item_option) })
        sheet.addToCart()

        val cart = Carts.of(TestBackend.start())
        waitFor { cart.lines(member).size == 2 }
        // Cart lines are sorted because their order is not part of the check.
        assertEquals(listOf("10112 x 1", "10122 x 1"), cart.lines(member).sorted())
    }

    @Test
    fun `adding with no size picked marks the products and adds nothing`() {
        val sheet = openBundle()
        waitFor { sheet.rows().size == 2 }

        sheet.addToCart()
        // With no size picked, every row must show its error, and the cart stays empty.
        waitFor { sheet.rows().all { it.requireViewById<View>(R.id.bundle_item_error).visibility == View.VISIBLE } }
        assertEquals("Please choose a size for this item", sheet.rows()[0].text(R.id.bundle_item_error))
        assertEquals(emptyList<String>(), Carts.of(TestBackend.start()).lines(member))
    }
}
