package com.garrinia.marketplace.utils

import com.deviceinsight.android.DeviceInsightCollector

/** The anti-fraud payload of this device, as the Device Insight collector gathers it. */
class FraudnetCollector(private val collector: DeviceInsightCollector) {

    fun collectPayload(): String = collector.collectData()
}
