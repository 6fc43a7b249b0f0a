/*
 * Opens the sponsorship page for a logged-in member and checks what it shows from the test
 * backend: the member's sponsorship code, the share link built on it and the emails of the
 * godchildren, then taps copy and reads the clipboard. The intent is made by the application
 * router from a SponsorshipPage route, so the test also checks which activity that route resolves
 * to.
 */
package com.garrinia.features.userengagement.sponsorship

import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dornero.router.features.userengagement.sponsorship.SponsorshipPage
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.features.userengagement.sponsorship.presentation.ui.SponsorshipActivity
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SponsorshipActivityTest {

    @Before
    fun backend() {
        TestBackend.start()
    }

    private fun sponsorshipIntent() =
        ApplicationComponentHolder.component.router.createIntent(ApplicationProvider.getApplicationContext(), SponsorshipPage(null))

    @Test
    fun `the sponsorship page shows the member's code, share link and godchildren, and copies the code`() {
        // The page shows the logged-in member's code, so the login comes before the activity is
        // built.
        logInMember()
        val intent = sponsorshipIntent()
        assertEquals(SponsorshipActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(SponsorshipActivity::class.java, intent).setup().get()
        val code = page.requireViewById<TextView>(R.id.sponsorship_code)
        val godchildren = page.requireViewById<ViewGroup>(R.id.godchild_list)
        // The code and the godchild list fill in apart from each other, so the wait holds until
        // both have content.
        waitFor { code.text.isNotEmpty() && godchildren.childCount > 0 }
        assertEquals("CLAIRE19", code.text.toString())
        assertEquals("https://www.example.com/mgm/CLAIRE19", page.requireViewById<TextView>(R.id.sponsorship_link).text.toString())
        // Compared as a list, so the two emails must appear in this order among the list's
        // children.
        assertEquals(
            listOf("julien.bernard@example.com", "sophie.lambert@example.com"),
            (0 until godchildren.childCount).map { godchildren.getChildAt(it).requireViewById<TextView>(R.id.godchild_email).text.toString() }
        )

        page.requireViewById<View>(R.id.sponsorship_copy_button).performClick()
        val clipboard = page.getSystemService(ClipboardManager::class.java)!!
        // The clip's first item holds the copied text: the code alone, not the share link.
        assertEquals("CLAIRE19", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
