/*
 * Drives the contact form reached from the help selector against the test backend with a logged-in
 * member. A reason, a sub-reason and an order are picked through the form's dropdown sheets and a
 * message is sent, or else the chat path is taken. Sends are counted from the backend's recorded
 * contact POSTs before and after each tap, so each test sees what its own tap caused. The chat
 * test also passes fake camera permission requests to the chat page's WebChromeClient to see which
 * origins get the camera.
 */
package com.dornero.features.postsales.help.contactform

import android.Manifest
import android.app.Application
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.postsales.help.contactform.helpform.HelpContactFormFragment
import com.dornero.features.postsales.help.contactform.presentation.UnifiedConfirmationFragment
import com.dornero.features.postsales.help.contactform.presentation.UnifiedContactFormActivity
import com.dornero.features.postsales.help.contactform.presentation.UnifiedContactFormContainerFragment
import com.dornero.features.postsales.help.presentation.HelpSelectorActivity
import com.dornero.features.postsales.help.presentation.HelpSelectorState
import com.dornero.features.postsales.help.presentation.LiveChatWebViewActivity
import com.dornero.kawaui.atom.dropdown.complex.ComplexKawaUiDropDownItem
import com.dornero.kawaui.atom.dropdown.complex.ComplexKawaUiDropdown
import com.dornero.router.features.checkout.help.HelpSelectorOrigin
import com.dornero.router.features.checkout.help.HelpSelectorPage
import com.dornero.router.features.checkout.help.HelpSelectorParams
import com.dornero.router.features.shared.webview.WebViewConfig
import com.dornero.vpcore.route.RouteBundles
import com.dornero.vpcore.route.link.ParcelableParameter
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UnifiedContactFormActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /** The help selector's contact (or chat) entry, tapped: the contact form it opens, with its help form loaded. */
    private fun openFromHelpSelector(entry: (HelpSelectorActivity) -> View = { it.contactView }): UnifiedContactFormActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val link = HelpSelectorPage(HelpSelectorParams(HelpSelectorOrigin.TAB_BAR_HELP, isContactEnabled = true))
        val selector = Robolectric.buildActivity(HelpSelectorActivity::class.java,
            ApplicationComponentHolder.component.router.createIntent(app, link)).setup().get()
        // The entry is tapped only once the state is Loaded, not merely out of Loading.
        waitFor { selector.viewModel.state.value is HelpSelectorState.Loaded }
        entry(selector).performClick()
        // nextStartedActivity takes the intent recorded by the tap, and that intent builds the
        // form activity itself.
        val intent = shadowOf(selector).nextStartedActivity
        assertEquals(UnifiedContactFormActivity::class.java.name, intent.component!!.className)
        val form = Robolectric.buildActivity(UnifiedContactFormActivity::class.java, intent).setup().get()
        // Both values must be non-null, because the tests read reasons and orders from them
        // directly.
        waitFor { form.helpForm()?.viewModel?.let { it.reasons.value != null && it.orders.value != null } == true }
        return form
    }

    /**
     * The container is looked up under its class's simple name, and the result is null while it is
     * not added.
     */
    private fun UnifiedContactFormActivity.container() =
        supportFragmentManager.findFragmentByTag(UnifiedContactFormContainerFragment::class.java.simpleName) as UnifiedContactFormContainerFragment?

    private fun UnifiedContactFormActivity.helpForm() =
        container()?.childFragmentManager?.fragments?.firstOrNull() as HelpContactFormFragment?

    /** Opens [dropdown]'s sheet and taps the row of [item]. */
    private fun <T : ComplexKawaUiDropDownItem> pick(dropdown: ComplexKawaUiDropdown<T>, item: T) {
        dropdown.open()
        // The sheet's rows sit in the dialog's own window, so the search starts from its decor
        // view rather than from the activity's.
        val row = views(dropdown.sheet!!.window!!.decorView)
            .first { it is TextView && it.text.toString() == item.label }
            .let { generateSequence(it) { view -> view.parent as? View }.first { view -> view.hasOnClickListeners() } }
        row.performClick()
        waitFor { true }
    }

    /**
     * The search is depth-first and lazy: a parent comes before its children, and first() stops at
     * the first match.
     */
    private fun views(view: View): Sequence<View> = sequenceOf(view) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())

    /**
     * Exact request lines are counted, so the difference before and after a tap is the number of
     * contact sends it caused.
     */
    private fun sent() = TestBackend.start().requests.count { it == "POST /api/postsale/v1/help/contact" }

    @Test
    fun `the help selector's contact entry opens the contact form, and a reason, an order and a message sent reach customer service and the confirmation shows`() {
        val activity = openFromHelpSelector()
        val form = activity.helpForm()!!
        val reason = form.viewModel.reasons.value!!.first()
        // the reasons' server keys read as the general parameters' translations
        assertEquals("My order", reason.label)
        pick(form.binding.contactReasonDropdown, reason)
        assertEquals(View.VISIBLE, form.binding.contactSubReasonDropdown.visibility)

        // This sub-reason needs both an order and a message, so the order dropdown appears and a
        // message can be sent.
        val subReason = reason.subReasons.first { it.requiresOrderId && it.isMessageFieldDisplayed }
        pick(form.binding.contactSubReasonDropdown, subReason)
        assertEquals(View.VISIBLE, form.binding.contactOrderDropdown.visibility)
        // The button is already enabled before any order is picked, so missing fields are caught
        // only on send, as the second test shows.
        assertTrue(form.binding.ctaButton.isEnabled)
        // first throws if order 70011872 is not among the member's orders in the test backend.
        pick(form.binding.contactOrderDropdown, form.viewModel.orders.value!!.first { it.orderId == 70011872 })
        form.binding.contactMessageTextArea.setText("The parcel has not arrived yet.")

        val before = sent()
        form.binding.ctaButton.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag(UnifiedConfirmationFragment::class.java.simpleName) != null }
        assertEquals(before + 1, sent())
        assertTrue(activity.supportFragmentManager.findFragmentByTag(UnifiedConfirmationFragment::class.java.simpleName)!!.isAdded)
    }

    @Test
    fun `a send missing what the sub-reason asks for is not sent and flags the missing order`() {
        val form = openFromHelpSelector().helpForm()!!
        val reason = form.viewModel.reasons.value!!.first()
        pick(form.binding.contactReasonDropdown, reason)
        pick(form.binding.contactSubReasonDropdown, reason.subReasons.first { it.requiresOrderId && it.isMessageFieldDisplayed })
        form.binding.contactMessageTextArea.setText("Where is it?")

        val before = sent()
        form.binding.ctaButton.performClick()
        // The condition never holds, so the count is compared only after waitFor stops, which
        // leaves time for a send that must not happen.
        waitFor { false }
        assertEquals(before, sent())
        assertTrue(form.viewModel.fieldErrors.value.isNotEmpty())
        // A message was entered, so none of the flagged errors concerns the message, and what is
        // missing is the order.
        assertFalse(form.viewModel.fieldErrors.value.any { it.name == "MESSAGE" })
    }

    @Test
    fun `the chat entry opens the form leading to the chat, which opens the chat page once a subject is picked`() {
        val activity = openFromHelpSelector { it.chatView }
        val form = activity.helpForm()!!
        assertEquals(View.GONE, form.binding.contactMessageTextArea.visibility)
        val reason = form.viewModel.reasons.value!!.first()
        pick(form.binding.contactReasonDropdown, reason)
        pick(form.binding.contactSubReasonDropdown, reason.subReasons.first())

        val before = sent()
        form.binding.ctaButton.performClick()
        waitFor { true }
        // The send opens the chat activity instead of posting a contact request, as the unchanged
        // count confirms.
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(LiveChatWebViewActivity::class.java.name, chat.component!!.className)
        assertEquals(before, sent())

        // with the camera allowed, the chat page gets it and a page from elsewhere does not
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val page = Robolectric.buildActivity(LiveChatWebViewActivity::class.java, chat).setup().get()
        // The allowed origin is read from the route parameter of the intent that started the chat
        // page, so it is the address the form chose.
        val chatUrl = (RouteBundles.getParameter<ParcelableParameter>(chat) as WebViewConfig.UrlWebViewSource).url
        fun cameraAskedFrom(origin: String) = CameraRequest(Uri.parse(origin)).also { request ->
            page.webView.webChromeClient!!.onPermissionRequest(request)
            // The wait lasts until the client has answered the request with grant or deny.
            waitFor { request.granted != null }
        }.granted
        assertEquals(true, cameraAskedFrom(chatUrl))
        assertEquals(false, cameraAskedFrom("https://elsewhere.example/"))
    }

    /**
     * A minimal PermissionRequest that asks only for video capture from the given origin. granted
     * stays null until the client calls grant or deny.
     */
    private class CameraRequest(private val from: Uri) : PermissionRequest() {
        var granted: Boolean? = null
        override fun getOrigin() = from
        override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
        override fun grant(resources: Array<out String>?) { granted = true }
        override fun deny() { granted = false }
    }
}
