/*
 * Robolectric tests of the account-management flow opened from the member-data page, run against a
 * test backend. Each test opens the account activity and taps its management button. It then finds
 * Compose nodes by walking the semantics tree of the ComposeView and invokes their click actions
 * directly. The main looper is advanced between steps so Compose can recompose. One test follows
 * deactivation to the closing activity; the other checks that deletion refuses to go on without
 * its box ticked.
 */
package com.dornero.accountmanagment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.dornero.accountmanagment.presentation.ProcessCompletedActivity
import com.dornero.features.account.MyAccountActivity
import com.dornero.router.features.account.MyAccountPage
import com.dornero.router.features.account.MyAccountPageType
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountManagementFragmentTest {

    /**
     * Runs before each test so the account page has a backend and a logged-in member to load.
     */
    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /** The account screen on the member's personal data, its account-management button tapped. */
    private fun openFlow(): MyAccountActivity {
        val intent = ApplicationComponentHolder.component.router.createIntent(
            ApplicationProvider.getApplicationContext(), MyAccountPage(MyAccountPageType.PAGE_MEMBER_DATA)
        )
        val account = Robolectric.buildActivity(MyAccountActivity::class.java, intent).setup().get()
        // The profile name being filled shows that member data has loaded before the button is
        // clicked.
        waitFor { account.requireViewById<TextView>(R.id.account_profile_name_lbl).text.isNotEmpty() }
        // shown when the remote config's account management redirection is on (the stand-in keeps its default, off)
        account.requireViewById<View>(R.id.account_profile_manage_btn).performClick()
        // Runs the pending fragment transaction at once so the management screen's view exists
        // before it is searched.
        account.supportFragmentManager.executePendingTransactions()
        waitFor { frames(); account.texts().isNotEmpty() }
        return account
    }

    /**
     * Returns an empty list while the ComposeView or its root is missing, which lets the waitFor
     * polls keep trying instead of failing.
     */
    private fun MyAccountActivity.nodes(): List<SemanticsNode> {
        val view = findViewById<ComposeView>(R.id.account_management) ?: return emptyList()
        val root = view.getChildAt(0) as? ViewRootForTest ?: return emptyList()
        fun SemanticsNode.withDescendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withDescendants() }
        return root.semanticsOwner.rootSemanticsNode.withDescendants()
    }

    /**
     * A node may carry several text entries; all of them are kept.
     */
    private fun MyAccountActivity.texts() = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Lets Compose draw its next frames. */
    private fun frames() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    /**
     * Matches a clickable node whose text list is exactly the one requested string; a node with
     * extra text does not match.
     */
    private fun MyAccountActivity.button(text: Int): SemanticsNode? = nodes().firstOrNull {
        SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(getString(text))
    }

    private fun MyAccountActivity.tap(text: Int) {
        waitFor { frames(); button(text) != null }
        // Calls the semantics click action directly, with no touch event.
        button(text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    /**
     * Texts are read again after waiting, so the result reports whether the text is actually
     * present.
     */
    private fun MyAccountActivity.shows(text: Int): Boolean {
        waitFor { frames(); getString(text) in texts() }
        return getString(text) in texts()
    }

    @Test
    fun `the account-management button leads through deactivation, a reason checked and sent, to its closing screen`() {
        val account = openFlow()
        assertTrue(account.shows(R.string.account_management_welcome_title))
        account.tap(R.string.account_management_continue)
        account.tap(R.string.account_management_deactivate)
        assertTrue(account.shows(R.string.account_management_reasons_title))
        // Waits for a reason label so the list of reasons is composed before its nodes are read.
        waitFor { frames(); "I have another account" in account.texts() }

        // no reason picked: the step says one is needed
        account.tap(R.string.account_management_continue)
        assertTrue(account.shows(R.string.account_management_reason_required))

        // Reasons are the nodes that carry a Selected property. Index 2 is the third one in the
        // depth-first order of the walk.
        val reasons = account.nodes().filter { SemanticsProperties.Selected in it.config }
        reasons[2].config[SemanticsActions.OnClick].action!!.invoke()
        account.tap(R.string.account_management_continue)
        assertTrue(account.shows(R.string.account_management_fewer_emails_title))
        account.tap(R.string.account_management_continue)
        assertTrue(account.shows(R.string.account_management_confirm_deactivate_title))
        account.tap(R.string.account_management_deactivate)

        val requests = TestBackend.start().requests
        var completed: android.content.Intent? = null
        // Each call of nextStartedActivity removes the intent it returns, so the first non-null
        // intent is kept in completed.
        waitFor { shadowOf(account).nextStartedActivity?.also { completed = it } != null }
        assertTrue(requests.contains("POST /api/member/v1/account/deactivate"))
        assertNotNull(completed)
        assertEquals(ProcessCompletedActivity::class.java.name, completed!!.component!!.className)

        // The closing activity is started from the captured intent, and its content's first child
        // is read as the ComposeView.
        val closing = Robolectric.buildActivity(ProcessCompletedActivity::class.java, completed).setup().get()
        frames()
        val view = closing.window.decorView.findViewById<View>(android.R.id.content) as android.view.ViewGroup
        val root = (view.getChildAt(0) as ComposeView).getChildAt(0) as ViewRootForTest
        fun SemanticsNode.withDescendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withDescendants() }
        val texts = root.semanticsOwner.rootSemanticsNode.withDescendants().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(closing.getString(R.string.account_management_deactivated_title) in texts)
    }

    /**
     * Delete is chosen, then continue is tapped twice without ticking the box, and the required
     * message is expected.
     */
    @Test
    fun `deleting the account needs the box ticked`() {
        val account = openFlow()
        account.tap(R.string.account_management_continue)
        account.tap(R.string.account_management_delete)
        assertTrue(account.shows(R.string.account_management_delete_warning_title))
        account.tap(R.string.account_management_continue)
        account.tap(R.string.account_management_continue)
        assertTrue(account.shows(R.string.account_management_delete_confirm_required))
    }
}
