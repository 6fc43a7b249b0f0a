package com.dornero.pickuppoint.ui

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornero.kawaui.atom.textinput.KawaUiTextInput
import com.dornero.router.features.pickuppoint.PickUpPointRoute
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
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
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PickUpPointActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /** The pick-up point search the address list opens (PickUpPointRoute), through the router. */
    private fun openSearch(address: String, zipCode: String): PickUpPointActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = ApplicationComponentHolder.component.router.createIntent(app, PickUpPointRoute(address, zipCode, "FR", emptyList()))
        assertEquals(PickUpPointActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(PickUpPointActivity::class.java, intent).setup().get()
    }

    private fun PickUpPointActivity.rows(): List<View> {
        ShadowLooper.idleMainLooper()
        val recycler = requireViewById<RecyclerView>(R.id.list)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun `the points near the address are listed, and the one delivered to reaches the cart at the backend`() {
        val screen = openSearch("12 Rue de la Paix", "75002")
        waitFor { screen.rows().isNotEmpty() }

        assertTrue(TestBackend.start().requests.any { it.startsWith("POST ") && it.endsWith("/api/pickuppoint/v1/search") })
        val rows = screen.rows()
        assertEquals("Relais Opéra", rows[0].text(R.id.pickup_point_name))
        assertEquals("1", rows[0].text(R.id.pickup_point_number))
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.sliding_panel).visibility)

        // another point picked, then delivered to
        rows[1].performClick()
        waitFor { screen.rows()[1].requireViewById<View>(R.id.delivery_here_button).visibility == View.VISIBLE }
        val picked = screen.rows()[1]
        val name = picked.text(R.id.pickup_point_name)
        picked.requireViewById<View>(R.id.delivery_here_button).performClick()
        waitFor { screen.isFinishing }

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
        waitFor { field.text.isEmpty() }

        assertTrue(TestBackend.start().requests.count { it.endsWith("/api/pickuppoint/v1/search") } >= 2)
        assertEquals("", field.text)
    }
}
