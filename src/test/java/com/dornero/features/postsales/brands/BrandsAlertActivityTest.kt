/*
 * Walks the brand alerts screen against the test backend. The first page lists the brands the
 * member follows, the all-brands page lists every brand, and hearts send subscribe and unsubscribe
 * requests. Fragments count only once they have a view, their Compose roots are laid out by hand,
 * and their texts are read from unmerged semantics nodes. waitUntil pumps the main looper between
 * checks. Order matters inside the single test: the brand followed on the second page is the one
 * unfollowed on the first.
 */
package com.dornero.features.postsales.brands

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.postsales.brands.ui.presentation.BrandsAlertActivity
import com.dornero.router.features.postsales.brands.FavoritesPage
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.testing.TestBackend
import com.garrinia.testing.createManifestProviders
import com.garrinia.testing.logInMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BrandsAlertActivityTest {

    @Before
    fun member() {
        // the host creates the startup provider, which registers BrandsUiAuthenticationChangeInitializer: the brands
        // component is built at the member's login
        createManifestProviders()
        TestBackend.start()
        logInMember()
    }

    private fun openBrands(): BrandsAlertActivity {
        val intent = ApplicationComponentHolder.component.router.createIntent(ApplicationProvider.getApplicationContext(), FavoritesPage)
        assertEquals(BrandsAlertActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(BrandsAlertActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper (Compose frames included) until [done] or about 5 s. */
    private fun waitUntil(done: () -> Boolean) {
        // Each round moves the looper's clock 20 ms, then sleeps 30 ms of real time so work off
        // the main thread can post its results. It returns without failing when the rounds run
        // out, so callers assert afterwards.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(30)
        }
    }

    /**
     * A fragment that is added but has no view yet counts as absent, so the waits do not reach
     * requireView in nodes() too early.
     */
    private fun BrandsAlertActivity.page(tag: String): Fragment? = supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.view != null }

    /** The page's Compose nodes, laid out first as a frame would (no frame is drawn here). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun Fragment.nodes(): List<SemanticsNode> {
        val root = (requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        root.measureAndLayoutForTest()
        // Without merging, each node keeps only its own texts, so a label is read once even when a
        // clickable row merges it.
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }

    private fun Fragment.texts(): List<String> =
        nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun Fragment.click(tag: String) {
        // first throws if no node has the tag, and the !! fails if that node has no click action,
        // so a wrong tag fails the test here.
        val node = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    // one test: Compose recomposes only in the first test of the sandbox that composes (its frame clock keeps the
    // Choreographer of that test)
    @Test
    fun `the favourites link lists the member's brands, following and no longer following a brand reach the backend`() {
        val backend = TestBackend.start()
        val brands = openBrands()
        waitUntil { brands.page("BrandsTop10Fragment")?.texts()?.contains("Maison Lune") == true }
        val top = brands.page("BrandsTop10Fragment")!!
        assertTrue(top.texts().contains("Maison Lune"))
        // The first page shows only followed brands, so a brand the member does not follow is
        // absent from it.
        assertFalse(top.texts().contains("Atelier Nord"))

        top.click("all_brands")
        waitUntil { brands.page("AllBrandsFragment")?.texts()?.contains("Verdant Home") == true }
        val all = brands.page("AllBrandsFragment")!!.texts()
        assertTrue(all.containsAll(listOf("Maison Lune", "Atelier Nord", "Blue Harbor", "Cedar & Co", "Lune Sport", "Verdant Home")))

        // The same heart tag is tapped again on the first page below to undo this follow.
        brands.page("AllBrandsFragment")!!.click("heart_503")
        waitUntil { backend.requests.any { it.startsWith("POST /api/brand/v1/subscribe") } }
        assertTrue(backend.requests.any { it.startsWith("POST /api/brand/v1/subscribe") })

        // back on the first page, the new brand is among those followed
        brands.onBrandsCleared()
        waitUntil { brands.page("BrandsTop10Fragment")?.texts()?.contains("Blue Harbor") == true }
        val topAgain = brands.page("BrandsTop10Fragment")!!
        assertTrue(topAgain.texts().contains("Blue Harbor"))

        topAgain.click("heart_503")
        // The brand leaves the first page once unfollowed. Only after that are the unsubscribe
        // request and the activity's visible notification view checked.
        waitUntil { topAgain.texts().contains("Blue Harbor").not() }
        assertFalse(topAgain.texts().contains("Blue Harbor"))
        assertTrue(backend.requests.any { it.startsWith("POST /api/brand/v1/unsubscribe") })
        assertEquals(View.VISIBLE, brands.requireViewById<View>(R.id.notification).visibility)
    }
}
