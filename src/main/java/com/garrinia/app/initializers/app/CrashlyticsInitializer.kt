/*
 * Plants a Timber tree at Highest priority that forwards error-level logs to Firebase Crashlytics.
 * CrashlyticsTree filters entries in isLoggable; then log writes one formatted line to Crashlytics
 * and records any throwable. When no explicit tag is given, the tag is built from the calling
 * stack frame's class, line and method.
 */
package com.garrinia.app.initializers.app

import android.app.Application
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornero.vpcore.initialization.app.AppInitializer
import timber.log.Timber

internal class CrashlyticsInitializer : AppInitializer {

    override fun priority(): AppInitializer.Priority =
        AppInitializer.Priority.Highest

    override fun initialize(app: Application) {
        Timber.plant(CrashlyticsTree())
    }

    /**
     * Forwards only ERROR and ASSERT logs: the formatted line goes through log, and any throwable is
     * recorded as a non-fatal exception.
     */
    private class CrashlyticsTree : Timber.DebugTree() {
        override fun isLoggable(tag: String?, priority: Int): Boolean {
            // Log.ERROR is 6 and Log.ASSERT is 7, so VERBOSE through WARN are dropped before log
            // is called.
            return priority >= Log.ERROR
        }

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            // Each forwarded entry is logged, even when it carries a throwable, so the message
            // text sits next to the recorded exception.
            crashlytics.log("priority: $priority, tag: $tag, message: $message")

            if (t != null) crashlytics.recordException(t)
        }

        override fun createStackElementTag(element: StackTraceElement) = formatStackTraceElement(element)
        private fun formatStackTraceElement(element: StackTraceElement) = "(${element.className}:${element.lineNumber})#${element.methodName}"
    }
}
