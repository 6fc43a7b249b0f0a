package com.garrinia.features.operation.secure

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.dornero.router.features.operation.secure.PreSecuredWebViewParameter
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.LoginStatus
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreSecuredWebViewActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        val component = ApplicationComponentHolder.component
        val information = UserLoginInformation.Builder().email("claire.martin@example.com").password("secret123").siteId(1).build()
        val login = component.loginValidationHandler().validate(component.defaultValidationStrategy(), information).test()
        waitFor { component.loginSession.currentStatus is LoginStatus.LoggedIn }
        login.assertNoErrors()
    }

    @Test
    fun `the loader fetches the secured URL and opens it in the web view`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = RouteBundles.putParameter(
            Intent(app, PreSecuredWebViewActivity::class.java),
            PreSecuredWebViewParameter("https://partner.example.com/offer?id=7")
        )
        val activity = Robolectric.buildActivity(PreSecuredWebViewActivity::class.java, intent).setup().get()
        waitFor { activity.isFinishing }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SecuredWebViewActivity::class.java.name, next.component!!.className)
        val opened = next.getStringExtra("com.garrinia.features.operation.secure.URL")!!
        assertTrue(opened, opened.startsWith("https://partner.example.com/offer?id=7&signature="))
    }
}
