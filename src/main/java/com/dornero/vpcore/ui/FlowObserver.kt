package com.dornero.vpcore.ui

import android.view.View
import com.garrinia.core.utils.kotlinx.android.view.ActivityFlowObserver

/**
 * Lets this screen's view follow the window it is drawn in (the app's [ActivityFlowObserver]): its
 * top stays clear of the status bar once the activity draws behind the system bars.
 */
fun View.activateFlowObserver() {
    ActivityFlowObserver.attach(this)
}
