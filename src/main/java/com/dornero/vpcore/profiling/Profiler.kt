/*
 * Defines the profiler contract: start and stop tracking against a first-launch time holder,
 * attach custom attributes, or cancel.
 */
package com.dornero.vpcore.profiling

import com.dornero.vpcore.profiling.launchtime.FirstLaunchTimeHolder

interface Profiler {
    fun startTracking(holder: FirstLaunchTimeHolder)
    fun stopTracking(holder: FirstLaunchTimeHolder)
    fun addCustomAttributes(attributes: Map<out String, Any?>)
    fun cancel()
}
