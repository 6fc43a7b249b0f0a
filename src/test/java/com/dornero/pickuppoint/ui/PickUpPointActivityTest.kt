/*
 * Drives the pick-up point search screen end to end against the test backend, which runs for every
 * test with a member logged in. Each test opens the screen through the app's router with the same
 * address, waits until the list has rows, and then acts on the views or on the filter sheet.
 * Assertions check what is shown and, through the backend's request log, which calls the screen
 * made. The private helpers lay out the list so rows exist, advance the main looper's clock so
 * Compose can draw, and walk the sheet's semantics tree so nodes can be found and clicked.
 */
package com.dornero.pickuppoint.ui

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornero.kawaui.atom.textinput.KawaUiTextInput
import com.dornero.pickuppoint.ui.filters.FilterBottomSheetDialogFragment
import com.dornero.router.features.pickuppoint.PickUpPointRoute
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import zl.FilterParameter

@RunWith(RobolectricTestRunner::class)
class PickUpPointActivityTest {

    @Before
    fun member() {
        // The backend is started before the login, which goes through it. Later reads of the
        // request log call TestBackend.start() again, so the assertions rely on that call handing
        // back the backend started here.
        TestBackend.start()
        logInMember()
    }

    /** The pick-up point search the address list opens (PickUpPointRoute), through the router. */
    private fun openSearch(address: String, zipCode: String): PickUpPointActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The route carries the address, the zip code, "FR" and an empty list. The assertion
        // checks that the router resolves this route to this screen before the activity is built
        // from the same intent.
        val intent = ApplicationComponentHolder.component.router.createIntent(app, PickUpPointRoute(address, zipCode, "FR", emptyList()))
        assertEquals(PickUpPointActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(PickUpPointActivity::class.java, intent).setup().get()
    }

    private fun PickUpPointActivity.rows(): List<View> {
        // Pending main-thread work is run first, so rows that arrived from the backend are bound
        // before the list is laid out.
        ShadowLooper.idleMainLooper()
        val recycler = requireViewById<RecyclerView>(R.id.list)
        // RecyclerView creates child views only when it is laid out, so the list is measured and
        // laid out by hand. Only the rows that fit in this area are returned, not every item of
        // the adapter.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /**
     * Advances the main looper's clock in five steps of 20 ms, 100 ms in all, running the frames
     * and animations that fall due in that time.
     */
    private fun frames() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    private fun FilterBottomSheetDialogFragment.nodes(): List<SemanticsNode> {
        // Returns an empty list while the sheet has no view yet, or if its view is not a
        // ComposeView whose first child is a test root, so a waitFor that calls this keeps polling
        // instead of failing.
        val root = (view as? ComposeView)?.getChildAt(0) as? ViewRootForTest ?: return emptyList()
        // Flattens the tree depth first, each parent before its children, so first {} picks nodes
        // in tree order.
        fun SemanticsNode.withDescendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withDescendants() }
        return root.semanticsOwner.rootSemanticsNode.withDescendants()
    }

    /**
     * Fails if the node has no OnClick action, or if that action has no lambda.
     */
    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun `the points near the address are listed, and the one delivered to reaches the cart at the backend`() {
        val screen = openSearch("12 Rue de la Paix", "75002")
        // waitFor polls the condition, and each poll of rows() idles the main looper and lays the
        // list out again.
        waitFor { screen.rows().isNotEmpty() }

        // Request log entries begin with the HTTP method and a space and end with the path, which
        // is how each search and cart request is matched.
        assertTrue(TestBackend.start().requests.any { it.startsWith("POST ") && it.endsWith("/api/pickuppoint/v1/search") })
        val rows = screen.rows()
        assertEquals("Relais Opéra", rows[0].text(R.id.pickup_point_name))
        assertEquals("1", rows[0].text(R.id.pickup_point_number))
        // The sliding panel is shown once results are listed.
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.sliding_panel).visibility)

        // another point picked, then delivered to
        rows[1].performClick()
        // The "delivery here" button appears only after the click on that row has been handled, so
        // the test waits for it on the second row.
        waitFor { screen.rows()[1].requireViewById<View>(R.id.delivery_here_button).visibility == View.VISIBLE }
        val picked = screen.rows()[1]
        // The name is read before the click, because the screen finishes once the delivery point
        // is chosen.
        val name = picked.text(R.id.pickup_point_name)
        picked.requireViewById<View>(R.id.delivery_here_button).performClick()
        waitFor { screen.isFinishing }

        // The screen returns RESULT_OK only after the backend has taken the point, which the PUT
        // to the cart's pick-up point path confirms.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(TestBackend.start().requests.any { it.startsWith("PUT ") && it.endsWith("/api/checkout/v1/cart/pickuppoint") })
        assertEquals("Consigne Bourse", name)
    }

    @Test
    fun `an address the backend can't place empties the search field for another one`() {
        val screen = openSearch("12 Rue de la Paix", "75002")
        waitFor { screen.rows().isNotEmpty() }
        val field = screen.requireViewById<KawaUiTextInput>(R.id.address_input)

        field.setText("Nowhere street")
        screen.requireViewById<View>(R.id.search_button).performClick()
        // An address the backend cannot place empties the field, so an empty field means the
        // second search has been handled.
        waitFor { field.text.isEmpty() }

        // At least two searches are expected: the first from opening the screen and the second
        // from the button.
        assertTrue(TestBackend.start().requests.count { it.endsWith("/api/pickuppoint/v1/search") } >= 2)
        assertEquals("", field.text)
    }

    @Test
    fun `the type filter sheet narrows the points listed to the type chosen`() {
        val screen = openSearch("12 Rue de la Paix", "75002")
        waitFor { screen.rows().isNotEmpty() }
        // With no filter applied, the address gives four points.
        assertEquals(4, screen.rows().size)

        // the sheet over the screen, with no filter yet (nothing in the tree opens it)
        val sheet = FilterBottomSheetDialogFragment().apply { arguments = RouteBundles.toBundle(FilterParameter(emptyList())) }
        sheet.show(screen.supportFragmentManager, "filters")
        // Runs the show transaction at once, so the sheet's view exists before its nodes are read.
        screen.supportFragmentManager.executePendingTransactions()
        // Each poll runs some frames so Compose can draw, then counts toggleable nodes until the
        // three type toggles are present.
        waitFor { frames(); sheet.nodes().count { SemanticsProperties.ToggleableState in it.config } == 3 }
        // parcel lockers (the first toggle), then apply
        sheet.nodes().first { SemanticsProperties.ToggleableState in it.config }.click()
        frames()
        val apply = screen.getString(R.string.checkout_pickup_point_filter_action_apply)
        // The apply button is the first clickable node whose Text list, a list of annotated
        // strings, contains the apply label.
        sheet.nodes().first { SemanticsActions.OnClick in it.config && apply in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.click()

        // Only one point matches the chosen type, so the list drops to a single row.
        waitFor { screen.rows().size == 1 }
        assertEquals("Consigne Bourse", screen.rows()[0].text(R.id.pickup_point_name))
    }
}
