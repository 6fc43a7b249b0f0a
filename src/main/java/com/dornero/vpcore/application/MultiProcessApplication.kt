package com.dornero.vpcore.application

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * An Application that may run in several processes: [onAttachBaseContext] runs in each of them, [initialize]
 * only in the main process (the one named after the package).
 */
abstract class MultiProcessApplication : Application() {

    protected abstract fun onAttachBaseContext(base: Context)

    protected abstract fun initialize()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        onAttachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        if (isMainProcess()) {
            initialize()
        }
    }

    private fun isMainProcess(): Boolean {
        val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getProcessName()
        } else {
            val manager = getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
            manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        }
        return processName == null || processName == packageName
    }
}
