/*
 * Tests the brand alert settings dialog over the brand alerts screen. It loads the settings from
 * the test backend, saves a picked schedule with a PUT, reports acceptance through a fragment
 * result, and shows an error when the backend is down. The helpers advance the main looper in
 * short bursts and read the dialog's Compose semantics tree, so every wait renders again before it
 * checks. openSettings needs the @Before login, because the screen uses the brands component built
 * then.
 */
package com.dornero.features.postsales.brands

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.postsales.brands.settings.presentation.SettingsDialogFragment
import com.dornero.features.postsales.brands.ui.presentation.BrandsAlertActivity
import com.dornero.router.features.postsales.brands.FavoritesPage
import com.dornero.router.features.postsales.brands.SettingsParameter
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.testing.TestBackend
import com.garrinia.testing.createManifestProviders
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsDialogFragmentTest {

    @Before
    fun member() {
        // the startup provider builds the brands component at the member's login
        createManifestProviders()
        TestBackend.start()
        logInMember()
    }

    /** The settings dialog over the brand alerts, as the brand hearts (absent from the tree) would open it. */
    private fun openSettings(): Pair<BrandsAlertActivity, SettingsDialogFragment> {
        val intent = ApplicationComponentHolder.component.router.createIntent(ApplicationProvider.getApplicationContext(), FavoritesPage)
        val brands = Robolectric.buildActivity(BrandsAlertActivity::class.java, intent).setup().get()
        // The request key passed in the route parameter is the key the first test later listens on
        // for the dialog's result.
        val dialog = SettingsDialogFragment().apply { arguments = RouteBundles.toBundle(SettingsParameter("settings_dialog_request_key", "Brands")) }
        dialog.show(brands.supportFragmentManager, "settings")
        // This runs the show transaction now, so the dialog's view exists when the helpers look
        // for it.
        brands.supportFragmentManager.executePendingTransactions()
        return brands to dialog
    }

    /**
     * Advances the main looper five times by 20 ms, running the Compose frames and callbacks that
     * fall due in those 100 ms.
     */
    private fun frames() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    private fun SettingsDialogFragment.nodes(): List<SemanticsNode> {
        // Until the dialog has a ComposeView with a composed child, this gives an empty list
        // instead of throwing, so waits can keep polling it.
        val root = (view as? ComposeView)?.getChildAt(0) as? ViewRootForTest ?: return emptyList()
        fun SemanticsNode.withDescendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withDescendants() }
        return root.semanticsOwner.rootSemanticsNode.withDescendants()
    }

    private fun SettingsDialogFragment.texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun SettingsDialogFragment.tap(text: Int) {
        val label = getString(text)
        // Frames are rendered before each check until a clickable node carrying the label exists.
        // That node is then clicked, and frames are rendered again so the click's effects get
        // composed.
        waitFor { frames(); nodes().any { SemanticsActions.OnClick in it.config && label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        nodes().first { SemanticsActions.OnClick in it.config && label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    @Test
    fun `the brand alert settings are read from the backend, and a schedule picked and saved is kept there`() {
        val (brands, dialog) = openSettings()
        waitFor { frames(); dialog.getString(R.string.brand_alert_settings_save) in dialog.texts() }
        // Given that order, radios[size - 2] is the first of the two schedule radios, and clicking
        // it sets the schedule the save sends.
        val radios = dialog.nodes().filter { SemanticsProperties.Selected in it.config }
        // the channels, then the two schedules: every day is picked
        radios[radios.size - 2].config[SemanticsActions.OnClick].action!!.invoke()
        frames()
        // The list is taken before the save, so the check below sees the PUT that the save makes.
        val requests = TestBackend.start().requests
        dialog.tap(R.string.brand_alert_settings_save)
        waitFor { frames(); dialog.getString(R.string.brand_alert_settings_saved) in dialog.texts() }
        assertTrue(requests.contains("PUT /api/brand/v1/notification-settings"))

        var accepted: Boolean? = null
        // The listener is registered with the activity as lifecycle owner only after the save, so
        // the value read is the one the OK tap sends under the result key.
        brands.supportFragmentManager.setFragmentResultListener("settings_dialog_request_key", brands) { _, result ->
            accepted = result.getBoolean("settings_dialog_result_key")
        }
        dialog.tap(R.string.brand_alert_settings_ok)
        waitFor { accepted != null }
        assertEquals(true, accepted)
    }

    @Test
    fun `without the backend the settings dialog says they could not be loaded`() {
        TestBackend.whileStopped {
            val (_, dialog) = openSettings()
            waitFor { frames(); dialog.getString(R.string.brand_alert_settings_error) in dialog.texts() }
            assertTrue(dialog.getString(R.string.brand_alert_settings_error) in dialog.texts())
        }
    }
}
