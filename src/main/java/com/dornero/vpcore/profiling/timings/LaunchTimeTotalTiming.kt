/*
 * Defines a launch-time total timing whose only operation is to start it.
 */
package com.dornero.vpcore.profiling.timings

interface LaunchTimeTotalTiming {

    fun start()
}
