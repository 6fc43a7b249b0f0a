/*
 * Checks the promotions screen of the order pipe against the test backend, with no member login.
 * The screen is opened through the app's router with a hand-built link plus two extras, and each
 * test waits until the progress view is gone and the list has rows. Rows are read as a map from
 * promotion name to checked state, so assertions compare names and checkboxes. The tests cover the
 * initial list, toggling one promotion, and entering an unknown promo code and then a valid one.
 */
package com.dornero.promotions.ui

import android.app.Application
import android.os.Parcel
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornero.promotions.R
import com.dornero.router.features.orderpipe.promotionsview.PromotionActivityTarget
import com.dornero.router.features.orderpipe.promotionsview.PromotionConfigurationType
import com.dornero.vpcore.route.RouterProvider
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.garrinia.testing.TestBackend
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromotionActivityTest {

    /** The order pipe's link to the promotions screen, as its callers hand it to the Router. */
    private object PromotionsLink : ActivityLink<PromotionActivityTarget> {
        override val activityName = PromotionActivityTarget.PromotionActivity
        override val parameter: ParcelableParameter? = null
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }

    private fun openPromotions(): PromotionActivity {
        TestBackend.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The cart configuration and the promo code switch are added as extras to the intent the
        // router built, and the test checks that the router picked PromotionActivity.
        val intent = RouterProvider.getRouter().createIntent(app, PromotionsLink)
            .putExtra("promotionConfiguration", PromotionConfigurationType.CART)
            .putExtra("promoCodeEnabled", true)
        assertEquals(PromotionActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(PromotionActivity::class.java, intent).setup().get()
    }

    /** The rows shown, each as its name and whether it is checked. */
    private fun PromotionActivity.rows(): Map<String, Boolean> {
        val list = requireViewById<RecyclerView>(R.id.promotion_recycler_view)
        // The list is measured and laid out by hand so that RecyclerView creates its row views.
        // Rows outside this area are left out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Rows are keyed by name, so if two rows share a name only the last one is kept.
        return (0 until list.childCount).map { list.getChildAt(it) }.associate {
            it.requireViewById<TextView>(R.id.promotion_name).text.toString() to it.requireViewById<CheckBox>(R.id.promotion_selected).isChecked
        }
    }

    private fun PromotionActivity.loading() = requireViewById<View>(R.id.progress_view).visibility == View.VISIBLE

    /**
     * Does no layout of its own and only looks at child views already created, so it relies on a
     * prior rows() call. It throws if no row has that exact name.
     */
    private fun PromotionActivity.tap(name: String) {
        val list = requireViewById<RecyclerView>(R.id.promotion_recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.promotion_name).text == name }
            .performClick()
    }

    @Test
    fun `the promotions link opens the screen, which loads the cart's promotions and shows them`() {
        val activity = openPromotions()

        // Both conditions are waited for, since rows may be bound before the progress view is
        // hidden.
        waitFor { !activity.loading() && activity.rows().isNotEmpty() }
        val rows = activity.rows()
        // This promotion is already checked when the cart's promotions arrive.
        assertEquals(true, rows["5 EUR off your order"])
        assertTrue(rows.keys.containsAll(listOf("Free delivery", "10% off shoes")))
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.promotion_container).visibility)
    }

    @Test
    fun `a tap picks a promotion, a second tap drops it`() {
        val activity = openPromotions()
        waitFor { !activity.loading() && activity.rows().isNotEmpty() }

        activity.tap("10% off shoes")
        // A tap toggles the row's checkbox once the screen has handled it, so the test waits for
        // the new state rather than asserting at once.
        waitFor { activity.rows()["10% off shoes"] == true }
        assertTrue(activity.rows()["10% off shoes"]!!)

        activity.tap("10% off shoes")
        waitFor { activity.rows()["10% off shoes"] == false }
        assertFalse(activity.rows()["10% off shoes"]!!)
    }

    @Test
    fun `a valid promo code adds its promotion, picked, and an unknown code leaves the list as it stood`() {
        val activity = openPromotions()
        waitFor { !activity.loading() && activity.rows().isNotEmpty() }
        val input = activity.requireViewById<com.dornero.kawaui.atom.textinput.KawaUiTextInput>(R.id.promo_code_input)
        // The list as it stood before the unknown code, kept for comparison after the failed
        // attempt.
        val before = activity.rows()

        input.editText!!.setText("NOSUCHCODE")
        activity.requireViewById<View>(R.id.apply_button).performClick()
        // Completion is marked by the progress view going away. After that the list equals the
        // earlier snapshot and the field is empty.
        waitFor { !activity.loading() }
        assertEquals(before, activity.rows())
        assertEquals("", input.text)

        // The code is typed in lower case, while the row the test expects names it in upper case.
        // The new promotion arrives already checked.
        input.editText!!.setText("winter15")
        activity.requireViewById<View>(R.id.apply_button).performClick()
        waitFor { activity.rows()["15% off with WINTER15"] == true }
        assertEquals(true, activity.rows()["15% off with WINTER15"])
    }
}
