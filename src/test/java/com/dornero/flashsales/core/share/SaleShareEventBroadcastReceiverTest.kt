/*
 * Delivers the share chooser's callback intent straight to SaleShareEventBroadcastReceiver and
 * records what it logs at error level through a Timber tree. Each test first starts the test
 * backend and plants the tree, then builds the intent with the chosen component and, when given,
 * the sale info extra, and finally reads the collected error messages.
 */
package com.dornero.flashsales.core.share

import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.garrinia.testing.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/** The share chooser's answer, broadcast to the manifest's receiver, tracks the sale shared. */
@RunWith(RobolectricTestRunner::class)
class SaleShareEventBroadcastReceiverTest {

    /**
     * JUnit makes a new test instance for each test method, so each test starts with an empty
     * list.
     */
    private val errors = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Only ERROR priority is kept, so warnings and info messages never reach the
            // assertions.
            if (priority == android.util.Log.ERROR) errors.add(message)
        }
    }

    @Before
    fun plant() {
        TestBackend.start()
        Timber.plant(tree)
    }

    @After
    fun uproot() = Timber.uproot(tree)

    private fun broadcast(info: ShareSaleInfo?) {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent().setComponent(ComponentName(app, SaleShareEventBroadcastReceiver::class.java))
            .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName(app.packageName, "com.example.Share"))
        if (info != null) intent.putExtra("SALE_INFO_DATA", info)
        // declared in the manifest, as the share chooser's callback names it
        app.packageManager.getReceiverInfo(intent.component!!, 0)
        // onReceive is called directly on a new receiver, so the broadcast is handled
        // synchronously on the test thread.
        SaleShareEventBroadcastReceiver().onReceive(app, intent)
    }

    @Test
    fun `a share with its sale is tracked`() {
        broadcast(ShareSaleInfo("Share button", ShareSaleDetails("101", "summer_linen")))
        assertEquals(emptyList<String>(), errors)
        assertTrue(MixPanelHolder.manager != null)
    }

    @Test
    fun `a share without its sale is only logged`() {
        broadcast(null)
        assertTrue(errors.any { it.contains("share info is null") })
    }
}
