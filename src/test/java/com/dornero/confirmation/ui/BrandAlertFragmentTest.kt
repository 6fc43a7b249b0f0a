/*
 * Hosts the brand alert list fragment with two brands of an order and checks the follow state, the
 * follow and unfollow requests, and the failure text while the backend is stopped. open() passes
 * an ArrayList of BrandAlertItem under "BRAND_LIST" and commits the fragment synchronously. The
 * row controls are Compose: tap() finds ViewRootForTest roots in each row and its heart_icon view,
 * lays them out, searches their unmerged semantics nodes for a test tag and invokes that node's
 * click action directly. followed() collects the texts of rows that have a name view.
 */
package com.dornero.confirmation.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.R
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import model.BrandAlertItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrandAlertFragmentTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /** Nothing in the tree shows the list: it is added here, as after an order, with two brands of the order. */
    private fun open(): View {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The second brand's id, 506, is the one the subscribe_ and heart_ tags below refer to.
        val brands = arrayListOf(BrandAlertItem("501", "Maison Lune"), BrandAlertItem("506", "Verdant Home"))
        val fragment = BrandAlertFragment().apply { arguments = bundleOf("BRAND_LIST" to brands) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    private fun View.rows(): List<View> = requireViewById<RecyclerView>(R.id.brand_list).let { list -> (0 until list.childCount).map(list::getChildAt) }

    /** The names of the followed brands' rows. */
    private fun View.followed(): List<String> = rows().mapNotNull { it.findViewById<TextView>(R.id.name)?.text?.toString() }

    /** Taps the Compose button tagged [tag] in the list's rows. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun View.tap(tag: String) {
        // Each row and its heart_icon view are candidates; the first child of each is kept only
        // when it is a Compose root.
        val roots = rows().flatMap { row -> listOfNotNull(row as? ViewGroup, row.findViewById(R.id.heart_icon)) }
            .mapNotNull { (it as ViewGroup).getChildAt(0) as? ViewRootForTest }
        // measureAndLayoutForTest runs before the semantics are read so the nodes are current;
        // with merging off, tagged children stay separate nodes. first throws when no node has the
        // tag.
        val node = roots.flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        // Invokes the node's click action directly; the !! fails the test if the node has no
        // action.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun `the order's brands are listed as the member follows them, following one reaches the backend`() {
        val backend = TestBackend.start()
        // Requests are counted before the screen opens, and drop(before) limits the later checks
        // to requests this test made.
        val before = backend.requests.size
        val screen = open()
        waitFor { screen.rows().size == 2 }
        // Of the two brands, only the first starts out followed.
        assertEquals(listOf("Maison Lune"), screen.followed())
        assertEquals("Follow the brands of your order", screen.requireViewById<TextView>(R.id.brand_subscription_title).text.toString())

        screen.tap("subscribe_506")
        waitFor { screen.followed().size == 2 }
        // Following goes out as a POST to the subscribed endpoint.
        assertTrue(backend.requests.drop(before).any { it.startsWith("POST") && it.contains("api/brand/v1/subscribed") })
        assertEquals(listOf("Maison Lune", "Verdant Home"), screen.followed())

        // no longer following it goes back to the backend too
        screen.tap("heart_506")
        // Unfollowing removes the brand's name row, leaving one followed brand.
        waitFor { screen.followed().size == 1 }
        assertTrue(backend.requests.drop(before).any { it.startsWith("POST") && it.contains("api/brand/v1/unsubscribe") })
    }

    @Test
    fun `brands the backend can't tell show the failure`() {
        // whileStopped runs the block with the backend down, so the fragment's load fails and the
        // subtitle shows the failure text.
        TestBackend.whileStopped {
            val subtitle = open().requireViewById<TextView>(R.id.brand_subscription_subtitle)
            waitFor { subtitle.text.isNotEmpty() }
            assertEquals("Your brand alerts could not be updated. Please try again later.", subtitle.text.toString())
        }
    }
}
