/*
 * Never creates a worker: it always returns null, so WorkManager falls back to its own
 * construction.
 */
package com.garrinia.app

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

class DefaultWorkerFactory : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        return null
    }
}
