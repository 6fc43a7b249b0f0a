package com.garrinia.testing

import android.os.Looper
import backend.ShopBackend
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

/** Lets the app's work on other threads answer, running the main looper until [done] or about 5 s. */
fun waitFor(done: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
}
