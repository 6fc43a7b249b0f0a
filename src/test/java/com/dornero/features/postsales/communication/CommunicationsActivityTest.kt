/*
 * Exercises the member's communication preferences as reached from the account menu: the
 * subscriptions page, the e-mail and mobile page, and the unsubscription survey, all against the
 * test backend. Each helper opens a fresh account activity through the router, taps a menu card
 * and waits on request counts recorded by the backend. A page is therefore read only after its own
 * load or first save has been answered. Changes are checked by reopening the page or by calling
 * the communication service directly, so the value read is the backend's. The @Before login is
 * required, since the survey test needs the member component.
 */
package com.dornero.features.postsales.communication

import android.app.Application
import android.view.View
import android.widget.RadioButton
import androidx.test.core.app.ApplicationProvider
import androidx.core.os.bundleOf
import com.dornero.features.postsales.communication.data.CommunicationRepository
import com.dornero.features.postsales.communication.di.CommunicationModule
import com.dornero.features.postsales.communication.di.CommunicationsRepositoryFactory
import com.dornero.features.postsales.communication.notifications.presentation.CommunicationChannel
import com.dornero.features.postsales.communication.notifications.presentation.CommunicationFrequency
import com.dornero.features.postsales.communication.notifications.presentation.EmailMobileNotificationsFragment
import com.dornero.features.postsales.communication.other.presentation.OtherCommunicationsFragment
import com.dornero.features.postsales.communication.survey.presentation.UnsubscribeSurveyFragment
import com.dornero.features.account.MyAccountActivity
import com.dornero.router.features.account.MyAccountPage
import com.dornero.router.features.account.MyAccountPageType
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.app.injection.ComponentProvider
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
class CommunicationsActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /** Opens the member's communications menu through its link and taps the card [cardId]: the page it shows. */
    private inline fun <reified T> openFromMenu(cardId: Int): T {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = ApplicationComponentHolder.component.router.createIntent(app, MyAccountPage(MyAccountPageType.PAGE_COMMUNICATIONS))
        // The link must land on the account activity, whose menu holds the cards tapped next.
        assertEquals(MyAccountActivity::class.java.name, intent.component!!.className)
        val host = Robolectric.buildActivity(MyAccountActivity::class.java, intent).setup().get()
        host.requireViewById<View>(cardId).performClick()
        // This runs the transaction the card's click started, so the page is in R.id.content for
        // the lookup.
        host.supportFragmentManager.executePendingTransactions()
        // T is reified, so this cast is checked, and a different page in the container fails here
        // with ClassCastException.
        return host.supportFragmentManager.findFragmentById(R.id.content) as T
    }

    /** The preferences page once its subscriptions are loaded (its switches are enabled before that). */
    private fun openOtherCommunications(): OtherCommunicationsFragment {
        val loads = TestBackend.start().requests
        // The count is taken before opening, so the wait ends only on a subscriptions load made by
        // this page and not by an earlier open.
        val before = loads.count { it.startsWith(SUBSCRIPTIONS) }
        return openFromMenu<OtherCommunicationsFragment>(R.id.otherCommunicationsCard).also { page ->
            waitFor { loads.count { it.startsWith(SUBSCRIPTIONS) } > before && page.binding.progressBar.visibility != View.VISIBLE }
        }
    }

    /**
     * The e-mail and mobile page once rendered, and once the save it makes of the channel it renders is answered (the
     * page's own state may still take that answer after a later pick: the backend's is the one to read).
     */
    private fun openEmailMobile(): EmailMobileNotificationsFragment {
        val saves = TestBackend.start().requests
        val before = saves.count { it.startsWith(SAVE) }
        return openFromMenu<EmailMobileNotificationsFragment>(R.id.notificationsCard).also { page ->
            waitFor { page.binding.channelRadioGroupLayout.childCount == CommunicationChannel.entries.size &&
                CommunicationChannel.entries.any { page.checked(it.id) } && saves.count { it.startsWith(SAVE) } > before }
        }
    }

    /**
     * requireViewById throws when no view has the id, so a frequency or channel missing from the
     * page fails the test.
     */
    private fun EmailMobileNotificationsFragment.checked(id: Int) = requireView().requireViewById<RadioButton>(id).isChecked

    @Test
    fun `the communication preferences show the member's subscriptions and partners, and a change is kept by the backend`() {
        val page = openOtherCommunications()
        assertFalse(page.binding.adotSwitch.isChecked)
        val privacy = page.binding.privacyPolicySwitch.isChecked

        // The switch flips from whatever the backend held, and reopening the page must show the
        // opposite value.
        page.binding.privacyPolicySwitch.performClick()
        val sent = TestBackend.start().requests
        waitFor { sent.any { it.startsWith("POST /frontservices/2.1/member/setsubscriptions") } }
        assertEquals(!privacy, openOtherCommunications().binding.privacyPolicySwitch.isChecked)
    }

    @Test
    fun `without the backend the communication preferences show the app's error notification`() {
        TestBackend.whileStopped {
            val page = openFromMenu<OtherCommunicationsFragment>(R.id.otherCommunicationsCard)
            waitFor { page.binding.errorNotification.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, page.binding.errorNotification.visibility)
        }
    }

    @Test
    fun `the e-mail and mobile page shows the member's frequency and channel, and a picked channel is kept by the backend`() {
        val page = openEmailMobile()
        assertTrue(page.checked(CommunicationFrequency.EVERY_MORNING.id))
        val channel = CommunicationChannel.entries.first { page.checked(it.id) }
        // At least two channels are needed: with only one, first finds no match and throws.
        val other = CommunicationChannel.entries.first { it != channel }

        val saves = TestBackend.start().requests
        val before = saves.count { it.startsWith(SAVE) }
        page.requireView().requireViewById<RadioButton>(other.id).performClick()
        // The wait covers only the save being recorded; reopening the page then reads the channel
        // back through a fresh load.
        waitFor { saves.count { it.startsWith(SAVE) } > before }
        assertTrue(openEmailMobile().checked(other.id))
    }

    @Test
    fun `the unsubscription survey cancels the subscription for the reason picked and closes`() {
        val page = openOtherCommunications()
        val host = page.requireActivity()
        // memberComponent() is non-null only with a member logged in, which @Before ensures. The
        // factory gives a communication service the test calls directly, outside any page.
        val factory = CommunicationsRepositoryFactory(ComponentProvider.memberComponent()!!)
        // Each call asks the backend again whether subscription 1 is enabled, and first throws if
        // that id is absent.
        val enabled = { factory.communicationService().getSubscriptions().blockingGet().datas.first { it.subscriptionId == 1 }.isEnabled }
        // The switch is turned on only when it is off, so the wait below must see subscription 1
        // enabled whatever state the member started in.
        if (!page.binding.privacyPolicySwitch.isChecked) page.binding.privacyPolicySwitch.performClick()
        waitFor { enabled() }
        assertTrue(enabled())
        // nothing in the tree opens the survey: it is shown over the preferences with the backend's reasons
        val reasons = CommunicationRepository(CommunicationModule(), factory).unsubscriptionReasons().blockingGet().datas
        val survey = UnsubscribeSurveyFragment().apply { arguments = bundleOf("ARG_SUBSCRIPTION_ID" to 1, "ARG_REASON_LIST" to ArrayList(reasons)) }
        // The survey is added to the back stack, so when it closes the preferences page returns to
        // R.id.content, which is what the later wait checks.
        host.supportFragmentManager.beginTransaction().replace(R.id.content, survey).addToBackStack(null).commit()
        host.supportFragmentManager.executePendingTransactions()

        // The survey's radio buttons carry the reasons' ids as view ids, and the last reason is
        // the one picked.
        survey.requireView().requireViewById<RadioButton>(reasons.last().id).performClick()
        survey.requireView().requireViewById<View>(R.id.ctaButton).performClick()
        waitFor { host.supportFragmentManager.findFragmentById(R.id.content) is OtherCommunicationsFragment }
        assertFalse(enabled())
    }

    private companion object {
        /**
         * Both are matched with startsWith against the recorded request lines, so a query string
         * after the path still counts.
         */
        const val SUBSCRIPTIONS = "GET /frontservices/2.2/member/getsubscriptions"
        const val SAVE = "PUT /api/optins/v1/member/communication"
    }
}
