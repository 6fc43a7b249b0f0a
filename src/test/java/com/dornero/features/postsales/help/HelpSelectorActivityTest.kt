/*
 * Opens the help selector through the router with different link parameters. It checks which of
 * the FAQ, contact and chat entries are visible, and that the FAQ entry starts the web view on the
 * configured FAQ address. @Before starts only the backend, with no login, and the last case stops
 * the backend so the help configuration cannot load.
 */
package com.dornero.features.postsales.help

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.postsales.help.presentation.HelpSelectorActivity
import com.dornero.features.postsales.help.presentation.HelpSelectorState
import com.dornero.router.features.checkout.help.HelpSelectorOrigin
import com.dornero.router.features.checkout.help.HelpSelectorPage
import com.dornero.router.features.checkout.help.HelpSelectorParams
import com.dornero.router.features.shared.webview.WebViewConfig
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.features.shared.webview.WebViewActivity
import com.garrinia.testing.TestBackend
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpSelectorActivityTest {

    @Before
    fun backend() {
        TestBackend.start()
    }

    /** Opens the help selector through its link and waits for the help configuration to be shown. */
    private fun open(params: HelpSelectorParams): HelpSelectorActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = ApplicationComponentHolder.component.router.createIntent(app, HelpSelectorPage(params))
        val page = Robolectric.buildActivity(HelpSelectorActivity::class.java, intent).setup().get()
        // A null state or Loading means the configuration is not settled yet, and the visibility
        // checks mean something only after either outcome.
        waitFor { page.viewModel.state.value.let { it != null && it != HelpSelectorState.Loading } }
        return page
    }

    /**
     * Gives the visibility of the FAQ, contact and chat entries in that order, which the tests
     * compare with three-boolean lists.
     */
    private fun HelpSelectorActivity.shown() =
        listOf(faqView, contactView, chatView).map { it.visibility == View.VISIBLE }

    @Test
    fun `the help selector opens through its link with the FAQ, contact and chat entries, the FAQ in the web view`() {
        val page = open(HelpSelectorParams(HelpSelectorOrigin.TAB_BAR_HELP, isContactEnabled = true))
        assertEquals(listOf(true, true, true), page.shown())

        page.faqView.performClick()
        // Robolectric records the started intent without launching it, and its route parameter
        // carries the URL source.
        val faq = shadowOf(page).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, faq.component!!.className)
        assertEquals(WebViewConfig.UrlWebViewSource("https://help.example.com/faq"), RouteBundles.getParameter<WebViewConfig>(faq))
    }

    @Test
    fun `the contact form is offered only where the link allows it, and alone when the configuration can't be had`() {
        // Coming from the order list, with isContactEnabled left out, the contact entry is hidden
        // while FAQ and chat show.
        assertEquals(listOf(true, false, true), open(HelpSelectorParams(HelpSelectorOrigin.ORDER_LIST, orderId = "123")).shown())

        TestBackend.whileStopped {
            // With the backend down the configuration cannot load, and the contact entry is the
            // only one shown.
            assertEquals(listOf(false, true, false), open(HelpSelectorParams(HelpSelectorOrigin.TAB_BAR_HELP, isContactEnabled = true)).shown())
        }
    }
}
