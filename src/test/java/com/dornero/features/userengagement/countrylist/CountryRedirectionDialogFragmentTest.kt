/*
 * Shows the country redirection dialog on a bare FragmentActivity with a RedirectionToApp
 * parameter for Locale.UK and a package name, then checks each of its three buttons. The store and
 * confirm buttons both start an ACTION_VIEW for the package's Play Store page and dismiss the
 * dialog. Cancel dismisses it and starts nothing.
 */
package com.dornero.features.userengagement.countrylist

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dornero.features.userengagement.countrylist.ui.CountryRedirectionDialogFragment
import com.dornero.router.features.userengagement.countrylist.CountryRedirectionDialogParameter
import com.dornero.vpcore.route.toBundle
import com.garrinia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Locale

/**
 * The other-country redirection dialog: its opener, the country spinner, is left out, so the test shows it with the
 * parameter the spinner would give.
 */
@RunWith(RobolectricTestRunner::class)
class CountryRedirectionDialogFragmentTest {

    private fun showDialog(): Pair<FragmentActivity, CountryRedirectionDialogFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = CountryRedirectionDialogFragment().apply {
            // The parameter becomes the fragment's arguments bundle through toBundle, and it is
            // set before show.
            arguments = CountryRedirectionDialogParameter.RedirectionToApp(Locale.UK, "com.example.shop.uk").toBundle()
        }
        dialog.show(activity.supportFragmentManager, "COUNTRY_REDIRECTION")
        // Idling the main looper lets show() commit, so requireView returns the dialog's view.
        ShadowLooper.idleMainLooper()
        return activity to dialog
    }

    @Test
    fun `the dialog offers the other country's app, which the store button opens`() {
        val (activity, dialog) = showDialog()
        val view = dialog.requireView()
        assertEquals("Change country?", view.requireViewById<TextView>(R.id.title).text.toString())
        assertEquals("Cancel", view.requireViewById<TextView>(R.id.cancel_button).text.toString())

        view.requireViewById<android.view.View>(R.id.app_store_button).performClick()
        ShadowLooper.idleMainLooper()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The store link is the details URL with id set to the package, which here gives
        // id=com.example.shop.uk.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.shop.uk", opened.dataString)
        // The same click both starts the store and dismisses the dialog, and the dismissal is run
        // by the idle above.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun `the confirm button opens the other country's app too`() {
        val (activity, dialog) = showDialog()
        dialog.requireView().requireViewById<android.view.View>(R.id.confirm_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("https://play.google.com/store/apps/details?id=com.example.shop.uk", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun `cancel only closes the dialog`() {
        val (activity, dialog) = showDialog()
        dialog.requireView().requireViewById<android.view.View>(R.id.cancel_button).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isAdded)
        // No activity was started, so the queue of started intents is empty and returns null.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
