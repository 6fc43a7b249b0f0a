package com.dornero.features.postsales.communication

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.postsales.communication.other.presentation.OtherCommunicationsFragment
import com.dornero.features.postsales.communication.presentation.CommunicationsActivity
import com.dornero.router.features.account.MyAccountPage
import com.dornero.router.features.account.MyAccountPageType
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OtherCommunicationsTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /** Opens the member's other communications through their link; waits for the member's subscriptions. */
    private fun openPage(): OtherCommunicationsFragment {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = ApplicationComponentHolder.component.router.createIntent(app, MyAccountPage(MyAccountPageType.PAGE_COM_OTHER))
        assertEquals(CommunicationsActivity::class.java.name, intent.component!!.className)
        val host = Robolectric.buildActivity(CommunicationsActivity::class.java, intent).setup().get()
        val page = host.supportFragmentManager.findFragmentById(R.id.communications_content) as OtherCommunicationsFragment
        waitFor { page.binding.privacyPolicySwitch.isEnabled && page.binding.adotSwitch.isEnabled }
        return page
    }

    @Test
    fun `the communication preferences show the member's subscriptions and partners, and a change is kept by the backend`() {
        val page = openPage()
        assertTrue(page.binding.privacyPolicySwitch.isEnabled)
        assertFalse(page.binding.adotSwitch.isChecked)
        val privacy = page.binding.privacyPolicySwitch.isChecked

        page.binding.privacyPolicySwitch.performClick()
        val sent = TestBackend.start().requests
        waitFor { sent.any { it.startsWith("POST /frontservices/2.1/member/setsubscriptions") } }
        assertEquals(!privacy, openPage().binding.privacyPolicySwitch.isChecked)
    }
}
