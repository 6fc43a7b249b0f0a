/*
 * Tests the search fragment hosted in a plain FragmentActivity against the test backend. Each test
 * opens the search on a term, waits for the result list's rows, and compares their texts with the
 * backend's data. Setup starts the backend, logs in and clears the search history, so history
 * checks see only the current test's terms. The tall screen qualifier lets the RecyclerView lay
 * out every row, since rows are read from its children and it only holds the laid-out ones.
 */
package com.garrinia.features.search

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dornero.router.features.navigation.homeui.homes.HomesActivityParameter
import com.dornero.vpcore.route.getParameter
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.features.search.data.SearchHistory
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class SearchFragmentTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
        SearchHistory.clearHistory()
    }

    /**
     * Shows the search on [term]: the tree's search links and button open the catalogue discovery's search, so nothing
     * in the tree reaches this older one; the test hosts it as the home did.
     */
    private fun openSearch(term: String): FragmentActivity =
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply {
            // commitNow attaches the fragment synchronously, so its views exist as soon as this
            // returns.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, SearchFragment.newInstance(term)).commitNow()
        }

    /** The texts the result list shows, row by row, once [done] holds for them. */
    private fun shownRows(activity: FragmentActivity, done: (List<String>) -> Boolean = { it.isNotEmpty() }): List<String> {
        val list = activity.requireViewById<RecyclerView>(R.id.search_results)
        // Each row's text comes from the sale name view, else the link title view, else the row
        // itself as a TextView. A row with none of these fails on the cast.
        fun rows() = (0 until list.childCount).map { index ->
            val row = list.getChildAt(index)
            (row.findViewById<TextView>(R.id.operation_name) ?: row.findViewById(R.id.link_operation_title) ?: row as TextView).text.toString()
        }
        // Rows are read again after the wait so the returned list is the one that met the
        // condition.
        waitFor { done(rows()) }
        return rows()
    }

    @Test
    fun `a search shows the stand-in's matching sales, open then coming, and brands`() {
        val activity = openSearch("lune")

        val rows = shownRows(activity)

        assertEquals(
            listOf("Sales on now (1)", "Maison Lune - linen and bedding", "Coming soon (1)", "Lune Sport - running shoes",
                "Brands", "Maison Lune", "Lune Sport"),
            rows
        )
        // Checks that the term reached the backend's search endpoint in its query string.
        assertTrue(TestBackend.start().requests.any { it.contains("/2.0/operation/search?query=lune") })
        // The history holds only this term because setup cleared it.
        assertEquals(listOf("lune"), SearchHistory.getHistory()!!.toList())

        // a tap on the sale's banner follows its sale link
        activity.requireViewById<View>(R.id.operation_banner_img).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HomesActivity::class.java.name, started.component!!.className)
        // The started intent's route parameter carries the sale's id as a string.
        assertEquals("7101", (started.getParameter<HomesActivityParameter>() as HomesActivityParameter.HomeTab).salesOperationId)
    }

    @Test
    fun `a search that matches nothing shows today's sales, and the empty search the recent terms`() {
        val rows = shownRows(openSearch("armchair"))
        assertEquals("No sale matches your search. Here are today's sales", rows.first())
        assertEquals(
            listOf("Maison Lune - linen and bedding", "Atelier Nord - winter coats", "Cedar & Co - garden furniture",
                "Verdant Home - kitchenware"),
            rows.drop(1)
        )

        // An empty term shows the recent terms instead; armchair is the only one, from the search
        // just above.
        val recent = openSearch("")
        assertEquals(listOf("armchair"), shownRows(recent))
        // Tapping the recent term searches it again. Waiting for more than one row skips the lone
        // history row, and 5 is the message plus the four sales.
        recent.requireViewById<RecyclerView>(R.id.search_results).getChildAt(0).performClick()
        assertEquals(5, shownRows(recent) { it.size > 1 }.size)
    }

    @Test
    fun `a search the backend can't answer says so`() {
        // whileStopped runs the block with the backend unreachable, so the search fails and the
        // message view is expected to appear.
        TestBackend.whileStopped {
            val activity = openSearch("lune")
            val message = activity.requireViewById<TextView>(R.id.search_message)
            waitFor { message.visibility == View.VISIBLE }
            assertEquals("The search could not be done. Please try again later.", message.text.toString())
        }
    }
}
