/*
 * Opens the open-door welcome activity and checks its first welcome message, its background image,
 * its login button and its country spinner. The spinner opens a country list dialog whose rows
 * follow the Country enum. Tapping Germany switches the app's locale manager to Germany and closes
 * the dialog. Adding the spinner fragment with no arguments throws at once.
 */
package com.dornero.features.userengagement.opendoor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornero.features.userengagement.countrylist.ui.COUNTRY_LIST_DIALOG_TAG
import com.dornero.features.userengagement.countrylist.ui.CountryListDialogFragment
import com.dornero.features.userengagement.countrylist.ui.CountryListSpinnerFragment
import com.dornero.features.userengagement.opendoor.ui.OpenDoorWelcomeActivity
import com.dornero.kawaui.translation.Translations
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.features.userengagement.login.ui.LoginActivity
import com.garrinia.locale.Country
import com.garrinia.testing.waitFor
import com.garrinia.ui.widget.ActionableStepPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OpenDoorWelcomeActivityTest {

    /** Nothing in the tree opens the open-door welcome: the host starts it from the manifest. */
    private fun openDoor() = Robolectric.buildActivity(OpenDoorWelcomeActivity::class.java).setup().get()

    @Test
    fun showsTheWelcomeTextsAndLogsIn() {
        val page = openDoor()
        val pager = page.requireViewById<ActionableStepPager>(R.id.welcome_open_door_pager)
        // The pager's first child is taken as its RecyclerView, and the cast throws otherwise.
        val recycler = pager.messagesPager.getChildAt(0) as RecyclerView
        // The recycler is measured and laid out by hand at 1080 by 400 px so its view holders get
        // bound; without a layout pass findViewHolderForAdapterPosition returns null and the !!
        // throws.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 400)
        val first = recycler.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        // The expected text is translated through Translations for this page, then compared as a
        // plain string.
        val expected = Translations.translator.translate(page, R.string.mobile_prelogin_authentication_text_welcome_process_part1)
        assertEquals(expected.toString(), first.text.toString())
        // no theme video: the background image stands in
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.welcome_open_door_background_img).visibility)

        // The primary action button must lead to the login screen.
        page.requireViewById<View>(R.id.primary_action_btn).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun countrySpinnerSwitchesTheSite() {
        val localeManager = ApplicationComponentHolder.component.localeManager
        // The locale manager belongs to the application component and outlives the test, so France
        // is set first to start from a known country and is restored in the finally block.
        localeManager.updateLocale(Country.FRANCE.locale)
        val page = openDoor()
        // the router's country spinner for the open-door target
        val spinner = page.supportFragmentManager.findFragmentById(R.id.welcome_open_door_country_spinner) as CountryListSpinnerFragment
        // Clicking the spinner's view opens the list dialog in the spinner's child fragment
        // manager, and executePendingTransactions commits it so the tag lookup finds it.
        spinner.requireView().performClick()
        spinner.childFragmentManager.executePendingTransactions()
        val dialog = spinner.childFragmentManager.findFragmentByTag(COUNTRY_LIST_DIALOG_TAG) as CountryListDialogFragment
        val list = dialog.requireView().requireViewById<RecyclerView>(R.id.country_list)
        // The 2000 px tall layout gives the rows room to bind, so Germany's holder can be found
        // below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        assertEquals(Country.values().size, list.adapter!!.itemCount)
        // Row positions follow the enum order, so Germany sits at Country.GERMANY.ordinal, just as
        // the row count equals Country.values().size.
        val germany = list.findViewHolderForAdapterPosition(Country.GERMANY.ordinal)!!.itemView as TextView
        assertEquals(Translations.translator.translate(page, Country.GERMANY.nameRes).toString(), germany.text.toString())

        germany.performClick()
        // The locale change and the dialog's dismissal both land after the click, so both are
        // polled for together.
        waitFor { localeManager.getCountry() == Country.GERMANY && spinner.childFragmentManager.findFragmentByTag(COUNTRY_LIST_DIALOG_TAG) == null }
        try {
            assertEquals(Country.GERMANY, localeManager.getCountry())
            assertTrue(spinner.childFragmentManager.findFragmentByTag(COUNTRY_LIST_DIALOG_TAG) == null)
        } finally {
            localeManager.updateLocale(Country.FRANCE.locale)
        }
    }

    @Test
    fun spinnerWithoutItsParameterFails() {
        val page = openDoor()
        // the spinner reads the screen it serves from its arguments; without them it cannot show
        assertThrows(NullPointerException::class.java) {
            // commitNow runs the transaction at once, so the exception is thrown inside
            // assertThrows instead of on a later looper pass.
            page.supportFragmentManager.beginTransaction().add(R.id.welcome_open_door_content, CountryListSpinnerFragment()).commitNow()
        }
    }
}
