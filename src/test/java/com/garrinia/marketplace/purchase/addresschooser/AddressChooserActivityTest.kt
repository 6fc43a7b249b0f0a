/*
 * Opens the address chooser for a logged-in member and waits for its list to be filled from the
 * backend. It checks the first row, then taps it and checks the address id handed back as the
 * activity result.
 */
package com.garrinia.marketplace.purchase.addresschooser

import android.app.Activity
import android.app.Application
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import com.garrinia.marketplace.R
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddressChooserActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    @Test
    fun `the member's addresses are listed and the one tapped is handed back`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val chooser = Robolectric.buildActivity(AddressChooserActivity::class.java, AddressChooserActivity.createIntent(app)).setup().get()
        val list = chooser.requireViewById<ListView>(R.id.mkt_address_chooser_list)
        // The adapter is attached only after the backend answers, so the rows are read after it
        // appears.
        waitFor { list.adapter != null }
        // the backend is shared by the tests: an address another test saved may follow
        assertEquals("Home\nClaire Martin\n12 Rue de la Paix\n75002 Paris", list.adapter.getItem(0))

        // A click at position 0 with no view must set RESULT_OK with that row's id in
        // EXTRA_ADDRESS_ID, here 7001.
        list.performItemClick(null, 0, 0)
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
        assertEquals("7001", shadowOf(chooser).resultIntent.getStringExtra(AddressChooserActivity.EXTRA_ADDRESS_ID))
    }
}
