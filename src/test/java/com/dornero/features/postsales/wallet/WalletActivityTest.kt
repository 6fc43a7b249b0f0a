/*
 * Checks the wallet page opened through the router for a logged-in member. It lists saved payment
 * methods. Deleting the card labelled with 4242, via edit mode and the confirmation dialog, sends
 * a DELETE for that method to the backend and leaves one fewer item. A second test opens the page
 * with the backend stopped and waits for the error layout.
 */
package com.dornero.features.postsales.wallet

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.postsales.wallet.presentation.WalletActivity
import com.dornero.router.features.postsales.wallet.PaymentMethodsPage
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WalletActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    private fun openWallet(): WalletActivity {
        // Asserts the route resolves to WalletActivity before building it, so a wrong registration
        // fails here first.
        val intent = ApplicationComponentHolder.component.router.createIntent(ApplicationProvider.getApplicationContext(), PaymentMethodsPage)
        assertEquals(WalletActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
    }

    /**
     * Labels of laid-out rows only, top to bottom.
     */
    private fun RecyclerView.labels() = (0 until childCount).map { getChildAt(it).requireViewById<TextView>(R.id.payment_method_label).text.toString() }

    @Test
    fun `the wallet lists the member's saved payment methods and a deleted one is gone at the backend`() {
        val wallet = openWallet()
        val list = wallet.requireViewById<RecyclerView>(R.id.payment_method_recycler_view)
        waitFor { list.childCount > 0 }
        assertEquals(View.VISIBLE, wallet.requireViewById<View>(R.id.success_state_scroll_view).visibility)
        val visa = "•••• •••• •••• 4242"
        assertTrue(list.labels().contains(visa))

        // The count comes from the adapter, so rows not laid out still count. After the deletion
        // exactly one fewer is expected.
        val count = list.adapter!!.itemCount
        // Edit mode is entered first so each row shows its delete control.
        wallet.requireViewById<View>(R.id.edit_button).performClick()
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.payment_method_label).text.toString() == visa }
        row.requireViewById<View>(R.id.payment_method_delete).performClick()
        // The confirmation dialog may show asynchronously, so the test waits for it before
        // casting.
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val requests = TestBackend.start().requests
        // Waits on both the exact DELETE request and the adapter count, since either can finish
        // first.
        waitFor { requests.any { it == "DELETE /api/postsale/v1/wallet/paymentmethods/pm-visa-4242" } && list.adapter!!.itemCount == count - 1 }
        assertEquals(count - 1, list.adapter!!.itemCount)
    }

    @Test
    fun `without the backend the wallet shows its error state`() {
        TestBackend.whileStopped {
            val wallet = openWallet()
            val error = wallet.requireViewById<View>(R.id.error_state_layout)
            waitFor { error.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, error.visibility)
        }
    }
}
