/*
 * Opens the authentication screen under Robolectric with an optional start-up destination and taps
 * its Compose buttons by their translated labels. A login result of RESULT_OK sends the screen on
 * to the home activity and finishes it. Without the destination extra, handling a result throws.
 * Buttons are found by text in the unmerged semantics trees of every ComposeView under the window,
 * and the click comes from the nearest ancestor that has one.
 */
package com.dornero.features.userengagement.authentication

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.userengagement.authentication.ui.AuthenticationActivity
import com.dornero.features.userengagement.startup.StartupDestination
import com.dornero.kawaui.translation.Translations
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.R
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.features.userengagement.login.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthenticationActivityTest {

    /** Nothing in the tree opens the authentication screen: the host starts it from the manifest. */
    private fun open(destination: StartupDestination?): AuthenticationActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AuthenticationActivity::class.java)
        // With a null destination no extra is put, which is the case
        // aResultWithoutDestinationFails relies on.
        destination?.let { intent.putExtra(RouteBundles.PARAMETER_KEY, it) }
        return Robolectric.buildActivity(AuthenticationActivity::class.java, intent).setup().get()
    }

    /**
     * ComposeView is matched before ViewGroup because it is itself a ViewGroup; with the branches
     * swapped the walk would descend into it and never return it.
     */
    private fun View.composeViews(): List<ComposeView> = when (this) {
        is ComposeView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeViews() }
        else -> emptyList()
    }

    private fun Activity.node(text: String): SemanticsNode {
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // The unmerged tree keeps each Text on its own node, so the match below is on the exact
        // label and tap has to climb to the clickable ancestor.
        val nodes = window.decorView.composeViews().flatMap {
            (it.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        // Only an exact text match counts, and first throws NoSuchElementException when nothing
        // matches.
        return nodes.first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    }

    /** Taps the button that holds [text]. */
    private fun Activity.tap(text: String) {
        var node: SemanticsNode? = node(text)
        // Climbs parent by parent; if no ancestor has OnClick, the loop ends at null and the !!
        // below throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun logInThenGoesHome() {
        val page = open(StartupDestination.Default)
        // The label is looked up through Translations for the page rather than written as a
        // literal.
        val login = Translations.translator.translate(page, R.string.welcome_login).toString()
        page.tap(login)
        // The login screen is started for a result, so it is read from
        // nextStartedActivityForResult.
        val started = shadowOf(page).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, started.intent.component!!.className)

        // the member logged in: the start-up goes on to its default, the home
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals(HomesActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }

    @Test
    fun aResultWithoutDestinationFails() {
        val page = open(null)
        page.tap(Translations.translator.translate(page, R.string.welcome_register).toString())
        val started = shadowOf(page).nextStartedActivityForResult
        // the screen needs the start-up destination it was opened with
        assertThrows(NullPointerException::class.java) {
            // The result is delivered with RESULT_OK and no data; the exception comes from
            // handling it, not from opening the screen.
            shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, null)
        }
    }
}
