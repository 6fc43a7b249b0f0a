/*
 * Contract for logging named metrics; the flagged variant needs a non-null value and also marks
 * technical errors.
 */
package com.dornero.fingerprint.domain

interface AccertifyMetricsLogger {

    fun logMetric(metricName: String, metricValue: String?, isRequestService: Boolean)

    fun logMetricWithFlags(
        metricName: String,
        metricValue: String,
        isRequestService: Boolean,
        isTechnicalError: Boolean
    )
}
