package com.garrinia.testing

import android.os.Looper
import backend.ShopBackend
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.LoginStatus
import com.garrinia.vpcore.validation.model.UserLoginInformation
import org.robolectric.Shadows.shadowOf

/** The backend stand-in for the tests: one server for the test run, the app's base URL pointed at it. */
object TestBackend {
    private var server: ShopBackend? = null
    private var port = 0

    @Synchronized
    fun start(): ShopBackend =
        server ?: ShopBackend.start(port).also {
            server = it
            port = it.url().substringAfterLast(':').trimEnd('/').toInt()
            System.setProperty("garrinia.backend.url", it.url())
        }

    /** Runs [block] while nothing answers at the backend's address. */
    fun whileStopped(block: () -> Unit) {
        start().stop()
        server = null
        try {
            block()
        } finally {
            start()
        }
    }
}

/** Logs a member of the backend in through the app's login validation, unless one already is. */
fun logInMember() {
    val component = ApplicationComponentHolder.component
    // a fresh login each time: the login session outlives a test, the member's stored row does not
    component.loginSession.setLoginStatus(LoginStatus.LoggedOut)
    val information = UserLoginInformation.Builder().email("claire.martin@example.com").password("secret123").siteId(1).build()
    val login = component.loginValidationHandler().validate(component.defaultValidationStrategy(), information).test()
    waitFor { login.values().isNotEmpty() || login.errors().isNotEmpty() }
}

/** Lets the app's work on other threads answer, running the main looper until [done] or about 5 s. */
fun waitFor(done: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
}
