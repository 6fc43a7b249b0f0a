package com.garrinia.testing

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import backend.ShopBackend
import com.dornero.features.userengagement.welcome.ui.WelcomeActivity
import com.dornero.router.features.userengagement.welcome.WelcomeActivityLink
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.LoginStatus
import com.garrinia.vpcore.validation.model.UserLoginInformation
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import java.net.HttpURLConnection
import java.net.URL

/** The backend stand-in for the tests: one server for the test run, the app's base URL pointed at it. */
object TestBackend {
    private var server: ShopBackend? = null
    private var port = 0

    @Synchronized
    fun start(): ShopBackend {
        // each test's application plants its crash-report tree in the one Timber of the run: keep only the newest, as
        // every planted DebugTree works out a stack trace for each log line
        Timber.forest().dropLast(1).forEach(Timber::uproot)
        return server ?: ShopBackend.start(port).also {
            server = it
            port = it.url().substringAfterLast(':').trimEnd('/').toInt()
            System.setProperty("garrinia.backend.url", it.url())
        }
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

/**
 * Plays the host's part at process start: creates each content provider that the merged manifest declares (the
 * androidx.startup provider with the app's initializers among them), as Android does before the first activity.
 */
fun createManifestProviders() {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
    for (provider in providers) {
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(provider.name) as Class<ContentProvider>, provider.authority)
    }
}

/** Logs a member of the backend in through the app's login validation (claire unless told), and says whether it was. */
fun logInMember(email: String = "claire.martin@example.com", password: String = "secret123"): Boolean {
    val component = ApplicationComponentHolder.component
    // a fresh login each time: the login session outlives a test, the member's stored row does not
    component.loginSession.setLoginStatus(LoginStatus.LoggedOut)
    val information = UserLoginInformation.Builder().email(email).password(password).siteId(1).build()
    val login = component.loginValidationHandler().validate(component.defaultValidationStrategy(), information).test()
    waitFor { login.values().isNotEmpty() || login.errors().isNotEmpty() }
    return login.values().isNotEmpty()
}

/** Signs a new member up at the backend (password secret123) and gives their e-mail. */
fun registerMember(): String {
    val email = "member.${System.nanoTime()}@example.com"
    val registration = URL(TestBackend.start().url() + "api/registration/v1/register/classic").openConnection() as HttpURLConnection
    registration.requestMethod = "POST"
    registration.doOutput = true
    registration.outputStream.write("""{"email":"$email","password":"secret123","firstName":"Paul","lastName":"Durand","siteId":1}""".toByteArray())
    check(registration.responseCode == 200) { "sign-up refused" }
    return email
}

/** Opens the welcome screen through the router, taps its button [buttonId] and gives the intent it starts. */
fun tapOnWelcome(buttonId: Int): Intent {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val welcomeIntent = RouterProvider.getRouter().createIntent(app, WelcomeActivityLink())
    val controller = Robolectric.buildActivity(WelcomeActivity::class.java, welcomeIntent).setup()
    controller.get().requireViewById<View>(buttonId).performClick()
    // the screen it opens covers the welcome screen, whose pager timer stops then
    return shadowOf(controller.pause().get()).nextStartedActivity
}

/** Lets the app's work on other threads answer, running the main looper until [done] or about 15 s (a loaded machine). */
fun waitFor(done: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
}
