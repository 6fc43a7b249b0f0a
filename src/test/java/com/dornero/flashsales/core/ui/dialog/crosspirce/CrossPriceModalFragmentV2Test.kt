/*
 * Shows the cross-price dialog over a product page opened by routing a deep link, then lists every
 * text in its Compose semantics trees. The dialog's arguments are a RouteBundles bundle holding
 * CrossPriceParams under PARAMETER_KEY, and the test expects the first two params back as title,
 * then text.
 */
package com.dornero.flashsales.core.ui.dialog.crosspirce

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dornero.flashsales.core.model.SaleTheme
import com.dornero.router.deeplink.DeepLinkFactory
import com.dornero.vpcore.route.RouterProvider
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.R
import com.garrinia.features.product.detail.ProductDetailActivity
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import modal.CrossPriceParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The cross-price dialog over the product page: its title over the text it is given. */
@RunWith(RobolectricTestRunner::class)
class CrossPriceModalFragmentV2Test {

    /**
     * The ComposeView case precedes the ViewGroup case because ComposeView is a ViewGroup too;
     * swapping them would skip every ComposeView.
     */
    private fun View.composeViews(): List<ComposeView> = when (this) {
        is ComposeView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeViews() }
        else -> emptyList()
    }

    /**
     * A node may carry several Text entries, so they are flattened in tree order, and nodes
     * without text add nothing through orEmpty.
     */
    private fun View.texts(): List<String> {
        fun SemanticsNode.withDescendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withDescendants() }
        return composeViews().filter { it.childCount > 0 }
            .flatMap { (it.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode.withDescendants() }
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }
    }

    @Test
    fun `the cross-price dialog shows its title over its text`() {
        TestBackend.start()
        logInMember()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterProvider.getRouter().navigate(from, DeepLinkFactory.fromUriString("appvp://product/101/1011"))
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val params = CrossPriceParams("Reference price", "The lowest price of the last 30 days", SaleTheme.GARRINIA)
        // toBundle(null) gives a bundle with no parameter, which putParcelable then fills under
        // RouteBundles.PARAMETER_KEY directly instead of passing params to toBundle.
        val dialog = CrossPriceModalFragmentV2().apply { arguments = RouteBundles.toBundle(null).apply { putParcelable(RouteBundles.PARAMETER_KEY, params) } }
        dialog.show(page.supportFragmentManager.findFragmentById(R.id.product_detail_container)!!.childFragmentManager, "crossPrice")
        // Idling runs the fragment transaction queued by show, so requireView below has a view.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("Reference price", "The lowest price of the last 30 days"), dialog.requireView().texts())
    }
}
