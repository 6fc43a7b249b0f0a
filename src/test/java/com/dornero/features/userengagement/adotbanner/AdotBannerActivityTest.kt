/*
 * Starts the Adot opt-in banner activity for a logged-in member and drives its Compose UI through
 * the semantics tree, with no Compose test rule. nodes flattens the tree, texts collects every
 * Text value, and tap fires the click action of the first clickable node labelled with the given
 * text. One test allows the opt-in and expects the POST and the activity finishing. The other runs
 * with TestBackend stopped and expects an error message while the banner stays open.
 */
package com.dornero.features.userengagement.adotbanner

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dornero.features.userengagement.adotbanner.ui.AdotBannerActivity
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The Adot opt-in banner: nothing in the tree opens it (its activity mapper is absent and the pop-in feed has no
 * reader), so the test starts it.
 */
@RunWith(RobolectricTestRunner::class)
class AdotBannerActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    private fun AdotBannerActivity.nodes(): List<SemanticsNode> {
        // The content container's first child is taken as the ComposeView, and that view's own
        // first child as the Compose root that holds the semantics owner; any other view layout
        // makes these casts throw.
        val compose = requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        val root = compose.getChildAt(0) as ViewRootForTest
        fun SemanticsNode.withDescendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withDescendants() }
        // The merged tree is used, so a button's label text sits on the clickable node itself,
        // which lets tap match the text and OnClick on one node.
        return root.semanticsOwner.rootSemanticsNode.withDescendants()
    }

    private fun AdotBannerActivity.texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    private fun AdotBannerActivity.tap(label: String) {
        // first throws NoSuchElementException when no clickable node carries the label, and the !!
        // throws if the click action has no lambda.
        nodes().first { SemanticsActions.OnClick in it.config && label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun openBanner() = Robolectric.buildActivity(AdotBannerActivity::class.java).setup().get()

    @Test
    fun `allowing sends the member's opt-in and closes the banner`() {
        val banner = openBanner()
        // The banner's texts appear only after composition, so the test polls before tapping.
        waitFor { "Allow" in banner.texts() }
        banner.tap("Allow")
        val requests = TestBackend.start().requests
        waitFor { banner.isFinishing }
        assertTrue(requests.contains("POST /api/registration/optins/v1/acceptAdotOptin"))
        assertTrue(banner.isFinishing)
    }

    @Test
    fun `when the answer can't be sent the banner says so and stays`() {
        // Everything runs inside whileStopped, so the tap's send fails and the error path is
        // taken.
        TestBackend.whileStopped {
            val banner = openBanner()
            waitFor { "No thanks" in banner.texts() }
            banner.tap("No thanks")
            waitFor { "Your answer could not be sent. Please try again." in banner.texts() }
            assertTrue("Your answer could not be sent. Please try again." in banner.texts())
            assertFalse(banner.isFinishing)
        }
    }
}
