/*
 * Robolectric tests of MyAccountActivity, opened from the router's MyAccountPage intent on a given
 * page type. They check the profile name and the wallet entry, which must start WalletActivity.
 * They also check that the wallet entry shows while TestBackend is stopped. The last two tests
 * share openRefunds, which waits for the profile, taps the refunds button and waits until the
 * refunds list is filled.
 */
package com.dornero.features.account

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.postsales.wallet.presentation.WalletActivity
import com.dornero.router.features.account.MyAccountPage
import com.dornero.router.features.account.MyAccountPageType
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.registerMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyAccountActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    private fun open(page: MyAccountPageType): MyAccountActivity {
        val intent = ApplicationComponentHolder.component.router.createIntent(ApplicationProvider.getApplicationContext(), MyAccountPage(page))
        // The !! fails the test when the intent has no component, and the assert fails when it
        // names another class.
        assertEquals(MyAccountActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MyAccountActivity::class.java, intent).setup().get()
    }

    @Test
    fun `the personal data link opens the account screen on the member's personal data, and its wallet entry opens the wallet`() {
        val account = open(MyAccountPageType.PAGE_MEMBER_DATA)
        val name = account.requireViewById<TextView>(R.id.account_profile_name_lbl)
        waitFor { name.text.isNotEmpty() }
        assertEquals("Claire Martin", name.text.toString())

        val requests = TestBackend.start().requests
        // Polls the backend's request log until a call ending in the wallet config path was made,
        // so the wallet entry is checked after that call.
        waitFor { requests.any { it.endsWith("/api/postsale/v1/config/wallet") } }
        val wallet = account.requireViewById<TextView>(R.id.account_profile_wallet)
        assertEquals(View.VISIBLE, wallet.visibility)
        assertEquals("My payment methods", wallet.text.toString())
        wallet.performClick()
        // Robolectric records the intent passed to startActivity instead of launching it;
        // nextStartedActivity hands that intent back.
        assertEquals(WalletActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
    }

    @Test
    fun `without the backend the account menu still offers the wallet`() {
        TestBackend.whileStopped {
            val account = open(MyAccountPageType.PAGE_COMMUNICATIONS)
            val wallet = account.requireViewById<View>(R.id.account_profile_wallet)
            waitFor { wallet.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, wallet.visibility)
        }
    }

    /** The account screen's refunds button: the refunds page once the stand-in has answered. */
    private fun openRefunds(): LinearLayout {
        val account = open(MyAccountPageType.PAGE_MEMBER_DATA)
        // the personal data's profile first, so that its answer lands in this test and not in the next one's start
        waitFor { account.requireViewById<TextView>(R.id.account_profile_mail_txt).text.isNotEmpty() }
        account.requireViewById<View>(R.id.account_profile_refunds_btn).performClick()
        // The list counts as loaded once it has more than one child or its first child is visible;
        // until the refunds page exists findViewById gives null, and the ?.let with == true turns
        // that into false instead of throwing.
        waitFor { account.findViewById<LinearLayout>(R.id.account_refunds_list)?.let { it.childCount > 1 || it.getChildAt(0).visibility == View.VISIBLE } == true }
        return account.requireViewById(R.id.account_refunds_list)
    }

    @Test
    fun `the refunds button lists the member's refunds, an expired one marked`() {
        val list = openRefunds()
        // Three children; the refund rows checked below sit at indices 1 and 2.
        assertEquals(3, list.childCount)
        // Non-breaking spaces become plain ones, so the formatted amount compares the same
        // whichever space separates number and euro sign.
        assertEquals("19,50 €", list.getChildAt(1).requireViewById<TextView>(R.id.account_refund_amount).text.toString().replace('\u00a0', ' '))
        assertEquals("Returned leather belt", list.getChildAt(1).requireViewById<TextView>(R.id.account_refund_reason).text.toString())
        assertEquals(View.VISIBLE, list.getChildAt(2).requireViewById<View>(R.id.account_refund_expired).visibility)
    }

    @Test
    fun `a newly registered member's refunds page shows its line`() {
        logInMember(registerMember())

        val list = openRefunds()
        // With no refunds the list holds one child, and the account_page_text message is found
        // inside it.
        assertEquals(1, list.childCount)
        assertEquals("Your refunds appear here once they have been issued.", list.requireViewById<TextView>(R.id.account_page_text).text.toString())
    }
}
