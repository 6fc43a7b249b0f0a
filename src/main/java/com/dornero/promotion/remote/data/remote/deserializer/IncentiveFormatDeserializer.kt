/*
 * Reads Incentive.Format by name in any case; unknown names become UNKNOWN.
 */
package com.dornero.promotion.remote.data.remote.deserializer

import com.dornero.promotion.abstraction.dto.Incentive

internal class IncentiveFormatDeserializer : EnumNameDeserializer<Incentive.Format>(Incentive.Format.values(), Incentive.Format.UNKNOWN)
