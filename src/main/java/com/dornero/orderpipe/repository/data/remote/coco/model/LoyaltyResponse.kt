/*
 * Loyalty response whose two enum fields are decoded by custom Gson adapters rather than by plain
 * name matching; the applicability mode and amount may be null.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.dornero.orderpipe.repository.data.remote.coco.deserializer.LoyaltyApplicabilityModeDeserializer
import com.dornero.orderpipe.repository.data.remote.coco.deserializer.LoyaltyModuleModeDeserializer

@Keep
internal data class LoyaltyResponse(
    @JsonAdapter(LoyaltyModuleModeDeserializer::class)
    val moduleMode: ModuleMode,
    @JsonAdapter(LoyaltyApplicabilityModeDeserializer::class)
    val applicabilityMode: ApplicabilityMode?,
    val applicabilityAmount: Double?
) {
    @Keep
    enum class ModuleMode {
        /**
         * LoyaltyModuleModeDeserializer decides which raw values become each constant, including
         * UNKNOWN.
         */
        NONE, SELL, RENEWAL, HOLDER, UNKNOWN
    }

    @Keep
    enum class ApplicabilityMode {
        /**
         * LoyaltyApplicabilityModeDeserializer chooses among these constants.
         */
        NONE, FULL, NEAR, UNKNOWN
    }
}
