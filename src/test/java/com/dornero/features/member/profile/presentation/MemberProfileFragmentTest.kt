/*
 * Checks the member profile tab of HomesActivity for a logged-in member against the test backend.
 * openProfile() builds the homes activity from a router intent for the profile tab and waits until
 * the logout entry is composed. entry() finds a clickable semantics node whose only text equals
 * the translated label. open() clicks that node and reads the class of the next started activity.
 * The tests cover where the menu entries lead, the about page's text, and logging out.
 */
package com.dornero.features.member.profile.presentation

import android.app.Application
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.dornero.address.list.ui.common.AddressListActivity
import com.dornero.features.misc.AboutAppActivity
import com.dornero.features.orders.listrevamp.presentation.OrderListActivity
import com.dornero.features.account.MyAccountActivity
import com.dornero.features.postsales.help.presentation.HelpSelectorActivity
import com.dornero.features.postsales.vouchers.presentation.VouchersActivity
import com.dornero.kawaui.translation.Translations
import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.dornero.router.features.navigation.homeui.homes.HomesActivityParameter
import com.dornero.vpcore.route.getParameter
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.features.userengagement.sponsorship.presentation.ui.SponsorshipActivity
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MemberProfileFragmentTest {

    /**
     * Application context used both to build the router intent and to read string resources in the
     * assertions.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun member() {
        // Each test starts with a running backend and a logged-in member, so the profile shows the
        // member's menu.
        TestBackend.start()
        logInMember()
    }

    /** The profile tab of the homes screen, opened through the router, once its menu shows. */
    private fun openProfile(): HomesActivity {
        val link = HomesActivityLink(HomesActivityParameter.MemberProfileTab)
        // The intent comes from the app's router, so the test also covers how the profile tab link
        // resolves to an activity.
        val intent = ApplicationComponentHolder.component.router.createIntent(app, link)
        val homes = Robolectric.buildActivity(HomesActivity::class.java, intent).setup().get()
        // The logout entry is the sign that the menu is composed. Every test relies on its entries
        // being present.
        waitFor { homes.entry(R.string.mobile_menu_categories_button_logout) != null }
        return homes
    }

    private fun HomesActivity.nodes(): List<SemanticsNode> {
        // The first child of member_profile_view is cast to ViewRootForTest to reach the semantics
        // tree, so this throws while the view has no child.
        val root = requireViewById<ComposeView>(R.id.member_profile_view).getChildAt(0) as ViewRootForTest
        fun SemanticsNode.withDescendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withDescendants() }
        return root.semanticsOwner.rootSemanticsNode.withDescendants()
    }

    /** The menu entry named [name], as the app translates it. */
    private fun HomesActivity.entry(name: Int): SemanticsNode? {
        // The label is compared with the translator's output for the resource, so it follows what
        // the menu displays.
        val label = Translations.translator.translate(this, name).toString()
        // A node matches only if it is clickable and its Text list is exactly the one label. A
        // node that merges several texts does not match.
        return nodes().firstOrNull { node ->
            SemanticsActions.OnClick in node.config &&
                node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } == listOf(label)
        }
    }

    /** Taps the entry [name] and gives the class of the screen it starts. */
    private fun HomesActivity.open(name: Int): String? {
        // A missing entry throws here, which fails the test at that entry.
        entry(name)!!.config[SemanticsActions.OnClick].action!!.invoke()
        var started: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so each open() reads only what its
        // own click started. The also block stores the intent because the lambda can only return a
        // condition.
        waitFor { shadowOf(this).nextStartedActivity?.also { started = it } != null }
        return started?.component?.className
    }

    @Test
    fun `the profile tab shows the member's menu and its entries open their screens`() {
        val profile = openProfile()

        // All entries are opened in turn on the same activity. Personal data and notifications
        // both lead to MyAccountActivity.
        assertEquals(OrderListActivity::class.java.name, profile.open(R.string.mobile_menu_categories_button_orders))
        assertEquals(AddressListActivity::class.java.name, profile.open(R.string.checkout_menu_my_account_my_addresses))
        assertEquals(MyAccountActivity::class.java.name, profile.open(R.string.checkout_menu_my_account_personal_data))
        assertEquals(MyAccountActivity::class.java.name, profile.open(R.string.checkout_menu_my_account_notifications))
        assertEquals(SponsorshipActivity::class.java.name, profile.open(R.string.menu_menu_title_sponsorship))
        assertEquals(HelpSelectorActivity::class.java.name, profile.open(R.string.checkout_help_title))
        assertEquals(VouchersActivity::class.java.name, profile.open(R.string.menu_menu_title_myvouchers))
    }

    @Test
    fun `the about entry opens the about page with the shop's about text`() {
        val profile = openProfile()
        profile.entry(R.string.mobile_global_legal_about_title)!!.config[SemanticsActions.OnClick].action!!.invoke()
        var started: android.content.Intent? = null
        waitFor { shadowOf(profile).nextStartedActivity?.also { started = it } != null }

        // The started intent is launched as a real AboutAppActivity so the text it shows can be
        // checked.
        val about = Robolectric.buildActivity(AboutAppActivity::class.java, started).setup().get()
        assertEquals(
            app.getString(R.string.mobile_global_legal_about_description),
            about.requireViewById<android.widget.TextView>(R.id.about_app_description).text.toString(),
        )
    }

    @Test
    fun `logging out ends the member's session and goes back to the home`() {
        val profile = openProfile()
        // Checked first, so the later assertFalse proves the logout changed the session.
        assertTrue(ApplicationComponentHolder.component.loginSession.isLoggedIn)

        profile.entry(R.string.mobile_menu_categories_button_logout)!!.config[SemanticsActions.OnClick].action!!.invoke()
        var home: android.content.Intent? = null
        waitFor { shadowOf(profile).nextStartedActivity?.also { home = it } != null }

        assertFalse(ApplicationComponentHolder.component.loginSession.isLoggedIn)
        assertEquals(HomesActivity::class.java.name, home!!.component!!.className)
        // the plain home, not the profile tab again
        assertNull(home!!.getParameter<HomesActivityParameter?>())
    }
}
