/*
 * Robolectric test of the sale info screen for a coming sale, opened through the router. Before
 * the test, a member logs in through the app's login validation handler against the test backend.
 * The test checks the screen's texts and its hidden entry button. It then taps the alert button
 * twice and counts the add-alert requests the backend received.
 */
package com.garrinia.features.home.ui.operationinfo

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dornero.router.features.homeui.operationinfo.OperationInfoParams
import com.dornero.router.features.homeui.operationinfo.OperationInfoRoute
import com.dornero.router.features.homeui.operationinfo.OperationInfoSource
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.LoginStatus
import com.garrinia.datasource.OperationAlertDataSource
import com.garrinia.features.home.ui.R
import com.garrinia.testing.TestBackend
import com.garrinia.testing.waitFor
import com.garrinia.vpcore.validation.model.UserLoginInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OperationInfoActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        val component = ApplicationComponentHolder.component
        val information = UserLoginInformation.Builder().email("claire.martin@example.com").password("secret123").siteId(1).build()
        // test() subscribes a test observer to the login. Its errors are checked only after the
        // session has been polled to LoggedIn, once the login has had time to finish.
        val login = component.loginValidationHandler().validate(component.defaultValidationStrategy(), information).test()
        waitFor { component.loginSession.currentStatus is LoginStatus.LoggedIn }
        login.assertNoErrors()
    }

    @Test
    fun `a coming sale's info opens from its link and its alert is set at the backend once`() {
        // Of these positional values, the test reads back only the id 4242 and the tagline.
        val sale = OperationInfoParams(
            4242, false, "", "", "Summer linen", "OP4242", "Maison Lin", false, true, null,
            "2027-07-01T08:00:00", "2027-07-10T20:00:00", "Linen for the summer", true, true, "", "", "", 0, 0, "", 1
        )
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = RouterProvider.getRouter().createIntent(app, OperationInfoRoute(OperationInfoSource("Home", sale)))
        val activity = Robolectric.buildActivity(OperationInfoActivity::class.java, intent).setup().get()

        assertEquals("Linen for the summer", activity.requireViewById<TextView>(R.id.operation_tagline).text.toString())
        assertTrue(activity.requireViewById<TextView>(R.id.operation_date).text.startsWith("Opens "))
        // a coming sale cannot be entered yet, only watched
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.access_sale_button).visibility)

        // The count is taken before the first tap, so the final check counts only the requests
        // made by this test's taps.
        val requests = TestBackend.start().requests
        val before = requests.count { it.contains("/2.0/alert/addoperationalert") }
        activity.requireViewById<View>(R.id.alert_button).performClick()
        // Polls until the alert data source marks sale 4242 as set.
        waitFor { OperationAlertDataSource.isOperationAlertSet(4242) }

        assertTrue(OperationAlertDataSource.isOperationAlertSet(4242))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // set once: a second tap says so without asking the backend again
        activity.requireViewById<View>(R.id.alert_button).performClick()
        // before + 1: the second tap, made with the alert already set, must not add another
        // add-alert request.
        assertEquals(before + 1, requests.count { it.contains("/2.0/alert/addoperationalert") })
    }
}
