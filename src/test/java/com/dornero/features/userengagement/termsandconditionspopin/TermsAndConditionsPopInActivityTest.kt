/*
 * Opens the terms-and-conditions pop-in with a PDF address as its parameter and drives its Compose
 * UI through the merged semantics tree. nodes flattens the tree, texts collects every Text value,
 * and tap fires the click of the first clickable node with the label. The pop-in ignores back,
 * opens the document through an ACTION_VIEW intent, and finishes when Accept is tapped.
 */
package com.dornero.features.userengagement.termsandconditionspopin

import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.userengagement.termsandconditionspopin.presentation.AddressKey
import com.dornero.features.userengagement.termsandconditionspopin.ui.TermsAndConditionsPopInActivity
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.testing.TestBackend
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The terms and conditions pop-in: nothing in the tree opens it (its entry-point strategy is absent), so the test
 * starts it with the document its link would carry.
 */
@RunWith(RobolectricTestRunner::class)
class TermsAndConditionsPopInActivityTest {

    /**
     * The same address is passed in as the parameter and expected back as the data of the view
     * intent.
     */
    private val document = "https://www.example.com/legal/cgu.pdf"

    private fun TermsAndConditionsPopInActivity.nodes(): List<SemanticsNode> {
        // The content container's first child must be a ComposeView whose first child is the
        // Compose root; any other layout makes the casts throw.
        val compose = requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        val root = compose.getChildAt(0) as ViewRootForTest
        fun SemanticsNode.withDescendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withDescendants() }
        return root.semanticsOwner.rootSemanticsNode.withDescendants()
    }

    private fun TermsAndConditionsPopInActivity.texts() =
        nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    private fun TermsAndConditionsPopInActivity.tap(label: String) {
        // first throws NoSuchElementException when no clickable node carries the label, and the !!
        // throws if the click has no lambda.
        nodes().first { SemanticsActions.OnClick in it.config && label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun `the member reads the new terms, can't leave with back, and accepting closes the pop-in`() {
        TestBackend.start()
        val intent = Intent(ApplicationProvider.getApplicationContext(), TermsAndConditionsPopInActivity::class.java)
        RouteBundles.putParameter(intent, AddressKey(document))
        val popIn = Robolectric.buildActivity(TermsAndConditionsPopInActivity::class.java, intent).setup().get()
        // The texts appear only after composition, so the test polls for Accept before reading
        // them.
        waitFor { "Accept" in popIn.texts() }
        assertTrue("Our terms and conditions have changed" in popIn.texts())

        // Back goes through the dispatcher, so callbacks registered by the activity receive the
        // press; the activity must still be open afterwards.
        popIn.onBackPressedDispatcher.onBackPressed()
        assertFalse(popIn.isFinishing)

        popIn.tap("Read the terms and conditions")
        val opened = shadowOf(popIn).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(document, opened.dataString)

        popIn.tap("Accept")
        // Accept finishes the activity right away, so no polling is needed before this check.
        assertTrue(popIn.isFinishing)
    }
}
