/*
 * Robolectric test of the home's anchor picker, shown as a child dialog of a test page that
 * implements the picker's listener. The test reads the anchor names from the dialog's layout and
 * clicks a disabled anchor, then an enabled one. It then checks that the page received only the
 * enabled anchor's id and that the picker closed.
 */
package com.garrinia.features.home.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garrinia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModuleAnchorDialogFragmentTest {

    /** The page the picker reports to: nothing in the tree opens the picker, so a test page does. */
    class AnchoredPage : Fragment(), ModuleAnchorDialogFragment.FiltersListener {
        /**
         * Records each reported anchor id in order, so the test can see that only one id arrived.
         */
        val picked = mutableListOf<Long>()
        override fun onAnchorSelected(anchorId: Long, description: String?) {
            picked += anchorId
        }
    }

    /**
     * Collects TextViews depth-first in child order, so the names line up with the order of the
     * anchors list.
     */
    private fun View.textViews(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textViews() }
        else -> emptyList()
    }

    @Test
    fun `the picker lists the home's anchors, a disabled one does nothing and an enabled one is reported and closes it`() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = AnchoredPage()
        activity.supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        // The third argument is what the assertions rely on: anchor 7 is reported and closes the
        // picker, anchor 8 does neither.
        val anchors = listOf(ModuleAnchor(7, "Fashion", true), ModuleAnchor(8, "Travel", false))
        val picker = ModuleAnchorDialogFragment.newInstance(ModuleAnchorsParcelable("Home", anchors))
        // The picker is shown from the page's child fragment manager, and the page receives its
        // selection. Executing the pending transactions makes the picker's view exist before it is
        // read.
        picker.show(page.childFragmentManager, "anchors")
        page.childFragmentManager.executePendingTransactions()

        val names = picker.requireView().requireViewById<ViewGroup>(R.id.dialog_home_anchor_layout).textViews()
        assertEquals(listOf("Fashion", "Travel"), names.map { it.text.toString() })
        names[1].performClick()
        assertTrue(picker.isAdded)
        names[0].performClick()
        page.childFragmentManager.executePendingTransactions()
        assertEquals(listOf(7L), page.picked)
        assertFalse(picker.isAdded)
    }
}
