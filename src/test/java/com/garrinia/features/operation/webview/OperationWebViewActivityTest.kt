/*
 * Checks the external-sale web view screen as the router builds it from an
 * OperationWebViewActivityLink. For a logged-in member, the page it loads is the sale's address
 * with a query carrying the member's auth parameter. For an entertainment sale, the toolbar's cart
 * menu item gets a translated title and the cart label view. Each test starts the backend itself,
 * and the first logs a member in through the validation handler before opening the screen.
 */
package com.garrinia.features.operation.webview

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.legacy.operation.webview.OperationWebViewActivity
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.LoginStatus
import com.garrinia.testing.TestBackend
import com.garrinia.testing.waitFor
import com.garrinia.vpcore.validation.model.UserLoginInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OperationWebViewActivityTest {

    @Test
    fun `an external sale's link opens its web view with the member's signed url`() {
        TestBackend.start()
        val component = ApplicationComponentHolder.component
        val information = UserLoginInformation.Builder().email("claire.martin@example.com").password("secret123").siteId(1).build()
        // The status is reset to logged out first, so that the validation below is what logs the
        // member in.
        component.loginSession.setLoginStatus(LoginStatus.LoggedOut)
        val login = component.loginValidationHandler().validate(component.defaultValidationStrategy(), information).test()
        waitFor { login.values().isNotEmpty() }

        val app = ApplicationProvider.getApplicationContext<Application>()
        val link = OperationWebViewActivityLink(OperationWebViewActivityParameter(false, "https://tickets.example.com/show/12", 128, ""))
        val intent = RouterProvider.getRouter().createIntent(app, link)
        // The router must map the link to this activity; the intent is then used as is to build
        // it.
        assertEquals(OperationWebViewActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(OperationWebViewActivity::class.java, intent).setup().get()
        val loaded = shadowOf(activity.webView).lastLoadedUrl
        // The loaded url keeps the given address and gets a query appended, so it must start with
        // that address followed by a question mark.
        assertTrue(loaded, loaded.startsWith("https://tickets.example.com/show/12?"))
        assertTrue(loaded, loaded.contains("vpauth=VPMWS"))
    }

    @Test
    fun `an entertainment sale's page shows the cart menu under its translated title`() {
        TestBackend.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val link = OperationWebViewActivityLink(OperationWebViewActivityParameter(true, "https://tickets.example.com/show/12", 128, ""))
        val activity = Robolectric.buildActivity(OperationWebViewActivity::class.java, RouterProvider.getRouter().createIntent(app, link)).setup().get()

        // The title changes only once the translations load, so this polls until it equals the
        // string resource.
        waitFor { activity.cartMenuItem?.title == app.getString(R.string.mobile_orderpipe_step1_text_title) }
        assertEquals(R.id.menu_toolbar_cart_lbl, activity.cartLabel!!.id)
    }
}
