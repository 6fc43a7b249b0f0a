/*
 * Shows the sold-by-seller sheet over a product page and reads its Compose content back through
 * semantics nodes. The product page comes from routing a deep link from a bare activity and
 * building ProductDetailActivity from the intent it started. The sheet goes into the child
 * fragment manager of the page's container fragment. Once the main looper idles, the test compares
 * the texts in the semantics tree and invokes the first clickable node to close the sheet.
 */
package com.dornero.flashsales.core.soldbysellernfo

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dornero.flashsales.core.model.SaleTheme
import com.dornero.flashsales.core.model.SellerInformation
import com.dornero.router.deeplink.DeepLinkFactory
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.R
import com.garrinia.features.product.detail.ProductDetailActivity
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import navigation.VBIGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import sellerdetails.SellerDetails

/** The sold-by-seller (VBI) sheet over the product page: the seller, what it says of itself, and a close button. */
@RunWith(RobolectricTestRunner::class)
class SellerInfoVBIBottomSheetTest {

    /**
     * ComposeView is itself a ViewGroup, so its branch must come first; otherwise the search would
     * descend past it into the Compose root and return nothing.
     */
    private fun View.composeViews(): List<ComposeView> = when (this) {
        is ComposeView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeViews() }
        else -> emptyList()
    }

    private fun View.nodes(): List<SemanticsNode> {
        fun SemanticsNode.withDescendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withDescendants() }
        // A ComposeView that has not composed yet has no child, so it is skipped. The first child
        // of a composed one is the Compose root view, whose semantics tree is flattened parent
        // first, then its children in order.
        return composeViews().filter { it.childCount > 0 }
            .flatMap { (it.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode.withDescendants() }
    }

    @Test
    fun `the VBI seller sheet shows the seller and closes from its button`() {
        TestBackend.start()
        logInMember()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterProvider.getRouter().navigate(from, DeepLinkFactory.fromUriString("appvp://product/101/1011"))
        // The intent is read back from the bare activity's shadow, where the router's navigate
        // call left it.
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val seller = SellerInformation(
            name = "Maison Lin", description = "Linen makers", descriptionVBI = "Linen makers since 1920, shipping from Lyon",
            imageUrl = null, title = null, heading = null, mainText = null, aboutTermsPdf = null, vatNumber = null,
            socialReason = null, headOffice = null, address = null, contactInfo = null, emailAddress = null, email = null,
            phone = null, registrationNumber = null, shareCapital = null, mediator = null, deliveryConditions = null,
            returnConditions = null, termsPdf = null, theme = SaleTheme.GARRINIA, agecInfo = null
        )
        val sheet = SellerInfoVBIBottomSheet().apply {
            arguments = Bundle().apply { putParcelable(VBIGraph.SellerDetailsArg, SellerDetails(seller, "Sold and shipped by Maison Lin", SaleTheme.GARRINIA)) }
        }
        sheet.show(page.supportFragmentManager.findFragmentById(R.id.product_detail_container)!!.childFragmentManager, "vbi")
        // Idling runs the pending fragment transaction from show, so the sheet has a view to read
        // below.
        ShadowLooper.idleMainLooper()

        val nodes = sheet.requireView().nodes()
        // The expected order is the seller's name, then its descriptionVBI rather than its plain
        // description, then the second SellerDetails string, as they appear in tree order.
        assertEquals(
            listOf("Maison Lin", "Linen makers since 1920, shipping from Lyon", "Sold and shipped by Maison Lin"),
            nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }
        )
        // Relies on the close button being the first node with a click action in tree order.
        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        // dialog becomes null once the dismissed sheet has torn down its view, so this shows that
        // the click closed it.
        assertNull(sheet.dialog)
    }
}
