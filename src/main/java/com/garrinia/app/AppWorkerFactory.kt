/*
 * Chooses who builds each WorkManager worker. Classes under the two app package prefixes go to the
 * member component's worker factory, but only once member scope is initialized. Everything else
 * goes to DefaultWorkerFactory, whose null leaves WorkManager to create the worker itself.
 */
package com.garrinia.app

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.garrinia.app.initializers.member.MemberInitializer

object AppWorkerFactory : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        return when {
            isAppClassName(workerClassName) && ApplicationComponentHolder.component.memberScope().isInitialized() -> {
                MemberInitializer.component().workerFactory().createWorker(appContext, workerClassName, workerParameters)
            }
            else -> {
                DefaultWorkerFactory().createWorker(appContext, workerClassName, workerParameters)
            }
        }
    }

    private fun isAppClassName(className: String): Boolean {
        // Plain prefix test: "com.garrinia.sync.Job" matches.
        return className.startsWith("com.dornero") ||
            className.startsWith("com.garrinia")
    }
}
