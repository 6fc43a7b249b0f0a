/*
 * Checks the PDF viewer reached through the app router. With a served document, it downloads the
 * file and holds it in the Loaded state. With a download that fails, it hands the same link to an
 * external ACTION_VIEW activity and finishes. Each test goes through open, which builds the
 * intent, asserts that the route resolves to PdfViewerActivity, sets the activity up and waits
 * until the view model has left Loading.
 */
package com.dornero.features.postsales.pdf.viewer

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.dornero.router.features.postsales.pdf.PdfViewerLink
import com.dornero.router.features.postsales.pdf.PdfViewerParameter
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.testing.TestBackend
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PdfViewerActivityTest {

    @Before
    fun backend() {
        // Started before every test, so open and the assertions can read its url and recorded
        // requests.
        TestBackend.start()
    }

    /** Opens the PDF viewer through the app's router (the help feature's registration) and waits for the download. */
    private fun open(document: String): PdfViewerActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Documents are served under the backend's legal/ path; for example, "cgu.pdf" becomes the
        // backend url followed by legal/cgu.pdf.
        val uri = Uri.parse(TestBackend.start().url() + "legal/" + document)
        val intent = ApplicationComponentHolder.component.router.createIntent(app, PdfViewerLink(PdfViewerParameter(uri, "Terms of use")))
        assertEquals(PdfViewerActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(PdfViewerActivity::class.java, intent).setup().get()
        // Returns once the state is either Loaded or Error. Each test then casts or checks which
        // of the two it got.
        waitFor { page.viewModel.state.value !is PdfViewerViewModel.State.Loading }
        return page
    }

    @Test
    fun `a PDF link opens the viewer, which downloads the document it shows`() {
        val state = open("cgu.pdf").viewModel.state.value as PdfViewerViewModel.State.Loaded

        assertTrue(TestBackend.start().requests.contains("GET /legal/cgu.pdf"))
        assertEquals("cgu.pdf", state.file.name)
        // ISO-8859-1 maps each byte to exactly one char, so the binary file reads as text without
        // decoding errors. The PDF header and the title string can then be searched.
        assertTrue(state.file.readText(Charsets.ISO_8859_1).let { it.startsWith("%PDF") && it.contains("(Terms of use)") })
    }

    @Test
    fun `a document that can't be downloaded goes to the device's viewer and the screen closes`() {
        val page = open("missing.pdf")

        // The missing document ends in Error, and the viewer then starts an external activity for
        // the very URI it failed to download.
        assertTrue(page.viewModel.state.value is PdfViewerViewModel.State.Error)
        val external = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, external.action)
        assertEquals(TestBackend.start().url() + "legal/missing.pdf", external.data.toString())
        assertTrue(page.isFinishing)
    }
}
