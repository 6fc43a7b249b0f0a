/*
 * Checks that the advertising-mention sheet, shown by hand over a home screen with an HTML mention
 * in its arguments, renders its Compose title and passes the mention unchanged to a WebView.
 * Before each test the backend starts and a member logs in. The test opens the home activity from
 * a router intent, shows the sheet on its fragment manager and drains the main looper. It then
 * walks both the view tree and the Compose semantics tree to find what it asserts on.
 */
package com.garrinia.features.home.ui.singlehome.advertising

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.dornero.router.features.navigation.homeui.homes.HomesActivityParameter
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.features.home.ui.R
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The advertising-mention sheet: nothing in the tree opens it, so the test shows it over the home
 * with the mention text it needs.
 */
@RunWith(RobolectricTestRunner::class)
class AdvertisingMentionFragmentTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /**
     * Flattens a view and all its descendants depth-first, the view itself first; a view that is
     * not a group yields only itself. This is how the WebView is found, since it sits somewhere
     * below the ComposeView rather than as a direct child.
     */
    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).descendants() } } ?: emptyList())

    @Test
    fun `the sheet shows its title and the advertising mention`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = RouterProvider.getRouter().createIntent(app, HomesActivityLink(HomesActivityParameter.HomeTab(homeId = "1")))
        val activity = Robolectric.buildActivity(HomesActivity::class.java, intent).setup().get()
        val sheet = AdvertisingMentionFragment().apply {
            arguments = Bundle().apply { putString("PARAM_TEXT", "<p>Sponsored by Brewlane</p>") }
        }

        sheet.show(activity.supportFragmentManager, "advertising")
        // Showing a dialog fragment only commits a transaction; idling the main looper runs it, so
        // that requireView below has a view to return.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // The sheet's dialog container holds the ComposeView as its first child, which the cast
        // requires.
        val content = sheet.requireView().findViewById<ViewGroup>(R.id.dialog)!!
        val compose = content.getChildAt(0) as ComposeView
        // The WebView exists only once composition has run, so the semantics tree is read only
        // after it appears.
        waitFor { compose.descendants().any { it is WebView } }
        // The ComposeView's first child is its Compose root, whose semantics owner gives access to
        // the rendered text nodes.
        val root = compose.getChildAt(0) as ViewRootForTest
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // A node's Text property can hold several strings; they are joined into one entry per
        // node, so the title must match a whole node's text.
        val texts = root.semanticsOwner.unmergedRootSemanticsNode.all().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        assertTrue(texts.toString(), "About this advertisement" in texts)
        val webView = compose.descendants().filterIsInstance<WebView>().single()
        // The string put under PARAM_TEXT must reach the WebView unchanged, as the data of its
        // last loadDataWithBaseURL call.
        assertEquals("<p>Sponsored by Brewlane</p>", shadowOf(webView).lastLoadDataWithBaseURL.data)
    }
}
