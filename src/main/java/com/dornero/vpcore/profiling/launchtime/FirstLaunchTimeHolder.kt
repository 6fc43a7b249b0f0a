package com.dornero.vpcore.profiling.launchtime

import android.os.SystemClock

/**
 * The first launch a Profiler measures: when it started, on the clock that runs since boot.
 */
class FirstLaunchTimeHolder(val startTime: Long = SystemClock.elapsedRealtime())
