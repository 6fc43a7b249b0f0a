/*
 * Checks the delivery-pass pop-in shown over the home of a logged-in member. It asserts the title
 * text with a colour span starting at its first character, the screen name and the button label.
 * It also asserts that the button closes the dialog and starts the home on a sale tab whose
 * operation id is the current country's id. The home is built from the home navigator's intent,
 * and the dialog is shown on its fragment manager under its own tag.
 */
package com.garrinia.features.popin

import android.app.Application
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dornero.router.features.navigation.homeui.homes.HomesActivityParameter
import com.dornero.vpcore.route.getParameter
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.manager.CountryManager
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VpassDialogTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    @Test
    fun `the delivery-pass pop-in shows its offer and its button opens the country's sale link`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val home = Robolectric.buildActivity(HomesActivity::class.java, ApplicationComponentHolder.component.homeNavigator().getHomeIntent(app))
            .setup().get()
        val dialog = VpassDialog.newInstance()
        dialog.show(home.supportFragmentManager, dialog.getFragmentTag())
        // Showing commits asynchronously, so the view is read only once the dialog has one.
        waitFor { dialog.view != null }

        val title = dialog.requireView().requireViewById<TextView>(R.id.titleView).text as Spanned
        assertEquals("Free delivery on all your orders for a whole year", title.toString())
        // The title must carry exactly one ForegroundColorSpan, and that span must begin at index
        // 0.
        assertEquals(0, title.getSpanStart(title.getSpans(0, title.length, ForegroundColorSpan::class.java).single()))
        assertEquals("Vpass", dialog.screenName)
        val go = dialog.requireView().requireViewById<TextView>(R.id.validateButton)
        assertEquals("Discover the delivery pass", go.text.toString())

        go.performClick()
        // The click dismisses the dialog; once it is no longer added, the intent it started can be
        // read.
        waitFor { !dialog.isAdded }

        assertFalse(dialog.isAdded)
        val started = shadowOf(home).nextStartedActivity
        assertEquals(HomesActivity::class.java.name, started.component!!.className)
        // The parameter must be a HomeTab; any other subtype fails the cast and the test.
        val tab = started.getParameter<HomesActivityParameter>() as HomesActivityParameter.HomeTab
        assertEquals(CountryManager.getCountryId().toString(), tab.salesOperationId)
    }
}
